package com.norretro.hifitpro.ble.bean;

/**
 * One alarm on the watch: its date (year from 2000) for a one-off alarm, the time, and the
 * repeat days in report (bit 0 = Monday ... bit 6 = Sunday; 0 = once).
 */
public class AlarmClockBean {

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int report;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getReport() {
        return report;
    }

    public void setReport(int report) {
        this.report = report;
    }
}
