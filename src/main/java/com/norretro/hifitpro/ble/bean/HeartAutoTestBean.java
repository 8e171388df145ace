package com.norretro.hifitpro.ble.bean;

/**
 * Automatic heart-rate measuring: on/off, the daily window, the cycle in minutes and whether it
 * also runs during sleep.
 */
public class HeartAutoTestBean extends PowerLowerBean {

    private int cycle;
    private int heartSleep;

    public HeartAutoTestBean(int powerSwitch, int startHour, int startMinute, int endHour, int endMinute) {
        super(powerSwitch, startHour, startMinute, endHour, endMinute);
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getHeartSleep() {
        return heartSleep;
    }

    public void setHeartSleep(int heartSleep) {
        this.heartSleep = heartSleep;
    }
}
