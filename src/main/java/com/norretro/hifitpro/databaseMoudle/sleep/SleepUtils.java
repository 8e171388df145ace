/*
 * Parses three kinds of sleep packet from a BLE device and stores per-day results. Minute-record
 * packets go through receiveSleepData into two static buffers keyed by date. They reach storage
 * only when handAllSleepData runs, which merges them with the stored minutes for that date, dedups
 * and sorts them, totals them through totalDayMinuteSleepData, saves one day entity per date and
 * then empties both buffers through clearBuffer. receiveTotalSleepData stores a fixed-layout daily
 * summary at once. receive5610SleepData merges slice and segment records into a stored sleep
 * record, adds its per-mode minutes into a daily statistics record, and saves a day entity split
 * into night parts and naps.
 */
package com.norretro.hifitpro.databaseMoudle.sleep;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirolor.database.bean.health.DaySleepStatisticsBean;
import com.brirolor.database.bean.health.SleepDataBean;
import com.brirolor.database.bean.health.SleepPartData;
import com.brirolor.database.manager.DataManagerFactory;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.ble.bean.DevBaseDataUtils;
import com.norretro.hifitpro.ble.bean.DevDateBean;
import com.norretro.hifitpro.ble.utils.HexUtil;
import com.norretro.hifitpro.observerModule.DataSyncHelper;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.DateUtil;
import com.norretro.hifitpro.utils.JsonUtils;
import com.norretro.hifitpro.utils.UserUtils;
import com.ys.module.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SleepUtils {

    /**
     * Hex form of every minute packet accepted since the last clearBuffer; a byte-for-byte repeat
     * is dropped, but after handAllSleepData clears it the same packet would be parsed again.
     */
    private static HashSet<String> bleHexStringSet = new HashSet<>();
    /**
     * Pending minute records per formatted date; packets for one date are appended in arrival
     * order, unsorted and possibly repeating offsets, and handAllSleepData does the dedup and
     * sort.
     */
    private static HashMap<String,List<DayMinuteSleepEntity>> stringListHashMap = new HashMap<>();

    private SleepUtils() {
    }


    //接收到原始的睡眠数据
    public static void receiveSleepData(byte[] dataContent){
        // Two bytes are the minimum for the date; a 2- or 3-byte packet passes here and is
        // recorded under its date with an empty list, since getSleepMinuteData needs four bytes.
        if(dataContent == null || dataContent.length < 2){
            return;
        }
        String hexData = HexUtil.encodeHexStr(dataContent);
        // Dedup is on the whole content, so two packets differing in any byte are both kept even
        // if their records overlap.
        if(bleHexStringSet.contains(hexData)) {
            LogUtils.e("该段数据已经解析过了，不处理");
            return;
        }
        //加入到set集合中
        bleHexStringSet.add(hexData);
        LogUtils.e(hexData);
        //前2个字节为日期
        byte[] tt = new byte[2];
        tt[0] = dataContent[0];
        tt[1] = dataContent[1];
        DevDateBean dateBean = DevBaseDataUtils.getDateBean(tt);
        String dateStr = dateBean.getFormatDate();

        List<DayMinuteSleepEntity>  dayMinuteSleepEntityList = getSleepMinuteData(dataContent);

        // The first packet for a date stores the new list itself; later ones are appended onto
        // that stored list.
        if(!stringListHashMap.containsKey(dateStr)){
            stringListHashMap.put(dateStr,dayMinuteSleepEntityList);

        }else{
            List<DayMinuteSleepEntity> minuteSleepEntityList = stringListHashMap.get(dateStr);
            if(minuteSleepEntityList == null){
                return;
            }
            minuteSleepEntityList.addAll(dayMinuteSleepEntityList);
            stringListHashMap.put(dateStr,minuteSleepEntityList);
        }

    }

    //清除数据
    public static void clearBuffer(){
        // Both buffers are cleared together; clearing only the map would leave the set rejecting
        // packets whose records were never saved.
        if(bleHexStringSet != null && bleHexStringSet.size()>0){
            bleHexStringSet.clear();
        }
        if(stringListHashMap != null ){
            stringListHashMap.clear();
        }
    }

    /**
     * Byte 3 holds the record count and 4-byte records start at offset 4: bytes 0-1 minute offset,
     * byte 2 unused here, byte 3 mode. The count is capped by the bytes present, e.g. 14 bytes
     * with count 5 gives min(5, 10/4 = 2) = 2 records.
     */
    public static List<DayMinuteSleepEntity> getSleepMinuteData(byte[] dataContent){
        List<DayMinuteSleepEntity>  dayMinuteSleepEntityList = new ArrayList<>();
        if(dataContent == null || dataContent.length < 4){
            return dayMinuteSleepEntityList;
        }
        byte[] tt = new byte[1];
        tt[0] = dataContent[3];
        int sleepMinuteLength = Math.min(HexUtil.byte2IntLR(tt[0]), (dataContent.length - 4) / 4);
        for (int i = 0; i < sleepMinuteLength; i++) {
            byte ttt [] = new byte[4];
            System.arraycopy(dataContent,(i*4 + 4),ttt,0,4);
            DayMinuteSleepEntity sleepMinuteEntity = new DayMinuteSleepEntity();
            int timeOffset = HexUtil.byte2IntLR(ttt[0],ttt[1]);
            sleepMinuteEntity.setTimeOffset(timeOffset);
            int modeValue = HexUtil.byte2IntLR(ttt[3]);
            //只取低4位作为睡眠模式
            modeValue = modeValue & 0x0f;
            sleepMinuteEntity.setMode(modeValue);
            // Offsets past 1439, the last minute of a 1440-minute day, are dropped, so the
            // returned list can be shorter than the count.
            if(timeOffset > 1439){
                //屏蔽这条数据了
            }else{
                dayMinuteSleepEntityList.add(sleepMinuteEntity);
            }
        }
        return dayMinuteSleepEntityList;
    }


    //根据获取到的一天的数据，进行汇总，获取表的统计相关的数据
    private static DaySleepEntity  totalDayMinuteSleepData(List<DayMinuteSleepEntity> dayMinuteSleepEntityList){
        DaySleepEntity  daySleepEntity = new DaySleepEntity();

        if(dayMinuteSleepEntityList == null || dayMinuteSleepEntityList.size()<2){
            daySleepEntity.setDeep(0);
            daySleepEntity.setLight(0);
            daySleepEntity.setAwake(0);
        }else{
            int dataSize = dayMinuteSleepEntityList.size();

            int deep = 0;
            int light = 0;
            int awake = 0;

            for (int i = 0; i < dataSize-1; i++) {
                DayMinuteSleepEntity dayMinuteSleepEntity = dayMinuteSleepEntityList.get(i);
                DayMinuteSleepEntity nextDayMinuteSleepEntity = dayMinuteSleepEntityList.get(i+1);
                int timeOffset = nextDayMinuteSleepEntity.getTimeOffset() - dayMinuteSleepEntity.getTimeOffset();
                switch (dayMinuteSleepEntity.getMode()){
                    case 3:
                        awake += timeOffset;
                        break;
                    case 2:
                        light += timeOffset;
                        break;
                    case 1:
                        deep += timeOffset;
                        break;
                    // Modes other than 1, 2 and 3, including 0, add to no total.
                    default:
                        break;
                }
            }
            daySleepEntity.setDeep(deep);
            daySleepEntity.setLight(light);
            daySleepEntity.setAwake(awake);
            daySleepEntity.setUserId(UserUtils.getUserId());

        }
        return daySleepEntity;
    }


    //整合所有获取到的睡眠数据
    //统一进行入库
    public static synchronized void handAllSleepData(){
        for (Map.Entry<String, List<DayMinuteSleepEntity>> entry : stringListHashMap.entrySet()) {
            String dateKey = entry.getKey();
            Set<String> set = new HashSet<String>();
            List<DayMinuteSleepEntity> realData = new ArrayList<DayMinuteSleepEntity>();
            // Looked up by date string only; the parsed stored list seeds the merge so a day
            // builds up across syncs.
            DaySleepEntity dbDataMinute = SleepServiceImpl.getInstance().getDaySleepData(dateKey);
            if(dbDataMinute != null && !TextUtils.isEmpty(dbDataMinute.getJsonDetails())){
                //先去数据库里面获取到当前已经存在数据 如果有
                Gson gson = new Gson();
                List<DayMinuteSleepEntity> dbMinuteData = gson.fromJson(dbDataMinute.getJsonDetails(), new TypeToken<List<DayMinuteSleepEntity>>(){}.getType());
                realData.addAll(dbMinuteData);
            }
            //新来的数据继续累积
            List<DayMinuteSleepEntity> newMinuteData = entry.getValue();
            realData.addAll(newMinuteData);
            List<DayMinuteSleepEntity> dayMinuteSleepEntityList = new ArrayList<>();
            for (DayMinuteSleepEntity sleepMinuteEntity : realData) {
                // The date part is constant inside the loop, so dedup is by offset alone, keeping
                // the first occurrence.
                if(set.add(dateKey + "_"+sleepMinuteEntity.getTimeOffset())) {
                    dayMinuteSleepEntityList.add(sleepMinuteEntity);
                }
            }
            Collections.sort(dayMinuteSleepEntityList, new Comparator<DayMinuteSleepEntity>() {
                @Override
                public int compare(DayMinuteSleepEntity a, DayMinuteSleepEntity b) {
                    // Ascending offset order is required by totalDayMinuteSleepData, whose gaps
                    // would otherwise go negative.
                    return a.getTimeOffset() - b.getTimeOffset();
                }
            });
            realData.clear();
            DaySleepEntity daySleepEntity = totalDayMinuteSleepData(dayMinuteSleepEntityList);
            daySleepEntity.setUserId(UserUtils.getUserId());
            daySleepEntity.setDateStr(dateKey);
            // Same date_userId form as receiveTotalSleepData builds, so both paths describe a day
            // with the same id.
            daySleepEntity.setDataId(daySleepEntity.getDateStr()+"_"+daySleepEntity.getUserId());
            // The full merged list is written back, so the next merge for this date starts from
            // it.
            String jsonFinalData = JsonUtils.toJson(dayMinuteSleepEntityList);
            daySleepEntity.setJsonDetails(jsonFinalData);
            SleepServiceImpl.getInstance().saveDaySleepData(daySleepEntity);
            DataSyncHelper.getInstance().notifySyncSuccess(2);
        }
        // Clears the dedup set too, so packets sent after this call are parsed even if seen
        // before.
        SleepUtils.clearBuffer();
    }



    //直接把一天的数据获取到了
    public static void receiveTotalSleepData(byte[] datacontent){
        if(datacontent == null || datacontent.length < 12){
            return;
        }
        LogUtils.e("直接通知睡眠数据为："+HexUtil.encodeHexStr(datacontent));
        byte temp [] = new byte[2];
        temp[0] = datacontent[0];
        temp[1] = datacontent[1];
        DevDateBean dateBean = DevBaseDataUtils.getDateBean(temp);
        DaySleepEntity daySleepEntity = new DaySleepEntity();
        daySleepEntity.setUserId(UserUtils.getUserId());
        daySleepEntity.setDateStr(dateBean.getFormatDate());
        daySleepEntity.setDataId(daySleepEntity.getDateStr()+"_"+daySleepEntity.getUserId());
        daySleepEntity.setJsonDetails("[]");
        daySleepEntity.setStartTimeOffset(HexUtil.byte2IntLR(datacontent[2],datacontent[3]));
        daySleepEntity.setLight(HexUtil.byte2IntLR(datacontent[4],datacontent[5]));
        daySleepEntity.setDeep(HexUtil.byte2IntLR(datacontent[6],datacontent[7]));
        daySleepEntity.setAwake(HexUtil.byte2IntLR(datacontent[10],datacontent[11]));
        //超过一天的分钟数视为无效数据
        if(daySleepEntity.getLight()>1439 || daySleepEntity.getDeep()>1439 || daySleepEntity.getAwake()>1439){
            daySleepEntity.setLight(0);
            daySleepEntity.setDeep(0);
            daySleepEntity.setAwake(0);
        }
        daySleepEntity.setEndTimeOffset(HexUtil.byte2IntLR(datacontent[8],datacontent[9]));
        // Same preference key that receive5610SleepData writes, so it holds whichever path ran
        // last.
        SpUtils.saveJsonData("key_last_sleep_data", daySleepEntity);
        //保存到数据库中
        SleepServiceImpl.getInstance().saveDaySleepData(daySleepEntity);
        DataSyncHelper.getInstance().notifySyncSuccess(2);
    }

    /**
     * Byte 2 counts 5-byte slices (start, end, mode) from offset 4; byte 3 counts 4-byte segments
     * (start, end) that follow the slices. Unlike receiveSleepData there is no packet dedup;
     * repeats are caught per part by repeat.
     */
    public static void receive5610SleepData(byte[] datacontent){
        if(datacontent == null || datacontent.length < 4){
            return;
        }
        LogUtils.e("5610SleepData："+HexUtil.encodeHexStr(datacontent));
        byte temp [] = new byte[2];
        temp[0] = datacontent[0];
        temp[1] = datacontent[1];
        DevDateBean dateBean = DevBaseDataUtils.getDateBean(temp);

        String userId = UserUtils.getUserId();
        // The record is keyed by user, date and device address, so parts already stored for the
        // day are loaded and new ones appended.
        String macAddress = SharePreferenceDevice.readShareDevice(MyApp.getApplication()).getmMac();
        SleepDataBean sleepDataBean = DataManagerFactory.getInstance().getSleepManager().queryByDate(userId, dateBean.getFormatDate(), macAddress);
        if(sleepDataBean == null){
            sleepDataBean = new SleepDataBean();
            sleepDataBean.setDate(dateBean.getFormatDate());
            sleepDataBean.setUserId(userId);
            sleepDataBean.setMac(macAddress);
        }
        sleepDataBean.setIsUpdate(false);
        List<SleepPartData> sleepPartDataList = sleepDataBean.getSleepPartList();
        if(sleepPartDataList == null){
            sleepPartDataList = new ArrayList<>();
        }
        int sliceFixedLen = 5;
        // Both counts are capped by the bytes present: 24 bytes with counts 3 and 2 give min(3,
        // 20/5) = 3 slices, then min(2, (20-15)/4) = 1 segment.
        int sliceCount = Math.min(datacontent[2] & 0xff, (datacontent.length - 4) / sliceFixedLen);// 多少段进行累加获取总的睡眠时长

        int sleepTypeCount = Math.min(datacontent[3] & 0xff, (datacontent.length - 4 - sliceCount * sliceFixedLen) / 4); // 第二部分的分段数
        int deepSleepTime = 0;
        int lightSleepTime = 0;
        int eyeMovementTime = 0;
        int offsetCount = 4;
        int totalDuration = 0;
        int otherDuration = 0;
        for (int i = 0; i < sliceCount; i++) {
            SleepPartData sleepPartData = new SleepPartData();
            int startTime = HexUtil.byte2IntLR(datacontent[i*(sliceFixedLen) + offsetCount],datacontent[i*(sliceFixedLen) + offsetCount + 1]);
            sleepPartData.setStartTime(startTime);
            int endTime = HexUtil.byte2IntLR(datacontent[i*(sliceFixedLen) + 2 + offsetCount],datacontent[i*(sliceFixedLen) + 3 + offsetCount]);
            sleepPartData.setEndTime(endTime);
            // A slice with the same bounds as a stored part still adds to totalDuration but is
            // neither stored again nor counted per mode.
            if(repeat(sleepPartDataList,startTime,endTime)){

                if(endTime > startTime){
                    totalDuration += endTime - startTime;
                }else{
                    // End not after start is read as crossing midnight: start 1380, end 420 gives
                    // 1440+420-1380 = 480; equal bounds give 1440.
                    totalDuration += (1440+endTime)-startTime;
                }
            }else{
                int duration = 0;
                if(endTime > startTime){
                    duration = endTime - startTime;
                }else{
                    duration = (1440+endTime)-startTime;
                }
                sleepPartData.setSleepTime(duration);
                totalDuration += duration;
                // Mode 1 light, 2 deep, 3 eye movement; mode 4 adds to no per-mode total and any
                // other value goes to otherDuration.
                int mode = datacontent[i*(sliceFixedLen) + 4 + offsetCount];
                mode = mode & 0xff;
                sleepPartData.setMode(mode);
                sleepPartDataList.add(sleepPartData);
                switch (mode){
                    case 1:
                        lightSleepTime += duration;
                        break;
                    case 2:
                        deepSleepTime += duration;
                        break;
                    case 3:
                        eyeMovementTime += duration;
                        break;
                    case 4:
                        break;
                    default:
                        otherDuration += duration;
                        break;
                }
            }
        }

        //计算偏移量
        offsetCount += sliceCount * (sliceFixedLen);
        // Segments are marked with mode 10000 and always add to totalDuration, even when repeat
        // finds them already stored.
        for (int i = 0; i < sleepTypeCount ; i++) {
            SleepPartData sleepPartData = new SleepPartData();
            int startTime = HexUtil.byte2IntLR(datacontent[i*4 + offsetCount],datacontent[i*4 + offsetCount + 1]);
            sleepPartData.setStartTime(startTime);
            int endTime = HexUtil.byte2IntLR(datacontent[i*4 + 2 + offsetCount],datacontent[i*4 + 3 + offsetCount]);
            sleepPartData.setEndTime(endTime);
            int duration = 0;
            if(endTime > startTime){
                duration = endTime - startTime;
            }else{
                duration = (1440+endTime)-startTime;
            }
            totalDuration += duration;
            sleepPartData.setSleepTime(duration);
            int mode = 10000;
            sleepPartData.setMode(mode);
            if(!repeat(sleepPartDataList,startTime,endTime)){
                sleepPartDataList.add(sleepPartData);
            }
        }

        sleepDataBean.setSleepPartList(sleepPartDataList);

        //totalDuration:通过每个睡眠分段相加的睡眠总时长（单位：分钟）
        sleepDataBean.setZkTotalSleepTime(totalDuration);
        sleepDataBean.setStorageType(1);

        LogUtils.e("Sleep: " + JsonUtils.toJson(sleepDataBean));
        DataManagerFactory.getInstance().getSleepManager().saveOrUpdate(sleepDataBean);

        //根据这里的数据再次存入到DaySleepStatisticsBean
        saveDaySleepStatisticsBean(dateBean,userId,macAddress,Math.min(deepSleepTime+lightSleepTime+eyeMovementTime,1440),Math.min(lightSleepTime,1440),Math.min(deepSleepTime,1440),Math.min(otherDuration,1440),Math.min(eyeMovementTime,1440));

        //继续缓存到SpUtils
        DaySleepEntity daySleepEntity = new DaySleepEntity();
        daySleepEntity.setDateStr(dateBean.getFormatDate());
        daySleepEntity.setUserId(userId);
        List<SleepPartData> nightParts = new ArrayList<>();
        List<SleepPartData> naps = new ArrayList<>();
        int dayTotalSleepTime = 0;
        // Runs over every part in the record, stored ones included, so dayTotalSleepTime covers
        // the whole day while the totals above cover only this packet's new slices.
        for (SleepPartData part : sleepPartDataList) {
            (part.getMode() == 10000 ? naps : nightParts).add(part);
            if(part.getMode() >= 1 && part.getMode() <= 3){
                dayTotalSleepTime += part.getSleepTime();
            }
        }
        daySleepEntity.setZkTotalSleepTime(dayTotalSleepTime);
        daySleepEntity.setZkSleepJson(JsonUtils.toJson(nightParts));
        daySleepEntity.setZkShortSleepJson(JsonUtils.toJson(naps));
        SleepServiceImpl.getInstance().saveDaySleepData(daySleepEntity);
        // The preference cache and sync notice happen only when this packet brought new mode 1-3
        // slices; the day entity is saved either way.
        if(deepSleepTime+lightSleepTime+eyeMovementTime != 0) {

            SpUtils.saveJsonData("key_last_sleep_data", daySleepEntity);
            DataSyncHelper.getInstance().notifySyncSuccess(2);
        }
    }

    /**
     * Only exact matches on both bounds count; overlapping parts with different bounds are both
     * kept.
     */
    private static boolean repeat(List<SleepPartData> list,int startTime,int endTime){
        boolean isRepeat = false;
        for (SleepPartData data:list) {
            if(data.getStartTime() == startTime && data.getEndTime() == endTime){
                isRepeat = true;
                return isRepeat;
            }
        }
        return isRepeat;
    }

    //保存每天的睡眠数据统计质量
    private static void saveDaySleepStatisticsBean(DevDateBean dateBean,String userId,String mac,int totalSleepTime,int countLightTime,int countDeepTime,int countWakeupTime,int countRemTime){
        DaySleepStatisticsBean daySleepStatisticsBean = DataManagerFactory.getInstance().getDaySleepStatisticsBeanManager().queryByDate(userId,dateBean.getYear()+2000,dateBean.getMonth(),dateBean.getDay(),mac);
        if(daySleepStatisticsBean == null){
            daySleepStatisticsBean = new DaySleepStatisticsBean();
            daySleepStatisticsBean.setUserId(userId);
            // The day timestamp gets the month minus one, while the query and stored month use the
            // device value unchanged.
            daySleepStatisticsBean.setSleepDayTime(DateUtil.getCustomLongTime(dateBean.getYear()+2000,dateBean.getMonth()-1,dateBean.getDay()));
            daySleepStatisticsBean.setSleepYear(dateBean.getYear()+2000);
            daySleepStatisticsBean.setSleepMonth(dateBean.getMonth());
            daySleepStatisticsBean.setSleepDay(dateBean.getDay());
            daySleepStatisticsBean.setMac(mac);
        }
        daySleepStatisticsBean.setCountSleepTime(daySleepStatisticsBean.getCountSleepTime()+totalSleepTime);
        daySleepStatisticsBean.setCountDeepTime(daySleepStatisticsBean.getCountDeepTime()+countDeepTime);
        daySleepStatisticsBean.setCountLightTime(daySleepStatisticsBean.getCountLightTime()+countLightTime);
        daySleepStatisticsBean.setCountRemTime(daySleepStatisticsBean.getCountRemTime()+countRemTime);
        daySleepStatisticsBean.setCountWakeupTime(daySleepStatisticsBean.getCountWakeupTime()+countWakeupTime);
        LogUtils.e("Sleep: " + JsonUtils.toJson(daySleepStatisticsBean));
        DataManagerFactory.getInstance().getDaySleepStatisticsBeanManager().saveOrUpdate(daySleepStatisticsBean);
    }
}
