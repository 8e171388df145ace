/*
 * Drives the measuring screens opened from the Health tab's cards against a StandInWatch that
 * answers with the readings queued in its measureReadings map. setUp starts the main screen and
 * connects and syncs the watch before any test runs, so the card list already holds the watch's
 * cards. open() taps a card, checks which screen it starts, and builds that screen from the
 * captured intent. Each built screen's controller is kept in opened, so tearDown can pause, stop
 * and destroy it before the watch is torn down. Results are checked both on screen and through
 * each record service's latest entry for today's date.
 */
package com.norretro.hifitpro.function.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.databaseMoudle.bo.BoServiceImpl;
import com.norretro.hifitpro.databaseMoudle.bp.BpServiceImpl;
import com.norretro.hifitpro.databaseMoudle.hr.HrServiceImpl;
import com.norretro.hifitpro.databaseMoudle.temp.TempServiceImpl;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfHrActivity;
import com.ys.module.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.watch.StandInWatch;

/**
 * Measurements on demand, from the Health tab's cards: the watch's reading shows and is stored;
 * a stopped one gives none; a watch that can't measure and a lost link give the code's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

    private StandInWatch watch;
    private MainActivity main;
    /**
     * Filled by open(). tearDown walks it, so every screen built in a test is destroyed in the
     * order it was opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        watch = WatchTestSupport.watchInRange();
        main = WatchTestSupport.startMain();
        // The sync runs before any test opens a card, and open() waits for the card list that the
        // sync fills.
        WatchTestSupport.connectAndSync(watch);
    }

    @After
    public void tearDown() {
        // Measuring screens left open would keep their callbacks on the data helpers.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        WatchTestSupport.tearDown(watch);
    }

    /** Opens the screen of the Health tab's card with this id. */
    private <T extends Activity> T open(int cardId, Class<T> clazz) {
        androidx.recyclerview.widget.RecyclerView cards = main.findViewById(R.id.home_bottom_tab_recycler);
        // Before the sync the list holds a single card, so more than one item means the synced set
        // is there. The short idle lets the RecyclerView lay out its view holders for
        // findViewHolderForAdapterPosition.
        WatchTestSupport.waitFor("card shown", () -> cards.getAdapter().getItemCount() > 1);
        WatchTestSupport.idle(100);
        // The adapter's data is the list of card ids, so indexOf turns an id into its row. An id
        // not in the list gives -1, and the next line then fails on a null view holder.
        int position = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) cards.getAdapter()).getData().indexOf(cardId);
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(clazz.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, and the controller is kept for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static String today() {
        // Today's date key in the format that findLast and listTempListByDesc are queried with.
        return DateUtils.YYYY_MM_DD_DATA.format(new Date());
    }

    @Test
    public void heartRateIsMeasuredStoredStoppedRefusedAndNeedsTheWatch() {
        HrMeasureActivity hr = open(0, HrMeasureActivity.class);
        assertEquals("--", text(hr, R.id.home_hr_measure_result_tv));
        // Before the heart-rate screen starts measuring, the watch is given 72 as its answer under
        // the key this test pairs with that screen.
        watch.measureReadings.put(1, new int[]{72});
        hr.findViewById(R.id.toggle_hr).performClick();
        // While a measurement runs the toggle reads stop. It goes back to start once a reading has
        // arrived.
        assertEquals(hr.getString(R.string.text_stop), text(hr, R.id.toggle_hr));
        WatchTestSupport.waitFor("first reading", () -> text(hr, R.id.home_hr_measure_result_tv).equals("72"));
        assertEquals(hr.getString(R.string.text_start), text(hr, R.id.toggle_hr));
        assertEquals(72, HrServiceImpl.getInstance().findLast(today()).getCount());
        watch.measureReadings.put(1, new int[]{80});
        hr.findViewById(R.id.toggle_hr).performClick();
        WatchTestSupport.waitFor("second reading", () -> text(hr, R.id.home_hr_measure_result_tv).equals("80"));
        // The store keeps one reading a minute: the later one.
        assertEquals(80, HrServiceImpl.getInstance().findLast(today()).getCount());
        // Today's history (the title bar's right icon) lists them.
        ((android.view.ViewGroup) hr.findViewById(R.id.tb_title)).getChildAt(2).performClick();
        // Only the started intent's target is checked; the history screen itself is not built.
        assertEquals(HistoryOfHrActivity.class.getName(), shadowOf(hr).getNextStartedActivity().getComponent().getClassName());

        // Stopped before the watch reads: nothing arrives.
        hr.findViewById(R.id.toggle_hr).performClick();
        // Start, then stop at once. Six seconds of idle give the watch time to answer, yet the
        // screen shows "--", so the earlier 80 is gone from the screen while the stored 80 is
        // kept.
        hr.findViewById(R.id.toggle_hr).performClick();
        WatchTestSupport.idle(6000);
        assertEquals("--", text(hr, R.id.home_hr_measure_result_tv));
        assertEquals(80, HrServiceImpl.getInstance().findLast(today()).getCount());

        // A watch that can't measure ends the test.
        watch.measureReadings.clear();
        hr.findViewById(R.id.toggle_hr).performClick();
        // With nothing queued the watch refuses. The refusal arrives asynchronously, so the latest
        // toast is polled until it matches.
        WatchTestSupport.waitFor("refused", () -> hr.getString(R.string.cannot_measure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(hr.getString(R.string.text_start), text(hr, R.id.toggle_hr));

        // Reconnect is turned off first so that disconnect leaves the link down. The idle lets the
        // state change reach the screen before the tap.
        MBleManager.getInstance().setReconnect(false);
        MBleManager.getInstance().disconnect();
        WatchTestSupport.idle(200);
        hr.findViewById(R.id.toggle_hr).performClick();
        assertEquals(hr.getString(R.string.text_device_not_connect), ShadowToast.getTextOfLatestToast());
        assertEquals(hr.getString(R.string.text_start), text(hr, R.id.toggle_hr));
    }

    @Test
    public void bloodPressureOxygenAndTemperatureAreMeasured() {
        // All three readings are queued before any screen opens. Blood pressure takes two values,
        // high then low.
        watch.measureReadings.put(2, new int[]{123, 81});
        watch.measureReadings.put(3, new int[]{96});
        watch.measureReadings.put(4, new int[]{368});
        // Card ids 3, 5 and 4 open the pressure, oxygen and temperature screens. All three stay
        // open together until tearDown closes them.
        BpMeasureActivity bp = open(3, BpMeasureActivity.class);
        bp.findViewById(R.id.toggle_bp).performClick();
        WatchTestSupport.waitFor("pressure", () -> text(bp, R.id.home_bp_measure_high_tv).equals("123"));
        assertEquals("81", text(bp, R.id.home_bp_measure_low_tv));
        assertEquals(123, BpServiceImpl.getInstance().findLast(today()).getBpH());

        BoMeasureActivity bo = open(5, BoMeasureActivity.class);
        bo.findViewById(R.id.measure_bo_start_btn).performClick();
        WatchTestSupport.waitFor("oxygen", () -> text(bo, R.id.home_bo_measure_result_tv).equals("96%"));
        assertEquals(96, BoServiceImpl.getInstance().findLast(today()).getBo());

        TempMeasureActivity temp = open(4, TempMeasureActivity.class);
        temp.findViewById(R.id.temp_measure_start_btn).performClick();
        // The watch's 368 is in tenths of a degree: it is shown as 36.8 with the Celsius sign and
        // stored as the float 36.8, compared within 0.01.
        WatchTestSupport.waitFor("temperature", () -> text(temp, R.id.temp_measure_result_tv).equals("36.8\u2103"));
        assertEquals(36.8f, TempServiceImpl.getInstance().listTempListByDesc(today()).get(0).getCount(), 0.01f);
    }
}
