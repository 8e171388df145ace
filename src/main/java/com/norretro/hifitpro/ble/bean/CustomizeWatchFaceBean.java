package com.norretro.hifitpro.ble.bean;

/**
 * The custom watch face: its code, the time colour (RGB565), the widgets above and below the
 * time (0 hidden, 1 date, 2 sleep, 3 heart rate, 4 steps), the time's position, and bgUpdate
 * (0 = the watch has the background, 1 = a push is pending, 2 = reset to default).
 */
public class CustomizeWatchFaceBean {

    private int faceCode;
    private int color;
    private int aboveTime;
    private int belowTime;
    private int timeX;
    private int timeY;
    private int bgUpdate;

    public int getFaceCode() {
        return faceCode;
    }

    public void setFaceCode(int faceCode) {
        this.faceCode = faceCode;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getAboveTime() {
        return aboveTime;
    }

    public void setAboveTime(int aboveTime) {
        this.aboveTime = aboveTime;
    }

    public int getBelowTime() {
        return belowTime;
    }

    public void setBelowTime(int belowTime) {
        this.belowTime = belowTime;
    }

    public int getTimeX() {
        return timeX;
    }

    public void setTimeX(int timeX) {
        this.timeX = timeX;
    }

    public int getTimeY() {
        return timeY;
    }

    public void setTimeY(int timeY) {
        this.timeY = timeY;
    }

    public int getBgUpdate() {
        return bgUpdate;
    }

    public void setBgUpdate(int bgUpdate) {
        this.bgUpdate = bgUpdate;
    }
}
