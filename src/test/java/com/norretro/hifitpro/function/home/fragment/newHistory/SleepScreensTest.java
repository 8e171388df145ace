/*
 * Drives the sleep screens under Robolectric and checks the text they render for nights that reach
 * the store by two paths: a StandInWatch synced through the app, or packets handed straight to
 * SleepUtils. The greenDAO store and the user id last for the whole process, so signIn clears
 * stored nights before each test, and reset tears down any connected watch and clears the static
 * BleDataUtils.is5610AlgSleep flag afterwards. Tests open a screen from the data tab and then
 * reach its pages with page, its charts with tapBar and the screens it starts with next or
 * fromMenu. A night added after a sync is polled for in the store before the screen is opened.
 */
package com.norretro.hifitpro.function.home.fragment.newHistory;

import static com.norretro.hifitpro.function.home.fragment.newHistory.HistoryScreensTest.day;
import static com.norretro.hifitpro.function.home.fragment.newHistory.HistoryScreensTest.daysAgo;
import static com.norretro.hifitpro.function.home.fragment.newHistory.HistoryScreensTest.idle;
import static com.norretro.hifitpro.function.home.fragment.newHistory.HistoryScreensTest.openFromDataTab;
import static com.norretro.hifitpro.function.home.fragment.newHistory.HistoryScreensTest.syncFromWatch;
import static com.norretro.hifitpro.function.home.fragment.newHistory.HistoryScreensTest.tapToday;
import static com.norretro.hifitpro.function.home.fragment.newHistory.HistoryScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brirolor.database.bean.health.DaySleepStatisticsBean;
import com.brirolor.database.bean.health.SleepPartData;
import com.brirolor.database.manager.DataManagerFactory;
import com.google.android.material.tabs.TabLayout;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.databaseMoudle.sleep.DaySleepEntity;
import com.norretro.hifitpro.databaseMoudle.sleep.SleepServiceImpl;
import com.norretro.hifitpro.databaseMoudle.sleep.SleepUtils;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.function.home.fragment.sleep.OccasionalNapsDesActivity;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepAllDataActivity;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepDayFragment;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepDetailActivity;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepDetailItemActivity;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepInstructionsActivity;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepMonthFragment;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepStageActivity;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepWeekFragment;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepYearFragment;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.UserUtils;
import com.ys.module.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import standin.watch.StandInWatch;

