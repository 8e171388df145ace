/*
 * Holds a BMI value, an integer score and an index string as a plain Serializable value object,
 * with getters, setters and a toString listing all three.
 */
package com.norretro.hifitpro.function.home.activity.newMeasure.bean;

import java.io.Serializable;

public class HealthBean implements Serializable {
    private double bmi; // BMI
    private int stars;  // 健康分数
    private String healthIndex;// 健康指数

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getHealthIndex() {
        return healthIndex;
    }

    public void setHealthIndex(String healthIndex) {
        this.healthIndex = healthIndex;
    }

    @Override
    public String toString() {
        // healthIndex is appended without quotes, so a null index prints as null.
        return "HealthBean{" +
                "bmi=" + bmi +
                ", stars=" + stars +
                ", healthIndex=" + healthIndex +
                '}';
    }
}
