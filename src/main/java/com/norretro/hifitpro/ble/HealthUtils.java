package com.norretro.hifitpro.ble;

import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.ble.bean.DevBaseDataUtils;
import com.norretro.hifitpro.ble.bean.DevBloodBean;
import com.norretro.hifitpro.ble.utils.HexUtil;
import com.norretro.hifitpro.databaseMoudle.bo.BoDataHelper;
import com.norretro.hifitpro.databaseMoudle.bo.BoServiceImpl;
import com.norretro.hifitpro.databaseMoudle.bo.DayBoEntity;
import com.norretro.hifitpro.databaseMoudle.bp.BpDataHelper;
import com.norretro.hifitpro.databaseMoudle.bp.BpServiceImpl;
import com.norretro.hifitpro.databaseMoudle.hr.DayHrEntity;
import com.norretro.hifitpro.databaseMoudle.hr.HrDataHelper;
import com.norretro.hifitpro.databaseMoudle.hr.HrServiceImpl;
import com.norretro.hifitpro.databaseMoudle.sleep.SleepUtils;
import com.norretro.hifitpro.databaseMoudle.sportmode.SportModeEntity;
import com.norretro.hifitpro.databaseMoudle.sportmode.SportModeServiceImpl;
import com.norretro.hifitpro.databaseMoudle.step.DayMinuteStepEntity;
import com.norretro.hifitpro.databaseMoudle.step.StepDataHelper;
import com.norretro.hifitpro.databaseMoudle.step.StepServiceImpl;
import com.norretro.hifitpro.databaseMoudle.temp.DayTempEntity;
import com.norretro.hifitpro.databaseMoudle.temp.TempDataHelper;
import com.norretro.hifitpro.databaseMoudle.temp.TempServiceImpl;
import com.norretro.hifitpro.databaseMoudle.workout.WorkoutEntity;
import com.norretro.hifitpro.databaseMoudle.workout.WorkoutServiceImpl;
import com.norretro.hifitpro.function.strava.StravaRequestUtils;
import com.norretro.hifitpro.observerModule.DataSyncHelper;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.ys.module.log.LogUtils;
import com.ys.module.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stores the watch's health records (0x05 frames). The key at byte 6 names the record; payloads
 * from byte 9 start with the day (two bytes, DevBaseDataUtils) and, except for sleep, a count:
 * <ul>
 * <li>0x01 steps: per 15-minute slot, slot (0-95), steps (2), metres (2), small calories (4);</li>
 * <li>0x03, 0x04, 0x05 sleep: as SleepUtils reads minute, total and 5610 sleep;</li>
 * <li>0x06 heart rate: hour, minute, bpm; 0x07 blood pressure: hour, minute, high, low;</li>
 * <li>0x08 blood oxygen: hour, minute, percent; 0x09 temperature: hour, minute, tenths of a degree (2);</li>
 * <li>0x0B workouts: sport mode, start hour, minute, second, duration in seconds (2), metres (4),
 * calories (2); each new one is offered to Strava;</li>
 * <li>0x0C sport-mode session: mode (0 running, 1 rope skipping, 2 sit-ups, 3 cycling), start and
 * end (seconds of the day, 3 each), count (2), metres (3), steps (2), heart rate, kcal (2);</li>
 * <li>0x0A: the watch has sent all it holds.</li>
 * </ul>
 * The last reading of a heart-rate, blood-pressure, blood-oxygen or temperature frame also goes to
 * the screens measuring it (HrDataHelper, BpDataHelper, BoDataHelper, TempDataHelper): a
 * measurement taken on demand arrives as such a frame.
 * Numbers of two or four bytes are big-endian.
 */
public class HealthUtils {

    /** What DataSyncHelper listeners are told was stored. */
    public static final int SYNC_STEP = 1;
    public static final int SYNC_HEART_RATE = 3;
    public static final int SYNC_BLOOD_PRESSURE = 4;
    public static final int SYNC_BLOOD_OXYGEN = 5;
    public static final int SYNC_TEMPERATURE = 7;
    public static final int SYNC_SPORT_MODE = 8;

    /** Where the last session of each sport mode is kept for the Health tab's cards, by mode. */
    private static final String[] LAST_SPORT_MODE_KEYS = {Constans.SHAREDPREFERENCES_KEY_LAST_RUN_DATA,
            Constans.SHAREDPREFERENCES_KEY_LAST_ROPE_SKIPPING_DATA, Constans.SHAREDPREFERENCES_KEY_LAST_SITUP_DATA,
            Constans.SHAREDPREFERENCES_KEY_LAST_CYCLING_DATA};

