package com.norretro.hifitpro.function.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.norretro.hifitpro.AppConfig;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.function.device.CallReminderActivity;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.function.home.activity.SetUnitActivity;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.phone.PhoneContacts;
import standin.watch.StandInWatch;

/**
 * The My tab's jobs against the stand-in watch.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private StandInWatch watch;
    private MainActivity main;

    @Before
    public void setUp() {
        watch = WatchTestSupport.watchInRange();
        main = WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);
    }

    @After
    public void tearDown() {
        WatchTestSupport.tearDown(watch);
    }

    /** The screen a My-tab row opens. */
    private <T extends android.app.Activity> ActivityController<T> open(Class<T> type) {
        main.showActivity(type);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void ring(String number) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    @Test
    public void incomingCallReachesTheWatchUntilThePermissionIsRevoked() {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY)
                .add("Ann Smith", "+1 555 0100").add("Bob Lee", "+1 555 0111");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
        ActivityController<CallReminderActivity> controller = open(CallReminderActivity.class);
        CallReminderActivity screen = controller.get();
        CheckBox reminder = screen.findViewById(R.id.call_reminder_open_cb);
        CheckBox callerInfo = screen.findViewById(R.id.call_reminder_show_contact_cb);
        reminder.performClick();
        callerInfo.performClick();
        assertTrue(reminder.isChecked() && callerInfo.isChecked());

        ring("+15550111");
        WatchTestSupport.waitFor("call told by name", () -> watch.calls.contains("Bob Lee"));
        callerInfo.performClick();
        ring("+15550100");
        WatchTestSupport.waitFor("call told by number", () -> watch.calls.contains("+15550100"));

        // With the phone-state permission revoked the reminder turns itself off.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        controller.pause().resume();
        assertFalse(reminder.isChecked());
        assertFalse(AppConfig.getInstance().isPushCallReminder());
        assertFalse((boolean) SpUtils.getData("key_call_reminder", true));
        ring("+15550100");
        WatchTestSupport.idle(1000);
        assertEquals(2, watch.calls.size());
    }

    @Test
    public void imperialAndFahrenheitAreWrittenShownAndKept() {
        SetUnitActivity units = open(SetUnitActivity.class).get();
        units.findViewById(R.id.unit_imperial_rb).performClick();
        units.findViewById(R.id.unit_fahrenheit_rb).performClick();
        WatchTestSupport.waitFor("units written", () -> !watch.metric && watch.temperatureUnit == 1);
        assertEquals(main.getString(R.string.step_distance_unit_mile),
                ((TextView) main.findViewById(R.id.history_all_distance_unit_tv)).getText().toString());

        units = open(SetUnitActivity.class).get();
        assertTrue(((CompoundButton) units.findViewById(R.id.unit_imperial_rb)).isChecked());
        assertTrue(((CompoundButton) units.findViewById(R.id.unit_fahrenheit_rb)).isChecked());
    }
}
