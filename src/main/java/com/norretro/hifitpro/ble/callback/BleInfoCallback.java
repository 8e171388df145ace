package com.norretro.hifitpro.ble.callback;

import com.norretro.hifitpro.ble.bean.AlarmClockBean;
import com.norretro.hifitpro.ble.enums.DeviceContro;
import com.norretro.hifitpro.ble.enums.SettingSuccess;

import java.util.List;

/**
 * What BleDataUtils passes on from the watch's frames and acks.
 */
public interface BleInfoCallback {
    void callUserUpdate();

    void callAlarmclock(List<AlarmClockBean> datas);

    void callDeviceContro(DeviceContro deviceContro);

    void callSettingUpdate();

    void callSettingSuccess(SettingSuccess settingSuccess, boolean isHaveReturn);
}
