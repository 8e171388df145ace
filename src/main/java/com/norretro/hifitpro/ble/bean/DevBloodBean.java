/*
 * A plain data holder for one blood-pressure reading, read and written through getters and setters
 * with no checks; the ORM annotation on dataId is what ties it to storage.
 */
package com.norretro.hifitpro.ble.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * One blood-pressure reading from the watch: bpH (systolic) over bpL (diastolic) in mmHg, taken on
 * dateStr ("yyyy-MM-dd") at dateTimeStr ("yyyy-MM-dd HH:mm"). Stored by BpServiceImpl under
 * dateTimeStr_userId.
 */
public class DevBloodBean implements Serializable {

    /**
     * BY_MYSELF tells the ORM that the key comes from the app rather than being generated, so
     * dataId has to be filled in before the object is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    private String userId;
    private String dateStr;
    private String dateTimeStr;
    /**
     * Both pressures are plain ints with no range check, and nothing here keeps bpH above bpL.
     */
    private int bpH;
    private int bpL;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDateTimeStr() {
        return dateTimeStr;
    }

    public void setDateTimeStr(String dateTimeStr) {
        this.dateTimeStr = dateTimeStr;
    }

    public int getBpH() {
        return bpH;
    }

    public void setBpH(int bpH) {
        this.bpH = bpH;
    }

    public int getBpL() {
        return bpL;
    }

    public void setBpL(int bpL) {
        this.bpL = bpL;
    }
}
