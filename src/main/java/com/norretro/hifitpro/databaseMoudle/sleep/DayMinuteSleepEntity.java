/*
 * Holds one minute-level sleep sample as two integers, the minute offset from 00:00 and a mode
 * value, with plain accessors and a debug string; SleepBean carries a list of these next to a
 * day's summary.
 */
package com.norretro.hifitpro.databaseMoudle.sleep;

import java.io.Serializable;

public class DayMinuteSleepEntity implements Serializable {
    private int timeOffset;//睡眠的当前时间距离00：00的分钟数。
    private int mode;

    public DayMinuteSleepEntity() {
    }

    public DayMinuteSleepEntity(int timeOffset, int mode) {
        this.timeOffset = timeOffset;
        this.mode = mode;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "DayMinuteSleepEntity{" +
                "timeOffset=" + timeOffset +
                ", mode=" + mode +
                '}';
    }
}
