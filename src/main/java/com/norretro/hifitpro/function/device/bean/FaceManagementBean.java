package com.norretro.hifitpro.function.device.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the installed-faces list shows: one preview per listed face, the row in use, the row of
 * the custom face (-1: none) with its time colour (a colour resource when baseColor, else an RGB
 * value; -1: none), widgets, time position and background state, and whether the last row is a
 * pushed dial.
 */
public class FaceManagementBean {

    private List<PreviewImage> dataList = new ArrayList<>();
    private int selectPosition = -1;
    private int customPosition = -1;
    private boolean lastPush;
    private int bgUpdate;
    private int aboveTime;
    private int belowTime;
    private int timeX;
    private int timeY;
    private int timeTextColor = -1;
    private boolean baseColor = true;

    public List<PreviewImage> getDataList() {
        return dataList;
    }

    public void setDataList(List<PreviewImage> dataList) {
        this.dataList = dataList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getCustomPosition() {
        return customPosition;
    }

    public void setCustomPosition(int customPosition) {
        this.customPosition = customPosition;
    }

    public boolean isLastPush() {
        return lastPush;
    }

    public void setLastPush(boolean lastPush) {
        this.lastPush = lastPush;
    }

    public int getBgUpdate() {
        return bgUpdate;
    }

    public void setBgUpdate(int bgUpdate) {
        this.bgUpdate = bgUpdate;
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

    public int getTimeTextColor() {
        return timeTextColor;
    }

    public void setTimeTextColor(int timeTextColor) {
        this.timeTextColor = timeTextColor;
    }

    public boolean isBaseColor() {
        return baseColor;
    }

    public void setBaseColor(boolean baseColor) {
        this.baseColor = baseColor;
    }

    /**
     * A row's picture: a store dial found by its code (hex title), or a bundled image (the custom
     * face's default background).
     */
    public static class PreviewImage {
        private String dialTitle;
        private int defaultCustomId;

        public PreviewImage(String dialTitle) {
            this.dialTitle = dialTitle;
        }

        public PreviewImage(int defaultCustomId) {
            this.defaultCustomId = defaultCustomId;
        }

        public String getDialTitle() {
            return dialTitle;
        }

        public void setDialTitle(String dialTitle) {
            this.dialTitle = dialTitle;
        }

        public int getDefaultCustomId() {
            return defaultCustomId;
        }
    }
}
