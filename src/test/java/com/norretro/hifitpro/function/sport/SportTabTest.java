/*
 * Drives the Sport tab of MainActivity end to end under Robolectric. A workout is opened through
 * the location-permission flow and fed GPS fixes through the shadow LocationManager, then paused
 * and ended, and the result is read back from the database and from the tab's weekly pages. Time
 * moves only through idle, which advances the paused main looper's clock, so every duration the
 * tests assert is the sum of their idle calls. The static helpers are shared with SportRulesTest.
 * started consumes the next started intent, so each call must match one launch, in order.
 */
package com.norretro.hifitpro.function.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brirolor.sportmodule.SportActivity;
import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.brirolor.sportmodule.database.manager.SportDataManagerFactory;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.observerModule.UnitChangeHelper;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.ys.module.utils.DateUtils;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The Sport tab: a workout started from it with the phone's GPS (Robolectric's location manager)
 * is saved and counted in the tab's week; the permission and location dialogs; the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SportTabTest {

    /**
     * Granting both up front lets the start button skip the permission dialogs, which the settings
     * test relies on.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION};

    static void idle(long ms) {
        // Advances the simulated clock by ms and runs every main-thread task due in that span,
        // delayed ones included; the tests rely on this to move the countdown and the workout
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static MainActivity openSportTab() {
        // Launched as if from the home screen, then the Sport tab is clicked and given half a
        // second to show its pages.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        main.findViewById(R.id.main_tab_sport_rbtn).performClick();
        idle(500);
        return main;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The tab's page whose week title reads title. */
    static View page(Activity main, String title) {
        ViewGroup pager = main.findViewById(R.id.fragment_sport_view_pager);
        // Only the pager's child views are searched, so a page the ViewPager has not created yet
        // cannot be found; the missing title is named in the AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(text(page, R.id.fragment_sport_week_total_tv))) {
                return page;
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** The activity the app started last, built from its intent. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        // Each call takes the intent off the shadow's queue of started activities, so a second
        // call sees the next launch, not this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the app's own intent gives the new activity the extras the app put in,
        // such as the sport mode.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void gps(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Accuracy and both timestamps are set as a real GPS fix would carry them.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) MyApp.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow hands the fix to the listeners registered with the manager, and idle(10) runs
        // what they post; each call thus adds 10 ms of clock time, which callers subtract from
        // their own waits.
        shadowOf(manager).simulateLocation(location);
        idle(10);
    }

    /** About 50 m of latitude here. */
    static final double STEP = 0.00045;

    @Test
    public void runStartedFromTheTabIsRecordedSavedAndCountedInTheWeek() {
        MainActivity main = openSportTab();
        // Selects the running page before the start button is pressed.
        main.findViewById(R.id.fragment_sport_run_title_tv).performClick();
        idle(500);
        // Nothing is stored yet, so the week starts at zero.
        assertEquals("0.00", text(page(main, "Running this week (km)"), R.id.fragment_sport_distance_tv));

        // A new user: the app explains, then the system asks, and the user allows.
        main.findViewById(R.id.fragment_sport_start_img).performClick();
        // The first press shows the app's explanation dialog instead of starting anything.
        Dialog explain = ShadowDialog.getLatestDialog();
        explain.findViewById(R.id.msg_bottom_confirm_btn).performClick();
        idle(100);
        // Robolectric records the request but never answers it, so the permissions are granted on
        // the shadow application and the result, both granted, is delivered to the activity by
        // hand.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(MyApp.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(100);

        // With both permissions granted, the tab launches SportActivity with running as its mode.
        SportActivity sport = started(main, SportActivity.class);
        assertEquals("Running", text(sport.getWindow().getDecorView(), R.id.sport_mode_name_tv));
        sport.findViewById(R.id.sport_start_tv).performClick();
        idle(500);
        // Half a second into the countdown it still reads 3; the next 3000 ms take it past its
        // end.
        assertEquals("3", text(sport.getWindow().getDecorView(), R.id.sport_countdown_tv));
        idle(3000);
        // Twelve fixes 50 m apart, ten seconds apart.
        for (int i = 0; i < 12; i++) {
            if (i > 0) {
                // 10000 - 10 plus the 10 ms inside gps puts the fixes exactly 10 s apart: eleven
                // gaps, 110 s in all.
                idle(10000 - 10);
            }
            gps(22.54 + i * STEP, 113.93);
        }
        View screen = sport.getWindow().getDecorView();
        // Eleven 50 m gaps make about 0.55 km; the calorie comment below gives the app's own
        // figure of 0.548 km.
        assertEquals("0.55", text(screen, R.id.sport_distance_tv));
        assertEquals("00:01:50", text(screen, R.id.sport_duration_tv));
        // 110 s over 0.548 km is about 200.7 s per km, read as 3'21".
        assertEquals("3'21\"", text(screen, R.id.sport_pace_tv));
        // 60 kg (no profile) x 0.548 km x 1.036
        assertEquals("34.1", text(screen, R.id.sport_calorie_tv));

        // Paused: neither time nor fixes count; resumed: a new stretch of the route.
        sport.findViewById(R.id.sport_pause_tv).performClick();
        // A minute of pause and a fix far to the north; neither may change the time or the
        // distance.
        idle(60000);
        gps(22.60, 113.93);
        sport.findViewById(R.id.sport_pause_tv).performClick();
        // Two waits of 5000 - 10 plus two 10 ms fixes add exactly 10 s of running time, hence
        // 00:02:00.
        idle(5000 - 10);
        gps(22.54 + 12 * STEP, 113.93);
        idle(5000 - 10);
        gps(22.54 + 13 * STEP, 113.93);
        assertEquals("00:02:00", text(screen, R.id.sport_duration_tv));
        sport.findViewById(R.id.sport_end_tv).performClick();
        idle(100);
        // Ending finishes the screen; the record is then read straight from the database.
        assertTrue(sport.isFinishing());

        List<SportDataBean> saved = SportDataManagerFactory.getInstance().getSportDataManager().queryAllEnd();
        assertEquals(1, saved.size());
        SportDataBean run = saved.get(0);
        assertEquals(1, run.getSportMode());
        assertEquals(120, run.getDuration());
        // 548 m before the pause plus one 50 m gap after it; the jump across the pause, from the
        // twelfth fix to the first after resuming, is not counted.
        assertEquals(598, run.getDistance(), 1);
        // Two stretches split at the pause: twelve fixes before it, two after.
        assertEquals(2, run.getPathLinePointList().size());
        assertEquals(12, run.getPathLinePointList().get(0).size());
        // 598 m shows as 0.60 km on the running page, which the tab updates by itself; walking has
        // no workouts.
        assertEquals("0.60", text(page(main, "Running this week (km)"), R.id.fragment_sport_distance_tv));
        assertEquals("0.00", text(page(main, "Walking this week (km)"), R.id.fragment_sport_distance_tv));
    }

    /** Clicks the view of the dialog that reads text. */
    static void tap(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view must carry the text, which also serves as the assertion's message.
        assertEquals(text, 1, found.size());
        View view = found.get(0);
        // A label inside a clickable row is not clickable itself, so the search climbs to the
        // nearest clickable ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(100);
    }

    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // True only when the latest dialog is still showing and holds a view with the text.
        return dialog.isShowing() && !found.isEmpty();
    }

    @Test
    public void withoutPermissionOrWithLocationOffTheDialogsShowAndLeadToTheSettings() {
        MainActivity main = openSportTab();
        // Denied in the app's own explanation: nothing starts.
        main.findViewById(R.id.fragment_sport_start_img).performClick();
        assertTrue(dialogShows("Permission needed"));
        tap(ShadowDialog.getLatestDialog(), "Deny");
        // After Deny no activity was started, neither SportActivity nor a settings screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Allowed there, refused by the system for good: the app's page in the phone settings.
        main.findViewById(R.id.fragment_sport_start_img).performClick();
        tap(ShadowDialog.getLatestDialog(), "Allow");
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Robolectric does not answer permission requests, so the refusal of both is delivered by
        // hand.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(100);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());

        // Allowed, but location is off: the GPS dialog, which leads to the location settings.
        shadowOf(MyApp.getApplication()).grantPermissions(PERMISSIONS);
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Location is switched off while both permissions are granted, so only the GPS check can
        // stop the start.
        shadowOf(manager).setLocationEnabled(false);
        main.findViewById(R.id.fragment_sport_start_img).performClick();
        idle(100);
        assertTrue(dialogShows("Location is off"));
        tap(ShadowDialog.getLatestDialog(), "Settings");
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void sportSettingsAreKeptAndAWorkoutFollowsThem() {
        shadowOf(MyApp.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity main = openSportTab();
        main.findViewById(R.id.fragment_sport_setting_img).performClick();
        SportSettingActivity settings = started(main, SportSettingActivity.class);
        CompoundButton countdown = settings.findViewById(R.id.sport_setting_countdown_switch);
        CompoundButton screenOn = settings.findViewById(R.id.sport_setting_screen_on_switch);
        // Both switches start on by default.
        assertTrue(countdown.isChecked() && screenOn.isChecked());
        countdown.performClick();
        screenOn.performClick();
        // Finishing and reopening shows that the new states were stored, not just held by the
        // screen.
        settings.finish();

        main.findViewById(R.id.fragment_sport_setting_img).performClick();
        settings = started(main, SportSettingActivity.class);
        assertFalse(((CompoundButton) settings.findViewById(R.id.sport_setting_countdown_switch)).isChecked());
        assertFalse(((CompoundButton) settings.findViewById(R.id.sport_setting_screen_on_switch)).isChecked());

        // No count before the start, and the screen may turn off.
        main.findViewById(R.id.fragment_sport_start_img).performClick();
        // Permissions were granted before the tab opened, so the start button goes straight to
        // SportActivity with no dialog.
        SportActivity sport = started(main, SportActivity.class);
        // With the screen-on setting off, FLAG_KEEP_SCREEN_ON is absent from the window.
        assertEquals(0, sport.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sport.findViewById(R.id.sport_start_tv).performClick();
        // With the countdown off, the pause button shows right after the start, with no idle in
        // between.
        assertEquals(View.VISIBLE, sport.findViewById(R.id.sport_pause_tv).getVisibility());
    }

    /** A workout of mode, metres and seconds, saved on the day daysAgo at 08:00. */
    static SportDataBean workout(int mode, int daysAgo, double metres, long seconds) {
        Calendar day = Calendar.getInstance();
        // Only the day and the hour are set, so the minutes and seconds are those of now.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        day.set(Calendar.HOUR_OF_DAY, 8);
        SportDataBean bean = new SportDataBean();
        bean.setSportMode(mode);
        bean.setDate(DateUtils.YYYY_MM_DD_DATA.format(day.getTime()));
        bean.setStartTime(day.getTimeInMillis());
        bean.setEndTime(day.getTimeInMillis() + seconds * 1000);
        bean.setDuration(seconds);
        bean.setDistance(metres);
        // Minutes per km: 600 s over 1000 m gives 10.0.
        bean.setPace(seconds / 60d / (metres / 1000));
        // Written straight to the store that the tab reads when it opens.
        SportDataManagerFactory.getInstance().getSportDataManager().insertOrReplace(bean);
        return bean;
    }

    @Test
    public void eachPageShowsItsModesDistanceFromMondayOnInKmOrMiles() {
        Calendar today = Calendar.getInstance();
        // Calendar numbers Sunday 1 and Monday 2, so Monday gives 0, Saturday 5 and Sunday 6: the
        // days back to this week's Monday.
        int sinceMonday = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        workout(0, 0, 1000, 600);
        // A run on this Monday, which counts; the next one falls a day earlier.
        workout(1, sinceMonday, 2000, 600);
        workout(1, sinceMonday + 1, 7000, 2400);
        workout(2, 0, 5000, 900);
        workout(3, 0, 3000, 900);
        MainActivity main = openSportTab();
        ViewPager pager = main.findViewById(R.id.fragment_sport_view_pager);
        int[] titles = {R.id.fragment_sport_walking_title_tv, R.id.fragment_sport_run_title_tv,
                R.id.fragment_sport_cycling_title_tv, R.id.fragment_sport_indoor_title_tv};
        String[] weeks = {"Walking", "Running", "Cycling", "Indoor running"};
        String[] km = {"1.00", "2.00", "5.00", "3.00"};
        // The four titles map to pager pages 0 to 3 in this order; each click must select its page
        // and turn its title black.
        for (int i = 0; i < 4; i++) {
            main.findViewById(titles[i]).performClick();
            idle(500);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(Color.BLACK, ((TextView) main.findViewById(titles[i])).getCurrentTextColor());
            assertEquals(km[i], text(page(main, weeks[i] + " this week (km)"), R.id.fragment_sport_distance_tv));
        }
        // Last Sunday's 7 km run is not this week; in miles the run is 2 km x 0.621.
        SpUtils.saveData("key_device_unit", 0);
        // Unit value 0 makes the tab show miles, and notifyUnitChange lets it redraw without being
        // reopened.
        UnitChangeHelper.getInstance().notifyUnitChange();
        main.findViewById(R.id.fragment_sport_run_title_tv).performClick();
        idle(500);
        View run = page(main, "Running this week (mi)");
        assertEquals("1.24", text(run, R.id.fragment_sport_distance_tv));
        assertEquals("mi", text(run, R.id.fragment_sport_week_unit_tv));
    }
}
