/*
 * Has no setters, so values are fixed by the three-value constructor; the no-argument constructor
 * leaves all three at 0.
 */
package com.norretro.hifitpro.databaseMoudle.hr;

/**
 * The highest, average and lowest of a day's readings.
 */
public class MaxAvgMinBean {

    private int max;
    private int avg;
    private int min;

    public MaxAvgMinBean() {
    }

    public MaxAvgMinBean(int max, int avg, int min) {
        this.max = max;
        this.avg = avg;
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public int getAvg() {
        return avg;
    }

    public int getMin() {
        return min;
    }
}
