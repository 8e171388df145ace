package com.norretro.hifitpro.ble.listener;

/**
 * The link's state changes, on the main thread.
 */
public interface BleStateListener {
    void onStartConnect();

    void onConnectSuccess();

    void onConnectFail(String errMessage);

    void onDisConnected(String errMessage);

    void onNotifySuccess(String uuid);

    void onNotifyFail(String uuid);
}
