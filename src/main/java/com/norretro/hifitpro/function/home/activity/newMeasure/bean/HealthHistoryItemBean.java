/*
 * Carries one entry of a health history list: a display time string, up to two integer counts, a
 * timestamp in seconds, and a value string with its unit. Each constructor fills a different
 * subset of these fields. Fields it skips keep their defaults: null for strings and zero for
 * numbers.
 */
package com.norretro.hifitpro.function.home.activity.newMeasure.bean;

public class HealthHistoryItemBean {

    private String time;

    private int count;

    private int count1;

    private long timeSeconds;

    private String valueStr;

    private String unit;

    public HealthHistoryItemBean() {
    }

    public HealthHistoryItemBean(String time, int count) {
        this.time = time;
        this.count = count;
    }

    /**
     * Leaves count and timeSeconds at zero, so their getters return 0 for items built this way.
     */
    public HealthHistoryItemBean(String time, String valueStr, String unit) {
        this.time = time;
        this.valueStr = valueStr;
        this.unit = unit;
    }

    public HealthHistoryItemBean(String time, int count, long timeSeconds, String valueStr, String unit) {
        this.time = time;
        this.count = count;
        this.timeSeconds = timeSeconds;
        this.valueStr = valueStr;
        this.unit = unit;
    }

    public HealthHistoryItemBean(String time, int count, int count1, long timeSeconds, String valueStr, String unit) {
        this.time = time;
        this.count = count;
        this.count1 = count1;
        this.timeSeconds = timeSeconds;
        this.valueStr = valueStr;
        this.unit = unit;
    }

    /**
     * Leaves valueStr and unit null.
     */
    public HealthHistoryItemBean(String time, int count, long timeSeconds) {
        this.time = time;
        this.count = count;
        this.timeSeconds = timeSeconds;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTimeSeconds() {
        return timeSeconds;
    }

    /**
     * Stores the value as given, with no unit conversion.
     */
    public void setTimeSeconds(long second) {
        this.timeSeconds = second;
    }

    public String getValueStr() {
        return valueStr;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
