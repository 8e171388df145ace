package com.norretro.hifitpro.ble.bean;

import java.util.Locale;

/**
 * A day as the watch sends it: year counted from 2000, month 1..12, day of month.
 */
public class DevDateBean {

    private final int year;
    private final int month;
    private final int day;

    public DevDateBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** "yyyy-MM-dd", e.g. year 24, month 3, day 7 gives "2024-03-07". */
    public String getFormatDate() {
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", year + 2000, month, day);
    }
}