    public static void analusis(byte[] frame) {
        int key = frame[6] & 0xFF;
        byte[] p = Arrays.copyOfRange(frame, 9, frame.length);
        switch (key) {
            case 0x01:
                saveSteps(p);
                break;
            case 0x03:
                SleepUtils.receiveSleepData(p);
                break;
            case 0x04:
                SleepUtils.receiveTotalSleepData(p);
                break;
            case 0x05:
                SleepUtils.receive5610SleepData(p);
                break;
            case 0x06:
                DayHrEntity[] lastHr = new DayHrEntity[1];
                saveReadings(p, 3, (date, r, i) -> {
                    DayHrEntity entity = new DayHrEntity();
                    entity.setDateStr(date);
                    entity.setTime(time(r, i));
                    entity.setCount(r[i + 2] & 0xFF);
                    HrServiceImpl.getInstance().saveDayHrData(entity);
                    SpUtils.saveJsonData("key_last_heart_rate", entity);
                    lastHr[0] = entity;
                });
                if (lastHr[0] != null) {
                    HrDataHelper.getInstance().notifyMeasureResult(lastHr[0]);
                }
                DataSyncHelper.getInstance().notifySyncSuccess(SYNC_HEART_RATE);
                break;
            case 0x07:
                DevBloodBean[] lastBp = new DevBloodBean[1];
                saveReadings(p, 4, (date, r, i) -> {
                    DevBloodBean bean = new DevBloodBean();
                    bean.setDateStr(date);
                    bean.setDateTimeStr(date + " " + time(r, i));
                    bean.setBpH(r[i + 2] & 0xFF);
                    bean.setBpL(r[i + 3] & 0xFF);
                    BpServiceImpl.getInstance().saveBpData(bean);
                    SpUtils.saveJsonData("key_last_blood_pressure", bean);
                    lastBp[0] = bean;
                });
                if (lastBp[0] != null) {
                    BpDataHelper.getInstance().notifyMeasureResult(lastBp[0]);
                }
                DataSyncHelper.getInstance().notifySyncSuccess(SYNC_BLOOD_PRESSURE);
                break;
            case 0x08:
                DayBoEntity[] lastBo = new DayBoEntity[1];
                saveReadings(p, 3, (date, r, i) -> {
                    DayBoEntity entity = new DayBoEntity();
                    entity.setDateStr(date);
                    entity.setTime(time(r, i));
                    entity.setBo(r[i + 2] & 0xFF);
                    BoServiceImpl.getInstance().saveDayBoData(entity);
                    SpUtils.saveJsonData("key_blood_oxygen_today", entity);
                    lastBo[0] = entity;
                });
                if (lastBo[0] != null) {
                    BoDataHelper.getInstance().notifyMeasureResult(lastBo[0]);
                }
                DataSyncHelper.getInstance().notifySyncSuccess(SYNC_BLOOD_OXYGEN);
                break;
            case 0x09:
                DayTempEntity[] lastTemp = new DayTempEntity[1];
                saveReadings(p, 4, (date, r, i) -> {
                    DayTempEntity entity = new DayTempEntity();
                    entity.setDateStr(date);
                    entity.setTime(time(r, i));
                    entity.setCount(HexUtil.byte2IntLR(r[i + 2], r[i + 3]) / 10f);
                    TempServiceImpl.getInstance().saveDayTempData(entity);
                    SpUtils.saveJsonData("key_last_temperature_data", entity);
                    lastTemp[0] = entity;
                });
                if (lastTemp[0] != null) {
                    TempDataHelper.getInstance().notifyMeasureResult(lastTemp[0]);
                }
                DataSyncHelper.getInstance().notifySyncSuccess(SYNC_TEMPERATURE);
                break;
            case 0x0B:
                saveReadings(p, 12, (date, r, i) -> saveWorkout(date, r, i));
                break;
            case 0x0C:
                saveReadings(p, 17, (date, r, i) -> {
                    SportModeEntity entity = new SportModeEntity();
                    entity.setDateStr(date);
                    entity.setMode(r[i] & 0xFF);
                    entity.setStartTime(be(r, i + 1, 3));
                    entity.setEndTime(be(r, i + 4, 3));
                    entity.setModeData1(be(r, i + 7, 2));
                    entity.setModeData2(be(r, i + 9, 3));
                    entity.setStep(be(r, i + 12, 2));
                    entity.setHeartRate(r[i + 14] & 0xFF);
                    entity.setCalorie(be(r, i + 15, 2));
                    SportModeServiceImpl.getInstance().saveSportModeData(entity);
                    if (entity.getMode() < LAST_SPORT_MODE_KEYS.length) {
                        SpUtils.saveJsonData(LAST_SPORT_MODE_KEYS[entity.getMode()], entity);
                    }
                });
                DataSyncHelper.getInstance().notifySyncSuccess(SYNC_SPORT_MODE);
                break;
            case 0x0A:
                SleepUtils.handAllSleepData();
                StepDataHelper.getInstance().notify15MinuteDataList();
                break;
            default:
                LogUtils.e("health record key " + key + " not known");
                break;
        }
    }

