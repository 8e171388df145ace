/*
 * Fills the step, sleep, heart-rate, blood-pressure and temperature stores through their service
 * singletons, then opens MainActivity on the Data tab and reads back the figures it shows. Each
 * helper builds one entity dated a number of days before today and saves it, so records land on
 * either side of the 7-day, 30-day and year windows. Step figures are read from four text views
 * joined into one string, and the charts through their content descriptions. One test reopens the
 * database file read-only to see the rows the services wrote, one follows each card to its history
 * screen, and one calls the step service's period query directly.
 */
package com.norretro.hifitpro.function.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.bean.DevBloodBean;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.databaseMoudle.hr.DayHrEntity;
import com.norretro.hifitpro.databaseMoudle.hr.HrServiceImpl;
import com.norretro.hifitpro.databaseMoudle.bp.BpServiceImpl;
import com.norretro.hifitpro.databaseMoudle.sleep.DaySleepEntity;
import com.norretro.hifitpro.databaseMoudle.sleep.SleepServiceImpl;
import com.norretro.hifitpro.databaseMoudle.step.DayMinuteStepEntity;
import com.norretro.hifitpro.databaseMoudle.step.StepServiceImpl;
import com.norretro.hifitpro.databaseMoudle.temp.DayTempEntity;
import com.norretro.hifitpro.databaseMoudle.temp.TempServiceImpl;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfBpActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfHrActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfSleepActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfStepActivity;
import com.norretro.hifitpro.observerModule.DataSyncHelper;
import com.norretro.hifitpro.observerModule.UnitChangeHelper;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.viewModule.history.HistoryStepDataBean;
import com.ys.module.utils.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The Data tab: its week, month and year figures come from the records stored through the
 * services, and those records are kept in the app's database file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DataTabTest {

    private static String day(int daysAgo) {
        // getTheDayAfterDate with a negative count goes back in time: 0 is today, 6 is six days
        // ago.
        return DateUtils.YYYY_MM_DD_DATA.format(DateUtils.getTheDayAfterDate(new Date(), -daysAgo));
    }

    /** One 15-minute slot of steps saved as a sync would save it. */
    private static void steps(int daysAgo, int steps, int metres) {
        DayMinuteStepEntity slot = new DayMinuteStepEntity();
        slot.setDateStr(day(daysAgo));
        slot.setTimeOffset(40);
        slot.setSteps(steps);
        slot.setDistance(metres);
        // Calories are set at 40 per step. None of the figures checked here use them.
        slot.setCalorie(steps * 40);
        StepServiceImpl.getInstance().saveMinuteData(Collections.singletonList(slot));
    }

    private static void sleep(int daysAgo, int deep, int light, int awake) {
        DaySleepEntity entity = new DaySleepEntity();
        entity.setUserId("u1");
        entity.setDateStr(day(daysAgo));
        entity.setDeep(deep);
        entity.setLight(light);
        entity.setAwake(awake);
        SleepServiceImpl.getInstance().saveDaySleepData(entity);
    }

    private static void heartRate(int daysAgo, String time, int bpm) {
        DayHrEntity entity = new DayHrEntity();
        entity.setDateStr(day(daysAgo));
        entity.setTime(time);
        entity.setCount(bpm);
        HrServiceImpl.getInstance().saveDayHrData(entity);
    }

    private static void bloodPressure(int daysAgo, String time, int high, int low) {
        DevBloodBean bean = new DevBloodBean();
        bean.setDateStr(day(daysAgo));
        // Blood pressure carries both a day key and a date-time key built from that same day.
        bean.setDateTimeStr(day(daysAgo) + " " + time);
        bean.setBpH(high);
        bean.setBpL(low);
        BpServiceImpl.getInstance().saveBpData(bean);
    }

    private static void temperature(int daysAgo, String time, float celsius) {
        DayTempEntity entity = new DayTempEntity();
        entity.setDateStr(day(daysAgo));
        entity.setTime(time);
        entity.setCount(celsius);
        TempServiceImpl.getInstance().saveDayTempData(entity);
    }

    private static MainActivity openDataTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        activity.findViewById(R.id.main_tab_data_rbtn).performClick();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs 600 ms of the main looper's posted work, so the tab has loaded and drawn before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What a chart reads out: "label figure" of each slot that has a figure. */
    private static String chart(MainActivity activity, int id) {
        // String.valueOf turns a null description into "null" rather than throwing. An empty chart
        // gives "".
        return String.valueOf(activity.findViewById(id).getContentDescription());
    }

    /** "steps, distance, daily average, days at goal" of the step card. */
    private static String stepFigures(MainActivity activity) {
        return text(activity, R.id.data_total_step_tv) + ", " + text(activity, R.id.data_total_distance_tv) + " "
                + text(activity, R.id.history_all_distance_unit_tv) + ", " + text(activity, R.id.data_day_aver_step_tv)
                + ", " + text(activity, R.id.data_done_times_tv);
    }

    @After
    public void resetWatchFeatures() {
        // The flag is static and one test sets it true. Left set, it would show the temperature
        // card in later tests such as emptyStoresShowZeros.
        BleDataUtils.isShowTemperature = false;
    }

    @Test
    public void dataTabShowsWeekMonthAndYearFiguresOfTheStoredRecords() {
        // With a goal of 6000 steps, a day with exactly 6000 counts as reaching it.
        SpUtils.saveData("key_step_aim", "6000");
        steps(0, 6000, 4200);
        steps(6, 1000, 800);
        steps(7, 20000, 15000);
        steps(29, 3000, 2000);
        steps(30, 50000, 40000);
        steps(200, 4000, 3000);
        sleep(0, 65535, 300, 30);
        heartRate(0, "08:00", 60);
        heartRate(0, "12:30", 90);
        bloodPressure(0, "09:00", 120, 80);
        bloodPressure(0, "18:00", 130, 90);
        temperature(0, "10:00", 36.6f);
        temperature(0, "20:00", 37.0f);
        BleDataUtils.isShowTemperature = true;

        MainActivity activity = openDataTab();
        // Week: today and the 6 days before; the record of 7 days ago is left out.
        assertEquals("7000, 5.00 km, 1000, 1", stepFigures(activity));
        assertEquals(activity.getString(R.string.data_last_seven_active), text(activity, R.id.data_active_date_tv));
        // A stored 65535 counts as no sleep: 300 + 30 minutes.
        String today = DateUtils.MM_DD_DATA.format(new Date());
        // 330 minutes is 5.5 h. The heart-rate chart gives the day's lowest and highest readings.
        // The pressure chart gives the means (120+130)/2 and (80+90)/2, and the temperature chart
        // the mean of 36.6 and 37.0.
        assertEquals(today + " 5.5 h", chart(activity, R.id.hdvSleepView));
        assertEquals(today + " 60-90 BPM", chart(activity, R.id.hdvHrView));
        assertEquals(today + " 125/85 mmHg", chart(activity, R.id.hdvBpView));
        assertEquals(today + " 36.8 \u2103", chart(activity, R.id.hdvTempView));
        // The temperature card shows only because the flag was set above. With the flag false it
        // is GONE, as the empty test checks.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.data_temp_container_ll).getVisibility());

        activity.findViewById(R.id.date_type_month).performClick();
        idle();
        // 30 days: 29 days ago counts, 30 days ago does not; the average divides by 30.
        assertEquals("30000, 22.00 km, 1000, 2", stepFigures(activity));

        activity.findViewById(R.id.date_type_year).performClick();
        idle();
        // The year adds 50000 and 4000, giving 84000 steps and 65000 m. The 230 matches 84000 /
        // 365 = 230.1 with the fraction dropped, and three days (6000, 20000, 50000) reach the
        // goal.
        assertEquals("84000, 65.00 km, 230, 3", stepFigures(activity));
        // The year chart labels its slots by month, so the record from 200 days ago appears under
        // its year-month.
        assertTrue(chart(activity, R.id.hdvStepView).contains(DateUtils.YYYY_MM_DATA.format(
                DateUtils.getTheDayAfterDate(new Date(), -200)) + " 4000"));

        // Miles: km × 0.621.
        SpUtils.saveData("key_device_unit", 2);
        // The notify reformats the figures at once, with no idle needed. 65 km × 0.621 = 40.365,
        // shown as 40.37.
        UnitChangeHelper.getInstance().notifyUnitChange();
        assertEquals("84000, 40.37 mi, 230, 3", stepFigures(activity));

        // A sync that stores more records reloads the tab.
        steps(1, 9000, 6000);
        DataSyncHelper.getInstance().notifySyncSuccess(1);
        idle();
        // 9000 more steps one day ago give 93000 steps and 71000 m, and 71 × 0.621 = 44.09 mi. The
        // 254 matches 93000 / 365 = 254.8 with the fraction dropped, and 9000 ≥ 6000 adds a fourth
        // day at goal.
        assertEquals("93000, 44.09 mi, 254, 4", stepFigures(activity));
    }

    @Test
    public void emptyStoresShowZeros() {
        MainActivity activity = openDataTab();
        // With no records the distance shows one decimal, 0.0, while stored distances show two.
        assertEquals("0, 0.0 km, 0, 0", stepFigures(activity));
        // An empty chart has an empty description, not "null".
        assertEquals("", chart(activity, R.id.hdvSleepView));
        assertEquals("", chart(activity, R.id.hdvHrView));
        assertEquals(View.GONE, activity.findViewById(R.id.data_temp_container_ll).getVisibility());
    }

    @Test
    public void recordsSavedThroughTheServicesAreInTheDatabaseFile() {
        steps(0, 1234, 1000);
        heartRate(0, "07:15", 72);
        temperature(0, "07:20", 36.6f);
        sleep(0, 60, 240, 20);

        // Another connection to the app's database file, as a new start of the app would open.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(MyApp.getApplication().getDatabasePath("hifit_health.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        // Table names are the entity classes' full names with the dots replaced by underscores.
        // moveToFirst must run before column 0 can be read.
        try (Cursor c = db.rawQuery("SELECT steps FROM com_norretro_hifitpro_databaseMoudle_step_DayMinuteStepEntity", null)) {
            c.moveToFirst();
            assertEquals(1234, c.getInt(0));
        }
        try (Cursor c = db.rawQuery("SELECT deep+light+awake FROM com_norretro_hifitpro_databaseMoudle_sleep_DaySleepEntity", null)) {
            c.moveToFirst();
            // The query itself sums 60 + 240 + 20 = 320 minutes.
            assertEquals(320, c.getInt(0));
        }
        db.close();

        MainActivity activity = openDataTab();
        // 1000 m is 1.00 km, and 1234 / 7 = 176.3 is shown as 176. The single day does not reach
        // the goal in effect.
        assertEquals("1234, 1.00 km, 176, 0", stepFigures(activity));
        // With a single reading, both ends of the range are the same value.
        assertEquals(DateUtils.MM_DD_DATA.format(new Date()) + " 72-72 BPM", chart(activity, R.id.hdvHrView));
    }

    @Test
    public void cardsOpenTheirHistoryScreens() {
        heartRate(0, "07:15", 72);
        MainActivity activity = openDataTab();
        // The two arrays pair each card, by index, with the history screen it must start.
        int[] cards = {R.id.data_sport_step_ll, R.id.data_sleep_container_ll, R.id.data_hr_container_ll, R.id.data_bp_container_ll};
        Class<?>[] screens = {HistoryOfStepActivity.class, HistoryOfSleepActivity.class, HistoryOfHrActivity.class, HistoryOfBpActivity.class};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each started screen is also built, so a failure while creating it fails the test.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), next).setup();
        }
    }

    /**
     * The step history's periods (HistoryOfStepActivity's weeks, months and years): a week runs
     * Sunday to Saturday, and index moves it by days; months and years add up their days.
     */
    @Test
    public void stepPeriodsRunSundayToSaturdayAndByMonthAndYear() {
        Calendar sunday = Calendar.getInstance();
        // Moves back to this week's Sunday, keeping the time of day. On a Sunday it stays on
        // today.
        sunday.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - sunday.get(Calendar.DAY_OF_WEEK));
        // Rounding rather than truncating absorbs a day that runs an hour short or long across a
        // clock change.
        int toSunday = (int) Math.round((System.currentTimeMillis() - sunday.getTimeInMillis()) / 86400000.0);
        // Records fall on this Sunday, the Saturday before it, last week's Sunday, and the
        // Saturday before that.
        steps(toSunday, 100, 80);
        steps(toSunday + 1, 200, 160);
        steps(toSunday + 7, 400, 320);
        steps(toSunday + 8, 800, 640);

        // Type 1 with index 0 is the current week. Only this Sunday's 100 falls in it, and its
        // label is that day as MM/dd.
        List<HistoryStepDataBean> week = StepServiceImpl.getInstance().getWeekMonthAndYearData(1, 0);
        assertEquals(1, week.size());
        assertEquals(DateUtils.MM_DD_DATA.format(sunday.getTime()).replace("-", "/"), week.get(0).getLabel());
        assertEquals("100", week.get(0).getValue());
        // Index -7 shifts the week back seven days. Last Sunday's 400 comes first, then last
        // Saturday's 200 with its 160 m.
        List<HistoryStepDataBean> lastWeek = StepServiceImpl.getInstance().getWeekMonthAndYearData(1, -7);
        assertEquals(2, lastWeek.size());
        assertEquals("400", lastWeek.get(0).getValue());
        assertEquals("200", lastWeek.get(1).getValue());
        assertEquals("160", lastWeek.get(1).getDistance());

        int yearTotal = 0;
        // Type 3 gives one entry per month. This year plus last year (index -1) hold all four
        // records, 100 + 200 + 400 + 800 = 1500, wherever the weeks fall across the new year.
        for (HistoryStepDataBean month : StepServiceImpl.getInstance().getWeekMonthAndYearData(3, 0)) {
            yearTotal += Integer.parseInt(month.getValue());
        }
        for (HistoryStepDataBean month : StepServiceImpl.getInstance().getWeekMonthAndYearData(3, -1)) {
            yearTotal += Integer.parseInt(month.getValue());
        }
        assertEquals(1500, yearTotal);
    }
}
