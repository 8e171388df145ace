package com.norretro.hifitpro.ble;

/**
 * Requests to the watch and the bind and unbind commands.
 */
public class GeneralUtils {

    /** Asks for the message-reminder switches; the watch answers with a 0x12 frame. */
    public static byte[] requestNewMessageRemindSetting() {
        return IssuedUtil.getSendByte((byte) 0x12, (byte) 0x01);
    }

    /** Asks for the drink-water reminder; the watch answers with a 0x11 frame. */
    public static byte[] requestDrinkReminder() {
        return IssuedUtil.getSendByte((byte) 0x11, (byte) 0x01);
    }

    /** Asks for the firmware version and project name; the watch answers with a 0xF3 frame. */
    public static byte[] requestDeviceInfo() {
        return IssuedUtil.getSendByte((byte) 0xF3, (byte) 0x01);
    }

    /** Asks for the alarms; the watch answers with a 0x08 frame. */
    public static byte[] requsetAlarmClockInfo() {
        return IssuedUtil.getSendByte((byte) 0x08, (byte) 0x01);
    }

    /** Binds the watch to this phone; once bound it reports its settings in a 0x09 frame. */
    public static byte[] bandleDevice() {
        return IssuedUtil.getSendByte((byte) 0x03, (byte) 0x01);
    }

    /** Unbinds the watch; its 0x04 ack makes NotifyWriteUtils disconnect. */
    public static byte[] unbindDevice() {
        return IssuedUtil.getSendByte((byte) 0x04, (byte) 0x01);
    }
}
