/*
 * Holds one BluetoothCentralManager, built with a main-looper Handler so that its callbacks are
 * posted to the main thread, and a single current peripheral. Every query and write reads that
 * peripheral once into a local. connect stores the peripheral and fires onStartConnect. The
 * central callback reports connects, failures and disconnects to the state listeners, and after a
 * disconnect that was not asked for it calls autoConnectPeripheral. After service discovery the
 * peripheral callback enables the OTA and NUS notifications; success on NUS TX resets
 * NotifyWriteUtils and reads the protocol version characteristic. The listener lists are
 * copy-on-write, so a listener may remove itself while being called.
 */
package com.norretro.hifitpro.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.norretro.hifitpro.BleConstants;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.ble.listener.BleDataListener;
import com.norretro.hifitpro.ble.listener.BleScanListener;
import com.norretro.hifitpro.ble.listener.BleStateListener;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.welie.blessed.BluetoothCentralManager;
import com.welie.blessed.BluetoothCentralManagerCallback;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.BluetoothPeripheralCallback;
import com.welie.blessed.ConnectionState;
import com.welie.blessed.GattStatus;
import com.welie.blessed.HciStatus;
import com.welie.blessed.ScanFailure;
import com.welie.blessed.WriteType;
import com.ys.module.log.LogUtils;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one link to the watch, on the blessed central: scans, connects by MAC, switches on the
 * notifications, and passes data on to BleDataListeners (UUIDs in upper case) and link changes to
 * BleStateListeners, all on the main thread. Once notifications are on it reads the protocol
 * version (2A27), which starts NotifyWriteUtils' sync. A link lost without disconnect() is
 * reconnected while reconnecting is on and the watch is the bound one.
 */
public class MBleManager {

    /**
     * 15 seconds; after that, scanTimeout stops the scan.
     */
    private static final long SCAN_TIME = 15 * 1000;
    /**
     * Created lazily on the first getInstance, under the class lock.
     */
    private static MBleManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothCentralManager central;
    private final List<BleDataListener> dataListeners = new CopyOnWriteArrayList<>();
    private final List<BleStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private BleScanListener scanListener;
    /**
     * volatile, so that a read on another thread sees the latest peripheral. Readers copy it into
     * a local so that it cannot change between the null check and its use.
     */
    private volatile BluetoothPeripheral peripheral;
    /**
     * Cleared only through setReconnect(false) and set again by every connect.
     */
    private boolean reconnect = true;
    /**
     * Set by disconnect, then read and cleared by onDisconnectedPeripheral, so only the one
     * disconnect that was asked for skips reconnecting.
     */
    private boolean userDisconnect = false;

    public static synchronized MBleManager getInstance() {
        if (instance == null) {
            instance = new MBleManager();
        }
        return instance;
    }

    private MBleManager() {
        // Field initialisers run before this body, so centralCallback and peripheralCallback are
        // already set here.
        central = new BluetoothCentralManager(MyApp.getApplication(), centralCallback, handler);
    }

    public void addBleDataListener(BleDataListener listener) {
        // The contains check keeps a listener from being added twice and so being called twice per
        // event.
        if (!dataListeners.contains(listener)) {
            dataListeners.add(listener);
        }
    }

    public void removeBleDataListener(BleDataListener listener) {
        dataListeners.remove(listener);
    }

