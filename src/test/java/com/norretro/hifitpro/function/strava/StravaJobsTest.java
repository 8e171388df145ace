/*
 * Drives the Strava integration through the app's own screens: binding by a simulated browser
 * sign-in, the binding kept in shared preferences, token refresh, unbinding, the choice of sport
 * types, and the upload of workouts that a watch from WatchTestSupport syncs. StravaServer runs
 * locally for each test and records uploads and deauthorized tokens, while the app's other
 * requests go to the server from ServerTestSupport, whose click, next and await helpers the tests
 * use. Most checks wait with await because the requests finish asynchronously; settle covers the
 * cases where the point is that nothing more happens.
 */
package com.norretro.hifitpro.function.strava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ServerTestSupport;
import com.norretro.hifitpro.function.home.activity.ThirdAuthActivity;
import com.norretro.hifitpro.function.home.activity.ThirdBindActivity;
import com.norretro.hifitpro.function.home.activity.ThirdDataSetActivity;
import com.norretro.hifitpro.function.home.activity.adapter.SportTypeItem;
import com.google.gson.JsonObject;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.databaseMoudle.workout.WorkoutEntity;
import com.norretro.hifitpro.databaseMoudle.workout.WorkoutServiceImpl;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.bean.BindStravaBindBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import standin.strava.StravaServer;
import standin.watch.StandInWatch;
import com.ys.module.utils.DateUtils;

/**
 * The Strava jobs against the maker's server stand-in and the Strava stand-in: bind, see it bound,
 * unbind; choose the sport types that go to Strava.
 */
@RunWith(RobolectricTestRunner.class)
public class StravaJobsTest extends ServerTestSupport {

    private StravaServer strava;

    @Before
    public void startStrava() throws IOException {
        // A new server for each test; the app finds it through the system property named by
        // StravaRequestUtils.BASE_URL_PROPERTY.
        strava = StravaServer.start(0);
        System.setProperty(StravaRequestUtils.BASE_URL_PROPERTY, strava.url());
    }

    @After
    public void stopStrava() {
        strava.stop();
        // Only the sync tests create a watch, so the others leave the field null.
        if (watch != null) WatchTestSupport.tearDown(watch);
    }

    private StandInWatch watch;

    private static Calendar today(int hour, int minute, int second) {
        // Today's date with the time set; the milliseconds stay those of now.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        return c;
    }

    /** The stored workout of today that started at hour:minute:second. */
    private static WorkoutEntity stored(int mode, int hour, int minute, int second) {
        WorkoutEntity key = new WorkoutEntity();
        key.setDateStr(DateUtils.YYYY_MM_DD_DATA.format(new Date()));
        // The key's start time is in seconds since midnight, so 7:30:00 gives 27000.
        key.setStartTime(hour * 3600 + minute * 60 + second);
        key.setMode(mode);
        // Callers treat null as not yet stored.
        return WorkoutServiceImpl.getInstance().find(key);
    }

    /** Binds through the Strava screen; the screen stays open. */
    private static ThirdAuthActivity bind() throws IOException {
        ThirdAuthActivity auth = openStrava();
        click(auth, R.id.bind_third_ly);
        signInOnStrava(auth);
        // Bound means the binding has been written to shared preferences.
        await(() -> binding() != null);
        return auth;
    }

    /** Ticks the sport type in the row given on the data-set screen and saves. */
    private static void choose(ThirdAuthActivity auth, int row) {
        ((ViewGroup) auth.findViewById(R.id.tb_title)).getChildAt(2).performClick();
        // The data-set screen opens from the toolbar's third child; the choice test shows that row
        // 1 is Running, code 98.
        ThirdDataSetActivity set = next(auth, ThirdDataSetActivity.class);
        ((RecyclerView) set.findViewById(R.id.list_view)).getChildAt(row).performClick();
        // Saving keeps the choice, which the upload tests need in place before syncing.
        click(set, R.id.save_tv);
    }

