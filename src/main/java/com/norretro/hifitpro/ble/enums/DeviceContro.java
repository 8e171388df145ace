package com.norretro.hifitpro.ble.enums;

/**
 * A control the watch reports in a 0x0C frame.
 */
public enum DeviceContro {
    /** The heart-rate test was ended on the watch (key 0x01, value 0). */
    DEVICE_CLOSR_HEART_TEST
}
