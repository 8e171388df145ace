// Stands in for the blessed BLE library (com.welie.blessed, not served): only what MBleManager uses.
package com.welie.blessed;

/**
 * A peripheral's link state.
 */
public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
