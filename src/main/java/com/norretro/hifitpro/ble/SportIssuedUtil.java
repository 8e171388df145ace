package com.norretro.hifitpro.ble;

/**
 * Health-data requests (command 0x05); the watch answers with 0x05 record frames.
 */
public class SportIssuedUtil {

    /** Asks for all of today's records. */
    public static byte[] todayHistory() {
        return IssuedUtil.getSendByte((byte) 0x05, (byte) 0x01);
    }

    /**
     * Sends the records the watch holds and, when open is true, keeps sending new ones as they
     * come; false stops the live stream.
     */
    public static byte[] realTimeStep(boolean open) {
        return IssuedUtil.getSendByte((byte) 0x05, (byte) 0x02, (byte) (open ? 1 : 0));
    }
}
