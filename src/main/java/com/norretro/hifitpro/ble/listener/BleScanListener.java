package com.norretro.hifitpro.ble.listener;

import android.bluetooth.le.ScanResult;

import com.welie.blessed.BluetoothPeripheral;

/**
 * One scan's progress, on the main thread.
 */
public interface BleScanListener {
    void onScanStart();

    void onScanFail();

    void onDiscoverDevice(BluetoothPeripheral device, ScanResult result);

    void onScanStop();
}
