// Stands in for the blessed BLE library (com.welie.blessed, not served): only what MBleManager uses.
package com.welie.blessed;

/**
 * How a characteristic is written.
 */
public enum WriteType {
    WITH_RESPONSE,
    WITHOUT_RESPONSE
}
