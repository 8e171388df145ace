/*
 * Plain holder of the health assessment's profile. Sex, birthday, stature and weight have getters
 * and setters. Nickname and institution are set only through the full constructor, and nothing
 * here reads them back.
 */
package com.norretro.hifitpro.function.home.activity.newMeasure.bean;

/**
 * What the health assessment asks, kept under key_health_user_info: the profile's name, sex
 * (1 man, 2 woman, 0 not set), birthday ("yyyy-MM-dd"), height, weight and unit system
 * (1 metric).
 */
public class HealthInfoBean {

    private String nickname;
    private int sex;
    private String birthday;
    private int stature;
    private int weight;
    private int institution;

    public HealthInfoBean() {
    }

    /**
     * Parameters follow the field order, so sex and institution, both ints, must not be swapped.
     */
    public HealthInfoBean(String nickname, int sex, String birthday, int stature, int weight, int institution) {
        this.nickname = nickname;
        this.sex = sex;
        this.birthday = birthday;
        this.stature = stature;
        this.weight = weight;
        this.institution = institution;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getStature() {
        return stature;
    }

    public void setStature(int stature) {
        this.stature = stature;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
