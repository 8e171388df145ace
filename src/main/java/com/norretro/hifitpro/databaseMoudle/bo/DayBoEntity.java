/*
 * A LiteOrm row; saveDayBoData overwrites userId and dataId before saving, so callers supply
 * dateStr, time and bo.
 */
package com.norretro.hifitpro.databaseMoudle.bo;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * One blood-oxygen reading: bo percent on dateStr ("yyyy-MM-dd") at time ("HH:mm"). The key is
 * dateStr time_userId.
 */
public class DayBoEntity implements Serializable {

    /**
     * BY_MYSELF: the database does not generate this key, so it must be set before saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    private String userId;
    private String dateStr;
    /**
     * Readings are sorted by this text, so zero-padded "HH:mm" keeps text order equal to clock
     * order, e.g. "09:05" before "10:00".
     */
    private String time;
    private int bo;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getBo() {
        return bo;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }
}
