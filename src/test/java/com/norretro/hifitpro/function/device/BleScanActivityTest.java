/*
 * Robolectric tests of BleScanActivity against a StandInWatch that setUp puts in range and
 * tearDown removes. One test waits for the scan to list the watch, taps it, and checks the link,
 * the saved MAC and the binding. The other turns Bluetooth off first and checks the screen's
 * message and its request to enable it.
 */
package com.norretro.hifitpro.function.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.view.blesearch.BleDeviceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class BleScanActivityTest {

    private StandInWatch watch;

    @Before
    public void setUp() {
        watch = WatchTestSupport.watchInRange();
    }

    @After
    public void tearDown() {
        WatchTestSupport.tearDown(watch);
    }

    /** The scan lists the stand-in watch; a tap connects, binds it and closes the screen. */
    @Test
    public void findAndConnect() throws Exception {
        MainActivity main = WatchTestSupport.startMain();
        // Robolectric only records the started intent, so the scan screen is built from it by
        // hand.
        main.showActivity(BleScanActivity.class);
        Intent intent = shadowOf(main).getNextStartedActivity();
        BleScanActivity scan = Robolectric.buildActivity(BleScanActivity.class, intent).setup().get();
        LinearLayout list = scan.findViewById(R.id.ble_scan_device_ll);
        // Scan results arrive asynchronously, so this polls until exactly one device row exists.
        WatchTestSupport.waitFor("watch listed", () -> list.getChildCount() == 1);
        BleDeviceView item = (BleDeviceView) list.getChildAt(0);
        assertEquals("Stand-in W11", ((TextView) item.findViewById(R.id.ble_device_name_tv)).getText().toString());

        item.performClick();
        // The screen finishing is the sign that the connection completed.
        WatchTestSupport.waitFor("connected", () -> scan.isFinishing());
        assertTrue(MBleManager.getInstance().isConnect());
        // The binding is persisted as the device record's MAC.
        assertEquals(WatchTestSupport.MAC, SharePreferenceDevice.readShareDevice(MyApp.getApplication()).getmMac());
        // The watch's bound flag is checked only after the sync has finished.
        WatchTestSupport.waitForSync(watch);
        assertTrue(watch.bound);
    }

    /** With Bluetooth off the screen says so and asks the system to switch it on. */
    @Test
    public void bluetoothOffAsksToTurnItOn() {
        // Disabled before the activity is built, so its start-up sees Bluetooth off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BleScanActivity scan = Robolectric.buildActivity(BleScanActivity.class).setup().get();
        assertEquals(scan.getString(R.string.msg_open_ble),
                ((TextView) scan.findViewById(R.id.ble_scan_state_tv)).getText().toString());
        // The enable request is started for a result, so it appears as the next activity started
        // for result.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(scan).getNextStartedActivityForResult().intent.getAction());
    }
}
