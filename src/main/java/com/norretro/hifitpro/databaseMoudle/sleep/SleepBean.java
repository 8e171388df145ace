/*
 * Serializable holder that pairs a time string with one day's DaySleepEntity summary and a list of
 * per-minute DayMinuteSleepEntity samples.
 */
package com.norretro.hifitpro.databaseMoudle.sleep;

import java.io.Serializable;
import java.util.List;

public class SleepBean implements Serializable {

    private String time;
    private DaySleepEntity daySleepEntity;
    private List<DayMinuteSleepEntity> dayMinuteSleepEntityList = null;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DaySleepEntity getDaySleepEntity() {
        return daySleepEntity;
    }

    public void setDaySleepEntity(DaySleepEntity daySleepEntity) {
        this.daySleepEntity = daySleepEntity;
    }

    @Override
    public String toString() {
        // Nests the summary's and each sample's own toString output; a null summary or list prints
        // as the text null.
        return "SleepBean{" +
                "time='" + time + '\'' +
                ", daySleepEntity=" + daySleepEntity +
                ", dayMinuteSleepEntityList=" + dayMinuteSleepEntityList +
                '}';
    }
}
