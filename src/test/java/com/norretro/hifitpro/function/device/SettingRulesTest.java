/*
 * Checks the byte frames that SettingIssuedUtils and GeneralUtils build against an expected
 * command, key and payload, and decodes an alarm answer back. It also drives
 * BasicRepetitionPeriodActivity and AlarmclocktimeSetingActivity through their views to test the
 * repeat-day bits and the 12-hour wheels. BleDataUtils.isHour24 is static and shared, so tearDown
 * restores it after each test.
 */
package com.norretro.hifitpro.function.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.GeneralUtils;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.bean.AlarmClockBean;
import com.norretro.hifitpro.ble.bean.DrinkWaterBean;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.utils.AlarmClockUtils;
import com.weigan.loopview.LoopView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/**
 * The settings' frame layouts, the repeat-day bitmask and the 12-hour alarm wheels.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingRulesTest {

    @After
    public void tearDown() {
        // twelveHourWheelsMapToTheDay sets this to false; without the reset, later tests would see
        // 12-hour mode.
        BleDataUtils.isHour24 = true;
    }

    /** Command, key and payload of a frame as IssuedUtil builds it (checksum not yet in). */
    private static void assertFrame(int cmd, int key, byte[] payload, byte[] frame) {
        // Byte 3 is the command, byte 5 the key, and bytes 6-7 a big-endian payload length (7
        // bytes reads 0x00, 0x07); the payload runs from byte 8 to the end.
        assertEquals(cmd, frame[3] & 0xFF);
        assertEquals(key, frame[5] & 0xFF);
        assertEquals(payload.length, ((frame[6] & 0xFF) << 8) | (frame[7] & 0xFF));
        assertArrayEquals(payload, Arrays.copyOfRange(frame, 8, frame.length));
    }

    @Test
    public void eachSettingsFrameLayout() {
        AlarmClockBean alarm = new AlarmClockBean();
        alarm.setYear(2025);
        alarm.setMonth(3);
        alarm.setDay(9);
        alarm.setHour(7);
        alarm.setMinute(30);
        alarm.setReport(0x1F);
        byte[] frame = SettingIssuedUtils.settingAlarmClock(Collections.singletonList(alarm));
        // Payload: alarm count 1, the year sent as 25, month, day, hour, minute, and the repeat
        // mask 0x1F.
        assertFrame(0x02, 0x08, new byte[]{1, 25, 3, 9, 7, 30, 0x1F}, frame);
        // The watch answers the alarms in the same layout (command 0x08); the year comes back whole.
        byte[] answer = new byte[frame.length + 1];
        // The answer is one byte longer and its payload starts at 9, not 8, so answer[9..15] holds
        // {1, 25, 3, 9, 7, 30, 0x1F}, which the parser reads from there.
        System.arraycopy(frame, 8, answer, 9, frame.length - 8);
        assertEquals(2025, AlarmClockUtils.parsingAlarmClockForFive(answer).get(0).getYear());

        // The bean's third value, 60, goes out as 4 in the third payload byte; the other five
        // values appear as given.
        assertFrame(0x02, 0x0B, new byte[]{1, 1, 4, 9, 18, 0x3F},
                SettingIssuedUtils.settingDrinkWater(new DrinkWaterBean(1, 1, 60, 9, 18, 0x3F)));
        // false is sent as 0, and the temperature unit 1 as 1.
        assertFrame(0x02, 0x01, new byte[]{0}, SettingIssuedUtils.settingDeviceBasis(false));
        assertFrame(0x02, 0x1B, new byte[]{0}, SettingIssuedUtils.settingUnit(false));
        assertFrame(0x02, 0x0D, new byte[]{1}, SettingIssuedUtils.settingTemperatureUnit(1));
        // The caller's name goes out as UTF-8, so "Zoë" takes 4 bytes because ë needs two.
        assertFrame(0x06, 0x01, "Zoë".getBytes(java.nio.charset.StandardCharsets.UTF_8), GeneralUtils.pushIncomingCall("Zoë"));
    }

    /**
     * Opens the repeat screen with a mask, clicks the boxes at the given indexes (0 is cb_one,
     * Monday, through 6, cb_seven, Sunday), confirms, and returns the "report" extra, or -1 if it
     * is missing.
     */
    private static int confirmRepeat(int value, int... toggle) {
        BasicRepetitionPeriodActivity repeat = Robolectric.buildActivity(BasicRepetitionPeriodActivity.class,
                new Intent().putExtra("value", value)).setup().get();
        int[] boxes = {R.id.cb_one, R.id.cb_two, R.id.cb_three, R.id.cb_four, R.id.cb_five, R.id.cb_six, R.id.cb_seven};
        for (int i : toggle) {
            repeat.findViewById(boxes[i]).performClick();
        }
        repeat.findViewById(R.id.tv_confirm).performClick();
        // 2000 is the result code this screen returns on confirm.
        assertEquals(2000, shadowOf(repeat).getResultCode());
        return shadowOf(repeat).getResultIntent().getIntExtra("report", -1);
    }

    @Test
    public void repeatDaysAreOneBitEachFromMonday() {
        BasicRepetitionPeriodActivity repeat = Robolectric.buildActivity(BasicRepetitionPeriodActivity.class,
                new Intent().putExtra("value", 0x41)).setup().get();
        assertEquals(true, ((CheckBox) repeat.findViewById(R.id.cb_one)).isChecked());
        assertEquals(false, ((CheckBox) repeat.findViewById(R.id.cb_two)).isChecked());
        assertEquals(true, ((CheckBox) repeat.findViewById(R.id.cb_seven)).isChecked());

        // 5 is Monday plus Wednesday, returned unchanged when nothing is toggled.
        assertEquals(5, confirmRepeat(5));
        // Toggling indexes 1, 3, 4, 5 and 6 adds bits 1, 3, 4, 5 and 6 to 0b101, giving 0x7F.
        assertEquals(0x7F, confirmRepeat(5, 1, 3, 4, 5, 6));
        // Toggling Monday and Sunday clears both bits of 0x41, leaving 0.
        assertEquals(0, confirmRepeat(0x41, 0, 6));
        // A bit above Sunday is not kept.
        assertEquals(5, confirmRepeat(0x85));

        // Built with no extras, the alarm screen shows "Every day" as its repeat.
        AlarmclocktimeSetingActivity alarm = Robolectric.buildActivity(AlarmclocktimeSetingActivity.class).setup().get();
        TextView shown = alarm.findViewById(R.id.tv_report_value);
        assertEquals("Every day", shown.getText().toString());
        for (int report : new int[]{0, 0x41}) {
            alarm.findViewById(R.id.rl_alarmset_repeat_time).performClick();
            Intent asked = shadowOf(alarm).getNextStartedActivityForResult().intent;
            // Feeds the repeat result back as the repeat screen would send it, code 2000 with
            // "report".
            shadowOf(alarm).receiveResult(asked, 2000, new Intent().putExtra("report", report));
            // A zero mask reads "Once"; otherwise each set day is shown by its short name,
            // separated by spaces.
            assertEquals(report == 0 ? "Once" : "Mon Sun", shown.getText().toString());
        }
    }

    @Test
    public void twelveHourWheelsMapToTheDay() {
        // Set before the screen is built so it uses 12-hour wheels; tearDown restores it.
        BleDataUtils.isHour24 = false;
        // Only the minute is set, so the hour stays at its default, which the screen shows as
        // 12:05 AM.
        AlarmClockBean midnight = new AlarmClockBean();
        midnight.setMinute(5);
        AlarmclocktimeSetingActivity alarm = Robolectric.buildActivity(AlarmclocktimeSetingActivity.class,
                new Intent().putExtra("position", 0).putExtra("value", midnight)).setup().get();
        TextView time = alarm.findViewById(R.id.tv_alarmset_warn_time);
        assertEquals("12:05 AM", time.getText().toString());

        // Each pick is {hour wheel index, AM/PM index}: index i means hour i + 1, and 0 is AM, 1
        // is PM, so 11 with PM is 12:05 PM, hour 12, and 11 with AM is 12:05 AM, hour 0.
        int[][] picks = {{11, 1}, {2, 1}, {11, 0}, {8, 0}};
        String[] shown = {"12:05 PM", "03:05 PM", "12:05 AM", "09:05 AM"};
        int[] hours = {12, 15, 0, 9};
        for (int i = 0; i < picks.length; i++) {
            alarm.findViewById(R.id.rl_alarmset_warn_time).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((LoopView) sheet.findViewById(R.id.hour_loop_view)).setCurrentPosition(picks[i][0]);
            ((LoopView) sheet.findViewById(R.id.morning_afternoon)).setCurrentPosition(picks[i][1]);
            sheet.findViewById(R.id.confirm_btn).performClick();
            // The confirm's update runs on the main looper, so it is drained before the text is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], time.getText().toString());
            assertEquals(hours[i], midnight.getHour());
        }
    }
}
