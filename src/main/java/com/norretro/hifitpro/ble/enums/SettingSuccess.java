package com.norretro.hifitpro.ble.enums;

/**
 * A setting the watch acknowledged, named by its setting key.
 */
public enum SettingSuccess {
    SUCCESS_KEY_SETTING_DEVICE_BASIS(0x01),
    SUCCESS_KEY_SETTING_SET_ALARM_CLOCK(0x08),
    SUCCESS_KEY_SETTING_SET_DRINK_WATER(0x0B);

    private final int key;

    SettingSuccess(int key) {
        this.key = key;
    }

    /** The value for a setting key, or null when no screen waits for that key. */
    public static SettingSuccess valueOfKey(int key) {
        for (SettingSuccess value : values()) {
            if (value.key == key) {
                return value;
            }
        }
        return null;
    }
}
