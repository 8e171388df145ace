package com.brirolor.sportmodule.bean;

/**
 * The user as the sport module knows it: the name shown on the share image and the weight in
 * kilograms the calories are worked out from.
 */
public class UserInfoBean {

    private final String userName;
    private final float weight;

    public UserInfoBean(String userName, float weight) {
        this.userName = userName;
        this.weight = weight;
    }

    public String getUserName() {
        return userName;
    }

    public float getWeight() {
        return weight;
    }
}
