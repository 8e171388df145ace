package com.norretro.hifitpro.ble;

import com.norretro.hifitpro.ble.bean.AlarmClockBean;
import com.norretro.hifitpro.ble.bean.CustomizeWatchFaceBean;
import com.norretro.hifitpro.ble.bean.DrinkWaterBean;
import com.norretro.hifitpro.ble.bean.HeartAutoTestBean;
import com.norretro.hifitpro.ble.bean.NotifyBean;
import com.norretro.hifitpro.ble.bean.PowerLowerBean;
import com.norretro.hifitpro.ble.bean.SedentaryRemindBean;
import com.norretro.hifitpro.network.bean.NetWeatherBean;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.ys.module.utils.DateUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Builds the settings the app writes to the watch. Settings are command 0x02 with the setting's
 * key; the watch keeps each one and acks it with FD 0x02 and the same key. Watch faces use command
 * 0x0F, measurements 0x0C, features 0x19.
 */
public class SettingIssuedUtils {

    /** The firmware revision read from 2A26. */
    public static String FRIMWARE_REVISION = "";

    private static byte[] setting(int key, byte... payload) {
        return IssuedUtil.getSendByte((byte) 0x02, (byte) key, payload);
    }

    private static byte[] window(PowerLowerBean bean) {
        return new byte[]{(byte) bean.getPowerSwitch(), (byte) bean.getStartHour(), (byte) bean.getStartMinute(),
                (byte) bean.getEndHour(), (byte) bean.getEndMinute()};
    }

    /** Asks for the watch's feature list; the watch answers with a 0x19 frame. */
    public static byte[] getDeviceFeatures() {
        return IssuedUtil.getSendByte((byte) 0x19, (byte) 0x01);
    }

    /** Vibration on or off (key 0x01). */
    public static byte[] settingDeviceBasis(boolean vibration) {
        return setting(0x01, (byte) (vibration ? 1 : 0));
    }

    /** Worn on the left hand (true) or the right (key 0x02). */
    public static byte[] setWearingWay(boolean left) {
        return setting(0x02, (byte) (left ? 1 : 0));
    }

    /** The daily step goal, 4 bytes big-endian (key 0x04). */
    public static byte[] setSportTarget(int steps) {
        return setting(0x04, (byte) (steps >> 24), (byte) (steps >> 16), (byte) (steps >> 8), (byte) steps);
    }

    /** The message-reminder switches, in the 0x12 frame's layout (key 0x05). */
    public static byte[] settingNotify(NotifyBean bean) {
        byte[] payload = new byte[NotifyBean.APP_COUNT / 2];
        for (int i = 0; i < NotifyBean.APP_COUNT; i++) {
            int shift = (i % 2) * 4;
            payload[i / 2] |= (byte) ((bean.getShow(i) & 1) << shift | (bean.getOn(i) & 1) << (shift + 1));
        }
        return setting(0x05, payload);
    }

    /** Raise-to-wake window (key 0x06). */
    public static byte[] settingDeviceBasisHandBriht(PowerLowerBean bean) {
        return setting(0x06, window(bean));
    }

    /** Do-not-disturb window (key 0x07). */
    public static byte[] settingDisturbMode(PowerLowerBean bean) {
        return setting(0x07, window(bean));
    }

    /** All alarms, in the 0x08 frame's layout: count, then year-2000, month, day, hour, minute, repeat (key 0x08). */
    public static byte[] settingAlarmClock(List<AlarmClockBean> list) {
        byte[] payload = new byte[1 + list.size() * 6];
        payload[0] = (byte) list.size();
        for (int i = 0; i < list.size(); i++) {
            AlarmClockBean bean = list.get(i);
            int p = 1 + i * 6;
            payload[p] = (byte) (bean.getYear() - 2000);
            payload[p + 1] = (byte) bean.getMonth();
            payload[p + 2] = (byte) bean.getDay();
            payload[p + 3] = (byte) bean.getHour();
            payload[p + 4] = (byte) bean.getMinute();
            payload[p + 5] = (byte) bean.getReport();
        }
        return setting(0x08, payload);
    }

    /** Automatic heart rate: the window, the cycle in minutes and the during-sleep switch (key 0x09). */
    public static byte[] setHeartAuto(HeartAutoTestBean bean) {
        byte[] w = window(bean);
        return setting(0x09, w[0], w[1], w[2], w[3], w[4], (byte) bean.getCycle(), (byte) bean.getHeartSleep());
    }

    /** The sedentary reminder, in the 0x14 frame's layout (key 0x0A). */
    public static byte[] settingSedentaryRemind(SedentaryRemindBean bean) {
        return setting(0x0A, (byte) bean.getLunchBreak(), (byte) bean.getSwitchCtr(), (byte) (bean.getThreshold() >> 8),
                (byte) bean.getThreshold(), (byte) ((bean.getTime() - 30) / 15), (byte) bean.getStartTime(),
                (byte) bean.getEndTime(), (byte) bean.getRepeat());
    }

    /** The drink-water reminder, in the 0x11 frame's layout (key 0x0B). */
    public static byte[] settingDrinkWater(DrinkWaterBean bean) {
        return setting(0x0B, (byte) bean.getLunchBreak(), (byte) bean.getSwitchCtr(), (byte) (bean.getTime() / 15),
                (byte) bean.getStartTime(), (byte) bean.getEndTime(), (byte) bean.getRepeat());
    }

    /** The name the watch shows, UTF-8 (key 0x0C). */
    public static byte[] settingUserName(String name) {
        return setting(0x0C, (name == null ? "" : name).getBytes(StandardCharsets.UTF_8));
    }

