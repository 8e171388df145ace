package com.norretro.hifitpro.ble.enums;

/**
 * What the link is doing: nothing special, the connect-time sync, or a sport-data sync.
 */
public enum DataType {
    GENERAL,
    SYNCHRONOUS,
    SYNCHRONOUS_SPORT
}
