/*
 * Opens each listed screen through Robolectric's full lifecycle and closes it again, then checks
 * two screens against data fed in. A heart-rate result delivered from a background thread must
 * reach the measure screen's text, and the sport history screen's year view must list only the
 * chosen year's workouts after a right swipe. Each test builds its own ActivityController and
 * idles the main looper so posted work has run before asserting. Each test ends with pause, stop
 * and destroy.
 */
package com.norretro.hifitpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.brirolor.sportmodule.database.manager.SportDataManagerFactory;
import com.norretro.hifitpro.databaseMoudle.hr.DayHrEntity;
import com.norretro.hifitpro.databaseMoudle.hr.HrDataHelper;
import com.norretro.hifitpro.function.device.dial.DialManageActivity;
import com.norretro.hifitpro.function.home.activity.GlobalDialogActivity;
import com.norretro.hifitpro.function.home.activity.HealthReportActivity;
import com.norretro.hifitpro.function.home.activity.newMeasure.HealthAssessmentActivity;
import com.norretro.hifitpro.function.home.activity.newMeasure.HealthMeasureActivity;
import com.norretro.hifitpro.function.setting.activity.KeepAliveActivity;
import com.norretro.hifitpro.function.sport.SportHistoryActivity;
import com.norretro.hifitpro.function.sport.adapter.SportDayDataAdapter;
import com.norretro.hifitpro.view.OverHorizontalScrollView;
import com.ys.module.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.Date;

/**
 * The other-version screens have no route; each one the manifest declares opens without crashing
 * when Android starts it, and the measure and sport history screens show what they are given.
 * Native graphics, as the watch-face tests: DialManageActivity loads the picture codec, and a
 * native library loads in one test sandbox only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherVersionScreensTest {

    @Test
    public void declaredOtherVersionScreensOpen() {
        Class<?>[] screens = {GlobalDialogActivity.class, HealthMeasureActivity.class, HealthReportActivity.class, HealthAssessmentActivity.class, DialManageActivity.class, KeepAliveActivity.class, SportHistoryActivity.class};
        for (Class<?> screen : screens) {
            // setup() runs create, start, postCreate and resume and makes the window visible, so a
            // crash in any of those callbacks stops the loop at that screen.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            // Idling runs whatever the screen posted during setup, so a crash in posted work also
            // shows against this screen rather than the next.
            shadowOf(Looper.getMainLooper()).idle();
            // The simple class name is the assertion message and names the screen that got no
            // window.
            assertNotNull(screen.getSimpleName(), controller.get().getWindow());
            // Closed again: a screen left open keeps its listeners on the app's singletons.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aHeartRateResultFromTheWatchThreadIsShown() throws InterruptedException {
        ActivityController<HealthMeasureActivity> controller = Robolectric.buildActivity(HealthMeasureActivity.class).setup();
        DayHrEntity reading = new DayHrEntity();
        reading.setDateStr(DateUtils.YYYY_MM_DD_DATA.format(new Date()));
        reading.setCount(72);
        // An exception thrown on the worker thread would not fail the test by itself, so it is
        // caught into this one-slot array and asserted null after the join.
        Throwable[] thrown = new Throwable[1];
        Thread link = new Thread(() -> {
            try {
                HrDataHelper.getInstance().notifyMeasureResult(reading);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        link.start();
        // join() makes sure notifyMeasureResult has returned before the looper is idled, so
        // anything it posted to the main thread is already queued and runs in the idle below.
        link.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(thrown[0]);
        assertEquals("72", ((TextView) controller.get().findViewById(R.id.hr_measure_tv)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aSportYearListsThatYearsWorkouts() {
        // January 15 of the year before is always in a different calendar year from today, so the
        // year filter, not the day, decides what is listed.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.MONTH, Calendar.JANUARY);
        lastYear.set(Calendar.DAY_OF_MONTH, 15);
        for (Date day : new Date[]{new Date(), lastYear.getTime()}) {
            SportDataBean walk = new SportDataBean();
            walk.setDate(DateUtils.YYYY_MM_DD_DATA.format(day));
            walk.setStartTime(day.getTime());
            walk.setDuration(1800);
            // Both workouts are stored before the screen is built, so its first load already sees
            // them.
            SportDataManagerFactory.getInstance().getSportDataManager().insertOrReplace(walk);
        }
        ActivityController<SportHistoryActivity> controller = Robolectric.buildActivity(SportHistoryActivity.class).setup();
        SportHistoryActivity history = controller.get();
        // The year title switches the walking list to the year view; the swipe below then moves it
        // from this year back to last year.
        history.findViewById(R.id.walking_sport_year_title_tv).performClick();
        // A swipe to the right goes back a year.
        OverHorizontalScrollView years = history.findViewById(R.id.h_scrollview);
        // MotionEvent.obtain(downTime, eventTime, action, x, y, metaState): down at x 0 and up at
        // x 300 on the same y give a 300-pixel move to the right.
        years.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        SportDayDataAdapter listed = (SportDayDataAdapter) ((RecyclerView) history.findViewById(R.id.walking_recyclerview)).getAdapter();
        // One entry, dated last year's January 15, shows that today's workout was left out of last
        // year's list.
        assertEquals(1, listed.getData().size());
        assertEquals(DateUtils.YYYY_MM_DD_DATA.format(lastYear.getTime()), listed.getData().get(0).getDate());
        controller.pause().stop().destroy();
    }
}
