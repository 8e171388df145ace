// Stands in for the blessed BLE library (com.welie.blessed, not served): only what MBleManager uses.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.radio.RemoteLink;
import standin.radio.RemotePeripheral;

/**
 * The phone's view of one peripheral. Reads, writes and notification switches are queued on the
 * central's handler and answered there by the device in range, as the real library queues GATT
 * operations; they return false when not connected or the characteristic is absent.
 */
public class BluetoothPeripheral {

    private final BluetoothCentralManager central;
    private final String address;
    private volatile RemotePeripheral remote;
    private volatile BluetoothPeripheralCallback callback;
    private volatile ConnectionState state = ConnectionState.DISCONNECTED;
    private final Set<UUID> notifying = ConcurrentHashMap.newKeySet();
    /** Each connection gets its own link, so a dropped one can't act on the next. */
    private volatile Link link;

    BluetoothPeripheral(BluetoothCentralManager central, String address) {
        this.central = central;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /** The advertised name; "" while the device has not been seen. */
    public String getName() {
        RemotePeripheral device = remote != null ? remote : standin.radio.Radio.find(address);
        return device == null ? "" : device.getName();
    }

    public ConnectionState getState() {
        return state;
    }

    public boolean isNotifying(BluetoothGattCharacteristic characteristic) {
        return notifying.contains(characteristic.getUuid());
    }

    public BluetoothGattCharacteristic getCharacteristic(UUID service, UUID characteristic) {
        RemotePeripheral device = remote;
        if (state != ConnectionState.CONNECTED || device == null || !device.hasCharacteristic(service, characteristic)) {
            return null;
        }
        return new BluetoothGattCharacteristic(characteristic, 0, 0);
    }

    public boolean setNotify(UUID service, UUID characteristic, boolean enable) {
        BluetoothGattCharacteristic c = getCharacteristic(service, characteristic);
        if (c == null) {
            return false;
        }
        Link current = link;
        central.post(() -> {
            if (current != link) {
                return;
            }
            if (enable) {
                notifying.add(characteristic);
            } else {
                notifying.remove(characteristic);
            }
            callback.onNotificationStateUpdate(this, c, GattStatus.SUCCESS);
        });
        return true;
    }

    public boolean readCharacteristic(UUID service, UUID characteristic) {
        BluetoothGattCharacteristic c = getCharacteristic(service, characteristic);
        if (c == null) {
            return false;
        }
        Link current = link;
        central.post(() -> {
            if (current != link) {
                return;
            }
            byte[] value = remote.onRead(service, characteristic);
            callback.onCharacteristicUpdate(this, value == null ? new byte[0] : value, c,
                    value == null ? GattStatus.REQUEST_NOT_SUPPORTED : GattStatus.SUCCESS);
        });
        return true;
    }

    public boolean writeCharacteristic(UUID service, UUID characteristic, byte[] value, WriteType writeType) {
        BluetoothGattCharacteristic c = getCharacteristic(service, characteristic);
        if (c == null || value == null || value.length == 0) {
            return false;
        }
        byte[] copy = value.clone();
        Link current = link;
        central.post(() -> {
            if (current != link) {
                return;
            }
            remote.onWrite(service, characteristic, copy);
            callback.onCharacteristicWrite(this, copy, c, GattStatus.SUCCESS);
        });
        return true;
    }

    // ---- link handling, driven by the central ----

    boolean isDeviceInRange() {
        return standin.radio.Radio.find(address) != null;
    }

    void setCallback(BluetoothPeripheralCallback callback) {
        this.callback = callback;
    }

    void setState(ConnectionState state) {
        this.state = state;
    }

    /** Opens the link to the device in range; called on the central's handler. */
    void open() {
        remote = standin.radio.Radio.find(address);
        notifying.clear();
        link = new Link();
        state = ConnectionState.CONNECTED;
        remote.onConnected(link);
    }

    /** Closes the link from the phone's side; called on the central's handler. */
    void close() {
        RemotePeripheral device = remote;
        link = null;
        notifying.clear();
        state = ConnectionState.DISCONNECTED;
        if (device != null) {
            device.onDisconnected();
        }
    }

    private class Link implements RemoteLink {

        @Override
        public void notify(UUID service, UUID characteristic, byte[] value) {
            byte[] copy = value.clone();
            central.post(() -> {
                if (link != this || !notifying.contains(characteristic)) {
                    return;
                }
                callback.onCharacteristicUpdate(BluetoothPeripheral.this, copy,
                        new BluetoothGattCharacteristic(characteristic, 0, 0), GattStatus.SUCCESS);
            });
        }

        @Override
        public void drop() {
            central.post(() -> {
                if (link != this) {
                    return;
                }
                close();
                central.onLinkLost(BluetoothPeripheral.this);
            });
        }
    }
}
