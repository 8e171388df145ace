package com.norretro.hifitpro.databaseMoudle.sportmode;

import java.io.Serializable;

/**
 * The last session of one of the watch's sport modes (rope skipping, sit-ups, running,
 * cycling): its day ("yyyy-MM-dd"), start and end (seconds after midnight), and two mode
 * figures: modeData1 is the count (skips, sit-ups), modeData2 the distance in metres.
 */
public class SportModeEntity implements Serializable {

    private String dateStr;
    private int startTime;
    private int endTime;
    private int modeData1;
    private int modeData2;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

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

    public int getModeData1() {
        return modeData1;
    }

    public void setModeData1(int modeData1) {
        this.modeData1 = modeData1;
    }

    public int getModeData2() {
        return modeData2;
    }

    public void setModeData2(int modeData2) {
        this.modeData2 = modeData2;
    }
}
