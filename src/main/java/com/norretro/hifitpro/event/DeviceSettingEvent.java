package com.norretro.hifitpro.event;

/**
 * The watch's ack of a setting: its key, whether it succeeded and the ack's optional code.
 */
public class DeviceSettingEvent {

    private final byte key;
    private final boolean success;
    private final int code;

    public DeviceSettingEvent(byte key, boolean success, int code) {
        this.key = key;
        this.success = success;
        this.code = code;
    }

    public byte getKey() {
        return key;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }
}
