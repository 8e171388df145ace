/*
 * Drives the device hub's alarm, drink-reminder, vibration and device-info screens by tapping
 * views. It then checks the bytes the StandInWatch received and what the app kept in BleDataUtils
 * and SpUtils. Each test starts from setUp, which puts the watch in range, starts the main screen
 * and connects and syncs; it ends with tearDown on the same watch. The helpers chain screens by
 * hand: next builds the screen the previous one started, pick answers the time chooser dialog, and
 * repeatOn answers the repeat-day screen through the for-result path. Each helper must therefore
 * follow the tap that opened its screen.
 */
package com.norretro.hifitpro.function.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.weigan.loopview.LoopView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.watch.StandInWatch;

/**
 * The watch's settings reached from the device hub, set against the stand-in watch.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsTest {

    /**
     * Shared with tearDown, which must receive the same instance setUp connected.
     */
    private StandInWatch watch;
    private MainActivity main;

    @Before
    public void setUp() {
        // The order is watch in range, then main screen, then connect and sync, so every test
        // begins on a synced link.
        watch = WatchTestSupport.watchInRange();
        main = WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);
    }

    @After
    public void tearDown() {
        WatchTestSupport.tearDown(watch);
    }

    /** The screen the last one opened, started with the intent it was given. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric queues the intents of started screens and this pops the oldest, so calls
        // must follow launches in order; with none queued the intent is null and the next line
        // fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the new screen through create, start and resume with the intent its opener
        // built, so the opener's extras reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Turns the open chooser's wheels to the given indexes and confirms. */
    public static void pick(int... indexes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Indexes go to the wheels in this order: hour, then minute, then morning or afternoon.
        // pick(3) sets only the first wheel, and more than three indexes run past the array.
        int[] wheels = {R.id.hour_loop_view, R.id.min_loop_view, R.id.morning_afternoon};
        for (int i = 0; i < indexes.length; i++) {
            ((LoopView) dialog.findViewById(wheels[i])).setCurrentPosition(indexes[i]);
        }
        dialog.findViewById(R.id.confirm_btn).performClick();
        // Runs the work the confirm click posted to the main thread, so the chosen value is on the
        // screen before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The hub, from the My tab's device card. */
    private DeviceSettingActivity openHub() {
        main.findViewById(R.id.main_tab_my_rbtn).performClick();
        main.findViewById(R.id.rl_device_state).performClick();
        return next(main, DeviceSettingActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Days picked on the repeat screen the alarm or reminder screen opened, handed back to it. */
    private static void repeatOn(Activity screen, boolean... days) {
        // Takes the next started-for-result intent, so the tap on the repeat row must come just
        // before this call.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        BasicRepetitionPeriodActivity repeat = Robolectric.buildActivity(BasicRepetitionPeriodActivity.class, intent).setup().get();
        // Box one is Monday: checking the first five reads back as "Mon Tue Wed Thu Fri" in the
        // alarm test. days needs at least seven values.
        int[] boxes = {R.id.cb_one, R.id.cb_two, R.id.cb_three, R.id.cb_four, R.id.cb_five, R.id.cb_six, R.id.cb_seven};
        for (int i = 0; i < boxes.length; i++) {
            ((CheckBox) repeat.findViewById(boxes[i])).setChecked(days[i]);
        }
        repeat.findViewById(R.id.tv_confirm).performClick();
        // Delivers the repeat screen's own result code and intent to the opener, as the system
        // would, which runs the opener's result handling.
        shadowOf(screen).receiveResult(intent, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
    }

    @Test
    public void alarmAtHalfPastSevenOnWeekdaysIsKeptReadBackAndChanged() {
        DeviceSettingActivity hub = openHub();
        hub.findViewById(R.id.device_setting_add_alarm_tv).performClick();
        AlarmclocktimeSetingActivity alarm = next(hub, AlarmclocktimeSetingActivity.class);
        alarm.findViewById(R.id.rl_alarmset_warn_time).performClick();
        pick(7, 30);
        alarm.findViewById(R.id.rl_alarmset_repeat_time).performClick();
        repeatOn(alarm, true, true, true, true, true, false, false);
        alarm.findViewById(R.id.tv_confirm).performClick();
        WatchTestSupport.waitFor("alarm acked", alarm::isFinishing);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the plus one, and the year goes as its offset
        // from 2000. The five checked weekdays make the low five bits of the last byte, 0x1F.
        assertArrayEquals(new byte[]{1, (byte) (today.get(Calendar.YEAR) - 2000), (byte) (today.get(Calendar.MONTH) + 1),
                (byte) today.get(Calendar.DAY_OF_MONTH), 7, 30, 0x1F}, watch.alarms);

        // Reconnected, the hub reads the alarm back from the watch.
        watch.switchOff();
        WatchTestSupport.waitFor("link lost", () -> !main.isConnectForNull());
        // With the app's copy cleared, the hub's row can only come from what the watch sends back
        // after reconnecting.
        BleDataUtils.alarmClockBeanList.clear();
        watch.switchOn();
        WatchTestSupport.waitForSync(watch);
        hub = openHub();
        LinearLayout alarms = hub.findViewById(R.id.device_setting_alarm_ll);
        // alarms belongs to the hub opened after the reconnect, not the first one.
        WatchTestSupport.waitFor("alarm read back", () -> alarms.getChildCount() == 1);
        assertEquals("07:30  Mon Tue Wed Thu Fri", ((TextView) alarms.getChildAt(0)).getText().toString());
        // Tapping the row opens the alarm screen filled with the stored time and days, so the edit
        // below replaces that alarm instead of adding one.
        alarms.getChildAt(0).performClick();
        alarm = next(hub, AlarmclocktimeSetingActivity.class);
        assertEquals("07:30", text(alarm, R.id.tv_alarmset_warn_time));
        assertEquals("Mon Tue Wed Thu Fri", text(alarm, R.id.tv_report_value));
        alarm.findViewById(R.id.rl_alarmset_warn_time).performClick();
        pick(7, 45);
        alarm.findViewById(R.id.tv_confirm).performClick();
        WatchTestSupport.waitFor("change acked", alarm::isFinishing);
        // After the edit the first byte is still 1 and only the minute byte has changed, from 30
        // to 45.
        assertEquals(1, watch.alarms[0]);
        assertEquals(45, watch.alarms[5]);

        // A second alarm at the same time is refused with the code's message.
        hub.findViewById(R.id.device_setting_add_alarm_tv).performClick();
        alarm = next(hub, AlarmclocktimeSetingActivity.class);
        alarm.findViewById(R.id.rl_alarmset_warn_time).performClick();
        pick(7, 45);
        alarm.findViewById(R.id.tv_confirm).performClick();
        // A new alarm at the edited 07:45 clashes with the kept one, so a toast shows and the
        // screen stays open.
        assertEquals(alarm.getString(R.string.repeat_alarm_clock_text), ShadowToast.getTextOfLatestToast());
        assertFalse(alarm.isFinishing());
        // The refused alarm was not added; the list still holds only the edited one.
        assertEquals(1, BleDataUtils.alarmClockBeanList.size());
    }

    @Test
    public void drinkReminderEveryHourFromNineToSixIsKept() {
        DeviceSettingActivity hub = openHub();
        hub.findViewById(R.id.device_setting_drink_tv).performClick();
        DrinkWaterSettingActivity drink = next(hub, DrinkWaterSettingActivity.class);
        ((CheckBox) drink.findViewById(R.id.cb_sedentary_switch)).setChecked(true);
        ((CheckBox) drink.findViewById(R.id.cb_no_disturbing)).setChecked(true);
        drink.findViewById(R.id.rl_sedentary_time).performClick();
        // The interval wheel's index 3 shows as "60 min", checked below.
        pick(3);
        drink.findViewById(R.id.rl_sedentary_start_time).performClick();
        pick(9);
        drink.findViewById(R.id.rl_sedentary_end_time).performClick();
        // Start and end are hour indexes; 9 and 18 come back as the fourth and fifth bytes.
        pick(18);
        drink.findViewById(R.id.rl_sedentary_repeat_time).performClick();
        // Monday to Saturday make the low six bits, 0x3F.
        repeatOn(drink, true, true, true, true, true, true, false);
        assertEquals("60 min", text(drink, R.id.item_tv_sedentary_time));
        ((ViewGroup) drink.findViewById(R.id.tb_title)).getChildAt(3).performClick();
        // The save tap above hits the title bar's fourth child by position, with no id, so
        // reordering that bar changes what gets tapped.
        WatchTestSupport.waitFor("reminder acked", drink::isFinishing);
        assertArrayEquals(new byte[]{1, 1, 4, 9, 18, 0x3F}, watch.drinkWater);
        assertEquals(18, BleDataUtils.waterBean.getEndTime());
        // The stored string ends in the same six bytes as lower-case hex: 01 01 04 09, then 18 as
        // 12, then 3f.
        assertTrue(((String) SpUtils.getData("key_drink_water_remind", "")).endsWith("0101040912" + "3f"));
    }

    @Test
    public void vibrationOffAndOnAndDeviceInfo() {
        DeviceSettingActivity hub = openHub();
        // Vibration starts on. The first pass finds the box checked and turns it off, and the
        // second reopens the screen, finds it unchecked and turns it on, so each pass checks what
        // the last one left.
        for (boolean on : new boolean[]{false, true}) {
            hub.findViewById(R.id.device_setting_vibration_tv).performClick();
            VibrationActivity vibration = next(hub, VibrationActivity.class);
            CheckBox box = vibration.findViewById(R.id.cb_vibration);
            assertEquals(!on, box.isChecked());
            // The tap itself sends the setting; the screen closes once the watch acknowledges,
            // which the wait below watches for.
            box.performClick();
            WatchTestSupport.waitFor("vibration acked", vibration::isFinishing);
            assertEquals(on, watch.vibration);
            assertEquals(on, BleDataUtils.isVibration);
        }

        hub.findViewById(R.id.device_setting_info_tv).performClick();
        DeviceInfoActivity info = next(hub, DeviceInfoActivity.class);
        // The info screen shows the name, id and version the watch reported, plus
        // WatchTestSupport.MAC.
        assertEquals("Stand-in W11", text(info, R.id.tv_device_name));
        assertEquals("W11", text(info, R.id.tv_device_id));
        assertEquals(WatchTestSupport.MAC, text(info, R.id.tv_device_mac));
        assertEquals("2.4.1", text(info, R.id.tv_device_version));
    }
}
