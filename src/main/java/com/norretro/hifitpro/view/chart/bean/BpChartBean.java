package com.norretro.hifitpro.view.chart.bean;

/**
 * One bar of BpChartView: its slot, the highest systolic and lowest diastolic value of the
 * readings in it (the bar's top and bottom), and its date label.
 */
public class BpChartBean {

    private final int index;
    private final int maxSystolic;
    private final int minDiastolic;
    private String date;

    public BpChartBean(int index, int maxSystolic, int maxDiastolic, int minSystolic, int minDiastolic) {
        this.index = index;
        this.maxSystolic = maxSystolic;
        this.minDiastolic = minDiastolic;
    }

    public int getIndex() {
        return index;
    }

    public int getMaxSystolic() {
        return maxSystolic;
    }

    public int getMinDiastolic() {
        return minDiastolic;
    }

    public String getDate() {
        return date;
    }
}
