/*
 * Stores one user's sleep summary for one day as a LiteOrm row: minutes of deep, light and awake
 * sleep, start and end offsets from midnight, and JSON detail strings. The ORM does not generate
 * the key dataId; SleepServiceImpl.saveDaySleepData builds it from dateStr and userId before
 * saving. The three duration getters report a stored 65535 as 0, and getSleepTime adds those
 * getters, falling back to zkTotalSleepTime when the sum is zero. The monthly totals in
 * SleepServiceImpl apply the same 65535 rule in SQL rather than calling these getters.
 */
package com.norretro.hifitpro.databaseMoudle.sleep;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class DaySleepEntity implements Serializable {
    /**
     * BY_MYSELF means the caller must set dataId before saving, because no key is assigned for it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    private String dateStr;//设备上的日期
    private String userId;
    private boolean isSync;
    private int deep;//睡眠数据 单位分钟 深睡时间
    private int light;//睡眠数据 单位分钟 其他：浅睡眠时间
    private int awake;//睡眠数据 单位分钟 其他：清醒时间
    private int itemCount;//睡眠数据  便于设备准备历史数据
    private String jsonDetails;
    private int startTimeOffset;//睡眠开始时间距离00:00的分钟数
    private int endTimeOffset;//睡眠结束时间距离00:00的分钟数
    private String zkSleepJson;//详情数据
    private String zkShortSleepJson;//简单标准时间数据
    private int zkTotalSleepTime;//总时间数据，有时候由于太不规则而无法统计时长，因为传来的paragraphs数据为空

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

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public int getDeep() {
        // A raw value of 65535 is reported as 0 here, and the same happens in getLight and
        // getAwake, so callers that add durations never count it.
        if (deep==65535){
            return 0;
        }
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getLight() {
        if (light==65535){
            return 0;
        }
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getAwake() {
        if (awake==65535){
            return 0;
        }
        return awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getJsonDetails() {
        return jsonDetails;
    }

    public void setJsonDetails(String jsonDetails) {
        this.jsonDetails = jsonDetails;
    }

    /**
     * 返回总睡眠时长
     */
    public int getSleepTime() {
        // Adds the filtered getters, so a field holding 65535 counts as 0; for example deep 65535,
        // light 0 and awake 0 give 0, and the method returns zkTotalSleepTime instead.
        int sleepTime = getDeep() + getAwake() + getLight();
        if (sleepTime == 0) { //因为有时候由于太不规则而无法统计时长，因为传来的paragraphs数据为空
            sleepTime = zkTotalSleepTime;
        }
        return sleepTime;
    }

    @Override
    public String toString() {
        // Prints the raw duration fields, so 65535 appears here as stored even though the getters
        // return 0.
        return "DaySleepEntity{" +
                "dataId='" + dataId + '\'' +
                ", dateStr='" + dateStr + '\'' +
                ", userId='" + userId + '\'' +
                ", isSync=" + isSync +
                ", deep=" + deep +
                ", light=" + light +
                ", awake=" + awake +
                ", itemCount=" + itemCount +
                ", jsonDetails='" + jsonDetails + '\'' +
                ", startTimeOffset=" + startTimeOffset +
                ", endTimeOffset=" + endTimeOffset +
                ", zkSleepJson='" + zkSleepJson + '\'' +
                ", zkShortSleepJson='" + zkShortSleepJson + '\'' +
                '}';
    }

    public int getStartTimeOffset() {
        return startTimeOffset;
    }

    public void setStartTimeOffset(int startTimeOffset) {
        this.startTimeOffset = startTimeOffset;
    }

    public int getEndTimeOffset() {
        return endTimeOffset;
    }

    public void setEndTimeOffset(int endTimeOffset) {
        this.endTimeOffset = endTimeOffset;
    }

    public String getZkSleepJson() {
        return zkSleepJson;
    }

    public void setZkSleepJson(String zkSleepJson) {
        this.zkSleepJson = zkSleepJson;
    }

    public String getZkShortSleepJson() {
        return zkShortSleepJson;
    }

    public void setZkShortSleepJson(String zkShortSleepJson) {
        this.zkShortSleepJson = zkShortSleepJson;
    }

    public int getZkTotalSleepTime() {
        return zkTotalSleepTime;
    }

    public void setZkTotalSleepTime(int zkTotalSleepTime) {
        this.zkTotalSleepTime = zkTotalSleepTime;
    }
}
