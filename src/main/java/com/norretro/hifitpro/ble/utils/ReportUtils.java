package com.norretro.hifitpro.ble.utils;

import android.content.Context;

import com.norretro.hifitpro.R;

/**
 * Repeat days as text: bit 0 is Monday ... bit 6 is Sunday; none is "Once", all is "Every day".
 */
public class ReportUtils {

    private static final int[] DAYS = {R.string.text_monday_short, R.string.text_tuesday_short,
            R.string.text_wednesday_short, R.string.text_thursday_short, R.string.text_friday_short,
            R.string.text_saturday_short, R.string.text_sunday_short};

    public static String getReport(Context context, int repeat) {
        if ((repeat & 0x7F) == 0) {
            return context.getString(R.string.text_repeat_once);
        }
        if ((repeat & 0x7F) == 0x7F) {
            return context.getString(R.string.text_repeat_every_day);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < DAYS.length; i++) {
            if ((repeat >> i & 1) == 1) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(context.getString(DAYS[i]));
            }
        }
        return sb.toString();
    }
}
