package com.norretro.hifitpro.ble.bean;

/**
 * Decodes the fields shared by the watch's health records.
 */
public class DevBaseDataUtils {

    private DevBaseDataUtils() {
    }

    /**
     * The record's day from its first two bytes, read as one big-endian 16-bit value: year since
     * 2000 in bits 15..9, month in bits 8..5, day in bits 4..0.
     */
    public static DevDateBean getDateBean(byte[] date) {
        int value = ((date[0] & 0xFF) << 8) | (date[1] & 0xFF);
        return new DevDateBean(value >> 9, (value >> 5) & 0x0F, value & 0x1F);
    }
}
