// Stands in for the blessed BLE library (com.welie.blessed, not served): only what MBleManager uses.
package com.welie.blessed;

/**
 * Why a connection ended or failed.
 */
public enum HciStatus {
    SUCCESS,
    CONNECTION_TIMEOUT,
    REMOTE_USER_TERMINATED_CONNECTION,
    CONNECTION_FAILED_ESTABLISHMENT
}
