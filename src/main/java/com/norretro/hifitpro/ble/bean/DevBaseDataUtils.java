package com.norretro.hifitpro.ble.bean;

import com.norretro.hifitpro.ble.utils.HexUtil;

/**
 * The watch's packed date: two bytes, low byte first, holding (year - 2000) in bits 15-9, the
 * month in bits 8-5 and the day in bits 4-0.
 */
public class DevBaseDataUtils {

    public static DevDateBean getDateBean(byte[] date) {
        int value = HexUtil.byte2IntLR(date[0], date[1]);
        return new DevDateBean((value >> 9) & 0x7F, (value >> 5) & 0x0F, value & 0x1F);
    }

}
