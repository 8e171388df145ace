package com.norretro.hifitpro.utils;

import java.util.Calendar;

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
}
