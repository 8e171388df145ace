// Stand-in for the radio between the phone and a BLE peripheral: what a device in range answers.
package standin.radio;

import java.util.UUID;

/**
 * A BLE peripheral in range of the phone, as the blessed replacement talks to it.
 */
public interface RemotePeripheral {

    String getAddress();

    String getName();

    int getRssi();

    boolean hasCharacteristic(UUID service, UUID characteristic);

    /** A read of the characteristic; null when it can't be read. */
    byte[] onRead(UUID service, UUID characteristic);

    void onWrite(UUID service, UUID characteristic, byte[] value);

    void onConnected(RemoteLink link);

    void onDisconnected();
}
