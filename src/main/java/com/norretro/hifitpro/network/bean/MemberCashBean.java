package com.norretro.hifitpro.network.bean;

/**
 * The member's balance: cash and points.
 */
public class MemberCashBean {

    private String cash;
    private int points;

    public String getCash() {
        return cash;
    }

    public int getPoints() {
        return points;
    }
}
