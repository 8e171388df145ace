package com.norretro.hifitpro.ble.ota;

import com.norretro.hifitpro.BleConstants;
import com.norretro.hifitpro.ble.MBleManager;
import com.ys.module.log.LogUtils;

/**
 * Pushes one file to the watch on the file service: a start packet [01, type, sub, size (4,
 * big-endian)], answered [01, status]; then data packets [02, sequence (2), up to 17 bytes], each
 * sent when the previous write completes; then [03, sum of the bytes (4)], answered [03, status].
 * Status 0 is OK.
 */
public class OTANotifyWriteUtils {

    interface Listener {
        void onProgress(int percent);

        void onFinish(boolean success);
    }

    private static final int CHUNK = 17;
    private static OTANotifyWriteUtils instance;

    private final String serviceUuid;
    private final String writeUuid;
    private byte[] data;
    private int offset;
    private int seq;
    private Listener listener;

    public static synchronized OTANotifyWriteUtils getInstance() {
        if (instance == null) {
            instance = new OTANotifyWriteUtils(BleConstants.OTAServerUuid, BleConstants.OTAWriteUuid);
        }
        return instance;
    }

    OTANotifyWriteUtils(String serviceUuid, String writeUuid) {
        this.serviceUuid = serviceUuid;
        this.writeUuid = writeUuid;
    }

    void start(byte type, byte sub, byte[] file, Listener listener) {
        this.data = file;
        this.listener = listener;
        this.offset = -1;
        int n = file.length;
        if (!write(new byte[]{0x01, type, sub, (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n})) {
            finish(false);
        }
    }

    private boolean write(byte[] packet) {
        return MBleManager.getInstance().writeData(serviceUuid, writeUuid, packet);
    }

    /** The watch's answers on the notify characteristic. */
    public void onChange(byte[] bytes) {
        if (listener == null || bytes.length < 2) {
            return;
        }
        if (bytes[1] != 0) {
            finish(false);
        } else if (bytes[0] == 0x01) {
            offset = 0;
            seq = 0;
            sendNext();
        } else if (bytes[0] == 0x03) {
            finish(true);
        }
    }

    /** A write finished; the next packet goes out while data is left. */
    public void onWrite(boolean success) {
        if (listener == null || offset < 0) {
            return;
        }
        if (!success) {
            finish(false);
            return;
        }
        sendNext();
    }

    private void sendNext() {
        if (offset > data.length) {
            return;
        }
        if (offset == data.length) {
            offset++;
            int sum = 0;
            for (byte b : data) {
                sum += b & 0xFF;
            }
            if (!write(new byte[]{0x03, (byte) (sum >> 24), (byte) (sum >> 16), (byte) (sum >> 8), (byte) sum})) {
                finish(false);
            }
            return;
        }
        int end = Math.min(data.length, offset + CHUNK);
        byte[] packet = new byte[3 + end - offset];
        packet[0] = 0x02;
        packet[1] = (byte) (seq >> 8);
        packet[2] = (byte) seq;
        System.arraycopy(data, offset, packet, 3, end - offset);
        offset = end;
        seq++;
        if (!write(packet)) {
            finish(false);
            return;
        }
        listener.onProgress(data.length == 0 ? 100 : offset * 100 / data.length);
    }

    private void finish(boolean success) {
        LogUtils.d("file push done: " + success + " " + (data == null ? 0 : data.length) + " bytes");
        Listener current = listener;
        listener = null;
        data = null;
        if (current != null) {
            current.onFinish(success);
        }
    }
}
