package com.norretro.hifitpro.function.sport.bean;

/**
 * One month of a record list: how many workouts and how many metres.
 */
public class SportMonthDataBean {

    private int times;
    private double distance;

    /** Counts one more workout of that many metres. */
    public void add(double metres) {
        times++;
        distance += metres;
    }

    public int getTimes() {
        return times;
    }

    public double getDistance() {
        return distance;
    }
}
