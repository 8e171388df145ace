package com.norretro.hifitpro.ble.infoutils;

import com.norretro.hifitpro.ble.bean.AlarmClockBean;
import com.norretro.hifitpro.ble.bean.CustomizeWatchFaceBean;
import com.norretro.hifitpro.ble.bean.DrinkWaterBean;
import com.norretro.hifitpro.ble.bean.NotifyBean;
import com.norretro.hifitpro.ble.bean.PowerLowerBean;
import com.norretro.hifitpro.ble.bean.SedentaryRemindBean;
import com.norretro.hifitpro.ble.bean.WatchFaceBean;
import com.norretro.hifitpro.ble.callback.BleInfoCallback;
import com.norretro.hifitpro.ble.enums.DeviceContro;
import com.norretro.hifitpro.ble.enums.SettingSuccess;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.ys.module.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the connected watch can do (its feature flags, set from the 0x19 list) and what it reported
 * of its settings, plus the callbacks that screens register to hear about the watch's frames and
 * acks.
 */
public class BleDataUtils {

    // Feature flags; the defaults are those NotifyWriteUtils.readFeatures sets for a watch without a list.
    public static boolean isBLE3 = false;
    public static boolean isShowContact = false;
    public static boolean isShowTemperature = false;
    public static boolean isShowHourUnitSwitch = false;
    public static boolean isShowUnitSwitch = false;
    public static boolean isLanguageEnable = false;
    public static boolean isSupportBloodOxygen = false;
    public static boolean isSupportWatchFaceSet = false;
    public static boolean isSupportWatchFaceCustomize = false;
    public static boolean isSupportWatchFacePush = false;
    public static boolean isChoosePaper = true;
    public static int deviceResolutionRatio = 0;
    public static boolean isSupportViber = false;
    public static int deviceScreenShape = 0;
    public static int supportSportMode = 0;
    public static boolean isShowHeartRate = true;
    public static boolean isShowBloodPressure = true;
    public static boolean isPushCall = false;
    public static boolean isSupportSOS = false;
    public static boolean isSupport200Contact = false;
    public static boolean isSupportZalo = false;
    public static boolean isSupportRaiseWake = true;
    public static boolean isSupportPair = false;
    public static boolean isSupportDeviceInfo = false;
    public static boolean isDrinkWater = false;
    public static boolean isNewMsgPushSetting = false;
    public static boolean isWorkout = false;
    public static boolean isScanConnnect = false;
    public static boolean isOTA = false;
    public static int resolution = 0;
    public static int codeFormat = 0;
    public static boolean isSupport7Weather = false;
    public static boolean isSupportUserName = false;
    public static boolean isSupportDiyOnlineWpaper = false;
    public static boolean isSupportDiyRdefault = false;
    public static boolean is565Bmp = false;
    public static boolean is8Bytes = false;
    public static boolean binPreviewFlag = true;
    public static boolean isSedentaryRemind = false;
    public static boolean supportMacXor55 = false;
    public static boolean supportPaymentCode = false;
    public static boolean supportSocialCode = false;
    public static boolean supportVibrateDis = false;
    public static int is12HourUnit = 0;
    public static boolean is5610AlgSleep = false;
    public static boolean isShowSleep = true;
    public static boolean isSleepMonitor = false;
    public static boolean isStrava = false;
    /** Sleep charts fold REM into light sleep when set. */
    public static boolean rem2Light5610 = false;

    // The watch's settings, from its 0x09, 0x08, 0x11, 0x12 and 0x14 frames.
    public static boolean isVibration = true;
    public static boolean isHour24 = true;
    /** 0 Celsius, 1 Fahrenheit. */
    public static int temperatureUnit = 0;
    /** Index of R.array.language_arr; -1 until the watch reports it. */
    public static int languageCode = -1;
    public static PowerLowerBean sleepNonitringBean;
    public static List<AlarmClockBean> alarmClockBeanList = new ArrayList<>();
    public static DrinkWaterBean waterBean;
    public static NotifyBean notifyBean;
    public static SedentaryRemindBean remindBean;

    private static final List<BleInfoCallback> callbacks = new CopyOnWriteArrayList<>();

