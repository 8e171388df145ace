/*
 * Persisted record of one workout. WorkoutServiceImpl builds dataId from dateStr, startTime and
 * mode before saving or looking one up. Its queryAll orders rows by dateStr and then startTime,
 * both descending.
 */
package com.norretro.hifitpro.databaseMoudle.workout;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * One workout recorded on the watch: its sport mode, day ("yyyy-MM-dd"), start (seconds after
 * midnight), duration (seconds), distance (metres), calorie, and whether it went to Strava.
 * The key is dateStr_startTime_mode.
 */
public class WorkoutEntity implements Serializable {

    /**
     * LiteOrm does not generate this key (BY_MYSELF); saveOrUpdate and find build it the same way.
     * A second workout with the same day, start and mode overwrites the first. For example, mode 3
     * starting at 3600 gives the day string followed by "_3600_3".
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    /**
     * Sorted as text, which matches date order only because the yyyy-MM-dd form is zero-padded.
     */
    private String dateStr;
    private int mode;
    /**
     * Seconds after midnight, for example 3600 for 01:00. It is an int, so the secondary sort
     * within a day is numeric rather than textual.
     */
    private int startTime;
    private int duration;
    private int distance;
    private int calorie;
    private boolean strava;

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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public boolean isStrava() {
        return strava;
    }

    public void setStrava(boolean strava) {
        this.strava = strava;
    }
}
