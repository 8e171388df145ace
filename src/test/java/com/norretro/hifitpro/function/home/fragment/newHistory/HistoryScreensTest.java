/*
 * Opens the step, heart-rate, blood-pressure and temperature history screens from the Data tab and
 * checks their figures. The package-visible static helpers do the shared work. openFromDataTab
 * taps a card, takes the intent it started and builds that activity. day and daysAgo give dates
 * relative to today. tapToday hits today's calendar cell by grid arithmetic, which depends on the
 * fixed screen size and density set on the class. The step test fills the watch with records and
 * syncs them, while the other test saves readings directly through the services; reset undoes the
 * watch and the temperature settings after each test.
 */
package com.norretro.hifitpro.function.home.fragment.newHistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.adapter.BaseRecylerAdapter;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.ble.bean.DevBloodBean;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.databaseMoudle.bp.BpServiceImpl;
import com.norretro.hifitpro.databaseMoudle.hr.DayHrEntity;
import com.norretro.hifitpro.databaseMoudle.hr.HrServiceImpl;
import com.norretro.hifitpro.databaseMoudle.temp.DayTempEntity;
import com.norretro.hifitpro.databaseMoudle.temp.TempServiceImpl;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.UserUtils;
import com.norretro.hifitpro.view.calendar.MyCalendarView;
import com.ys.module.utils.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import standin.watch.StandInWatch;

