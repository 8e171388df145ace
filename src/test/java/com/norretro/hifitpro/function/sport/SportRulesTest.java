/*
 * Checks SportUtils' arithmetic directly, then runs a cycling workout in SportActivity that never
 * receives a location, and checks both the saved SportDataBean and how SportShareActivity shows
 * it. The second test moves time only with SportTabTest.idle, which advances Robolectric's main
 * looper, so every workout second here is simulated clock time.
 */
package com.norretro.hifitpro.function.sport;

import static com.norretro.hifitpro.function.sport.SportTabTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.brirolor.sportmodule.SportActivity;
import com.brirolor.sportmodule.SportShareActivity;
import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.brirolor.sportmodule.database.manager.SportDataManagerFactory;
import com.brirolor.sportmodule.utils.SportUtils;
import com.norretro.hifitpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The workout rules: pace, calories per mode and weight, how time and pace read, and a workout
 * ended before any GPS fix.
 */
@RunWith(RobolectricTestRunner.class)
public class SportRulesTest {

    @Test
    public void paceAndCaloriesFollowDistanceTimeModeAndWeight() {
        // With zero metres the pace is 0 instead of a division by zero; 1500 s over 5000 m is 25
        // min over 5 km, so 5.0 min per km.
        assertEquals(0, SportUtils.getPace(600, 0), 0);
        assertEquals(5.0, SportUtils.getPace(1500, 5000), 1e-9);
        // kcal per kg and km: walking 0.8214, running and indoor 1.036, cycling 0.6142; kept in cal.
        assertEquals(49284, SportUtils.getCalorie(0, 60, 1000));
        assertEquals(62160, SportUtils.getCalorie(1, 60, 1000));
        assertEquals(36852, SportUtils.getCalorie(2, 60, 1000));
        assertEquals(51800, SportUtils.getCalorie(3, 50, 1000));
        // 0.999 min is 59.94 s, which rounds to 60 and carries into the minutes; 0.0833 min is
        // 4.998 s, read as 05.
        assertEquals("6'00\"", SportUtils.formatMinuteSecond(5.999f));
        assertEquals("4'05\"", SportUtils.formatMinuteSecond(4.0833f));
        // 93605 s is 26 h and 5 s, so hours do not wrap at 24.
        assertEquals("26:00:05", SportUtils.formatDuration(93605));
    }

    @Test
    public void aWorkoutEndedBeforeAnyFixIsSavedWithoutRouteAndItsShareShowsNoMap() {
        // Mode 2 is cycling, as the share screen's label confirms below.
        SportActivity sport = Robolectric.buildActivity(SportActivity.class, new Intent().putExtra("sportMode", 2)).setup().get();
        sport.findViewById(R.id.sport_start_tv).performClick();
        // The 3 s countdown, then 45.5 s of workout; the saved duration of 45 shows that the half
        // second is dropped.
        idle(3000 + 45500);
        sport.findViewById(R.id.sport_end_tv).performClick();
        SportDataBean saved = SportDataManagerFactory.getInstance().getSportDataManager().queryAllEnd().get(0);
        assertEquals(2, saved.getSportMode());
        assertEquals(45, saved.getDuration());
        assertEquals(0, saved.getDistance(), 0);
        assertEquals(0, saved.getPace(), 0);
        // With no fix there is no start point and no route stretch, and distance and pace stay 0.
        assertNull(saved.getStartPoint());
        assertEquals(0, saved.getPathLinePointList().size());

        SportShareActivity share = Robolectric.buildActivity(SportShareActivity.class,
                new Intent().putExtra("selectRecordId", saved.getId().longValue())).setup().get();
        // Half a second for the share screen to load the record.
        idle(500);
        assertEquals("Cycling", ((TextView) share.findViewById(R.id.sport_mode_tv)).getText().toString());
        assertEquals("0.00", ((TextView) share.findViewById(R.id.sport_map_distance_tv)).getText().toString());
        assertEquals("00:00:45", ((TextView) share.findViewById(R.id.sport_share_duration_tv)).getText().toString());
    }
}
