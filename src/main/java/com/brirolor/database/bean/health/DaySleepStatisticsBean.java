package com.brirolor.database.bean.health;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One day's sleep totals for a user and device. sleepDayTime is the day's timestamp in ms;
 * sleepYear is the full year, sleepMonth 1-12; the count fields are minutes.
 */
@Entity
public class DaySleepStatisticsBean {

    /**
     * Null until the row is inserted; the DAO's hasKey treats null as not yet stored, and SQLite
     * then assigns the next id.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * userId and mac may be null; they are stored as SQL NULL and read back as null.
     */
    private String userId;
    private String mac;
    /**
     * Primitive fields map to NOT NULL columns, so a field never set is stored as 0, not as null.
     */
    private long sleepDayTime;
    private int sleepYear;
    private int sleepMonth;
    private int sleepDay;
    /**
     * countSleepTime is stored as given; this class does not derive it from the four stage counts.
     */
    private int countSleepTime;
    private int countDeepTime;
    private int countLightTime;
    private int countRemTime;
    private int countWakeupTime;

    /**
     * Argument order matches the column order the DAO reads, offsets 0 to 11; reordering these
     * parameters requires the same change in DaySleepStatisticsBeanDao.readEntity.
     */
    public DaySleepStatisticsBean(Long id, String userId, String mac, long sleepDayTime,
            int sleepYear, int sleepMonth, int sleepDay, int countSleepTime, int countDeepTime,
            int countLightTime, int countRemTime, int countWakeupTime) {
        this.id = id;
        this.userId = userId;
        this.mac = mac;
        this.sleepDayTime = sleepDayTime;
        this.sleepYear = sleepYear;
        this.sleepMonth = sleepMonth;
        this.sleepDay = sleepDay;
        this.countSleepTime = countSleepTime;
        this.countDeepTime = countDeepTime;
        this.countLightTime = countLightTime;
        this.countRemTime = countRemTime;
        this.countWakeupTime = countWakeupTime;
    }

    /**
     * Lets callers build an empty bean and fill it through setters before inserting it; id stays
     * null, so the insert gets a new key.
     */
    public DaySleepStatisticsBean() {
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

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getSleepDayTime() {
        return this.sleepDayTime;
    }

    public void setSleepDayTime(long sleepDayTime) {
        this.sleepDayTime = sleepDayTime;
    }

    public int getSleepYear() {
        return this.sleepYear;
    }

    public void setSleepYear(int sleepYear) {
        this.sleepYear = sleepYear;
    }

    public int getSleepMonth() {
        return this.sleepMonth;
    }

    public void setSleepMonth(int sleepMonth) {
        this.sleepMonth = sleepMonth;
    }

    public int getSleepDay() {
        return this.sleepDay;
    }

    public void setSleepDay(int sleepDay) {
        this.sleepDay = sleepDay;
    }

    public int getCountSleepTime() {
        return this.countSleepTime;
    }

    public void setCountSleepTime(int countSleepTime) {
        this.countSleepTime = countSleepTime;
    }

    public int getCountDeepTime() {
        return this.countDeepTime;
    }

    public void setCountDeepTime(int countDeepTime) {
        this.countDeepTime = countDeepTime;
    }

    public int getCountLightTime() {
        return this.countLightTime;
    }

    public void setCountLightTime(int countLightTime) {
        this.countLightTime = countLightTime;
    }

    public int getCountRemTime() {
        return this.countRemTime;
    }

    public void setCountRemTime(int countRemTime) {
        this.countRemTime = countRemTime;
    }

    public int getCountWakeupTime() {
        return this.countWakeupTime;
    }

    public void setCountWakeupTime(int countWakeupTime) {
        this.countWakeupTime = countWakeupTime;
    }
}
