package com.norretro.hifitpro.databaseMoudle.sportmode;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * The last session of one of the watch's sport modes (rope skipping, sit-ups, running,
 * cycling): its day ("yyyy-MM-dd"), start and end (seconds after midnight), and two mode
 * figures: modeData1 is the count (skips, sit-ups), modeData2 the distance in metres.
 * Stored by SportModeServiceImpl with its mode (0 running, 1 rope skipping, 2 sit-ups,
 * 3 cycling), steps, average heart rate and kilocalories; the key is dateStr_startTime_mode.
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

    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    private int mode;
    private int step;
    private int heartRate;
    private int calorie;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }
}
