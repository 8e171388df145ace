package com.norretro.hifitpro.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as milliseconds.
 */
public class DateUtil {

    /** Midnight (local time) at the start of the given day; month is 0-based as in Calendar. */
    public static long getCustomLongTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    public static final SimpleDateFormat MMddSmp = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
    public static final SimpleDateFormat yyyyMMSmp = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
    public static final SimpleDateFormat yyyySmp = new SimpleDateFormat("yyyy", Locale.ENGLISH);
}
