package com.brirolor.database.bean.health;

import java.io.Serializable;

/**
 * One sleep segment of a day. Times are minutes of the day, sleepTime is the length in
 * minutes, mode is the device's sleep type code. Not a table: SleepDataBean stores a list of
 * these as JSON text through SleepPartDataConverter.
 */
public class SleepPartData implements Serializable {

    private static final long serialVersionUID = 1L;

    private int startTime;
    private int endTime;
    private int sleepTime;
    private int mode;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
