/*
 * Drives the My tab's rows against a connected StandInWatch and checks both the app's screens and
 * what the watch records. setUp puts the watch in range, starts MainActivity and only then
 * connects and syncs, so every test begins linked; tearDown releases the watch. The open helper is
 * the common path: it switches to the My tab, taps a row, checks that the started intent names the
 * expected activity, and builds that activity from the same intent. The tests cover the call
 * reminder, units, the device card and step goal, the dark skin, and the permission and keep-alive
 * pages.
 */
package com.norretro.hifitpro.function.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.function.device.WatchSettingsTest;
import com.norretro.hifitpro.function.setting.activity.PermissionActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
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
        // Order matters here: the watch must be in range and the main screen running before
        // connectAndSync binds the two.
        watch = WatchTestSupport.watchInRange();
        main = WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);
    }

    @After
    public void tearDown() {
        WatchTestSupport.tearDown(watch);
    }

    /** The screen a My-tab row opens. */
    private <T extends android.app.Activity> ActivityController<T> open(int row, Class<T> type) {
        // The tab is clicked and the main looper idled so the tab's rows exist before the row
        // itself is clicked.
        main.findViewById(R.id.main_tab_my_rbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        // getNextStartedActivity hands back the intent the row started; its class name is checked
        // before an activity is built from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Broadcasts a ringing phone-state change that carries the caller's number, the way an
     * incoming call does.
     */
    private static void ring(String number) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    @Test
    public void incomingCallReachesTheWatchUntilThePermissionIsRevoked() {
        // Registers two contacts whose numbers, once the spaces are removed, match the numbers
        // rung below.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY)
                .add("Ann Smith", "+1 555 0100").add("Bob Lee", "+1 555 0111");
        Application app = RuntimeEnvironment.getApplication();
        // Phone state, call log and contacts are granted before the screen opens, so both boxes
        // can be turned on.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
        ActivityController<CallReminderActivity> controller = open(R.id.fragment_my_call_reminder_rl, CallReminderActivity.class);
        CallReminderActivity screen = controller.get();
        CheckBox reminder = screen.findViewById(R.id.call_reminder_open_cb);
        CheckBox callerInfo = screen.findViewById(R.id.call_reminder_show_contact_cb);
        reminder.performClick();
        callerInfo.performClick();
        assertTrue(reminder.isChecked() && callerInfo.isChecked());

        // With caller info on, +15550111 is matched to Bob Lee and the watch receives the name.
        ring("+15550111");
        WatchTestSupport.waitFor("call told by name", () -> watch.calls.contains("Bob Lee"));
        // With caller info off, the next call reaches the watch as its bare number.
        callerInfo.performClick();
        ring("+15550100");
        WatchTestSupport.waitFor("call told by number", () -> watch.calls.contains("+15550100"));

        // With the phone-state permission revoked the reminder turns itself off.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // Pausing and then resuming makes the screen check the permission again, after which the
        // box is unchecked, the app setting is cleared and false is stored.
        controller.pause().resume();
        assertFalse(reminder.isChecked());
        assertFalse(AppConfig.getInstance().isPushCallReminder());
        assertFalse((boolean) SpUtils.getData("key_call_reminder", true));
        ring("+15550100");
        WatchTestSupport.idle(1000);
        // Only the two earlier calls reached the watch; the ring after the permission was revoked
        // adds none.
        assertEquals(2, watch.calls.size());
    }

    @Test
    public void imperialAndFahrenheitAreWrittenShownOnHealthAndDataAndKept() {
        // Both radio buttons are clicked during one opening of the units screen; the watch then
        // reports metric false and temperature unit 1.
        SetUnitActivity units = open(R.id.fragment_my_set_unit_rl, SetUnitActivity.class).get();
        units.findViewById(R.id.unit_imperial_rb).performClick();
        units.findViewById(R.id.unit_fahrenheit_rb).performClick();
        WatchTestSupport.waitFor("units written", () -> !watch.metric && watch.temperatureUnit == 1);
        // The distance unit reads mile on both the Data history label and the Home today label.
        assertEquals(main.getString(R.string.step_distance_unit_mile), text(R.id.history_all_distance_unit_tv));
        assertEquals(main.getString(R.string.step_distance_unit_mile), text(R.id.home_today_distance_unit_tv));

        // Opening the screen again shows both choices still checked, so they were stored.
        units = open(R.id.fragment_my_set_unit_rl, SetUnitActivity.class).get();
        assertTrue(((CompoundButton) units.findViewById(R.id.unit_imperial_rb)).isChecked());
        assertTrue(((CompoundButton) units.findViewById(R.id.unit_fahrenheit_rb)).isChecked());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceCardAndStepGoal() {
        // The tab is opened and 1.5 seconds idled so the card can show the synced device's name,
        // link state and battery.
        main.findViewById(R.id.main_tab_my_rbtn).performClick();
        WatchTestSupport.idle(1500);
        assertEquals("Stand-in W11 | 44:55", text(R.id.fragment_my_device_info_tv));
        assertEquals(main.getString(R.string.connected_text), text(R.id.connect_status_tv));
        ImageView battery = main.findViewById(R.id.fragment_my_device_battery_img);
        // The battery image must come from the level-5 light icon resource.
        assertEquals(R.mipmap.icon_device_battery_5_light, shadowOf(battery.getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.fragment_my_set_step_target).performClick();
        // Entry 9 of the picker sets the goal to 10000, which reaches the watch and is stored as
        // the string "10000".
        WatchSettingsTest.pick(9);
        WatchTestSupport.waitFor("goal written", () -> watch.stepGoal == 10000);
        assertEquals("10000", SpUtils.getData("key_step_aim", ""));

        // Disconnected, the card says so and a goal gets the code's message.
        watch.switchOff();
        WatchTestSupport.waitFor("link lost", () -> text(R.id.connect_status_tv).equals(main.getString(R.string.disconnect_text)));
        // The latest dialog before the tap is kept so that assertSame can prove the tap opened no
        // picker; the not-connected toast shows instead, and the watch keeps its goal of 10000.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.fragment_my_set_step_target).performClick();
        assertEquals(main.getString(R.string.text_device_not_connect), ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(10000, watch.stepGoal);
    }

    @Test
    public void darkSkinChangesTheTabsAndIsKept() {
        main.findViewById(R.id.main_tab_my_rbtn).performClick();
        main.findViewById(R.id.fragment_my_skin_setting_rl).performClick();
        // Entry 1 of the skin picker chooses dark, which is stored as skin code 1.
        WatchSettingsTest.pick(1);
        assertEquals(1, SpUtils.getData("key_skin_code", 0));
        assertEquals(SkinType.SKIN_LIST_DARK, SkinManager.getInstance().getCurSkinType());

        // The in-memory skin is set back to light and the manager is initialised again from the
        // application, so the dark colours on the new main screen come from the kept code.
        SkinManager.getInstance().setCurSkinType(SkinType.SKIN_LIST_LIGHT);
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
        MainActivity dark = WatchTestSupport.startMain();
        // Both the bottom bar's colour and the theme's window background must resolve to the dark
        // colours.
        ColorDrawable bar = (ColorDrawable) dark.findViewById(R.id.main_bottom_navigator_rg).getBackground();
        assertEquals(dark.getColor(R.color.color_main_bottom_navigator_bg_dark), bar.getColor());
        TypedValue page = new TypedValue();
        dark.getTheme().resolveAttribute(android.R.attr.windowBackground, page, true);
        assertEquals(dark.getColor(R.color.color_bg_page_dark), page.data);
    }

    @Test
    public void permissionGuideAndKeepAlivePageOpen() {
        PermissionActivity guide = open(R.id.my_permission_rl, PermissionActivity.class).get();
        assertEquals(Build.BRAND, ((TextView) guide.findViewById(R.id.phone_brand_tv)).getText().toString());
        // Tapping the notification heading moves the pager to page 1 and swaps which indicator
        // view is visible.
        guide.findViewById(R.id.notification_tv).performClick();
        assertEquals(1, ((ViewPager) guide.findViewById(R.id.permission_vp)).getCurrentItem());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.notification_view).getVisibility());
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.self_starting_view).getVisibility());

        // The keep-alive row starts an activity that wraps the web-page intent in EXTRA_INTENT;
        // that page's address must begin with the fixed prefix ending in a lang parameter.
        main.findViewById(R.id.my_notification_rl).performClick();
        Intent page = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(page.getDataString().startsWith("https://dial.watchvendor.example/web/runset/index?lang="));
    }
}