    public static void addCallBack(BleInfoCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void removeCallBack(BleInfoCallback callback) {
        callbacks.remove(callback);
    }

    /** A 0x0C frame without a value. No control is known by key alone, so nothing is passed on. */
    public static void setDeviceContro(byte key) {
        LogUtils.d("device control key " + key);
    }

    /** A 0x0C frame with a value: key 1 with value 0 means the watch ended the heart-rate test. */
    public static void setDeviceContro(byte key, byte value) {
        if (key == 0x01 && value == 0) {
            for (BleInfoCallback callback : callbacks) {
                callback.callDeviceContro(DeviceContro.DEVICE_CLOSR_HEART_TEST);
            }
        }
    }

    /** The watch's alarms; a null list (a frame that did not parse) keeps the ones known. */
    public static void setAlarmClock(List<AlarmClockBean> list) {
        if (list != null) {
            alarmClockBeanList.clear();
            alarmClockBeanList.addAll(list);
        }
        for (BleInfoCallback callback : callbacks) {
            callback.callAlarmclock(alarmClockBeanList);
        }
    }

    /**
     * Watch-face frames. Key 2 lists the installed faces: count, current code (4 bytes), the codes
     * (4 bytes each, big-endian), then the largest dial and background sizes (4 bytes each); it is
     * kept as key_watch_face_setting. Key 5 is the custom face in setCustomWatchFace's layout; it is
     * kept as key_customize_watch_face_setting.
     */
    public static void handleWatchFaceInfo(byte key, byte[] payload) {
        if (key == 0x02 && payload.length >= 5) {
            int count = payload[0] & 0xFF;
            if (payload.length < 13 + count * 4) {
                return;
            }
            int[] codes = new int[count];
            for (int i = 0; i < count; i++) {
                codes[i] = int32(payload, 5 + i * 4);
            }
            int end = 5 + count * 4;
            SpUtils.saveJsonData("key_watch_face_setting",
                    new WatchFaceBean(codes, int32(payload, 1), int32(payload, end) & 0xFFFFFFFFL, int32(payload, end + 4) & 0xFFFFFFFFL));
        } else if (key == 0x05 && payload.length >= 13) {
            CustomizeWatchFaceBean bean = new CustomizeWatchFaceBean();
            bean.setFaceCode(int32(payload, 0));
            bean.setColor(((payload[4] & 0xFF) << 8) | (payload[5] & 0xFF));
            bean.setAboveTime(payload[6] & 0xFF);
            bean.setBelowTime(payload[7] & 0xFF);
            bean.setTimeX(((payload[8] & 0xFF) << 8) | (payload[9] & 0xFF));
            bean.setTimeY(((payload[10] & 0xFF) << 8) | (payload[11] & 0xFF));
            bean.setBgUpdate(payload[12] & 0xFF);
            SpUtils.saveJsonData("key_customize_watch_face_setting", bean);
        }
    }

    private static int int32(byte[] b, int p) {
        return ((b[p] & 0xFF) << 24) | ((b[p + 1] & 0xFF) << 16) | ((b[p + 2] & 0xFF) << 8) | (b[p + 3] & 0xFF);
    }

    /** The watch's Bluetooth 3.0 (call audio) address; NotifyWriteUtils keeps a 6-byte one. */
    public static void handleMountBTInfo(byte key, byte[] payload, boolean isThirdMac) {
        LogUtils.d("BT 3.0 key " + key + " bytes " + payload.length + " mac " + isThirdMac);
    }

    /** The watch reported its settings (0x09 frame). */
    public static void setUserUpdate() {
        for (BleInfoCallback callback : callbacks) {
            callback.callUserUpdate();
            callback.callSettingUpdate();
        }
    }

    /** The watch acked a setting; screens waiting on that setting's key are told. */
    public static void setSettingSuccess(byte key, int result) {
        SettingSuccess settingSuccess = SettingSuccess.valueOfKey(key & 0xFF);
        if (settingSuccess == null) {
            return;
        }
        for (BleInfoCallback callback : callbacks) {
            callback.callSettingSuccess(settingSuccess, result == 1);
        }
    }
}
