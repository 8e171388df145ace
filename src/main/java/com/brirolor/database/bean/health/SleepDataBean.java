/*
 * Holds one row of SLEEP_DATA_BEAN: a day's sleep record for a user and a device, with its
 * segments kept as a list that the DAO turns into JSON text and back. greenDAO fills it through
 * the all-arguments constructor on read and sets id after an insert. Callers can also build it
 * empty and fill it with setters.
 */
package com.brirolor.database.bean.health;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

/**
 * One day's sleep segments for a user and device. date is "yyyy-MM-dd"; sleepPartList is kept
 * as JSON text; zkTotalSleepTime is in minutes.
 */
@Entity
public class SleepDataBean {

    /**
     * Null until inserted; save and hasKey treat a null id as a new row.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String date;
    private String mac;
    /**
     * Stored as 1 or 0 in IS_UPDATE; the accessor is named getIsUpdate, and that is the name the
     * DAO calls.
     */
    private boolean isUpdate;
    /**
     * Kept in memory as a list, and a null list is stored as SQL NULL. Each read parses the text
     * into new objects, so edits to the list reach the row only through a later update.
     */
    @Convert(converter = SleepPartDataConverter.class, columnType = String.class)
    private List<SleepPartData> sleepPartList;
    private int zkTotalSleepTime;
    private int storageType;

    /**
     * Parameter order follows columns 0 to 7 as SleepDataBeanDao.readEntity reads them; the two
     * must change together.
     */
    public SleepDataBean(Long id, String userId, String date, String mac, boolean isUpdate,
            List<SleepPartData> sleepPartList, int zkTotalSleepTime, int storageType) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.mac = mac;
        this.isUpdate = isUpdate;
        this.sleepPartList = sleepPartList;
        this.zkTotalSleepTime = zkTotalSleepTime;
        this.storageType = storageType;
    }

    public SleepDataBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean getIsUpdate() {
        return this.isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public List<SleepPartData> getSleepPartList() {
        return this.sleepPartList;
    }

    public void setSleepPartList(List<SleepPartData> sleepPartList) {
        this.sleepPartList = sleepPartList;
    }

    public int getZkTotalSleepTime() {
        return this.zkTotalSleepTime;
    }

    public void setZkTotalSleepTime(int zkTotalSleepTime) {
        this.zkTotalSleepTime = zkTotalSleepTime;
    }

    public int getStorageType() {
        return this.storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }
}