/**
 * The step, heart-rate, blood-pressure and temperature histories, opened from the Data tab's
 * cards with records stored through the services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryScreensTest {

    /**
     * Formats the date daysAgo days before today; the tests read it as year-month-day with dashes,
     * taking the first 7 characters as the month and the first 4 as the year.
     */
    static String day(int daysAgo) {
        return DateUtils.YYYY_MM_DD_DATA.format(DateUtils.getTheDayAfterDate(new Date(), -daysAgo));
    }

    static void idle() {
        // Runs the main looper 600 ms ahead so that posted and delayed UI work has run before any
        // view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Opens the Data tab and taps a card; returns the history screen it starts. */
    static Activity openFromDataTab(int cardId) {
        // Launches a fresh MainActivity the way the launcher does, without any watch, and opens
        // the card from it.
        return openFromDataTab(Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get(), cardId);
    }

    static Activity openFromDataTab(MainActivity main, int cardId) {
        main.findViewById(R.id.main_tab_data_rbtn).performClick();
        idle();
        main.findViewById(cardId).performClick();
        // The started intent is consumed and its class is loaded by name, so any history screen
        // type can be built with the intent's extras; an unknown class fails the test as an
        // AssertionError.
        Intent next = shadowOf(main).getNextStartedActivity();
        try {
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app started, the stand-in watch bound and its records synced, as a new user does. */
    static MainActivity syncFromWatch(StandInWatch watch) {
        MainActivity main = WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);
        return main;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page of the step pager at position (each page view keeps its position). */
    private static View page(ViewPager pager, int position) throws Exception {
        // Pager children are not ordered by page, so each child's LayoutParams position, a private
        // field read by reflection, identifies the page; a page not yet created fails with an
        // AssertionError.
        Field field = ViewPager.LayoutParams.class.getDeclaredField("position");
        field.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (field.getInt(child.getLayoutParams()) == position) {
                return child;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** "steps, distance, kcal" of a step page. */
    private static String totals(View page) {
        return text(page, R.id.text_total_step) + ", " + text(page, R.id.text_total_distance) + ", " + text(page, R.id.text_total_kacl);
    }

    /** The rows of a day's readings, as "time value unit". */
    private static List<String> rows(Activity activity, int recyclerId) {
        List<String> rows = new ArrayList<>();
        // Each adapter item is a String array whose first three cells are the time, value and
        // unit; they are joined with spaces, for example "12:30 90 BPM".
        BaseRecylerAdapter<?> adapter = (BaseRecylerAdapter<?>) ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        for (Object row : adapter.getList()) {
            String[] cells = (String[]) row;
            rows.add(cells[0] + " " + cells[1] + " " + cells[2]);
        }
        return rows;
    }

    /** Taps today's cell on a calendar that shows the current month. */
    static void tapToday(MyCalendarView calendar) {
        float density = calendar.getResources().getDisplayMetrics().density;
        Calendar today = Calendar.getInstance();
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Today's grid cell counts from 0 with Sunday in column 0: the weekday offset of the 1st
        // plus today's day minus 1. If the 1st is a Wednesday (4) and today is the 10th, the cell
        // is 3 + 9 = 12, which is column 5, row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + today.get(Calendar.DAY_OF_MONTH) - 1;
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7f;
        // The tap lands in the middle of the cell: x is the column's centre across the width, and
        // y is a 78 dp offset plus 40 dp per row. At the class's xhdpi density of 2, row 1 gives
        // 156 + 120 = 276 px. A lone ACTION_UP is enough for the calendar to pick the day and
        // close, as the test shows.
        float y = (48 + 30) * density + (cell / 7 + 0.5f) * 40 * density;
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private StandInWatch watch;

    static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    @After
    public void reset() {
        // Only the step test creates a watch, so teardown runs only when the field is set; the
        // temperature flag and unit are put back because the heart-rate test changes them.
        if (watch != null) {
            WatchTestSupport.tearDown(watch);
        }
        BleDataUtils.isShowTemperature = false;
        SpUtils.saveData("key_device_temperature_unit", 0);
    }

    @Test
    public void stepHistoryShowsHoursWeeksMonthsAndYearsAndStepsBack() throws Exception {
        watch = WatchTestSupport.watchInRange();
        // Today gets two records and the day seven days back gets one. The totals below trace
        // arguments three to five as steps, distance and calories.
        watch.addSteps(daysAgo(0), 1, 100, 80, 4000);
        watch.addSteps(daysAgo(0), 41, 500, 400, 20000);
        watch.addSteps(daysAgo(7), 20, 3000, 2000, 120000);
        HistoryOfStepActivity activity = (HistoryOfStepActivity) openFromDataTab(syncFromWatch(watch), R.id.data_sport_step_ll);
        ViewPager pager = activity.findViewById(R.id.sport_statistics_vp);

        // Day: totals, kcal = calories / 1000, and one row per hour that has steps, hour 0 included.
        assertEquals(day(0).replace("-", "/"), text(page(pager, 0), R.id.show_date_time_tv));
        // 100 + 500 = 600 steps; 80 + 400 = 480, shown as 0.48; and 4000 + 20000 = 24000, shown as
        // 24.
        assertEquals("600, 0.48, 24", totals(page(pager, 0)));
        ListView hours = activity.findViewById(R.id.history_step_list_view);
        // Two hourly rows: the first record lands in the 00:00-01:00 row, and the second row holds
        // 500 steps.
        assertEquals(2, hours.getAdapter().getCount());
        assertEquals("00:00-01:00", text(hours.getAdapter().getView(0, null, hours), R.id.step_hour_time_tv));
        assertEquals("500", text(hours.getAdapter().getView(1, null, hours), R.id.step_hour_count_tv));
        // Tapping the list header folds the hour list away.
        activity.findViewById(R.id.step_data_list_rl).performClick();
        assertEquals(View.GONE, hours.getVisibility());

        // Week: this Sunday-to-Saturday week, then the week before (the record of 7 days ago).
        activity.findViewById(R.id.sport_statistics_indicator_week_rb).performClick();
        idle();
        // The hourly section belongs to the day view and is hidden in the week view.
        assertEquals(View.GONE, activity.findViewById(R.id.hourly_dynamic_ll).getVisibility());
        View week = page(pager, 1);
        assertEquals("600, 0.48, 24", totals(week));
        // The left arrow goes back one week to the record of seven days ago: 3000 steps, 2000
        // shown as 2.00 and 120000 shown as 120. The right arrow returns to this week.
        week.findViewById(R.id.left_data_iv).performClick();
        assertEquals("3000, 2.00, 120", totals(week));
        // Finds the Sunday that starts that earlier week: adding SUNDAY minus the weekday moves
        // back to Sunday, so a Thursday (5) moves back 4 days. The title is that Sunday, a dash,
        // and the Saturday six days later without its first five characters.
        Calendar sunday = Calendar.getInstance();
        sunday.add(Calendar.DAY_OF_MONTH, -7);
        sunday.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - sunday.get(Calendar.DAY_OF_WEEK));
        String from = DateUtils.YYYY_MM_DD_SHOW.format(sunday.getTime());
        sunday.add(Calendar.DAY_OF_MONTH, 6);
        assertEquals(from + "-" + DateUtils.YYYY_MM_DD_SHOW.format(sunday.getTime()).substring(5), text(week, R.id.show_date_time_tv));
        week.findViewById(R.id.right_data_iv).performClick();
        assertEquals("600, 0.48, 24", totals(week));

        // Month and year add up their days; the record of 7 days ago counts when it falls in them.
        boolean sameMonth = day(7).substring(0, 7).equals(day(0).substring(0, 7));
        activity.findViewById(R.id.sport_statistics_indicator_month_rb).performClick();
        idle();
        assertEquals(sameMonth ? "3600, 2.48, 144" : "600, 0.48, 24", totals(page(pager, 2)));
        assertEquals(day(0).substring(0, 7), text(page(pager, 2), R.id.show_date_time_tv));
        boolean sameYear = day(7).substring(0, 4).equals(day(0).substring(0, 4));
        activity.findViewById(R.id.sport_statistics_indicator_year_rb).performClick();
        idle();
        assertEquals(sameYear ? "3600, 2.48, 144" : "600, 0.48, 24", totals(page(pager, 3)));
        page(pager, 3).findViewById(R.id.left_data_iv).performClick();
        // One year back is empty when both records fall in this year, and then every total shows
        // 0; otherwise it holds the older record.
        assertEquals(sameYear ? "0, 0, 0" : "3000, 2.00, 120", totals(page(pager, 3)));
    }

    @Test
    public void heartRateBloodPressureAndTemperatureByDayWithTheCalendar() {
        // The first reading is another account's on this phone, and is not shown.
        String me = UserUtils.getUserId();
        // The user id is switched to another before the first save and set back inside the loop
        // after each save, so only the first reading (10:00, 150) belongs to the other user.
        SpUtils.saveData("key_user_id", me + "-other");
        for (String[] reading : new String[][]{{"0", "10:00", "150"}, {"0", "08:00", "60"}, {"0", "12:30", "90"}, {"1", "07:00", "70"}}) {
            DayHrEntity hr = new DayHrEntity();
            hr.setDateStr(day(Integer.parseInt(reading[0])));
            hr.setTime(reading[1]);
            hr.setCount(Integer.parseInt(reading[2]));
            HrServiceImpl.getInstance().saveDayHrData(hr);
            SpUtils.saveData("key_user_id", me);
        }
        Activity hrScreen = openFromDataTab(R.id.data_hr_container_ll);
        assertEquals(HistoryOfHrActivity.class, hrScreen.getClass());
        // Today's rows are listed newest first, and the other user's 150 is left out; the average
        // is (90 + 60) / 2 = 75.
        assertEquals("[12:30 90 BPM, 08:00 60 BPM]", rows(hrScreen, R.id.history_hr_recyclerView).toString());
        assertEquals("Highest 90 | Average 75 | Lowest 60", text(hrScreen.getWindow().getDecorView(), R.id.history_hr_max_tv)
                + " | " + text(hrScreen.getWindow().getDecorView(), R.id.history_hr_aver_tv)
                + " | " + text(hrScreen.getWindow().getDecorView(), R.id.history_hr_min_tv));
        // The day before, then today again picked on the calendar the date opens.
        hrScreen.findViewById(R.id.history_hr_date_left_img).performClick();
        assertEquals(day(1).replace("-", "/"), text(hrScreen.getWindow().getDecorView(), R.id.history_hr_date_tv));
        assertEquals("[07:00 70 BPM]", rows(hrScreen, R.id.history_hr_recyclerView).toString());
        // Tapping the date opens the calendar; a tap on today closes it and brings back today's
        // two rows.
        hrScreen.findViewById(R.id.history_hr_date_tv).performClick();
        MyCalendarView calendar = hrScreen.findViewById(R.id.history_hr_calendar_view);
        idle();
        assertEquals(View.VISIBLE, calendar.getVisibility());
        tapToday(calendar);
        assertEquals(View.GONE, calendar.getVisibility());
        assertEquals(day(0).replace("-", "/"), text(hrScreen.getWindow().getDecorView(), R.id.history_hr_date_tv));
        assertEquals(2, rows(hrScreen, R.id.history_hr_recyclerView).size());
        // Today is the latest day, so the next-day arrow is hidden.
        assertEquals(View.INVISIBLE, hrScreen.findViewById(R.id.history_hr_date_right_img).getVisibility());

        // Saves one blood-pressure reading at 09:15; with a single reading, the lowest is its low
        // value, 81.
        DevBloodBean bp = new DevBloodBean();
        bp.setDateStr(day(0));
        bp.setDateTimeStr(day(0) + " 09:15");
        bp.setBpH(122);
        bp.setBpL(81);
        BpServiceImpl.getInstance().saveBpData(bp);
        Activity bpScreen = openFromDataTab(R.id.data_bp_container_ll);
        assertEquals("[09:15 122/81 mmHg]", rows(bpScreen, R.id.history_bp_recyclerView).toString());
        assertEquals("Lowest 81", text(bpScreen.getWindow().getDecorView(), R.id.history_bp_min_tv));

        DayTempEntity temp = new DayTempEntity();
        temp.setDateStr(day(0));
        temp.setTime("10:00");
        temp.setCount(36.6f);
        TempServiceImpl.getInstance().saveDayTempData(temp);
        // The temperature flag and unit 1 are set before the screen opens; 36.6 × 9 / 5 + 32 =
        // 97.88, shown as 97.9 ℉.
        BleDataUtils.isShowTemperature = true;
        SpUtils.saveData("key_device_temperature_unit", 1);
        Activity tempScreen = openFromDataTab(R.id.data_temp_container_ll);
        assertEquals("[10:00 97.9 \u2109]", rows(tempScreen, R.id.history_temp_recyclerView).toString());
        // The day before has no temperature reading, so the highest shows --.
        tempScreen.findViewById(R.id.history_temp_date_left_img).performClick();
        assertEquals("Highest --", text(tempScreen.getWindow().getDecorView(), R.id.history_temp_max_tv));
    }
}
