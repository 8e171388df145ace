// Stands in for the blessed BLE library (com.welie.blessed, not served): only what MBleManager uses.
package com.welie.blessed;

/**
 * The result of a GATT operation.
 */
public enum GattStatus {
    SUCCESS,
    REQUEST_NOT_SUPPORTED
}
