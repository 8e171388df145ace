package com.norretro.hifitpro.ble;

/**
 * Builds the app's DF commands. A command is DF, length (2 bytes, big-endian, total - 4), command
 * id, protocol version, key, payload length (2 bytes, big-endian) and the payload; the checksum
 * that NotifyWriteUtils inserts at index 3 makes the total 9 + payload bytes.
 */
public class IssuedUtil {

    /** The watch's protocol version, read from 2A27 on connect. */
    public static byte PROTOCOL_VERSION = 0x01;

    public static byte[] getSendByte(byte cmd, byte key, byte... payload) {
        int n = payload == null ? 0 : payload.length;
        int length = 5 + n;
        byte[] data = new byte[8 + n];
        data[0] = (byte) 0xDF;
        data[1] = (byte) (length >> 8);
        data[2] = (byte) length;
        data[3] = cmd;
        data[4] = PROTOCOL_VERSION;
        data[5] = key;
        data[6] = (byte) (n >> 8);
        data[7] = (byte) n;
        if (n > 0) {
            System.arraycopy(payload, 0, data, 8, n);
        }
        return data;
    }
}
