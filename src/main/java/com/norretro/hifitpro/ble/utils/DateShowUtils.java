package com.norretro.hifitpro.ble.utils;

import android.content.Context;

import com.norretro.hifitpro.R;

import java.util.Locale;

/**
 * Clock times as the screens show them.
 */
public class DateShowUtils {

    /** "07:05". */
    public static String show24Time(Context context, int hour, int minute) {
        return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
    }

    /** "07:05 PM": hour is 0-23, pm is 1 for afternoon and 0 for morning. */
    public static String show12Time(Context context, int hour, int minute, int pm) {
        int h = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(Locale.ENGLISH, "%02d:%02d %s", h, minute,
                context.getString(pm == 1 ? R.string.text_pm : R.string.text_am));
    }
}