    private static void saveSteps(byte[] p) {
        if (p.length < 3) {
            return;
        }
        String date = DevBaseDataUtils.getDateBean(p).getFormatDate();
        int count = Math.min(p[2] & 0xFF, (p.length - 3) / 9);
        List<DayMinuteStepEntity> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int o = 3 + i * 9;
            DayMinuteStepEntity entity = new DayMinuteStepEntity();
            entity.setDateStr(date);
            entity.setTimeOffset(p[o] & 0xFF);
            entity.setSteps(HexUtil.byte2IntLR(p[o + 1], p[o + 2]));
            entity.setDistance(HexUtil.byte2IntLR(p[o + 3], p[o + 4]));
            entity.setCalorie(HexUtil.byte2IntLR(p[o + 5], p[o + 6]) << 16 | HexUtil.byte2IntLR(p[o + 7], p[o + 8]));
            list.add(entity);
        }
        StepServiceImpl.getInstance().saveMinuteData(list);
        DataSyncHelper.getInstance().notifySyncSuccess(SYNC_STEP);
        // Today's running total moves with every record of today.
        if (date.equals(DateUtils.YYYY_MM_DD_DATA.format(new Date()))) {
            StepDataHelper.getInstance().notifyCurrentTotalData(StepServiceImpl.getInstance().totalDataByMinuteData(date));
        }
    }

    private interface Reading {
        void save(String date, byte[] record, int offset);
    }

    /** Date, count, then count readings of size bytes each, starting with hour and minute. */
    private static void saveReadings(byte[] p, int size, Reading reading) {
        if (p.length < 3) {
            return;
        }
        String date = DevBaseDataUtils.getDateBean(p).getFormatDate();
        int count = Math.min(p[2] & 0xFF, (p.length - 3) / size);
        for (int i = 0; i < count; i++) {
            reading.save(date, p, 3 + i * size);
        }
    }

    /**
     * Stores a new workout and hands it to Strava. One stored before is left as it is: the watch
     * sends what it holds on every sync, and a sync may ask for the records twice.
     */
    private static void saveWorkout(String date, byte[] r, int i) {
        WorkoutEntity entity = new WorkoutEntity();
        entity.setDateStr(date);
        entity.setMode(r[i] & 0xFF);
        entity.setStartTime((r[i + 1] & 0xFF) * 3600 + (r[i + 2] & 0xFF) * 60 + (r[i + 3] & 0xFF));
        entity.setDuration(HexUtil.byte2IntLR(r[i + 4], r[i + 5]));
        entity.setDistance(HexUtil.byte2IntLR(r[i + 6], r[i + 7]) << 16 | HexUtil.byte2IntLR(r[i + 8], r[i + 9]));
        entity.setCalorie(HexUtil.byte2IntLR(r[i + 10], r[i + 11]));
        if (WorkoutServiceImpl.getInstance().find(entity) != null) {
            return;
        }
        WorkoutServiceImpl.getInstance().saveOrUpdate(entity);
        StravaRequestUtils.upload2Strava(entity);
    }

    private static String time(byte[] r, int i) {
        return String.format(Locale.ENGLISH, "%02d:%02d", r[i] & 0xFF, r[i + 1] & 0xFF);
    }

    /** The big-endian number in n bytes from offset. */
    private static int be(byte[] r, int offset, int n) {
        int value = 0;
        for (int k = 0; k < n; k++) {
            value = value << 8 | (r[offset + k] & 0xFF);
        }
        return value;
    }
}
