package com.norretro.hifitpro.utils;

import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.enums.DataType;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.ys.module.toast.ToastTool;

/**
 * Link checks shared by the setting screens.
 */
public class BleUtils {

    /** True when the watch is connected and no sync runs; otherwise a toast says why not. */
    public static boolean isDeviceIdle() {
        if (!MBleManager.getInstance().isConnect()) {
            ToastTool.showNormalShort(MyApp.getApplication(), R.string.text_device_not_connect);
            return false;
        }
        if (NotifyWriteUtils.getInstance().getDataStatus() != DataType.GENERAL) {
            ToastTool.showNormalShort(MyApp.getApplication(), R.string.wait_sync_finish_text);
            return false;
        }
        return true;
    }
}
