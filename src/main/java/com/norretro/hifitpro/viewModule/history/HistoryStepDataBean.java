package com.norretro.hifitpro.viewModule.history;

/**
 * One day (or month) of step history: label, steps (value), distance in metres and calories in
 * small calories, all as text.
 */
public class HistoryStepDataBean {

    private String label;
    private String value;
    private String distance;
    private String calorie;

    public HistoryStepDataBean(String label, String value, String distance, String calorie) {
        this.label = label;
        this.value = value;
        this.distance = distance;
        this.calorie = calorie;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getDistance() {
        return distance;
    }

    public String getCalorie() {
        return calorie;
    }
}
