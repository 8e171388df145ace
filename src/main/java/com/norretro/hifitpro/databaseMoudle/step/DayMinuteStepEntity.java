package com.norretro.hifitpro.databaseMoudle.step;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * Steps of one 15-minute slot of a day for one user. timeOffset is the slot (0..95, so 4 slots
 * make an hour); distance is in metres, calorie in small calories. The key is
 * dateStr_timeOffset_userId, so a slot synced again replaces the stored one.
 */
public class DayMinuteStepEntity implements Serializable {

    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    private String dateStr;
    private String userId;
    private int timeOffset;
    private int steps;
    private int distance;
    private int calorie;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }
}
