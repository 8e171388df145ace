// Stand-in for the radio between the phone and a BLE peripheral: the peripheral's side of a link.
package standin.radio;

import java.util.UUID;

/**
 * The peripheral's end of a connection: it notifies values and can lose the link.
 */
public interface RemoteLink {

    void notify(UUID service, UUID characteristic, byte[] value);

    /** The link is lost (out of range, switched off). */
    void drop();
}
