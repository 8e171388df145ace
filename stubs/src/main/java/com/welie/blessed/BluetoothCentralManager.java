// Stands in for the blessed BLE library (com.welie.blessed, not served): only what MBleManager uses.
package com.welie.blessed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.radio.Radio;
import standin.radio.RemotePeripheral;

/**
 * The phone's BLE central. The phone's Bluetooth is Robolectric's BluetoothAdapter (scans and
 * connections fail while it is off); the peripherals are the stand-in devices in range of
 * standin.radio.Radio. Every callback runs on the given handler.
 */
public class BluetoothCentralManager {

    private final BluetoothCentralManagerCallback callback;
    private final Handler handler;
    private final Map<String, BluetoothPeripheral> peripherals = new ConcurrentHashMap<>();
    private final Map<String, BluetoothPeripheralCallback> autoConnects = new ConcurrentHashMap<>();
    private volatile boolean scanning = false;

    public BluetoothCentralManager(Context context, BluetoothCentralManagerCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
        Radio.addWatcher(device -> post(() -> {
            if (scanning) {
                report(device);
            }
            BluetoothPeripheralCallback pending = autoConnects.remove(device.getAddress().toUpperCase());
            if (pending != null) {
                doConnect(getPeripheral(device.getAddress()), pending);
            }
        }));
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    private static boolean isBluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public BluetoothPeripheral getPeripheral(String address) {
        return peripherals.computeIfAbsent(address.toUpperCase(), a -> new BluetoothPeripheral(this, a));
    }

    /** Reports every device in range, and each one that comes in range, until stopScan. */
    public void scanForPeripherals() {
        if (!isBluetoothOn()) {
            post(() -> callback.onScanFailed(ScanFailure.INTERNAL_ERROR));
            return;
        }
        scanning = true;
        post(() -> {
            for (RemotePeripheral device : Radio.all()) {
                if (scanning) {
                    report(device);
                }
            }
        });
    }

    private void report(RemotePeripheral device) {
        BluetoothPeripheral peripheral = getPeripheral(device.getAddress());
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(peripheral.getAddress()),
                null, device.getRssi(), SystemClock.elapsedRealtimeNanos());
        callback.onDiscoveredPeripheral(peripheral, result);
    }

    public void stopScan() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Connects now; fails when Bluetooth is off or the device is not in range. */
    public void connectPeripheral(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        peripheral.setState(ConnectionState.CONNECTING);
        post(() -> {
            if (!isBluetoothOn() || !peripheral.isDeviceInRange()) {
                peripheral.setState(ConnectionState.DISCONNECTED);
                callback.onConnectionFailed(peripheral, HciStatus.CONNECTION_FAILED_ESTABLISHMENT);
                return;
            }
            doConnect(peripheral, peripheralCallback);
        });
    }

    /** Connects as soon as the device is in range, however long that takes. */
    public void autoConnectPeripheral(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        peripheral.setState(ConnectionState.CONNECTING);
        post(() -> {
            if (isBluetoothOn() && peripheral.isDeviceInRange()) {
                doConnect(peripheral, peripheralCallback);
            } else {
                autoConnects.put(peripheral.getAddress(), peripheralCallback);
            }
        });
    }

    private void doConnect(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        if (peripheral.getState() == ConnectionState.CONNECTED) {
            return;
        }
        peripheral.setCallback(peripheralCallback);
        peripheral.open();
        callback.onConnectedPeripheral(peripheral);
        peripheralCallback.onServicesDiscovered(peripheral);
    }

    /** Ends a connection or a pending connect; onDisconnectedPeripheral follows. */
    public void cancelConnection(BluetoothPeripheral peripheral) {
        post(() -> {
            boolean pending = autoConnects.remove(peripheral.getAddress()) != null;
            if (peripheral.getState() == ConnectionState.DISCONNECTED && !pending) {
                return;
            }
            peripheral.close();
            callback.onDisconnectedPeripheral(peripheral, HciStatus.SUCCESS);
        });
    }

    void onLinkLost(BluetoothPeripheral peripheral) {
        callback.onDisconnectedPeripheral(peripheral, HciStatus.CONNECTION_TIMEOUT);
    }
}
