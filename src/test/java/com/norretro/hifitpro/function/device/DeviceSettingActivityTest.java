/*
 * Robolectric tests of DeviceSettingActivity with a StandInWatch that setUp places in range and
 * tearDown removes. Both tests connect and sync through MainActivity before the hub opens, so the
 * hub reads live values. One test switches the watch off and on and follows the state line; the
 * other unbinds through the dialog and checks the watch, the manager, the saved device and
 * MainActivity.
 */
package com.norretro.hifitpro.function.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.watch.StandInWatch;

/**
 * The device hub: it shows the bound watch, follows a lost link while the app reconnects, and
 * unbinds the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    private StandInWatch watch;

    @Before
    public void setUp() {
        watch = WatchTestSupport.watchInRange();
    }

    @After
    public void tearDown() {
        WatchTestSupport.tearDown(watch);
    }

    /**
     * Reads a hub TextView's current text by id.
     */
    private static String text(DeviceSettingActivity hub, int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    @Test
    public void lostLinkIsNoticedAndReconnected() {
        WatchTestSupport.startMain();
        // MainActivity starts before connecting, in the same order as connectWatch in the contact
        // tests.
        WatchTestSupport.connectAndSync(watch);
        DeviceSettingActivity hub = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        assertEquals("Stand-in W11", text(hub, R.id.device_setting_name_tv));
        assertEquals(WatchTestSupport.MAC, text(hub, R.id.device_setting_mac_tv));
        // Battery and version are the values the watch reports during sync.
        assertEquals("80%", text(hub, R.id.device_setting_battery_tv));
        assertEquals("2.4.1", text(hub, R.id.device_setting_version_tv));

        // Switching off drops the link without unbinding, so the hub shows the connecting text
        // while the app tries again.
        watch.switchOff();
        WatchTestSupport.waitFor("link lost", () -> text(hub, R.id.device_setting_state_tv).equals(hub.getString(R.string.connectting_text)));
        assertFalse(MBleManager.getInstance().isConnect());

        // waitForSync covers both the reconnect and the sync that follows it.
        watch.switchOn();
        WatchTestSupport.waitForSync(watch);
        assertEquals(hub.getString(R.string.connected_text), text(hub, R.id.device_setting_state_tv));
    }

    @Test
    public void unbindForgetsTheWatchAndDisconnects() {
        MainActivity main = WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);
        DeviceSettingActivity hub = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();

        hub.findViewById(R.id.device_setting_unbind_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // unbind_dialog_text is the dialog's confirm.
        dialog.findViewById(R.id.unbind_dialog_text).performClick();
        WatchTestSupport.waitFor("hub closed", hub::isFinishing);
        assertFalse(watch.bound);
        assertFalse(MBleManager.getInstance().isConnect());
        // The saved device record is removed entirely, not just marked.
        assertNull(SharePreferenceDevice.readShareDevice(MyApp.getApplication()));

        // No reconnect follows, and a watch action now gets the code's message.
        WatchTestSupport.idle(3000);
        assertFalse(watch.isConnected());
        assertFalse(main.isConnect());
        assertEquals(main.getString(R.string.text_device_not_connect), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isSync());
    }
}
