/*
 * Starts MainActivity against a StandInWatch prepared with step, sleep and health records,
 * connects and syncs through WatchTestSupport, then checks what the home screen's step ring,
 * refresh, card list, banner and connect icons show and start. Static helpers read text views,
 * list the card ids held by the card adapter, find a card's laid-out view by id, and tap it to
 * capture the intent it starts. Data from the watch reaches the screen asynchronously, so checks
 * after a sync poll with waitFor. A fresh watch is put in range before each test and torn down
 * after it.
 */
package com.norretro.hifitpro.function.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirolor.skin.SkinChangeHelper;
import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.function.device.BleScanActivity;
import com.norretro.hifitpro.function.device.ScanCodeActivity;
import com.norretro.hifitpro.function.home.activity.EditCardActivity;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.function.home.fragment.adapter.HomeBottomTabAdapter;
import com.norretro.hifitpro.function.points.activity.MyPointsActivity;
import com.norretro.hifitpro.observerModule.TargetHelper;
import com.norretro.hifitpro.observerModule.UnitChangeHelper;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.watch.StandInWatch;

/**
 * The Health tab as a user meets it: the step ring, pull to refresh, the health cards and their
 * editor, the watch-face banner and the two ways to connect a watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HealthTabTest {

    private StandInWatch watch;

    @Before
    public void setUp() {
        // Each test starts the main screen itself, so it can first put records on the watch.
        watch = WatchTestSupport.watchInRange();
    }

    @After
    public void tearDown() {
        WatchTestSupport.tearDown(watch);
    }

    /**
     * Today at the given hour and minute. Seconds and milliseconds keep the current time's values.
     */
    static Calendar today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches from the window's decor view down.
        return text(activity.getWindow().getDecorView(), id);
    }

    static RecyclerView cardList(MainActivity main) {
        return main.findViewById(R.id.home_bottom_tab_recycler);
    }

    static List<Integer> cards(MainActivity main) {
        // Copies the list, so a later change to the adapter cannot alter one already taken for
        // comparison.
        return new ArrayList<>(((HomeBottomTabAdapter) cardList(main).getAdapter()).getData());
    }

    /** The card with this id: its view (laid out), found by its place in the list. */
    static View card(MainActivity main, int cardId) {
        WatchTestSupport.idle(100);
        // The idle lets the RecyclerView lay out its rows. An id not in the list gives position -1
        // and a null view holder.
        return cardList(main).findViewHolderForAdapterPosition(cards(main).indexOf(cardId)).itemView;
    }

    static boolean clickText(View root, String label) {
        // contentEquals compares the label with the view's CharSequence text. The search is
        // depth-first: the first matching TextView is clicked, and if that click returns false the
        // search goes on to later views.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            if (clickText(((android.view.ViewGroup) root).getChildAt(i), label)) return true;
        }
        return false;
    }

    /** Taps the card and returns the screen it opens (null for none). */
    static Intent tap(MainActivity main, int cardId) {
        card(main, cardId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void stepRingShowsTodayAndFollowsTheWatchTheGoalAndTheUnit() {
        // The record is on the watch before the main screen starts, so the ring reads 0 until the
        // sync brings it.
        watch.addSteps(today(0, 0), 32, 2500, 1750, 100000);
        MainActivity main = WatchTestSupport.startMain();
        assertEquals("0", text(main, R.id.total_step_tv));
        WatchTestSupport.connectAndSync(watch);
        WatchTestSupport.waitFor("steps shown", () -> text(main, R.id.total_step_tv).equals("2500"));
        // Metres and small calories are shown divided by 1000; the goal is 5000 steps.
        assertEquals("1.75", text(main, R.id.home_distance_tv));
        assertEquals("100.00", text(main, R.id.home_calorie_tv));
        assertEquals("50%", text(main, R.id.home_target_step_tv));
        assertEquals(main.getString(R.string.text_undone), text(main, R.id.complete_judge_tv));

        watch.addSteps(today(0, 0), 33, 1500, 1050, 60000);
        WatchTestSupport.waitFor("ring moved", () -> text(main, R.id.total_step_tv).equals("4000"));
        // The second record adds to the first: 4000 of 5000 steps is 80%.
        assertEquals("80%", text(main, R.id.home_target_step_tv));

        TargetHelper.getInstance().notify("3000");
        WatchTestSupport.idle(100);
        assertEquals("3000", text(main, R.id.home_target_tv));
        // 4000 against a goal of 3000 would be 133%, but the percentage stops at 100% and the day
        // is marked done.
        assertEquals("100%", text(main, R.id.home_target_step_tv));
        assertEquals(main.getString(R.string.text_done), text(main, R.id.complete_judge_tv));

        // Imperial: 2.8 km is 2.8 x 0.621 mi.
        SpUtils.saveData("key_device_unit", 0);
        UnitChangeHelper.getInstance().notifyUnitChange();
        WatchTestSupport.idle(100);
        // 1750 + 1050 = 2800 m, and 2.8 × 0.621 = 1.7388 is shown as 1.74. The unit value 0 gives
        // miles here, as the unit label shows.
        assertEquals("1.74", text(main, R.id.home_distance_tv));
        assertEquals(main.getString(R.string.step_distance_unit_mile), text(main, R.id.home_today_distance_unit_tv));
    }

    private int todayRequests() {
        // Counts the frames the watch received with those values at bytes 4 and 6, which this test
        // treats as requests for today's data.
        return (int) watch.received.stream().filter(f -> f[4] == 0x05 && f[6] == 0x01).count();
    }

    @Test
    public void pullToRefreshAsksTheWatchForTodayAtMostEveryFiveSeconds() {
        MainActivity main = WatchTestSupport.startMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // A refresh before any connection sends nothing, as the count of 0 after the sync shows.
        home.onRefresh();
        WatchTestSupport.connectAndSync(watch);
        assertEquals(0, todayRequests());
        watch.addSteps(today(0, 0), 40, 1200, 800, 50000);
        home.onRefresh();
        WatchTestSupport.idle(1000);
        // This second refresh comes 1 s after the first, and the count stays at one, so a refresh
        // within 5 s of the last request is not sent.
        home.onRefresh();
        WatchTestSupport.waitFor("asked", () -> todayRequests() == 1);
        WatchTestSupport.waitFor("ring refreshed", () -> text(main, R.id.total_step_tv).equals("1200"));
        // The refresh spinner must have stopped once the answer is shown.
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) main.findViewById(R.id.home_refresh_layout)).isRefreshing());
        // 4.5 s more puts this refresh 5.5 s after the one that was sent, so it goes out.
        WatchTestSupport.idle(4500);
        home.onRefresh();
        WatchTestSupport.waitFor("asked again", () -> todayRequests() == 2);
    }

    @Test
    public void sleepCardShowsTheLastNightOfAnOlderRecordSync() {
        Calendar yesterday = today(0, 0);
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        watch.addSleep(yesterday, 60, 1, 420, 3);
        // Light 60, deep 390.
        watch.addSleep(today(0, 0), 30, 2, 90, 1, 480, 3);
        MainActivity main = WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);
        View sleep = card(main, 1);
        // 60 + 390 = 450 minutes, shown as 7H30M and dated today as MM-dd.
        assertEquals("7H30M " + new java.text.SimpleDateFormat("MM-dd").format(today(0, 0).getTime()),
                text(sleep, R.id.item_home_tab_value_tv) + " " + text(sleep, R.id.item_home_tab_last_date_tv));
    }

    @Test
    public void cardsShowTheLastReadingsOpenTheirScreensAndKeepTheEditedOrder() {
        watch.addHeartRate(today(8, 0), 66);
        watch.addBloodPressure(today(9, 0), 121, 79);
        watch.addBloodOxygen(today(9, 30), 97);
        watch.addTemperature(today(10, 0), 365);
        // The controller is kept so this activity can be destroyed before the restart check.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        WatchTestSupport.idle(600);
        // Before any watch is connected the list holds the single card 2.
        assertEquals(Arrays.asList(2), cards(main));
        WatchTestSupport.connectAndSync(watch);
        // Without a saved order: the watch's cards in their fixed order.
        List<Integer> all = Arrays.asList(2, 1, 0, 3, 4, 5, 6, 7, 8, 9, 10);
        WatchTestSupport.waitFor("cards of the watch", () -> cards(main).equals(all));
        assertEquals("66", text(card(main, 0), R.id.item_home_tab_value_tv));
        assertEquals("121/79", text(card(main, 3), R.id.item_home_tab_value_tv));
        assertEquals("97", text(card(main, 5), R.id.item_home_tab_value_tv));
        // The watch's 365 is shown as 36.5.
        assertEquals("36.5", text(card(main, 4), R.id.item_home_tab_value_tv));
        // The dark skin draws them in its own layout (a plain date view, no unit view).
        SkinManager.getInstance().setCurSkinType(SkinType.SKIN_LIST_DARK);
        SkinChangeHelper.getInstance().notifySkinChange();
        assertEquals("121/79", text(card(main, 3), R.id.item_home_tab_value_tv));
        assertNull(card(main, 3).findViewById(R.id.item_home_tab_unit_tv));
        SkinManager.getInstance().setCurSkinType(SkinType.SKIN_LIST_LIGHT);
        // Switching back to the light skin means the taps below use the default layout.
        SkinChangeHelper.getInstance().notifySkinChange();

        String[] screens = {"HrMeasureActivity", "HistoryOfSleepActivity", "SportRecordActivity", "BpMeasureActivity",
                "TempMeasureActivity", "BoMeasureActivity", "SportModeActivity", "SportModeActivity",
                "SportModeActivity", "SportModeActivity", "DeviceSportRecordActivity"};
        // Cards 6 to 9 all open SportModeActivity, and each passes its own "value" extra from this
        // array.
        int[] modes = {1, 2, 0, 3};
        for (int id = 0; id <= 10; id++) {
            // A card that started nothing would fail here on the null intent.
            Intent opened = tap(main, id);
            assertTrue(opened.getComponent().getClassName().endsWith("." + screens[id]));
            if (id >= 6 && id <= 9) {
                assertEquals(modes[id - 6], opened.getIntExtra("value", -1));
            }
        }

        // The editor: heart rate dragged from the top to below the workouts.
        main.findViewById(R.id.home_edit_card_tv).performClick();
        Intent editIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<EditCardActivity> editor = Robolectric.buildActivity(EditCardActivity.class, editIntent).setup();
        // onMove is called directly in place of a drag. The result comes back cancelled, yet the
        // home list takes the new order.
        editor.get().onMove(0, 2);
        editor.pause().stop().destroy();
        shadowOf(main).receiveResult(editIntent, Activity.RESULT_CANCELED, null);
        List<Integer> edited = Arrays.asList(1, 2, 0, 3, 4, 5, 6, 7, 8, 9, 10);
        assertEquals(edited, cards(main));

        // A new start keeps it.
        controller.pause().stop().destroy();
        MainActivity again = WatchTestSupport.startMain();
        WatchTestSupport.idle(1500);
        assertEquals(edited, cards(again));
    }

    @Test
    public void cardOrderDefaultsFollowTheWatchFeatures() {
        // No temperature or blood oxygen, rope skipping only, no workouts.
        watch.features[1] = 0x0E;
        watch.features[13] = (byte) 0x80;
        watch.features[15] = 0x26;
        MainActivity main = WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);
        // With these features the list shrinks to five ids, still in the fixed order.
        WatchTestSupport.waitFor("cards", () -> cards(main).equals(Arrays.asList(2, 1, 0, 3, 6)));
        main.findViewById(R.id.home_edit_card_tv).performClick();
        EditCardActivity editor = Robolectric.buildActivity(EditCardActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = editor.findViewById(R.id.edit_card_recycler);
        List<String> names = new ArrayList<>();
        // Reads every row of the editor by position. This relies on all rows being laid out at the
        // configured screen size.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.item_edit_card_name_tv));
        }
        assertEquals(Arrays.asList(main.getString(R.string.home_tab_hr), main.getString(R.string.home_tab_sleep),
                main.getString(R.string.home_tab_two_text), main.getString(R.string.home_tab_blood),
                main.getString(R.string.text_rope_skipping)), names);
    }

    @Test
    public void watchFaceBannerOpensPointsWhenTheWatchHasFaces() {
        MainActivity main = WatchTestSupport.startMain();
        // Before a connection the banner starts nothing.
        main.findViewById(R.id.home_banner_watch_face_rl).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        WatchTestSupport.connectAndSync(watch);
        main.findViewById(R.id.home_banner_watch_face_rl).performClick();
        assertEquals(MyPointsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The flag is static. Once it is cleared the banner stops opening the points screen, even
        // while connected.
        BleDataUtils.isSupportWatchFaceSet = false;
        main.findViewById(R.id.home_banner_watch_face_rl).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deviceIconAsksForPermissionAndTheQrCodeConnectsTheWatch() {
        MainActivity main = WatchTestSupport.startMain();
        main.findViewById(R.id.home_device_status_img).performClick();
        Dialog explainer = ShadowDialog.getLatestDialog();
        // The explainer's allow button is found by its text, and clicking it leads to the
        // permission request read below.
        clickText(explainer.getWindow().getDecorView(), main.getString(R.string.text_allow));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(MyApp.getApplication()).grantPermissions(request.requestedPermissions);
        // The results array is filled with zeros, and 0 is PackageManager.PERMISSION_GRANTED. The
        // activity's callback is called by hand with it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertEquals(BleScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The camera is granted beforehand, so the tap goes straight to the scan screen.
        shadowOf(MyApp.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.home_scan_connect_img).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        // A scan result not in the form the app accepts gives the wrong-code toast.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scanResult", "https://example.test/w?para=AB:CD"));
        assertEquals(main.getString(R.string.text_wrong_qrcode), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.home_scan_connect_img).performClick();
        scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // "LE:", then the MAC, then ":" and a model name is accepted. The connecting dialog that
        // opens follows the link state and closes by itself.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scanResult", "LE:" + WatchTestSupport.MAC + ":W11"));
        Dialog connecting = ShadowDialog.getLatestDialog();
        assertTrue(connecting.isShowing());
        assertEquals(main.getString(R.string.connectting_text), text(connecting.getWindow().getDecorView(), R.id.ble_connect_state_tv));
        WatchTestSupport.waitFor("connected", () -> MBleManager.getInstance().isConnect());
        assertEquals(main.getString(R.string.text_device_connect), text(connecting.getWindow().getDecorView(), R.id.ble_connect_state_tv));
        WatchTestSupport.waitFor("dialog closed", () -> !connecting.isShowing());
        // The connected watch's MAC is saved as the stored device.
        assertEquals(WatchTestSupport.MAC, SharePreferenceDevice.readShareDevice(main).getmMac());
    }
}
