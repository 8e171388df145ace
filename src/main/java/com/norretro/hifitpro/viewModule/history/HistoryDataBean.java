package com.norretro.hifitpro.viewModule.history;

/**
 * One point of a history chart: its axis label and value, with the low and high values for
 * charts that draw a range (heart rate, blood pressure, temperature). Values are kept as text.
 */
public class HistoryDataBean {

    private String label;
    private String value;
    private String minValue;
    private String maxValue;

    public HistoryDataBean(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public HistoryDataBean(String label, String value, String minValue, String maxValue) {
        this.label = label;
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }
}
