package com.norretro.hifitpro.utils;

/**
 * A time picked in a chooser: am (0) or pm (1), the hour (0-23) and the minutes.
 */
public class TimeSelectBean {

    private final int am;
    private final int hour;
    private final int minutes;

    public TimeSelectBean(int am, int hour, int minutes) {
        this.am = am;
        this.hour = hour;
        this.minutes = minutes;
    }

    public int getAm() {
        return am;
    }

    public int getHour() {
        return hour;
    }

    public int getMinutes() {
        return minutes;
    }
}