    public void addConnectStateListener(BleStateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeConnectStateListener(BleStateListener listener) {
        stateListeners.remove(listener);
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user to switch Bluetooth on when it is off. */
    public void enableBluetooth(Activity activity) {
        if (!isBluetoothEnabled()) {
            // Request code 0; the user's answer goes to the activity's onActivityResult.
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 0);
        }
    }

    /** Scans for SCAN_TIME or until stopScan; every device found goes to the listener. */
    public void startScan(BleScanListener listener) {
        // A running scan is stopped first, which cancels its timeout and tells the old listener
        // onScanStop, before the new listener replaces it.
        if (central.isScanning()) {
            stopScan();
        }
        scanListener = listener;
        central.scanForPeripherals();
        // onScanStart and the timeout happen only if the central reports scanning after the call.
        // Otherwise the listener hears only onScanFailed, if that is called.
        if (central.isScanning()) {
            listener.onScanStart();
            handler.postDelayed(scanTimeout, SCAN_TIME);
        }
    }

    public void stopScan() {
        // The timeout is removed even when no scan is running, so a leftover one cannot stop a
        // later scan.
        handler.removeCallbacks(scanTimeout);
        if (!central.isScanning()) {
            return;
        }
        central.stopScan();
        BleScanListener listener = scanListener;
        if (listener != null) {
            listener.onScanStop();
        }
    }

    /**
     * A single Runnable instance, because removeCallbacks matches the object postDelayed was
     * given.
     */
    private final Runnable scanTimeout = this::stopScan;

    public boolean isScanning() {
        return central.isScanning();
    }

    /** Connects to the watch with this MAC; reconnecting is switched back on. */
    public void connect(String mac) {
        reconnect = true;
        // Clears a flag left from an earlier disconnect() so that this link reconnects if it
        // drops.
        userDisconnect = false;
        // Replaces the current peripheral without cancelling the old one. If the old link later
        // drops, it is not reconnected, because it no longer equals peripheral.
        peripheral = central.getPeripheral(mac);
        central.connectPeripheral(peripheral, peripheralCallback);
        for (BleStateListener listener : stateListeners) {
            listener.onStartConnect();
        }
    }

    /** Ends the link, or a pending connect, without reconnecting. */
    public void disconnect() {
        BluetoothPeripheral current = peripheral;
        // Does nothing when already disconnected, so userDisconnect is not left set to skip
        // reconnecting after a later drop.
        if (current != null && current.getState() != ConnectionState.DISCONNECTED) {
            userDisconnect = true;
            // This also drops a connect still pending. The disconnected callback then sees
            // userDisconnect and does not reconnect.
            central.cancelConnection(current);
        }
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    public boolean isConnect() {
        BluetoothPeripheral current = peripheral;
        // Only CONNECTED counts; while connecting this is false, and isConnecting is true instead.
        return current != null && current.getState() == ConnectionState.CONNECTED;
    }

    public boolean isConnecting() {
        BluetoothPeripheral current = peripheral;
        return current != null && current.getState() == ConnectionState.CONNECTING;
    }

    /** The watch connected, being connected or last connected; "" before any. */
    public String getDeviceAddress() {
        BluetoothPeripheral current = peripheral;
        // peripheral is never cleared, so after a disconnect this still returns the last address.
        return current == null ? "" : current.getAddress();
    }

    public String getDeviceName() {
        BluetoothPeripheral current = peripheral;
        return current == null ? "" : current.getName();
    }

    /** Writes one packet (at most 20 bytes) to the watch's RX characteristic. */
    public boolean writeData(byte[] data) {
        BluetoothPeripheral current = peripheral;
        // WITHOUT_RESPONSE gets no acknowledgement from the watch. The result is false when no
        // peripheral is set or the write is refused.
        return current != null && current.writeCharacteristic(UUID.fromString(BleConstants.NUS_SERVICE_UUID),
                UUID.fromString(BleConstants.NUS_RX_UUID), data, WriteType.WITHOUT_RESPONSE);
    }

    /** Writes to any characteristic of the watch (file pushes). */
    public boolean writeData(String serviceUuid, String characteristicUuid, byte[] data) {
        BluetoothPeripheral current = peripheral;
        // WITH_RESPONSE: the outcome arrives later through onCharacteristicWrite as onWrite.
        return current != null && current.writeCharacteristic(UUID.fromString(serviceUuid),
                UUID.fromString(characteristicUuid), data, WriteType.WITH_RESPONSE);
    }

    /** Reads a characteristic; false when not connected or the watch has no such characteristic. */
    public boolean readData(String serviceUuid, String characteristicUuid) {
        BluetoothPeripheral current = peripheral;
        // The value arrives later through onCharacteristicUpdate as onChange.
        return current != null && current.readCharacteristic(UUID.fromString(serviceUuid), UUID.fromString(characteristicUuid));
    }

    private static String upper(UUID uuid) {
        // UUID.toString gives lower case; the listeners and the NUS_TX_UUID check compare against
        // upper-case strings.
        return uuid.toString().toUpperCase(Locale.ENGLISH);
    }

    private boolean isBound(BluetoothPeripheral p) {
        DeviceBean bean = SharePreferenceDevice.readShareDevice(MyApp.getApplication());
        // With no saved device this is false, so an unbound watch is never reconnected; MACs are
        // compared ignoring case.
        return bean != null && bean.getmMac().equalsIgnoreCase(p.getAddress());
    }

    private final BluetoothCentralManagerCallback centralCallback = new BluetoothCentralManagerCallback() {
        @Override
        public void onDiscoveredPeripheral(BluetoothPeripheral p, ScanResult scanResult) {
            BleScanListener listener = scanListener;
            if (listener != null) {
                listener.onDiscoverDevice(p, scanResult);
            }
        }

        @Override
        public void onScanFailed(ScanFailure scanFailure) {
            BleScanListener listener = scanListener;
            if (listener != null) {
                listener.onScanFail();
            }
        }

        @Override
        public void onConnectedPeripheral(BluetoothPeripheral p) {
            LogUtils.e("connected " + p.getAddress());
            // The name is saved on every connect, including reconnects.
            SpUtils.saveData("key_device_name", p.getName());
            for (BleStateListener listener : stateListeners) {
                // Connected is not yet ready: the sync starts only after NUS TX notifications
                // succeed.
                listener.onConnectSuccess();
            }
        }

        @Override
        public void onConnectionFailed(BluetoothPeripheral p, HciStatus status) {
            for (BleStateListener listener : stateListeners) {
                // The HciStatus constant's name, passed as text.
                listener.onConnectFail(status.name());
            }
        }

        @Override
        public void onDisconnectedPeripheral(BluetoothPeripheral p, HciStatus status) {
            LogUtils.e("disconnected " + p.getAddress() + " " + status);
            for (BleStateListener listener : stateListeners) {
                listener.onDisConnected(status.name());
            }
            // Reconnects only if the drop was not asked for, reconnecting is on, p is still the
            // current peripheral, and p is the bound watch. Listeners hear onDisConnected first
            // and then onStartConnect.
            if (!userDisconnect && reconnect && p == peripheral && isBound(p)) {
                central.autoConnectPeripheral(p, peripheralCallback);
                for (BleStateListener listener : stateListeners) {
                    listener.onStartConnect();
                }
            }
            // Cleared after every disconnect, whether or not a reconnect was started.
            userDisconnect = false;
        }
    };

    private final BluetoothPeripheralCallback peripheralCallback = new BluetoothPeripheralCallback() {
        @Override
        public void onServicesDiscovered(BluetoothPeripheral p) {
            // Both OTA notifications are requested but never checked: onNotificationStateUpdate
            // ignores everything except NUS TX.
            UUID ota = UUID.fromString(BleConstants.OTAServerUuid);
            UUID ota5610 = UUID.fromString(BleConstants.OTAServerUuid5610);
            p.setNotify(ota, UUID.fromString(BleConstants.OTANotifyUuid), true);
            p.setNotify(ota5610, UUID.fromString(BleConstants.OTANotifyUuid5610), true);
            // false means the request was refused outright; a request that fails later is reported
            // through onNotificationStateUpdate instead.
            if (!p.setNotify(UUID.fromString(BleConstants.NUS_SERVICE_UUID), UUID.fromString(BleConstants.NUS_TX_UUID), true)) {
                for (BleStateListener listener : stateListeners) {
                    listener.onNotifyFail(BleConstants.NUS_TX_UUID);
                }
            }
        }

        @Override
        public void onNotificationStateUpdate(BluetoothPeripheral p, BluetoothGattCharacteristic characteristic, GattStatus status) {
            String uuid = upper(characteristic.getUuid());
            // Only NUS TX decides whether the link is ready.
            if (!uuid.equals(BleConstants.NUS_TX_UUID)) {
                return;
            }
            if (status != GattStatus.SUCCESS) {
                for (BleStateListener listener : stateListeners) {
                    listener.onNotifyFail(uuid);
                }
                return;
            }
            for (BleStateListener listener : stateListeners) {
                listener.onNotifySuccess(uuid);
            }
            // A new link starts a new sync, from the protocol version on.
            NotifyWriteUtils.getInstance().restAll();
            // The protocol version's value reaches the data listeners as onChange through
            // onCharacteristicUpdate.
            NotifyWriteUtils.getInstance().readData(BleConstants.DEVICE_INFO_SERVICE_UUID, BleConstants.PROTOCOL_VERSION_UUID);
        }

        @Override
        public void onCharacteristicUpdate(BluetoothPeripheral p, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
            // Failed reads and notifications are dropped, so listeners only ever see good values.
            if (status != GattStatus.SUCCESS) {
                return;
            }
            String uuid = upper(characteristic.getUuid());
            for (BleDataListener listener : dataListeners) {
                listener.onChange(uuid, value);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothPeripheral p, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
            String uuid = upper(characteristic.getUuid());
            for (BleDataListener listener : dataListeners) {
                // Every write is reported, whether to NUS or to another characteristic, together
                // with whether it succeeded.
                listener.onWrite(uuid, status == GattStatus.SUCCESS);
            }
        }
    };
}
