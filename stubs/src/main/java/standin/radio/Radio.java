// Stand-in for the radio between the phone and BLE peripherals: which stand-in devices are in range.
package standin.radio;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The devices in range of the phone, by MAC address. A device appears with inRange and goes with
 * outOfRange, which drops its link; watchers hear about each arrival (a running scan, a pending
 * auto-connect).
 */
public class Radio {

    private static final Map<String, RemotePeripheral> devices = new ConcurrentHashMap<>();
    private static final List<Watcher> watchers = new CopyOnWriteArrayList<>();

    public interface Watcher {
        void onInRange(RemotePeripheral device);
    }

    public static void inRange(RemotePeripheral device) {
        devices.put(device.getAddress().toUpperCase(), device);
        for (Watcher watcher : watchers) {
            watcher.onInRange(device);
        }
    }

    public static void outOfRange(RemotePeripheral device) {
        devices.remove(device.getAddress().toUpperCase());
    }

    public static RemotePeripheral find(String address) {
        return address == null ? null : devices.get(address.toUpperCase());
    }

    public static List<RemotePeripheral> all() {
        return new ArrayList<>(devices.values());
    }

    public static void addWatcher(Watcher watcher) {
        watchers.add(watcher);
    }

    public static void removeWatcher(Watcher watcher) {
        watchers.remove(watcher);
    }

    /** Takes every device out of range; for a fresh start between runs. */
    public static void clear() {
        devices.clear();
    }
}
