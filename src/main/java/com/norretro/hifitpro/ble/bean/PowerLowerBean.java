/*
 * Holds one on/off time window. SettingIssuedUtils.window reads the five fields in declaration
 * order and casts each to one byte, and HeartAutoTestBean extends this class to add its cycle and
 * sleep flag.
 */
package com.norretro.hifitpro.ble.bean;

/**
 * A switched time window on the watch (raise-to-wake, do-not-disturb, sleep monitoring):
 * on/off and its start and end as hour and minute.
 */
public class PowerLowerBean {

    private int powerSwitch;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    /**
     * Leaves the window switched off and spanning 00:00 to 00:00.
     */
    public PowerLowerBean() {
    }

    /**
     * The arguments are in the same order as the bytes window builds: switch, start hour, start
     * minute, end hour, end minute.
     */
    public PowerLowerBean(int powerSwitch, int startHour, int startMinute, int endHour, int endMinute) {
        this.powerSwitch = powerSwitch;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public int getPowerSwitch() {
        return powerSwitch;
    }

    public void setPowerSwitch(int powerSwitch) {
        this.powerSwitch = powerSwitch;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }
}