    /** The Strava screen, reached from the third-party list. */
    private static ThirdAuthActivity openStrava() {
        // A fresh third-party list each time, so every call also goes through what
        // ThirdAuthActivity does on opening, such as a token refresh.
        ThirdBindActivity bind = Robolectric.buildActivity(ThirdBindActivity.class).setup().get();
        click(bind, R.id.bind_strava_ly);
        return next(bind, ThirdAuthActivity.class);
    }

    /** Plays the browser: opens the sign-in page the app asked for, which returns to the server. */
    private static void signInOnStrava(ThirdAuthActivity auth) throws IOException {
        // A one-element array lets the lambda hand the found intent out of await.
        ShadowActivity.IntentForResult[] browser = new ShadowActivity.IntentForResult[1];
        // Each poll takes the next started-for-result intent off the queue, so one that is not a
        // view intent is dropped.
        await(() -> (browser[0] = shadowOf(auth).getNextStartedActivityForResult()) != null
                && Intent.ACTION_VIEW.equals(browser[0].intent.getAction()));
        // Fetching the sign-in URL plays the user's visit, and the page must answer 200.
        HttpURLConnection page = (HttpURLConnection) new URL(browser[0].intent.getDataString()).openConnection();
        assertEquals(200, page.getResponseCode());
        // The screen then gets a cancelled result, as when the user comes back from the browser;
        // the binding has to arrive without it, which the callers await.
        shadowOf(auth).receiveResult(browser[0].intent, Activity.RESULT_CANCELED, null);
    }

    private static String shownName(Activity auth) {
        return ((TextView) auth.findViewById(R.id.third_name_tv)).getText().toString();
    }

    private static BindStravaBindBean.StravaBean binding() {
        // The binding is the Strava part of the bean stored under this key; no bean means not
        // bound.
        BindStravaBindBean bean = SpUtils.getShareData("key_bind_stravabind_bean", BindStravaBindBean.class);
        return bean == null ? null : bean.getStrava();
    }

