// Stands in for the blessed BLE library (com.welie.blessed, not served): only what MBleManager uses.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * GATT events of a connected peripheral, delivered on the central's handler.
 */
public abstract class BluetoothPeripheralCallback {

    public void onServicesDiscovered(BluetoothPeripheral peripheral) {
    }

    public void onNotificationStateUpdate(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    /** A read result or a notification. */
    public void onCharacteristicUpdate(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    public void onCharacteristicWrite(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }
}
