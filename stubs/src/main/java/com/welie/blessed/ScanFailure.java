// Stands in for the blessed BLE library (com.welie.blessed, not served): only what MBleManager uses.
package com.welie.blessed;

/**
 * Why a scan could not start.
 */
public enum ScanFailure {
    /** Bluetooth is off. */
    INTERNAL_ERROR
}
