/*
 * Loads today's steps, sleep, heart rate, blood pressure and temperature into a StandInWatch, then
 * starts MainActivity and waits for the connect-time sync. It then checks the settings and records
 * the sync stored, and the Data tab's totals and chart descriptions. A heart-rate reading added to
 * the watch afterwards must reach the heart-rate chart without another sync. tearDown ends the
 * link and clears the static temperature flag the sync sets.
 */
package com.norretro.hifitpro.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norretro.hifitpro.AppConfig;
import com.norretro.hifitpro.BleConstants;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.databaseMoudle.step.StepServiceImpl;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.ys.module.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

import standin.watch.StandInWatch;

/**
 * The connect-time sync: the whole chain runs, the watch's records land in the stores and the
 * Data tab shows them; a record the watch takes later arrives too.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private StandInWatch watch;

    @Before
    public void setUp() {
        watch = WatchTestSupport.watchInRange();
    }

    @After
    public void tearDown() {
        WatchTestSupport.tearDown(watch);
        // isShowTemperature is a static flag set during the sync; left true, it would carry into
        // the next test.
        BleDataUtils.isShowTemperature = false;
    }

    /**
     * Today at hour:minute, with seconds and milliseconds kept at their current values.
     */
    private static Calendar today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Charts are read through their content description, which holds the day and the figure shown.
     */
    private static String chart(MainActivity main, int id) {
        return String.valueOf(main.findViewById(id).getContentDescription());
    }

    @Test
    public void syncStoresTheWatchRecordsAndTheDataTabShowsThem() {
        // Signed in: sleep is kept per user.
        SpUtils.saveData("key_user_id", "u1");
        // Two slots, 32 and 48: 3000 + 2000 = 5000 steps and 2100 + 1400 = 3500 m, which the Data
        // tab shows as 3.50; calories are not asserted.
        watch.addSteps(today(0, 0), 32, 3000, 2100, 120000);
        watch.addSteps(today(0, 0), 48, 2000, 1400, 80000);
        // Deep sleep from 01:00, light from 03:00, awake at 07:00.
        watch.addSleep(today(0, 0), 60, 1, 180, 2, 420, 3);
        watch.addHeartRate(today(8, 0), 62);
        watch.addHeartRate(today(12, 30), 88);
        watch.addBloodPressure(today(9, 0), 118, 78);
        watch.addTemperature(today(10, 0), 366);
        // Started after the records are loaded and before connecting, as the launcher would start
        // it.
        MainActivity main = WatchTestSupport.startMain();

        WatchTestSupport.connectAndSync(watch);
        // The chain: features, device info, bind, the watch's settings, reminders, units, faces, records.
        assertTrue(watch.bound);
        assertEquals("4", SpUtils.getData("key_platform_code", ""));
        assertEquals(80, BleConstants.battery);
        assertEquals("2.4.1", AppConfig.getInstance().getFirmwareVersion());
        assertTrue(BleDataUtils.isSupportDeviceInfo && BleDataUtils.isShowTemperature);
        assertTrue(watch.settings.containsKey(0x1B));
        assertTrue(SpUtils.getData("key_watch_face_setting", "").toString().contains("4097"));
        // The total of both step slots, 5000, compared as text.
        assertEquals("5000", StepServiceImpl.getInstance().totalDataByMinuteData(DateUtils.YYYY_MM_DD_DATA.format(new Date())).getSteps());

        main.findViewById(R.id.main_tab_data_rbtn).performClick();
        // 600 ms of clock lets the Data tab load its figures after the tab click.
        WatchTestSupport.idle(600);
        assertEquals("5000", text(main, R.id.data_total_step_tv));
        assertEquals("3.50", text(main, R.id.data_total_distance_tv));
        String day = DateUtils.MM_DD_DATA.format(new Date());
        // 6.0 h is deep sleep from 60 to 180 min plus light sleep from 180 to 420 min, 360 min in
        // all.
        assertEquals(day + " 6.0 h", chart(main, R.id.hdvSleepView));
        // The range runs from the lowest to the highest reading of the day, 62 and 88.
        assertEquals(day + " 62-88 BPM", chart(main, R.id.hdvHrView));
        assertEquals(day + " 118/78 mmHg", chart(main, R.id.hdvBpView));
        // The stored 366 is shown as 36.6.
        assertEquals(day + " 36.6 \u2103", chart(main, R.id.hdvTempView));

        // The watch streams while the app is in front: a later reading is stored and shown.
        watch.addHeartRate(today(20, 0), 104);
        // The 104 taken at 20:00 raises the top of the range from 88 to 104, and the bottom stays
        // at 62.
        WatchTestSupport.waitFor("new reading shown", () -> chart(main, R.id.hdvHrView).equals(day + " 62-104 BPM"));
    }
}
