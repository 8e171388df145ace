/*
 * Builds workouts in the sport store and checks the screens that list them: a mode's records
 * grouped by month, opened from the Sport tab, with km or miles depending on the saved unit; a
 * record's share screen, its figures and the JPEG it writes; and, after a watch sync, the
 * sport-mode sessions and watch workouts that the Health tab's cards open. Rows are read by row,
 * which has the list's adapter build a fresh row view. The share image is checked by counting
 * pixels of the route colour with routePixels.
 */
package com.norretro.hifitpro.function.sport;

import static com.norretro.hifitpro.function.sport.SportTabTest.idle;
import static com.norretro.hifitpro.function.sport.SportTabTest.openSportTab;
import static com.norretro.hifitpro.function.sport.SportTabTest.page;
import static com.norretro.hifitpro.function.sport.SportTabTest.started;
import static com.norretro.hifitpro.function.sport.SportTabTest.text;
import static com.norretro.hifitpro.function.sport.SportTabTest.workout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.brirolor.sportmodule.SportShareActivity;
import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.brirolor.sportmodule.database.converter.bean.SportPathLineBean;
import com.brirolor.sportmodule.database.manager.SportDataManagerFactory;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.function.device.SportModeActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.DeviceSportRecordActivity;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.ys.module.utils.DateUtils;