    @Test
    public void bindSeeBoundAndUnbind() throws IOException {
        ThirdAuthActivity auth = openStrava();
        assertEquals("Not bound", shownName(auth));
        click(auth, R.id.bind_third_ly);
        signInOnStrava(auth);
        // The athlete's name shows once the app has fetched the new binding.
        await(() -> StravaServer.ATHLETE.equals(shownName(auth)));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.unauth_third_tv).getVisibility());
        String token = binding().getAccess_token();

        ThirdAuthActivity again = openStrava();
        // A second screen finds the binding on opening and shows the unbind button.
        await(() -> again.findViewById(R.id.unauth_third_tv).getVisibility() == View.VISIBLE);
        assertEquals(StravaServer.ATHLETE, shownName(again));
        // Half a second for any refresh request to land before the tokens are compared.
        settle();
        assertEquals("a token that has not expired is kept", token, binding().getAccess_token());

        click(again, R.id.unauth_third_tv);
        // Unbinding must send the token for deauthorization; the screen and the stored binding are
        // then cleared.
        await(() -> strava.deauthorized().contains(token));
        assertEquals("Not bound", shownName(again));
        assertNull(binding());
    }

    /** Lets requests that may still be on their way arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        // Waits at least 500 ms of wall-clock time through await instead of sleeping.
        await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void tokenExpiryRefreshAndErrors() throws IOException {
        // A negative lifetime hands out tokens that expired 60 s before they were issued.
        strava.setTokenLifetime(-60);
        ThirdAuthActivity auth = openStrava();
        click(auth, R.id.bind_third_ly);
        signInOnStrava(auth);
        await(() -> binding() != null);
        String expired = binding().getAccess_token();
        // expires_at is in seconds, so it is compared with milliseconds divided by 1000.
        assertTrue(binding().getExpires_at() < System.currentTimeMillis() / 1000);

        // With access revoked, opening the screen starts the sign-in by itself, with no click, and
        // a new token replaces the expired one.
        strava.revokeAccess();
        ThirdAuthActivity again = openStrava();
        signInOnStrava(again);
        await(() -> !expired.equals(binding().getAccess_token()));
        assertEquals(View.VISIBLE, again.findViewById(R.id.unauth_third_tv).getVisibility());

        // Tokens last 6 hours from here on; the expired one is refreshed on the next visit, and
        // the refresh token changes as well.
        strava.setTokenLifetime(21600);
        String refreshed = binding().getAccess_token();
        openStrava();
        await(() -> !refreshed.equals(binding().getAccess_token()));
        assertNotEquals(refreshed, binding().getRefresh_token());
        // The new expiry is kept, so the next visit refreshes nothing.
        assertTrue(binding().getExpires_at() > System.currentTimeMillis() / 1000);
        String kept = binding().getAccess_token();
        openStrava();
        settle();
        assertEquals(kept, binding().getAccess_token());

        // Port 1 on the loopback address is not expected to answer, so requests to the app's
        // server fail; the finally puts the address back so later requests reach the server again.
        System.setProperty(NetWorkManager.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            // Cleared so that the click starts a fresh bind, which needs the app's server.
            SpUtils.clearShareData("key_bind_stravabind_bean");
            ThirdAuthActivity offline = openStrava();
            click(offline, R.id.bind_third_ly);
            await(() -> "Network error, please try again".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(NetWorkManager.BASE_URL_PROPERTY, server.url());
        }
    }

    @Test
    public void aChosenWorkoutReachesStravaOnceSyncedOthersDoNot() throws IOException {
        ThirdAuthActivity auth = bind();
        // Row 1 is Running, so only running workouts go to Strava.
        choose(auth, 1);
        watch = WatchTestSupport.watchInRange();
        // A running workout, mode 98, and a mode 5 workout, whose type was not chosen.
        watch.addWorkout(today(7, 30, 0), 98, 1800, 5000, 320);
        watch.addWorkout(today(18, 0, 0), 5, 1200, 1500, 90);
        WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);

        WatchTestSupport.waitFor("run marked sent", () -> stored(98, 7, 30, 0).isStrava());
        assertEquals(1, strava.uploads().size());
        JsonObject run = strava.uploads().get(0);
        // The start time is the local wall-clock time followed by Z.
        assertEquals(DateUtils.YYYY_MM_DD_DATA.format(new Date()) + "T07:30:00Z", run.get("start_date_local").getAsString());
        assertEquals(1800, run.get("elapsed_time").getAsInt());
        assertEquals(5000, run.get("distance").getAsInt());
        assertEquals("Run", run.get("type").getAsString());
        // Its type was not chosen, so it is neither sent nor marked.
        assertFalse(stored(5, 18, 0, 0).isStrava());

        click(auth, R.id.unauth_third_tv);
        await(() -> binding() == null);
        // After unbinding, a run is still synced and stored, but it does not go out and is not
        // marked.
        watch.addWorkout(today(19, 0, 0), 98, 600, 2000, 100);
        WatchTestSupport.waitFor("new run stored", () -> stored(98, 19, 0, 0) != null);
        // settle gives any late upload time to arrive before the count is checked.
        settle();
        assertEquals(1, strava.uploads().size());
        assertFalse(stored(98, 19, 0, 0).isStrava());
    }

    @Test
    public void aWorkoutThatFailedToGoOutGoesWithTheNext() throws IOException {
        choose(bind(), 1);
        // The Strava address now points where nothing answers, so the upload fails while the
        // workout is still stored.
        System.setProperty(StravaRequestUtils.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        watch = WatchTestSupport.watchInRange();
        watch.addWorkout(today(7, 30, 0), 98, 1800, 5000, 320);
        WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);
        WatchTestSupport.waitFor("run stored", () -> stored(98, 7, 30, 0) != null);
        settle();
        assertFalse(stored(98, 7, 30, 0).isStrava());

        System.setProperty(StravaRequestUtils.BASE_URL_PROPERTY, strava.url());
        // Disconnecting lets connectAndSync make a fresh connection and sync, now with the address
        // restored.
        MBleManager.getInstance().disconnect();
        watch.addWorkout(today(8, 0, 0), 98, 600, 2000, 100);
        WatchTestSupport.connectAndSync(watch);
        WatchTestSupport.waitFor("both runs marked sent", () -> stored(98, 8, 0, 0) != null
                && stored(98, 8, 0, 0).isStrava() && stored(98, 7, 30, 0).isStrava());
        // Two uploads: the run that failed went out with the new one.
        assertEquals(2, strava.uploads().size());
    }

    @Test
    public void anExpiredTokenIsRefusedUntilRefreshedAndATreadmillGoesAsAnIndoorRun() throws IOException {
        // The binding gets a token that is already expired; tokens issued later last 6 hours.
        strava.setTokenLifetime(-60);
        // Row 4 is chosen; the treadmill workout, mode 69, is uploaded under it below.
        choose(bind(), 4);
        strava.setTokenLifetime(21600);
        watch = WatchTestSupport.watchInRange();
        watch.addWorkout(today(6, 5, 9), 69, 2400, 6000, 400);
        WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);
        WatchTestSupport.waitFor("treadmill stored", () -> stored(69, 6, 5, 9) != null);
        settle();
        // Nothing reaches Strava with the expired token, and the workout stays unmarked.
        assertTrue(strava.uploads().isEmpty());
        assertFalse(stored(69, 6, 5, 9).isStrava());

        String expired = binding().getAccess_token();
        // Opening the Strava screen refreshes the expired token, as in
        // tokenExpiryRefreshAndErrors.
        openStrava();
        await(() -> !expired.equals(binding().getAccess_token()));
        MBleManager.getInstance().disconnect();
        watch.addWorkout(today(6, 50, 9), 69, 2400, 6000, 400);
        WatchTestSupport.connectAndSync(watch);
        WatchTestSupport.waitFor("treadmill marked sent", () -> stored(69, 6, 50, 9).isStrava());
        // Only the 6:50:09 workout is recorded as uploaded; the earlier, refused one is not sent
        // again here.
        assertEquals(1, strava.uploads().size());
        JsonObject treadmill = strava.uploads().get(0);
        assertEquals("Run", treadmill.get("sport_type").getAsString());
        // A treadmill workout goes as sport type Run with trainer set to 1.
        assertEquals(1, treadmill.get("trainer").getAsInt());
        assertEquals(DateUtils.YYYY_MM_DD_DATA.format(new Date()) + "T06:50:09Z", treadmill.get("start_date_local").getAsString());
    }

    @Test
    public void chooseSportTypesAndKeepTheChoice() {
        ThirdAuthActivity auth = openStrava();
        ((ViewGroup) auth.findViewById(R.id.tb_title)).getChildAt(2).performClick();
        ThirdDataSetActivity set = next(auth, ThirdDataSetActivity.class);
        // The help icon opens a dialog that its go_it_tv button closes.
        click(set, R.id.help_icon_img);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.go_it_tv).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        RecyclerView list = set.findViewById(R.id.list_view);
        // Row 1 reads Running, and one click ticks it.
        View running = list.getChildAt(1);
        assertEquals("Running", ((TextView) running.findViewById(R.id.sport_name_tv)).getText().toString());
        running.performClick();
        click(set, R.id.save_tv);
        assertTrue(set.isFinishing());

        // The choice is kept as a list read back with a TypeToken; the cast is unchecked.
        List<SportTypeItem> kept = (List<SportTypeItem>) SpUtils.getShareData("key_strava_sport_list",
                new TypeToken<List<SportTypeItem>>() {}.getType());
        // All ten types are stored, and only code 98, Running, is ticked.
        assertEquals(10, kept.size());
        for (SportTypeItem item : kept) {
            assertEquals(item.getCode() == 98, item.isCheck());
        }
        // A screen built from scratch shows the stored choice.
        ThirdDataSetActivity reopened = Robolectric.buildActivity(ThirdDataSetActivity.class).setup().get();
        RecyclerView shown = reopened.findViewById(R.id.list_view);
        assertTrue(((RadioButton) shown.getChildAt(1).findViewById(R.id.check_rbtn_view)).isChecked());
        assertFalse(((RadioButton) shown.getChildAt(0).findViewById(R.id.check_rbtn_view)).isChecked());
    }
}
