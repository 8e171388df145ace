package com.norretro.hifitpro.ble.listener;

/**
 * Data from the watch: notifications and read results arrive in onChange with the
 * characteristic's UUID in upper case; onWrite reports each finished write.
 */
public interface BleDataListener {
    void onChange(String uuid, byte[] data);

    void onWrite(String uuid, boolean isSuccess);
}
