package com.norretro.hifitpro.ble;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.ble.enums.DataType;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.function.home.activity.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.radio.Radio;
import standin.watch.StandInWatch;

/**
 * Test helper: a stand-in watch in range, and a wait that runs the main looper and moves the
 * clock on (the link's delayed steps run on the clock) until a condition holds.
 */
public class WatchTestSupport {

    public static final String MAC = "C0:11:22:33:44:55";

    /** The phone's Bluetooth on, and the watch switched on near it. */
    public static StandInWatch watchInRange() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Radio.clear();
        return new StandInWatch(MAC, "Stand-in W11").switchOn();
    }

    /** The app as the launcher starts it. */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Binds and connects the watch as the scan screen does, and waits until the connect-time sync
     * has ended (the watch was asked for its records and the link is back to GENERAL).
     */
    public static void connectAndSync(StandInWatch watch) {
        SharePreferenceDevice.saveShareDevice(MyApp.getApplication(), new DeviceBean(MAC, watch.getName()));
        MBleManager.getInstance().connect(MAC);
        waitForSync(watch);
    }

    public static void waitForSync(StandInWatch watch) {
        int before = requests(watch);
        waitFor("records asked for", () -> requests(watch) > before);
        idle(6000);
        waitFor("sync ended", () -> NotifyWriteUtils.getInstance().getDataStatus() == DataType.GENERAL);
    }

    private static int requests(StandInWatch watch) {
        return (int) watch.received.stream().filter(f -> f[4] == 0x05 && f[6] == 0x02).count();
    }

    /** Ends whatever link a test left, so the next one starts unconnected. */
    public static void tearDown(StandInWatch watch) {
        MBleManager.getInstance().setReconnect(false);
        MBleManager.getInstance().disconnect();
        idle(200);
        watch.switchOff();
        NotifyWriteUtils.getInstance().restAll();
        NotifyWriteUtils.getInstance().setOTA(false);
        Radio.clear();
    }

    /** Runs the main looper for ms of clock time. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(3);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
