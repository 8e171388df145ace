/*
 * Keeps app-wide settings and cached state in one lazily created instance that is shared for the
 * life of the process. The call reminder flags, the advert config and the task state map are
 * written through to SharedPreferences via SpUtils. Other values, such as the unit system, city,
 * OTA flags and firmware info, live only in memory and are reset by the constructor at each
 * process start. Several getters load saved JSON on first use. Every task method loads the saved
 * map on first use, and each task write saves the whole map again.
 */
package com.norretro.hifitpro;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.norretro.hifitpro.network.bean.AdvertConfigBean;
import com.norretro.hifitpro.network.bean.AdvertDailyBean;
import com.norretro.hifitpro.network.bean.NetWeatherBean;
import com.norretro.hifitpro.network.bean.TaskListBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfig {

    /**
     * The single shared instance, created by the first getInstance call.
     */
    private static AppConfig appConfig;
    /**
     * Both push flags are read from SharedPreferences in the constructor, with false as the
     * default.
     */
    private boolean isPushCallReminder;
    private boolean isPushIncomingInfo;

    private int show_tips;
    /**
     * Filled lazily by getAdvertConfigBean; if nothing was saved it stays null, so each later get
     * reads storage again.
     */
    private AdvertConfigBean advertConfigBean;
    /**
     * Held in memory only: it is never saved or loaded.
     */
    private AdvertDailyBean advertDailyBean;

    /**
     * 设备支持的语言列表
     */
    private List<String> deviceLanguageList;

    /**
     * 设备支持语言的字节数据
     */
    private byte[] deviceSupportLanguageBytes;

    /**
     * 任务状态缓存，任务ID -> 状态
     */
    private Map<String, String> taskMap;

    /**
     * 任务列表
     */
    private List<TaskListBean> taskList;

    private boolean isMetric;  //距离单位公英制,公制：true   英制 false

    private String cityName;

    /**
     * The getter fills this from the seven-day weather key when it is null, but the setter changes
     * memory only and writes nothing to storage.
     */
    private NetWeatherBean netWeatherBean;

    //OTA固件升级，存储品类编号，默认是空
    private String otaUniqueCode;

    /**
     * The first call runs the constructor and its SharedPreferences reads; later calls return the
     * same object.
     */
    public static AppConfig getInstance() {
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        return appConfig;
    }

    public boolean isPushCallReminder() {
        return isPushCallReminder;
    }

    public void setPushCallReminder(boolean pushCallReminder) {
        // Storage is written before the field, so the saved flag and the in-memory flag agree once
        // this returns.
        SpUtils.saveData(Constans.SHAREDPREFERENCES_KEY_CALL_REMINDER, pushCallReminder);
        isPushCallReminder = pushCallReminder;
    }

    public boolean isPushIncomingInfo() {
        return isPushIncomingInfo;
    }

    public void setPushIncomingInfo(boolean pushIncomingInfo) {
        SpUtils.saveData(Constans.SHAREDPREFERENCES_KEY_SHOW_INCOMING_CALL_INFO, pushIncomingInfo);
        isPushIncomingInfo = pushIncomingInfo;
    }

    /**
     * Private, so getInstance is the only way to get an instance. Fields not set here keep Java
     * defaults: show_tips is 0, and cityName and the advert and weather beans start null.
     */
    private AppConfig() {
        //1.获取 call reminder 是否开启.
        isPushCallReminder = (boolean) SpUtils.getData(Constans.SHAREDPREFERENCES_KEY_CALL_REMINDER, false);
        isPushIncomingInfo = (boolean) SpUtils.getData(Constans.SHAREDPREFERENCES_KEY_SHOW_INCOMING_CALL_INFO, false);

        deviceLanguageList = new ArrayList<>();
        // An eight-byte array that setDeviceSupportLanguageBytes overwrites in place without
        // changing its length.
        deviceSupportLanguageBytes = new byte[]{(byte) 0xC0, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        // Left null so the first task method loads the saved map; until then getTaskMap returns
        // null.
        taskMap = null;
        taskList = new ArrayList<>();
        // The unit system starts as metric on every launch because setMetric does not persist the
        // choice.
        isMetric = true;
        otaUniqueCode = "";
        otaHasNewVersion = false;
        is5610TypeAndDFU = false;
        FirmwareVersion="";
        FirmwareName="";

    }

    public List<String> getDeviceLanguageList() {
        return deviceLanguageList;
    }

    /**
     * Copies into the existing list instead of replacing it, so a reference taken earlier from
     * getDeviceLanguageList sees the new contents; a null argument leaves the list empty.
     */
    public void setDeviceLanguageList(List<String> list) {
        deviceLanguageList.clear();
        if (list != null) {
            deviceLanguageList.addAll(list);
        }
    }


    /**
     * Replaces any entries with exactly two localized names, taken from the text_english and
     * text_simple_chinese string resources.
     */
    public void setDefaultDeviceLanguageList() {
        deviceLanguageList.clear();
        deviceLanguageList.add(MyApp.getApplication().getString(R.string.text_english));
        deviceLanguageList.add(MyApp.getApplication().getString(R.string.text_simple_chinese));
    }

    /**
     * Returns the internal array itself, so a caller that writes into it changes the stored bytes.
     */
    public byte[] getDeviceSupportLanguageBytes() {
        return deviceSupportLanguageBytes;
    }

    /**
     * Copies position by position over the fixed length. For example, the two bytes 0x01 0x02 give
     * 01 02 00 00 00 00 00 00, and any bytes past the eighth are ignored.
     */
    public void setDeviceSupportLanguageBytes(byte... newBytes) {
        // 超出传入长度的部分补 0
        for (int i = 0; i < deviceSupportLanguageBytes.length; i++) {
            if (newBytes.length > i) {
                deviceSupportLanguageBytes[i] = newBytes[i];
            } else {
                deviceSupportLanguageBytes[i] = (byte) 0x00;
            }
        }
    }

    public AdvertConfigBean getAdvertConfigBean() {
        if (advertConfigBean == null) {
            advertConfigBean = SpUtils.getShareData(Constans.ADVERT_CONFIG_KEY, AdvertConfigBean.class);
        }
        return advertConfigBean;
    }

    /**
     * Updates the cache and saves it as JSON under ADVERT_CONFIG_KEY, so the lazy getter returns
     * it again after a restart.
     */
    public void setAdvertConfigBean(AdvertConfigBean advertConfigBean) {
        this.advertConfigBean = advertConfigBean;
        SpUtils.saveJsonData(Constans.ADVERT_CONFIG_KEY, advertConfigBean);
    }

    public AdvertDailyBean getAdvertDailyBean() {
        return advertDailyBean;
    }

    public void setAdvertDailyBean(AdvertDailyBean advertDailyBean) {
        this.advertDailyBean = advertDailyBean;
    }


    /**
     * 根据任务ID判断当前任务是否接收，传任务ID
     *
     * @param id
     * @return
     */
    public boolean isTaskReceive(String id) {
        // The same lazy load appears in all four task methods; a null result means no map was
        // saved yet.
        if (taskMap == null) {
            taskMap = (Map<String, String>) SpUtils.getShareData(Constans.KEY_TASK_STATE_MAP, new TypeToken<Map<String, String>>() {
            }.getType());
        }
        if (taskMap == null) {
            return false;
        }
        // Only the presence of the id counts, whatever status is stored. After setTask("7", "0")
        // this returns true, while isTaskFinish("7") returns false.
        return taskMap.containsKey(id);
    }

    /**
     * 根据任务ID判断当前任务是否完成，传任务ID
     *
     * @param id
     * @return
     */
    public Boolean isTaskFinish(String id) {
        if (taskMap == null) {
            taskMap = (Map<String, String>) SpUtils.getShareData(Constans.KEY_TASK_STATE_MAP, new TypeToken<Map<String, String>>() {
            }.getType());
        }
        if (taskMap == null) {
            return false;
        }
        String data = taskMap.get(id);
        // Only the exact string "1" counts as finished; a missing id, an empty value or any other
        // text gives false.
        if (!TextUtils.isEmpty(data) && data.equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * 根据任务ID设置缓存中的状态
     *
     * @param id
     * @param isFinish
     */
    public synchronized void setTask(String id, String isFinish) {
        // Unlike the read methods, this creates an empty map when nothing was saved, so the first
        // put has a map to go into.
        if (taskMap == null) {
            taskMap = (Map<String, String>) SpUtils.getShareData(Constans.KEY_TASK_STATE_MAP, new TypeToken<Map<String, String>>() {
            }.getType());
            if (taskMap == null) {
                taskMap = new HashMap<>();
            }
        }
        taskMap.put(id, isFinish);
        // The whole map is saved again on every put. A duplicate id simply replaces its earlier
        // status.
        SpUtils.saveJsonData(Constans.KEY_TASK_STATE_MAP, taskMap);
    }

    /**
     * 根据任务ID清空缓存中的状态
     *
     * @param id
     */
    public synchronized void clearTask(String id) {
        if (taskMap == null) {
            taskMap = (Map<String, String>) SpUtils.getShareData(Constans.KEY_TASK_STATE_MAP, new TypeToken<Map<String, String>>() {
            }.getType());
        }
        // With no saved map there is nothing to remove, so storage is left untouched.
        if (taskMap == null) {
            return;
        }
        taskMap.remove(id);
        SpUtils.saveJsonData(Constans.KEY_TASK_STATE_MAP, taskMap);
    }

    /**
     * Can return null before any task method has loaded the map, and it hands out the live map
     * rather than a copy.
     */
    public Map<String, String> getTaskMap() {
        return taskMap;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    /**
     * Follows the same copy-in-place rule as setDeviceLanguageList: a null argument clears the
     * list.
     */
    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList.clear();
        if (taskList != null) {
            this.taskList.addAll(taskList);
        }
    }


    public boolean isMetric() {
        return isMetric;
    }

    public void setMetric(boolean metric) {
        isMetric = metric;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public NetWeatherBean getNetWeatherBean() {
        if (netWeatherBean == null    ) {
            netWeatherBean = SpUtils.getShareData(Constans.SHAREDPREFERENCES_KEY_7_DAYS_WEATHER, NetWeatherBean.class);
        }
        return netWeatherBean;
    }

    public void setNetWeatherBean(NetWeatherBean netWeatherBean) {
        this.netWeatherBean = netWeatherBean;
    }

    public String getOtaUniqueCode() {
        return otaUniqueCode;
    }

    public void setOtaUniqueCode(String otaUniqueCode) {
        this.otaUniqueCode = otaUniqueCode;
    }

    /**
     * 是否有固件更新
     */
    private boolean otaHasNewVersion;

    /**
     * Starts false at every launch and is never persisted.
     */
    public boolean isOtaHasNewVersion() {
        return otaHasNewVersion;
    }

    public void setOtaHasNewVersion(boolean otaHasNewVersion) {
        this.otaHasNewVersion = otaHasNewVersion;
    }

    public int getShow_tips() {
        return show_tips;
    }

    public void setShow_tips(int show_tips) {
        this.show_tips = show_tips;
    }



    /**
     * 是否5610 DFU升级中
     */
    private boolean is5610TypeAndDFU;

    public boolean isIs5610TypeAndDFU() {
        return is5610TypeAndDFU;
    }

    public void setIs5610TypeAndDFU(boolean is5610TypeAndDFU) {
        this.is5610TypeAndDFU = is5610TypeAndDFU;
    }

    /**
     * Both firmware strings start as empty strings rather than null and, like the DFU flag, exist
     * only in memory.
     */
    public String getFirmwareVersion() {
        return FirmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        FirmwareVersion = firmwareVersion;
    }

    public String getFirmwareName() {
        return FirmwareName;
    }

    public void setFirmwareName(String firmwareName) {
        FirmwareName = firmwareName;
    }

    /**
     * 5610 DFU时的固件版本
     */
    private String FirmwareVersion;

    /**
     * 5610 DFU时的固件名称
     */
    private String FirmwareName;




}
