package com.norretro.hifitpro.databaseMoudle.step;

import java.io.Serializable;

/**
 * One day's step totals: steps, distance (metres) and calorie (small calories) as whole-number
 * text, and the step goal (aim) they are measured against.
 */
public class DayStepEntity implements Serializable {

    private String dateStr;
    private String steps;
    private String distance;
    private String calorie;
    private String aim;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getAim() {
        return aim;
    }

    public void setAim(String aim) {
        this.aim = aim;
    }
}
