package com.norretro.hifitpro.ble.utils;

/**
 * The app's ack of a DF frame from the watch: FD, length (total - 4), checksum, the frame's
 * command id and key, the status (0 = received, 3 = checksum error), a spare byte and the flag
 * (1 = OK). It is the same 9-byte layout as the watch's own acks.
 */
public class AckPackageConfigUtils {

    public static byte[] configAck(byte cmd, byte key, int status, int flag) {
        byte[] ack = new byte[]{(byte) 0xFD, 0x00, 0x05, 0x00, cmd, key, (byte) status, 0x00, (byte) flag};
        int sum = 0;
        for (int i = 0; i < ack.length; i++) {
            if (i != 3) {
                sum += ack[i];
            }
        }
        ack[3] = (byte) sum;
        return ack;
    }
}
