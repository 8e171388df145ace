/*
 * A plain data holder with no checks in its setters. SportActivity fills one bean when a workout
 * ends and hands it to the sport data manager and to the saved "last workout" data. Java
 * serialization of a bean also needs the SportPathLineBean points it holds to be serializable.
 */
package com.brirolor.sportmodule.database.bean;

import com.brirolor.sportmodule.database.converter.bean.SportPathLineBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One GPS workout recorded on the phone. sportMode: 0 walk, 1 run, 2 cycle, 3 indoor. date is
 * "yyyy-MM-dd"; startTime and endTime are milliseconds (endTime 0 while the workout runs);
 * duration is in seconds, distance in metres, pace in minutes per kilometre. Points are
 * "lat;lng" text; the track is a list of segments of points.
 */
public class SportDataBean implements Serializable {

    /**
     * A boxed Long, so it can be null; SportActivity leaves it null on a new workout.
     */
    private Long id;
    private int sportMode;
    private String date;
    private long startTime;
    private long endTime;
    /**
     * Counts only running time, not pauses, so it can be shorter than endTime minus startTime.
     */
    private long duration;
    private double distance;
    /**
     * The SportUtils.getCalorie result for the mode, the user's weight and the distance.
     */
    private int calorie;
    private int step;
    /**
     * The SportUtils.getPace result for the whole-second duration and the distance.
     */
    private double pace;
    private String startPoint;
    private String endPoint;
    /**
     * The northeast corner holds the largest latitude and longitude seen, and the southwest corner
     * the smallest. All four stay 0 when the workout recorded no fix.
     */
    private double northeastLat;
    private double northeastLng;
    private double southwestLat;
    private double southwestLng;
    /**
     * Starts as an empty list, so the getter does not return null unless the setter was given
     * null.
     */
    private List<List<SportPathLineBean>> pathLinePointList = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSportMode() {
        return sportMode;
    }

    public void setSportMode(int sportMode) {
        this.sportMode = sportMode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public double getPace() {
        return pace;
    }

    public void setPace(double pace) {
        this.pace = pace;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public double getNortheastLat() {
        return northeastLat;
    }

    public void setNortheastLat(double northeastLat) {
        this.northeastLat = northeastLat;
    }

    public double getNortheastLng() {
        return northeastLng;
    }

    public void setNortheastLng(double northeastLng) {
        this.northeastLng = northeastLng;
    }

    public double getSouthwestLat() {
        return southwestLat;
    }

    public void setSouthwestLat(double southwestLat) {
        this.southwestLat = southwestLat;
    }

    public double getSouthwestLng() {
        return southwestLng;
    }

    public void setSouthwestLng(double southwestLng) {
        this.southwestLng = southwestLng;
    }

    public List<List<SportPathLineBean>> getPathLinePointList() {
        // Returns the stored list itself, so changes made by the caller change the bean.
        return pathLinePointList;
    }

    public void setPathLinePointList(List<List<SportPathLineBean>> pathLinePointList) {
        // Keeps the given list as it is, without copying it.
        this.pathLinePointList = pathLinePointList;
    }
}