    /** Temperature unit: 0 Celsius, 1 Fahrenheit (key 0x0D). */
    public static byte[] settingTemperatureUnit(int unit) {
        return setting(0x0D, (byte) unit);
    }

    /** 24-hour clock (true) or 12-hour (key 0x0E). */
    public static byte[] settingHourUnit(boolean hour24) {
        return setting(0x0E, (byte) (hour24 ? 1 : 0));
    }

    /** Sleep-monitoring window (key 0x0F). */
    public static byte[] settingSleepNonitring(PowerLowerBean bean) {
        return setting(0x0F, window(bean));
    }

    /** The watch's language, an index of R.array.language_arr (key 0x15). */
    public static byte[] setLanguage(int code) {
        return setting(0x15, (byte) code);
    }

    /** Metric (true) or imperial units (key 0x1B). */
    public static byte[] settingUnit(boolean metric) {
        return setting(0x1B, (byte) (metric ? 1 : 0));
    }

    /** Shows the installed watch face with this code (command 0x0F, key 0x03). */
    public static byte[] setWatchFace(int code) {
        return IssuedUtil.getSendByte((byte) 0x0F, (byte) 0x03, (byte) (code >> 24), (byte) (code >> 16), (byte) (code >> 8), (byte) code);
    }

    /** The custom face's layout, in the 0x0F key 5 frame's layout (command 0x0F, key 0x05). */
    public static byte[] setCustomWatchFace(CustomizeWatchFaceBean bean) {
        int code = bean.getFaceCode();
        return IssuedUtil.getSendByte((byte) 0x0F, (byte) 0x05, (byte) (code >> 24), (byte) (code >> 16), (byte) (code >> 8), (byte) code,
                (byte) (bean.getColor() >> 8), (byte) bean.getColor(), (byte) bean.getAboveTime(), (byte) bean.getBelowTime(),
                (byte) (bean.getTimeX() >> 8), (byte) bean.getTimeX(), (byte) (bean.getTimeY() >> 8), (byte) bean.getTimeY(),
                (byte) bean.getBgUpdate());
    }

    /** Starts (true) or stops a heart-rate measurement (command 0x0C, key 0x01). */
    public static byte[] switchHeart(boolean open) {
        return IssuedUtil.getSendByte((byte) 0x0C, (byte) 0x01, (byte) (open ? 1 : 0));
    }

    /** Starts or stops a blood-pressure measurement (command 0x0C, key 0x02). */
    public static byte[] switchBloodPressure(boolean open) {
        return IssuedUtil.getSendByte((byte) 0x0C, (byte) 0x02, (byte) (open ? 1 : 0));
    }

    /** Starts or stops a blood-oxygen measurement (command 0x0C, key 0x03). */
    public static byte[] switchBloodOxygen(boolean open) {
        return IssuedUtil.getSendByte((byte) 0x0C, (byte) 0x03, (byte) (open ? 1 : 0));
    }

    /** Sex (1 male, 0 female), age, height in cm and weight in kg from key_user_info (key 0x03). */
    public static byte[] setProfile() {
        UserInfoBean user = SpUtils.getShareData("key_user_info", UserInfoBean.class);
        if (user == null) {
            user = new UserInfoBean();
        }
        int age = user.getBirthday() == null || user.getBirthday().isEmpty() ? 0 : DateUtils.getAge(user.getBirthday());
        return setting(0x03, (byte) user.getSex(), (byte) age, (byte) user.getStature(), (byte) user.getWeight());
    }

    /** Today's weather (command 0x17, key 0x01). */
    public static byte[] setWeather(NetWeatherBean.DayWeatherBean bean, String city) {
        return setWeather(bean, city, (byte) 0x17, (byte) 0x01);
    }

    /** Today's weather from a forecast: its first day. */
    public static byte[] setWeather(NetWeatherBean bean, String city) {
        return setWeather(bean.getList().get(0), city);
    }

    /** Lowest and highest temperature (signed, Celsius), the icon code and the city, each text length first. */
    public static byte[] setWeather(NetWeatherBean.DayWeatherBean bean, String city, byte cmd, byte key) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeDay(out, bean);
        writeText(out, city);
        return IssuedUtil.getSendByte(cmd, key, out.toByteArray());
    }

    /** The forecast (command 0x17, key 0x02). */
    public static byte[] sendWeather7(List<NetWeatherBean.DayWeatherBean> list) {
        return sendWeather7(list, (byte) 0x17, (byte) 0x02);
    }

    /** The number of days, then each day's lowest and highest temperature and icon code. */
    public static byte[] sendWeather7(List<NetWeatherBean.DayWeatherBean> list, byte cmd, byte key) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int days = Math.min(7, list.size());
        out.write(days);
        for (int i = 0; i < days; i++) {
            writeDay(out, list.get(i));
        }
        return IssuedUtil.getSendByte(cmd, key, out.toByteArray());
    }

    private static void writeDay(ByteArrayOutputStream out, NetWeatherBean.DayWeatherBean bean) {
        out.write((int) Math.floor(bean.getTempMin()));
        out.write((int) Math.ceil(bean.getTempMax()));
        writeText(out, bean.getIcon());
    }

    private static void writeText(ByteArrayOutputStream out, String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        int n = Math.min(bytes.length, 255);
        out.write(n);
        out.write(bytes, 0, n);
    }

    /** Starts or stops a body-temperature measurement (command 0x0C, key 0x04). */
    public static byte[] switchTemperature(boolean open) {
        return IssuedUtil.getSendByte((byte) 0x0C, (byte) 0x04, (byte) (open ? 1 : 0));
    }
}
