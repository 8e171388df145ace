/*
 * Opens SleepSettingActivity the way a user would (data tab, sleep card, SleepAnalysisActivity's
 * menu) and drives it against a StandInWatch reporting the newer sleep algorithm. pick turns the
 * hour and minute wheels with drags and waits for the success toast that follows the watch's ack;
 * the first test then reads the window the watch received and reopens the screen to see the values
 * kept. The second test stops automatic acks, answers the switch write itself with a plain refusal
 * and then with a hand-built frame carrying code 8, and checks the message shown and the stored
 * switch.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.SleepAnalysisActivity;
import com.norretro.hifitpro.view.PlanPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.watch.StandInWatch;

/**
 * Sleep monitoring, set from the sleep screen's menu on a watch with the newer sleep algorithm:
 * written to the stand-in watch, acked, kept; a refusal shows the code's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SleepSettingTest {

    /**
     * New for each test in setUp and torn down in tearDown.
     */
    private StandInWatch watch;

    @Before
    public void setUp() {
        watch = WatchTestSupport.watchInRange();
        // Feature byte 22, bit 0: the newer sleep algorithm.
        watch.features[22] = 1;
    }

    @After
    public void tearDown() {
        WatchTestSupport.tearDown(watch);
        // Static, so it is cleared to keep a true value from carrying into the next test.
        BleDataUtils.is5610AlgSleep = false;
    }

    /** Data tab, sleep card, then the menu's sleep setting. */
    private static SleepSettingActivity openSetting(MainActivity main) {
        main.findViewById(R.id.main_tab_data_rbtn).performClick();
        // 600 ms lets the data tab's content appear before its sleep card is tapped.
        WatchTestSupport.idle(600);
        main.findViewById(R.id.data_sleep_container_ll).performClick();
        // The sleep card starts SleepAnalysisActivity, which next builds.
        Activity analysis = next(main);
        assertEquals(SleepAnalysisActivity.class, analysis.getClass());
        // The title bar's children: back image, title, right image (the menu).
        ((ViewGroup) analysis.findViewById(R.id.tb_title)).getChildAt(2).performClick();
        // The menu is a dialog; its sleep-setting item starts SleepSettingActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sleep_setting).performClick();
        return (SleepSettingActivity) next(analysis);
    }

    /**
     * Builds the last activity started from the given one, with setup; with none started the
     * intent is null and this throws.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns a picker's wheel by rows (positive: later values) with a finger drag. */
    private static void turn(PlanPickerView picker, int rows) {
        // One row is a fifth of the picker's height; the check fails if the picker was never laid
        // out, when every drag would have zero length.
        float row = picker.getHeight() / 5f;
        assertTrue(row > 0);
        // Presses at 2.5 rows, the middle, and moves one more row per step, upwards for positive
        // rows: with a height of 500 a row is 100, so rows = 1 moves from 250 to 150.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, row * 2.5f, 0));
        for (int i = 1; i <= Math.abs(rows); i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, row * 2.5f - Math.signum(rows) * row * i, 0));
        }
        // Lifts where the last move ended: 2.5 × row − rows × row.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, row * 2.5f - rows * row, 0));
    }

    /** Opens a time row's picker, turns hour and minute, and confirms. */
    private static void pick(SleepSettingActivity setting, int rowId, int hourRows, int minuteRows) {
        setting.findViewById(rowId).performClick();
        // Lets the time sheet dialog appear before it is looked up.
        WatchTestSupport.idle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        turn(sheet.findViewById(R.id.npv_hour), hourRows);
        turn(sheet.findViewById(R.id.npv_min), minuteRows);
        sheet.findViewById(R.id.tv_sure).performClick();
        WatchTestSupport.waitFor("ack", () -> setting.getString(R.string.setting_success_text).equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the next pick's wait cannot match this toast.
        ShadowToast.reset();
    }

    private static String times(Activity setting) {
        return ((TextView) setting.findViewById(R.id.tv_goToBed)).getText() + "-" + ((TextView) setting.findViewById(R.id.tv_getUp)).getText();
    }

    @Test
    public void bedAndRiseTimesAreWrittenToTheWatchAndKept() {
        MainActivity main = WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);
        SleepSettingActivity setting = openSetting(main);
        // The watch's own window, as its settings report gave it.
        assertEquals("22:00-08:00", times(setting));

        // One row later for bed, 22 to 23; one row earlier for rising, 08 to 07.
        pick(setting, R.id.ll_goToBed, 1, 0);
        pick(setting, R.id.ll_getUp, -1, 0);
        // After a leading 1, the watch received bed hour and minute, 23 and 0, then rise hour and
        // minute, 7 and 0.
        assertArrayEquals(new byte[]{1, 23, 0, 7, 0}, watch.sleepWindow);
        // The screen is reopened from the main screen, so the times shown come from what was kept.
        setting.finish();
        assertEquals("23:00-07:00", times(openSetting(main)));
    }

    @Test
    public void aRefusalShowsTheCodesMessageAndKeepsTheSetting() {
        MainActivity main = WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);
        SleepSettingActivity setting = openSetting(main);
        // The watch now leaves writes unanswered until the test answers them.
        watch.acking = false;
        CheckBox onOff = setting.findViewById(R.id.cb_isOpen);
        onOff.performClick();
        // The switch write: bytes 4 and 6 are 0x02 and 0x0F and byte 9 is 0.
        WatchTestSupport.waitFor("written", () -> watch.received.stream().anyMatch(f -> f[4] == 0x02 && f[6] == 0x0F && f[9] == 0));
        // An ack with code 0 gives the generic failure message.
        watch.ackNow(0x02, 0x0F, 0);
        WatchTestSupport.waitFor("refused", () -> setting.getString(R.string.setting_fail_text).equals(ShadowToast.getTextOfLatestToast()));

        // A refusal with code 8: the switch itself could not be changed.
        byte[] ack = {(byte) 0xFD, 0x00, 0x06, 0x00, 0x02, 0x0F, 0x00, 0x00, 0x00, 0x08};
        // Byte 3 is the low 8 bits of the sum of all bytes while it is still 0: −3 (0xFD as a
        // byte) + 6 + 2 + 15 + 8 = 28.
        int sum = 0;
        for (byte b : ack) {
            sum += b;
        }
        ack[3] = (byte) sum;
        // Delivered as if it came from the watch.
        watch.notifyTx(ack);
        WatchTestSupport.waitFor("code 8", () -> setting.getString(R.string.sleep_switch_set_fail).equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals the stored power switch is still 1.
        assertEquals(1, BleDataUtils.sleepNonitringBean.getPowerSwitch());
    }
}