import org.junit.Test;
import standin.watch.StandInWatch;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The records of the phone's workouts: a mode's records by month from the Sport tab, in km or
 * miles, and a record's share image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportRecordsTest {

    /**
     * The list is measured with an exact 720 px width before the adapter builds a row for it; a
     * null convert view makes each call inflate a new row, whose text is then read.
     */
    private static String row(ListView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        return text(list.getAdapter().getView(position, null, list), id);
    }

    /**
     * Selects the run page by its title, taps its weekly statistics and returns the
     * ModeRecordActivity that starts.
     */
    private static ModeRecordActivity openRunRecords(MainActivity main) {
        main.findViewById(R.id.fragment_sport_run_title_tv).performClick();
        // 500 ms lets the run page show before it is looked up by title.
        idle(500);
        page(main, "Running this week (km)").findViewById(R.id.fragment_sport_week_statistics_ll).performClick();
        return started(main, ModeRecordActivity.class);
    }

    @Test
    public void runRecordsByMonthInKmOrMilesAndARecordsShareImage() throws IOException {
        UserInfoBean user = new UserInfoBean();
        user.setNickname("Ada");
        user.setWeight(50);
        user.setInstitution(1);
        // The nickname saved here is what the share screen shows.
        SpUtils.saveJsonData(Constans.SHAREDPREFERENCES_KEY_USER_INFO, user);
        // Three mode-1 workouts and one of mode 0; the run records list the mode-1 ones, and this
        // first one heads the third row with an earlier month.
        SportDataBean old = workout(1, 40, 3000, 1000);
        workout(1, 0, 3000, 900);
        workout(0, 0, 9000, 5000);
        SportDataBean run = workout(1, 0, 5000, 1500);
        // An hour later makes it the newest record, row 0.
        run.setStartTime(run.getStartTime() + 3600_000);
        run.setStep(6400);
        // Stored as 259000; the list shows 259.00 and the share screen 259.000.
        run.setCalorie(259000);
        // Start and end points, bounds and two path segments give the share screen a route to
        // draw.
        run.setStartPoint("22.54;113.93");
        run.setEndPoint("22.56;113.95");
        run.setSouthwestLat(22.54);
        run.setSouthwestLng(113.93);
        run.setNortheastLat(22.56);
        run.setNortheastLng(113.95);
        run.setPathLinePointList(Arrays.asList(Arrays.asList(new SportPathLineBean(22.54, 113.93),
                new SportPathLineBean(22.56, 113.93)), Arrays.asList(new SportPathLineBean(22.56, 113.94), new SportPathLineBean(22.56, 113.95))));
        SportDataManagerFactory.getInstance().getSportDataManager().insertOrReplace(run);

        MainActivity main = openSportTab();
        ModeRecordActivity records = openRunRecords(main);
        ListView list = records.findViewById(R.id.mode_record_list_view);
        // Three rows: two workouts of this month and one of the older month.
        assertEquals(3, list.getCount());
        String month = run.getDate().substring(0, 7);
        assertEquals(month, row(list, 0, R.id.item_mode_record_month_title_tv));
        assertEquals("2 workouts", row(list, 0, R.id.item_mode_record_month_times_tv));
        // 3000 + 5000 m = 8.00 km over the month's 2 workouts.
        assertEquals("8.00 km", row(list, 0, R.id.item_mode_record_month_distance_tv));
        assertEquals("5.00", row(list, 0, R.id.item_mode_record_distance_tv));
        // 1500 s is 25 min; the pace is 1500 s / 5 km = 300 s per km, shown as 5'00".
        assertEquals("00:25:00", row(list, 0, R.id.item_mode_record_duration_tv));
        assertEquals("5'00\"", row(list, 0, R.id.item_mode_record_pace_tv));
        assertEquals("259.00", row(list, 0, R.id.item_mode_record_calorie_tv));
        // Only the first row of each month shows the month header.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.item_mode_record_month_header_rl).getVisibility());
        assertEquals(old.getDate().substring(0, 7), row(list, 2, R.id.item_mode_record_month_title_tv));
        assertEquals("1 workouts", row(list, 2, R.id.item_mode_record_month_times_tv));

        // Unit 0 gives miles; the records screen is reopened so its list is built with the new
        // unit.
        SpUtils.saveData("key_device_unit", 0);
        records = openRunRecords(main);
        list = records.findViewById(R.id.mode_record_list_view);
        // 8 km is about 4.97 mi; 5 km, about 3.107 mi, shows as 3.10.
        assertEquals("4.97 mi", row(list, 0, R.id.item_mode_record_month_distance_tv));
        assertEquals("3.10", row(list, 0, R.id.item_mode_record_distance_tv));

        // The newest record's share image: the route, its figures and the user's name.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Tapping the newest row starts SportShareActivity.
        SportShareActivity share = started(records, SportShareActivity.class);
        // 500 ms lets the share screen fill in its figures and route.
        idle(500);
        View screen = share.getWindow().getDecorView();
        assertEquals("Ada", text(screen, R.id.user_name_tv));
        assertEquals("Running", text(screen, R.id.sport_mode_tv));
        assertEquals("5.00", text(screen, R.id.sport_map_distance_tv));
        assertEquals("00:25:00", text(screen, R.id.sport_share_duration_tv));
        assertEquals("259.000", text(screen, R.id.sport_share_burned_tv));
        assertEquals("6400", text(screen, R.id.sport_share_step_tv));
        // The share button starts a chooser wrapping an image send and writes one JPEG snapshot to
        // the files directory.
        share.findViewById(R.id.share_btn).performClick();
        idle(500);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        File[] snapshots = share.getFilesDir().listFiles((dir, name) -> name.endsWith(".jpeg"));
        assertEquals(1, snapshots.length);
        Bitmap map = decode(Files.readAllBytes(snapshots[0].toPath()));
        // More than 100 sampled pixels of the route colour show the route was drawn into the
        // snapshot.
        assertTrue(routePixels(map) > 100);
    }

    private static Bitmap decode(byte[] jpeg) {
        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** Pixels of the route's colour (poly_line), every second row and column. */
    private static int routePixels(Bitmap bitmap) {
        // Samples every second column and row, about a quarter of the pixels; a pixel counts when
        // each channel is within 39 of the route colour.
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                int c = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(c) - 0xD1) < 40 && Math.abs(Color.green(c) - 0x60) < 40 && Math.abs(Color.blue(c) - 0x79) < 40) {
                    count++;
                }
            }
        }
        return count;
    }


    /** What the Health tab's cards open: the phone's workouts, the watch's sport modes by day and its workouts. */
    @Test
    public void healthCardsListTheWorkoutsAndTheWatchsSportModeSessionsOfTheDay() {
        StandInWatch watch = WatchTestSupport.watchInRange();
        // The watch is torn down in finally even when an assertion fails.
        try {
            Calendar morning = Calendar.getInstance();
            morning.set(Calendar.HOUR_OF_DAY, 7);
            morning.set(Calendar.MINUTE, 5);
            morning.set(Calendar.SECOND, 0);
            // A mode-0 session at 07:05: 1800 s gives 07:05—07:35 and 00:30:00, 5230 shows as 5.23
            // km, 6100 steps, 142 BPM and 320 kcal, as the assertions below trace.
            watch.addSportMode(morning, 0, 1800, 0, 5230, 6100, 142, 320);
            // A clone, so morning stays at 07:05 and later is 09:05.
            Calendar later = (Calendar) morning.clone();
            later.add(Calendar.HOUR_OF_DAY, 2);
            // A mode-1 session whose count, 612, is shown in times.
            watch.addSportMode(later, 1, 300, 612, 0, 0, 120, 45);
            // A watch workout, listed below as Running with 410 kcal.
            watch.addWorkout(later, 98, 2400, 6000, 410);
            // Two phone workouts of modes 0 and 2.
            workout(0, 0, 2000, 1200);
            workout(2, 1, 9000, 1800);
            WatchTestSupport.startMain();
            // The sync stores the watch's sessions and workouts before the screens below are
            // built.
            WatchTestSupport.connectAndSync(watch);

            // SportRecordActivity is a ModeRecordActivity that lists the phone's workouts across
            // modes, so both appear, 2000 m before 9000 m.
            ModeRecordActivity records = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
            ListView list = records.findViewById(R.id.mode_record_list_view);
            assertEquals(2, list.getCount());
            assertEquals("2.00", row(list, 0, R.id.item_mode_record_distance_tv));
            assertEquals("9.00", row(list, 1, R.id.item_mode_record_distance_tv));

            // Card 8 (running) opens mode 0, card 6 (rope skipping) mode 1.
            SportModeActivity running = Robolectric.buildActivity(SportModeActivity.class,
                    new Intent().putExtra("value", 0)).setup().get();
            // Extra "value" 0 selects mode 0, which heads its page with the morning session's date
            // and figures.
            View screen = running.getWindow().getDecorView();
            assertEquals(DateUtils.YYYY_MM_DD_DATA.format(morning.getTime()), text(screen, R.id.sport_mode_header_date_tv));
            assertEquals("5.23", text(screen, R.id.sport_mode_value_tv));
            assertEquals("km", text(screen, R.id.sport_mode_unit_tv));
            assertEquals("07:05—07:35", text(screen, R.id.sport_mode_start_time_tv));
            assertEquals("00:30:00", text(screen, R.id.sport_mode_duration_tv));
            assertEquals("6100", text(screen, R.id.sport_mode_step_value_tv));
            assertEquals("320 kcal", text(screen, R.id.sport_mode_calorie_value_tv));
            assertEquals("142 BPM", text(screen, R.id.sport_mode_hr_value_tv));
            // Mode 0 has one session that day.
            assertEquals(1, ((ListView) running.findViewById(R.id.sport_mode_list_view)).getCount());
            View rope = Robolectric.buildActivity(SportModeActivity.class, new Intent().putExtra("value", 1))
                    .setup().get().getWindow().getDecorView();
            assertEquals("612", text(rope, R.id.sport_mode_value_tv));
            assertEquals("times", text(rope, R.id.sport_mode_unit_tv));

            ListView workouts = Robolectric.buildActivity(DeviceSportRecordActivity.class).setup().get()
                    .findViewById(R.id.device_sport_record_list_view);
            // The one workout recorded on the watch.
            assertEquals(1, workouts.getCount());
            assertEquals("Running", row(workouts, 0, R.id.sport_type_name_tv));
            assertEquals("410 kcal", row(workouts, 0, R.id.sport_calorie_tv));
        } finally {
            // Disconnects and clears the watch whatever the outcome.
            WatchTestSupport.tearDown(watch);
        }
    }
}
