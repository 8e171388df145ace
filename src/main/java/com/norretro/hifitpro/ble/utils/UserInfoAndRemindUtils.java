package com.norretro.hifitpro.ble.utils;

import com.norretro.hifitpro.ble.bean.PowerLowerBean;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;

/**
 * Parses the watch's settings report (0x09), sent once the watch is bound. Payload from byte 9:
 * vibration, temperature unit, 24-hour clock, language code, then the sleep-monitoring window
 * (switch, start hour, start minute, end hour, end minute).
 */
public class UserInfoAndRemindUtils {

    private static final int PAYLOAD_LENGTH = 9;

    /** Fills BleDataUtils; false when the frame is too short, so the app resends its settings. */
    public static boolean parsingUseInfoAndRemind(byte[] frame) {
        if (frame.length < 9 + PAYLOAD_LENGTH) {
            return false;
        }
        BleDataUtils.isVibration = frame[9] == 1;
        BleDataUtils.temperatureUnit = frame[10] & 0xFF;
        BleDataUtils.isHour24 = frame[11] == 1;
        BleDataUtils.languageCode = frame[12] & 0xFF;
        BleDataUtils.sleepNonitringBean = new PowerLowerBean(frame[13] & 0xFF, frame[14] & 0xFF, frame[15] & 0xFF,
                frame[16] & 0xFF, frame[17] & 0xFF);
        return true;
    }
}
