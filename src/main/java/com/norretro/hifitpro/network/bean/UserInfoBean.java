package com.norretro.hifitpro.network.bean;

/**
 * The user's profile as the server and key_user_info keep it. sex: 0 not set, 1 man, 2 woman;
 * birthday "yyyy-MM-dd"; stature and weight in cm and kg when institution is 1 (metric), else in
 * inches and pounds.
 */
public class UserInfoBean {

    private String nickname;
    private int sex;
    private String birthday;
    private int stature;
    private int weight;
    private int institution;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public int getInstitution() {
        return institution;
    }

    public void setInstitution(int institution) {
        this.institution = institution;
    }
}
