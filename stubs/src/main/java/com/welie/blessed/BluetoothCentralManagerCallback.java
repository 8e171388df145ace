// Stands in for the blessed BLE library (com.welie.blessed, not served): only what MBleManager uses.
package com.welie.blessed;

import android.bluetooth.le.ScanResult;

/**
 * Scan and connection events, delivered on the central's handler.
 */
public abstract class BluetoothCentralManagerCallback {

    public void onConnectedPeripheral(BluetoothPeripheral peripheral) {
    }

    public void onConnectionFailed(BluetoothPeripheral peripheral, HciStatus status) {
    }

    public void onDisconnectedPeripheral(BluetoothPeripheral peripheral, HciStatus status) {
    }

    public void onDiscoveredPeripheral(BluetoothPeripheral peripheral, ScanResult scanResult) {
    }

    public void onScanFailed(ScanFailure scanFailure) {
    }
}
