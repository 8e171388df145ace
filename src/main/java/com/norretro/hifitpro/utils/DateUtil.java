package com.norretro.hifitpro.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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

    public static final SimpleDateFormat yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static final SimpleDateFormat MMddSmp = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
    public static final SimpleDateFormat yyyyMMSmp = new SimpleDateFormat("yyyy/MM", Locale.ENGLISH);
    public static final SimpleDateFormat yyyySmp = new SimpleDateFormat("yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat yyyyMMddHHmmSmp = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH);

    /** The date days days after date (before it when negative), same time of day. */
    public static Date getTheDayAfter(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String formatLongTime(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }

    /** Midnight at the start of the day of time. */
    public static long long2NoHMS(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Midnight at the start of the Sunday that begins the week of time. */
    public static long long2WeekStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(long2NoHMS(time));
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar.getTimeInMillis();
    }

    /** How many days the month of time has. */
    public static int getDaysOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Midnight on the 1st of the month of time. */
    public static long getCurMonthTime(long time) {
        return monthStart(time, 0);
    }

    /** Midnight on the 1st of the month before the month of time. */
    public static long getLastMonthTime(long time) {
        return monthStart(time, -1);
    }

    /** Midnight on the 1st of the month after the month of time. */
    public static long getNextMonthTime(long time) {
        return monthStart(time, 1);
    }

    private static long monthStart(long time, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(long2NoHMS(time));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    /** Midnight on 1 January of the year of time. */
    public static long getCurrentYearTime(long time) {
        return yearStart(time, 0);
    }

    /** Midnight on 1 January of the year before the year of time. */
    public static long getLastYearTime(long time) {
        return yearStart(time, -1);
    }

    /** Midnight on 1 January of the year after the year of time. */
    public static long getNextYearTime(long time) {
        return yearStart(time, 1);
    }

    private static long yearStart(long time, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(long2NoHMS(time));
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.add(Calendar.YEAR, years);
        return calendar.getTimeInMillis();
    }
}