/**
 * The sleep screens: HistoryOfSleepActivity for watches with the older sleep records,
 * SleepAnalysisActivity (day, week, month and year pages, all data, details) for the newer
 * algorithm, with nights stored as the watch's packets are parsed (SleepUtils).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SleepScreensTest {

    /**
     * Device address for nights fed straight to SleepUtils: openAnalysis and the merge and
     * boundary tests save it as the current device, and the merge test finds its slices under it.
     * Nights from a synced watch are looked up under WatchTestSupport.MAC instead.
     */
    private static final String MAC = "C0:11:22:33:44:55";

    /**
     * Runs before every test, so each starts signed in as the same user with no stored sleep.
     */
    @Before
    public void signIn() {
        // The sleep store keeps a day per signed-in user only.
        SpUtils.saveData("key_user_id", "u7");
        // The greenDAO store is opened once per process, so earlier tests' nights are still in it.
        DataManagerFactory.getInstance().getSleepManager().deleteAll();
        // Statistics are cleared by date range; the range is far wider than any night these tests
        // write, which all lie within about a year of today.
        DataManagerFactory.getInstance().getDaySleepStatisticsBeanManager().deleteByDate("2000-01-01", "2099-12-31");
    }

    /**
     * Stays null in tests that never connect a watch, which is why reset checks it before tearing
     * down.
     */
    private StandInWatch watch;

    @After
    public void reset() {
        if (watch != null) {
            WatchTestSupport.tearDown(watch);
        }
        // The flag is static, so a true value set by openAnalysis would otherwise carry into the
        // next test.
        BleDataUtils.is5610AlgSleep = false;
    }

    @Test
    public void sleepCardOpensTheDaysSleepOfTheOlderRecords() {
        // Each record's stage lasts until the next record: light 60, deep 120, awake 20, light 260.
        watch = WatchTestSupport.watchInRange();
        // Pairs of start minute and stage, with 2 light, 1 deep and 3 awake: 0 light, 60 deep, 180
        // awake, 200 light, and 460, whose stage counts for nothing because no record follows it,
        // so the night ends at minute 460.
        watch.addSleep(daysAgo(0), 0, 2, 60, 1, 180, 3, 200, 2, 460, 3);
        Activity screen = openFromDataTab(syncFromWatch(watch), R.id.data_sleep_container_ll);
        assertEquals(HistoryOfSleepActivity.class, screen.getClass());
        View root = screen.getWindow().getDecorView();
        // The total counts awake too: 120 deep + 320 light + 20 awake = 460 min = 07H40M.
        assertEquals("07H40M, 07:40, 02:00, 05:20, 00:20", text(root, R.id.total_time_tv) + ", " + text(root, R.id.total_sleep_time_tv)
                + ", " + text(root, R.id.sleep_deep_time_tv) + ", " + text(root, R.id.sleep_light_time_tv) + ", " + text(root, R.id.total_wwakw_time_tv));
        // Shares of 460 min are cut, not rounded: deep 120/460 = 26.1% shows 26, light 69.6% shows
        // 69, awake 4.3% shows 4, so they sum to 99.
        assertEquals("26% 69% 4%", text(root, R.id.deep_pie_tv) + " " + text(root, R.id.light_pie_tv) + " " + text(root, R.id.awake_pie_tv));

        // The day before has no sleep; the calendar brings today back.
        screen.findViewById(R.id.left_data_iv).performClick();
        // day(1) is dash-separated while the date label uses slashes, hence the replace; an empty
        // day shows zero hours and minutes, not a placeholder.
        assertEquals("00H00M " + day(1).replace("-", "/"), text(root, R.id.total_time_tv) + " " + text(root, R.id.show_date_time_tv));
        screen.findViewById(R.id.show_date_time_tv).performClick();
        // Lets the calendar opened by the date label settle before tapToday acts on it.
        idle();
        tapToday(screen.findViewById(R.id.sleep_calendar_view));
        assertEquals("07H40M", text(root, R.id.total_time_tv));
    }

    /**
     * Returns the view of the first fragment of the given type in the activity's support fragment
     * manager; child fragments are not searched, and a type not present fails with an
     * AssertionError naming it.
     */
    private static <T extends Fragment> View page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    /** Taps the bar at index of count equal bars. */
    private static void tapBar(View chart, int index, int count) {
        // Aims at the middle of bar index among count equal slices of the width: with a 700 px
        // chart and 7 bars, index 2 gives x = 2.5 × 100 = 250.
        float x = (index + 0.5f) * chart.getWidth() / count;
        // A single ACTION_UP at half the chart's height, with no ACTION_DOWN before it, is what
        // these tests use to select a bar.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, chart.getHeight() / 2f, 0));
    }

    /**
     * Opens the sleep card without syncing a watch, so the pages show only what was handed to
     * SleepUtils.
     */
    private static Activity openAnalysis() {
        // Saved here too so the pages read under the same address the slices were stored with.
        SharePreferenceDevice.saveShareDevice(MyApp.getApplication(), new DeviceBean(MAC, "Watch 7"));
        // With this flag set, the data tab's sleep card opens SleepAnalysisActivity, whose pages
        // the boundary test reads, with no watch reporting feature byte 22.
        BleDataUtils.is5610AlgSleep = true;
        return openFromDataTab(R.id.data_sleep_container_ll);
    }

    @Test
    public void newerAlgorithmNightShowsOnTheDayWeekMonthAndYearPages() {
        // 23:00-01:00 crosses midnight (120 min light), then deep 120, REM 60, awake 10, light 170;
        // the nap of the second section counts in no stage.
        // Synced from a watch whose feature byte 22 names the newer algorithm.
        watch = WatchTestSupport.watchInRange();
        // Byte 22 of the watch's feature report set to 1 selects the newer algorithm once synced.
        watch.features[22] = 1;
        MainActivity main = syncFromWatch(watch);
        // Triples of start minute, end minute and stage (1 light, 2 deep, 3 REM, 5 awake), then
        // the nap's start and end. 1380 to 60 wraps past midnight: 1440 − 1380 + 60 = 120 min.
        // Added after the sync, so the store is polled below before the screen opens.
        watch.addSleepParts(daysAgo(0), new int[]{1380, 60, 1, 60, 180, 2, 180, 240, 3, 240, 250, 5, 250, 420, 1}, 780, 800);
        // Queried under WatchTestSupport.MAC, the connected watch's address, not this class's MAC.
        WatchTestSupport.waitFor("night stored", () -> DataManagerFactory.getInstance().getSleepManager()
                .queryByDate(UserUtils.getUserId(), day(0), WatchTestSupport.MAC) != null);
        Activity screen = openFromDataTab(main, R.id.data_sleep_container_ll);
        assertEquals(SleepAnalysisActivity.class, screen.getClass());
        FragmentActivity activity = (FragmentActivity) screen;

        View day = page(activity, SleepDayFragment.class);
        // Total sleep leaves out awake and the nap: 120 + 120 + 60 + 170 = 470 min. The shares
        // below are rounded, unlike the older screen's pie: REM 60/480 = 12.5% shows 13%, light
        // 290/480 = 60.4% shows 60%.
        assertEquals("7h 50min | Stand-in W11", text(day, R.id.tv_totalSleepTime) + " | " + text(day, R.id.tv_device_name));
        // Shares of sleep plus awake (480 min).
        assertEquals("120 min (25%), 290 min (60%), 60 min (13%), 10 min (2%)", text(day, R.id.tv_deep) + ", "
                + text(day, R.id.tv_light) + ", " + text(day, R.id.tv_rem) + ", " + text(day, R.id.tv_awake));
        // The day before has no night; this page shows dashes for it, while the week page below
        // shows zeros for an empty week.
        day.findViewById(R.id.left_data_iv).performClick();
        assertEquals("--h --min", text(day, R.id.tv_totalSleepTime));

        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Tab positions: 0 day, 1 week, 2 month, 3 year; idle lets each switch settle before its
        // page is read.
        tabs.getTabAt(1).select();
        idle();
        View week = page(activity, SleepWeekFragment.class);
        assertEquals("07h 50min", text(week, R.id.tv_totalTime));
        // Bars run Sunday to Saturday, so DAY_OF_WEEK minus SUNDAY is the bar index: a Wednesday
        // (4) is bar 3.
        tapBar(week.findViewById(R.id.history_sleep_week_bar_chart), daysAgo(0).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, 7);
        assertEquals(new SimpleDateFormat("MM/dd", Locale.ENGLISH).format(daysAgo(0).getTime()), text(week, R.id.tv_sleepDate));
        week.findViewById(R.id.iv_left_week).performClick();
        // Only today's night was written, so the previous week holds none.
        assertEquals("00h 00min", text(week, R.id.tv_totalTime));

        tabs.getTabAt(2).select();
        idle();
        View month = page(activity, SleepMonthFragment.class);
        // The month label equals the first seven characters of the day's YYYY_MM_DD_SHOW text, its
        // year and month.
        assertEquals(DateUtils.YYYY_MM_DD_SHOW.format(daysAgo(0).getTime()).substring(0, 7) + " 07h 50min",
                text(month, R.id.tv_monthTime) + " " + text(month, R.id.tv_totalTime));

        tabs.getTabAt(3).select();
        idle();
        View year = page(activity, SleepYearFragment.class);
        // Calendar.MONTH is zero-based and so equals the bar index: March is bar 2 and is labelled
        // "3 month" below.
        tapBar(year.findViewById(R.id.history_sleep_year_bar_chart), daysAgo(0).get(Calendar.MONTH), 12);
        assertEquals((daysAgo(0).get(Calendar.MONTH) + 1) + " month 07h 50min", text(year, R.id.tv_month) + " " + text(year, R.id.tv_totalTime));
    }

    /** Opens the screen the last tap started. */
    private static Activity next(Activity from) {
        // Takes the intent of the last activity started from the given one; with none started it
        // is null and the next lines throw. The activity is built with setup, which runs it
        // through resume, then idled so its data shows; an unknown class becomes an
        // AssertionError.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps an item of the sleep screen's menu (the title's right image opens it). */
    private static Activity fromMenu(Activity analysis, int itemId) {
        // The title bar's children: back image, title, right image, right button.
        ((ViewGroup) analysis.findViewById(R.id.tb_title)).getChildAt(2).performClick();
        // The menu is a dialog, so the latest dialog holds the item; the item's click starts the
        // screen that next then builds.
        ShadowDialog.getLatestDialog().findViewById(itemId).performClick();
        return next(analysis);
    }

    @Test
    public void dayPageListsTheNapsOfTheSyncedNightAndOpensOne() {
        watch = WatchTestSupport.watchInRange();
        watch.features[22] = 1;
        MainActivity main = syncFromWatch(watch);
        // One light slice from 0 to 420 and a nap from 780 to 825.
        watch.addSleepParts(daysAgo(0), new int[]{0, 420, 1}, 780, 825);
        // Polls SleepServiceImpl's day record rather than the slice store the first newer test
        // polled.
        WatchTestSupport.waitFor("night stored", () -> SleepServiceImpl.getInstance().getDaySleepData(day(0)) != null);
        Activity screen = openFromDataTab(main, R.id.data_sleep_container_ll);
        View day = page((FragmentActivity) screen, SleepDayFragment.class);
        assertEquals(View.VISIBLE, day.findViewById(R.id.ll_occasional_naps).getVisibility());
        ((RecyclerView) day.findViewById(R.id.rcv_occasional_naps)).getChildAt(0).performClick();
        // The nap row starts OccasionalNapsDesActivity; its duration is 825 − 780 = 45 min.
        Activity nap = next(screen);
        assertEquals(OccasionalNapsDesActivity.class, nap.getClass());
        assertEquals("45 min", text(nap.getWindow().getDecorView(), R.id.tv_sleep_duration));
    }

    @Test
    public void menuOpensAllDataWithTheDetailsOfANightAndOfItsStages() {
        // Two synced nights: one crossing midnight, one with a nap.
        watch = WatchTestSupport.watchInRange();
        watch.features[22] = 1;
        MainActivity main = syncFromWatch(watch);
        // The same five slices as the first newer test, with no nap: 120 + 120 + 60 + 10 + 170 =
        // 480 min with awake included, listed below as 8 hours in 5 parts.
        watch.addSleepParts(daysAgo(2), new int[]{1380, 60, 1, 60, 180, 2, 180, 240, 3, 240, 250, 5, 250, 420, 1});
        // Light 60 to 300 (240 min), deep 300 to 420 (120 min) and a 20-min nap: 380 min, listed
        // as 6 hours 20 in 3 parts counting the nap.
        watch.addSleepParts(daysAgo(1), new int[]{60, 300, 1, 300, 420, 2}, 780, 800);
        WatchTestSupport.waitFor("nights stored", () -> SleepServiceImpl.getInstance().getDaySleepData(day(1)) != null);
        Activity analysis = openFromDataTab(main, R.id.data_sleep_container_ll);

        Activity all = fromMenu(analysis, R.id.tv_all_data);
        assertEquals(SleepAllDataActivity.class, all.getClass());
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // The list alternates date headers and nights: child 0 is day(2)'s header, 1 its night, 3
        // day(1)'s night. substring(5) drops the year and its dash, and the remaining dash becomes
        // a slash.
        assertEquals(day(2).substring(5).replace("-", "/"), text(list.getChildAt(0), R.id.tv_title));
        // A night's total counts its nap; these screens write their units in Chinese.
        assertEquals("8\u5c0f\u65f60\u5206\u949f 5 parts", text(list.getChildAt(1), R.id.tv_content) + " " + text(list.getChildAt(1), R.id.tv_nums));
        assertEquals("6\u5c0f\u65f620\u5206\u949f 3 parts", text(list.getChildAt(3), R.id.tv_content) + " " + text(list.getChildAt(3), R.id.tv_nums));
        list.getChildAt(1).performClick();
        Activity detail = next(all);
        assertEquals(SleepDetailActivity.class, detail.getClass());
        // Light of the older night: 120 + 170 = 290 min in 2 slices.
        assertEquals("290\u5206\u949f 2\u6bb5", text(detail.getWindow().getDecorView(), R.id.tv_light_value) + " "
                + text(detail.getWindow().getDecorView(), R.id.tv_light_nums));
        detail.findViewById(R.id.rl_light).performClick();
        Activity stage = next(detail);
        assertEquals(SleepDetailItemActivity.class, stage.getClass());
        RecyclerView parts = stage.findViewById(R.id.recyclerView);
        // The light row lists those slices in order: 120 min as 2 h 0 min, then 170 min as 2 h 50
        // min.
        assertEquals("2 h 0 min, 2 h 50 min", text(parts.getChildAt(0), R.id.tv_duration) + ", " + text(parts.getChildAt(1), R.id.tv_duration));
        // The all-data screen is still live, so its fourth child opens the second night's detail.
        list.getChildAt(3).performClick();
        View napped = next(all).getWindow().getDecorView();
        // That night's 20-min nap, as one part.
        assertEquals("20\u5206\u949f 1\u6bb5", text(napped, R.id.tv_wake_occasional_naps) + " " + text(napped, R.id.tv_occasional_nums));

        // The description: of the stages on the day page, of the statistics on the others.
        assertEquals(SleepStageActivity.class, fromMenu(analysis, R.id.tv_describe).getClass());
        ((TabLayout) analysis.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // After the switch to the month tab, the same menu item opens SleepInstructionsActivity
        // instead of SleepStageActivity.
        assertEquals(SleepInstructionsActivity.class, fromMenu(analysis, R.id.tv_describe).getClass());
    }

    @Test
    public void sleepRecordsMergeAcrossSyncsAndWrapAtMidnight() {
        // Older records: a later sync adds its new minutes; a minute already stored keeps its
        // stage and a minute past 1439 is dropped.
        SleepUtils.receiveSleepData(StandInWatch.sleepMinutesRecord(daysAgo(3), 0, 1, 60, 2, 120, 3));
        // Each record is processed with handAllSleepData before the next arrives, so the second
        // sync merges into a day already stored.
        SleepUtils.handAllSleepData();
        SleepUtils.receiveSleepData(StandInWatch.sleepMinutesRecord(daysAgo(3), 120, 1, 180, 3, 200, 2, 1500, 2));
        SleepUtils.handAllSleepData();
        DaySleepEntity merged = SleepServiceImpl.getInstance().getDaySleepData(day(3));
        assertEquals("60 60 80", merged.getDeep() + " " + merged.getLight() + " " + merged.getAwake());

        // Newer slices: 23:00 to 01:00 is 120 minutes; the same packet again (its nap too) adds
        // nothing, a new slice adds to the day's statistics and the day's total keeps all of them.
        SharePreferenceDevice.saveShareDevice(MyApp.getApplication(), new DeviceBean(MAC, "Watch 7"));
        // A 120-min light slice from 1380 to 60 and a nap from 780 to 800; the same bytes are
        // received twice.
        byte[] night = StandInWatch.sleepPartsRecord(daysAgo(3), new int[]{1380, 60, 1}, 780, 800);
        SleepUtils.receive5610SleepData(night);
        SleepUtils.receive5610SleepData(night);
        // A new 30-min deep slice, from 60 to 90.
        SleepUtils.receive5610SleepData(StandInWatch.sleepPartsRecord(daysAgo(3), new int[]{60, 90, 2}));
        List<SleepPartData> parts = DataManagerFactory.getInstance().getSleepManager().queryByDate(UserUtils.getUserId(), day(3), MAC)
                .getSleepPartList();
        // Three parts: the 120-min slice, the nap and the 30-min slice; the repeated packet added
        // none.
        assertEquals("120 3", parts.get(0).getSleepTime() + " " + parts.size());
        // 120 + 30 = 150: the nap's 20 minutes are counted neither in this total nor in the
        // statistics below.
        assertEquals(150, SleepServiceImpl.getInstance().getDaySleepData(day(3)).getSleepTime());
        Calendar date = daysAgo(3);
        // Calendar.MONTH is zero-based, so one is added for the statistics' month.
        DaySleepStatisticsBean stats = DataManagerFactory.getInstance().getDaySleepStatisticsBeanManager().queryByDate(
                UserUtils.getUserId(), date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH), MAC);
        // Sleep 150, light 120 from stage 1 and deep 30 from stage 2.
        assertEquals("150 120 30", stats.getCountSleepTime() + " " + stats.getCountLightTime() + " " + stats.getCountDeepTime());
        // Slices are kept per device address, so another address finds nothing for the same day.
        assertNull(DataManagerFactory.getInstance().getSleepManager().queryByDate(UserUtils.getUserId(), day(3), "other"));
    }

    /**
     * For WEEK_OF_YEAR it steps back to this week's Sunday (a Wednesday adds 1 − 4 = −3 days);
     * otherwise it sets the field to 1, the first of the month or of the year. The offset then
     * moves by days, so −1 gives the Saturday before, the previous month's last day or last year's
     * 31 December. The time of day stays that of now.
     */
    private static Calendar startOf(int field, int offset) {
        Calendar day = Calendar.getInstance();
        if (field == Calendar.WEEK_OF_YEAR) {
            day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        } else {
            day.set(field, 1);
        }
        day.add(Calendar.DAY_OF_MONTH, offset);
        return day;
    }

    private static String hm(int minutes) {
        // For example, 150 min gives "02h 30min", the format of the week, month and year totals.
        return String.format(Locale.ENGLISH, "%02dh %02dmin", minutes / 60, minutes % 60);
    }

    @Test
    public void weekMonthAndYearPagesEndAtTheirBoundaries() {
        SharePreferenceDevice.saveShareDevice(MyApp.getApplication(), new DeviceBean(MAC, "Watch 7"));
        // A night on each side of the week's Sunday, the month's 1st and the year's 1 January.
        Calendar[] nights = {startOf(Calendar.WEEK_OF_YEAR, 0), startOf(Calendar.WEEK_OF_YEAR, -1), startOf(Calendar.DAY_OF_MONTH, 0),
                startOf(Calendar.DAY_OF_MONTH, -1), startOf(Calendar.DAY_OF_YEAR, 0), startOf(Calendar.DAY_OF_YEAR, -1)};
        // Each night gets a different length, so a total shows which nights it took in.
        int[] minutes = {30, 60, 90, 120, 150, 180};
        Calendar weekStart = startOf(Calendar.WEEK_OF_YEAR, 0);
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
        String thisMonth = month.format(new java.util.Date());
        String january = thisMonth.substring(0, 4) + "-01";
        String lastDecember = (Integer.parseInt(thisMonth.substring(0, 4)) - 1) + "-12";
        // The expected totals are worked out from the dates rather than fixed, because boundaries
        // can coincide, as when the 1st of the month falls in the current week.
        int week = 0, inMonth = 0, inJanuary = 0, inLastDecember = 0;
        for (int i = 0; i < nights.length; i++) {
            // One deep slice each, starting at i × 200 min: night 5 runs from 1000 to 1180, its
            // 180 minutes.
            SleepUtils.receive5610SleepData(StandInWatch.sleepPartsRecord(nights[i], new int[]{i * 200, i * 200 + minutes[i], 2}));
            // Nights dated before this week's Sunday add nothing; the rest count for the week,
            // since none of them lies after today.
            week += DateUtils.YYYY_MM_DD_DATA.format(nights[i].getTime()).compareTo(
                    DateUtils.YYYY_MM_DD_DATA.format(weekStart.getTime())) < 0 ? 0 : minutes[i];
            // Months compare as yyyy-MM text, so last December is matched by its own year.
            String at = month.format(nights[i].getTime());
            inMonth += at.equals(thisMonth) ? minutes[i] : 0;
            inJanuary += at.equals(january) ? minutes[i] : 0;
            inLastDecember += at.equals(lastDecember) ? minutes[i] : 0;
        }
        FragmentActivity activity = (FragmentActivity) openAnalysis();
        // The week and month pages are read without selecting their tabs; each shows the current
        // week's or month's total.
        assertEquals(hm(week), text(page(activity, SleepWeekFragment.class), R.id.tv_totalTime));
        assertEquals(hm(inMonth), text(page(activity, SleepMonthFragment.class), R.id.tv_totalTime));
        View year = page(activity, SleepYearFragment.class);
        // Bar 0 is January of the current year.
        tapBar(year.findViewById(R.id.history_sleep_year_bar_chart), 0, 12);
        assertEquals(hm(inJanuary), text(year, R.id.tv_totalTime));
        // The left arrow moves the chart to the previous year, whose bar 11 is December.
        year.findViewById(R.id.iv_left_year).performClick();
        tapBar(year.findViewById(R.id.history_sleep_year_bar_chart), 11, 12);
        assertEquals(hm(inLastDecember), text(year, R.id.tv_totalTime));
    }
}
