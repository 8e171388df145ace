/*
 * Checks the rules behind the watch-face jobs from the same DialTestSupport start. StandInWatch
 * state such as face codes, features and paper size is set before openDials, so the sync sees it.
 * Server state such as grants and payments is set before the tap it affects. The tests cover store
 * tabs that wait for a connected watch, dials not fetched when installed or unpaid, the RGB565
 * picture codec and a picture over the watch's size, face rows matched to the listed slots, online
 * backgrounds pushed byte for byte, and a horizontal watch's own detail screen. Several tests
 * borrow DialJobsTest's picture helpers.
 */
package com.norretro.hifitpro.function.dial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norretro.hifitpro.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.function.device.DialDetailActivity;
import com.norretro.hifitpro.function.device.HorizontalDialDetailActivity;
import com.norretro.hifitpro.function.device.OnlinePaperActivity;
import com.norretro.hifitpro.function.device.dial.fragment.OnlineDialFragment;
import com.norretro.hifitpro.function.device.dial.fragment.WatchFaceEditFragment;
import com.norretro.hifitpro.function.device.dial.fragment.WatchFaceFragment;
import com.norretro.hifitpro.function.dial.activity.NewDialActivity;
import com.norretro.hifitpro.view.ControlScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The rules under the watch-face jobs: the store's lock, the purchase gate, the picture codec and
 * the watch's size limit, the face rows against the watch's slots, the online backgrounds, a
 * horizontal watch.
 */
@RunWith(RobolectricTestRunner.class)
public class DialRulesTest extends DialTestSupport {

    @Test
    public void storeTabsWaitForTheWatch() {
        // Built straight from main's intent with no connect, so the watch is still unlinked when
        // the tabs are tapped.
        NewDialActivity dials = Robolectric.buildActivity(NewDialActivity.class, new Intent(main, NewDialActivity.class)).setup().get();
        ControlScrollViewPager pages = dials.findViewById(R.id.dial_vp);
        click(dials.findViewById(R.id.dial_mall_tv));
        click(dials.findViewById(R.id.dial_manager_tv));
        // Unlinked, the store tab leaves the pager where it was; the manager tab lands on page 3.
        assertEquals(3, pages.getCurrentItem());

        // Connecting later is enough for the same screen to unlock its store tab.
        WatchTestSupport.connectAndSync(watch);
        click(dials.findViewById(R.id.dial_mall_tv));
        assertEquals(0, pages.getCurrentItem());
        // A page left and come back to is the same page, set up once.
        click(dials.findViewById(R.id.preview_dial_tv));
        click(dials.findViewById(R.id.dial_mall_tv));
        assertEquals(0, pages.getCurrentItem());
        assertTrue(page(dials, OnlineDialFragment.class).getView().isShown());
    }

    @Test
    public void purchaseGate() {
        // Set before the sync, so the app sees code 0x9a03 in slot 3.
        watch.faceCodes[3] = 0x9a03;
        NewDialActivity dials = openDials();
        RecyclerView recommended = store(dials);
        // A dial the watch already has is not fetched again.
        click(item(recommended, 9));
        DialDetailActivity installed = next(dials, DialDetailActivity.class);
        waitFor("detail", () -> "Night sky".equals(text(installed.getWindow().getDecorView(), R.id.dial_detail_title_tv)));
        click(installed.findViewById(R.id.dial_detail_get_btn));
        assertEquals("This dial is already on the watch", ShadowToast.getTextOfLatestToast());

        // Not owned: an order is made and paid for; unpaid, nothing is downloaded.
        click(item(recommended, 10));
        DialDetailActivity detail = next(dials, DialDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // Waits for the server's price; the market price sits beside it.
        waitFor("price", () -> "60".equals(text(screen, R.id.dial_detail_price_tv)));
        assertEquals("90", text(screen, R.id.dial_detail_market_price_tv));
        click(detail.findViewById(R.id.dial_detail_get_btn));
        // The button is hidden while the order is open.
        assertFalse(detail.findViewById(R.id.dial_detail_get_btn).isShown());
        // An unpaid order brings the button back.
        waitFor("back to get", () -> detail.findViewById(R.id.dial_detail_get_btn).isShown());
        // Idles another second, so any late download would have landed before the checks below.
        WatchTestSupport.idle(1000);
        assertEquals("Get", text(screen, R.id.dial_detail_get_btn));
        // A fetched dial would be saved under dial/ in the app's files directory.
        assertFalse(new File(detail.getFilesDir(), "dial/9a02.bin").exists());
        assertFalse(watch.files.containsKey(5));

        // Once the server says paid, the same tap downloads the dial and pushes it.
        server.setPaymentsPaid(true);
        // The same screen and button are used again; no new detail screen opens.
        click(detail.findViewById(R.id.dial_detail_get_btn));
        waitFor("pushed", () -> watch.faceCodes[3] == 0x9a02);
        // The detail screen reports success to its opener.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void pictureCodecAndSizeLimit() throws Exception {
        // 20 x 1024 is 20480 bytes, under the 25600 an 80 x 160 picture takes at two bytes a
        // pixel.
        watch.paperSize = 20 * 1024;
        NewDialActivity dials = openDials();
        click(dials.findViewById(R.id.diy_dial_tv));
        WatchFaceEditFragment editor = page(dials, WatchFaceEditFragment.class);
        // RGB565, two bytes a pixel low byte first, four bytes to an int; pixels missing are black.
        assertEquals(8, editor.getPicLen(new int[]{0xFFFF0000, 0xFF00FF00, 0xFF0000FF}, 2, 2));
        int[] packed = new int[8];
        // getPicData is given no pixels, so it packs the ones from the getPicLen call above.
        assertEquals(8, editor.getPicData(packed, 8));
        // Red 0xF800 is the low half and green 0x07E0 the high half of the first int; blue 0x001F
        // and the black fourth pixel make the second; the rest stay zero.
        assertArrayEquals(new int[]{0x07E0F800, 0x0000001F, 0, 0, 0, 0, 0, 0}, packed);

        // 80 x 160 pixels take 25 KB; this watch takes 20 KB.
        click(editor.getView().findViewById(R.id.watch_face_edit_select_tv));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Photo from the gallery");
        DialJobsTest.pickFromGallery(dials, DialJobsTest.picture(0xFFFF0000, 0xFF0000FF));
        click(editor.getView().findViewById(R.id.watch_face_edit_save_tv));
        // The refusal is a dialog, so the wait needs it showing and carrying this text.
        waitFor("too large", () -> ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The picture is too large for the watch"));
        // Nothing reaches the watch's background file.
        assertFalse(watch.files.containsKey(2));
    }

    @Test
    public void faceRowsFollowTheListedSlots() {
        // Slot 2 is empty: three rows, the custom face second, the pushed dial last and in use.
        // A 240x295 screen: its 81 dp wide preview scales the 100-pixel time area to fit.
        watch.features[2] = (byte) 0xE6;
        watch.faceCodes = new int[]{0x1001, 0, 0x2001, 0x9a05};
        watch.currentFace = 0x9a05;
        NewDialActivity dials = openDials();
        click(dials.findViewById(R.id.dial_manager_tv));
        ListView list = page(dials, WatchFaceFragment.class).getView().findViewById(R.id.watch_face_list);
        // Four codes give three rows, because the empty slot has none.
        waitFor("rows", () -> list.getChildCount() == 3);
        assertEquals("In use", text(list.getChildAt(2), R.id.item_watch_face_customize_edit_tv));
        // Only the custom face's row shows the time area; the pushed dial's row hides it.
        assertTrue(list.getChildAt(1).findViewById(R.id.item_watch_face_time_area_ll).isShown());
        assertFalse(list.getChildAt(2).findViewById(R.id.item_watch_face_time_area_ll).isShown());
        // Works out the width as the screen should: the 100-pixel area of a 240-pixel screen,
        // scaled to the preview's width. At a density of 1, 81 dp is 81 px, and 100 x 81 / 240 =
        // 33.75, cut to 33.
        assertEquals((int) (100 * QMUIDisplayHelper.dp2px(dials, 81) / 240.0),
                list.getChildAt(1).findViewById(R.id.item_watch_face_time_area_ll).getLayoutParams().width);

        click(list.getChildAt(1));
        // Tapping the custom row makes the watch show code 0x2001.
        waitFor("custom face shown", () -> watch.currentFace == 0x2001);
    }

    @Test
    public void onlineBackgroundIsPushedAsServed() {
        NewDialActivity dials = openDials();
        click(dials.findViewById(R.id.diy_dial_tv));
        View editor = page(dials, WatchFaceEditFragment.class).getView();
        click(editor.findViewById(R.id.watch_face_edit_select_tv));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Online backgrounds");
        // Online backgrounds open their own screen for a result, built here from that request.
        ShadowActivity.IntentForResult asked = shadowOf(dials).getNextStartedActivityForResult();
        OnlinePaperActivity papers = Robolectric.buildActivity(OnlinePaperActivity.class, asked.intent).setup().get();
        RecyclerView list = papers.findViewById(R.id.dial_more_rv);
        waitFor("backgrounds", () -> item(list, 0) != null);
        assertEquals("Sunset", text(item(list, 0), R.id.item_face_list_name_tv));
        click(item(list, 0));
        // Choosing a background finishes that screen with its result.
        waitFor("chosen", papers::isFinishing);
        // Hands the result back to the dial screen as the system would.
        shadowOf(dials).receiveResult(asked.intent, shadowOf(papers).getResultCode(), shadowOf(papers).getResultIntent());

        click(editor.findViewById(R.id.watch_face_edit_save_tv));
        waitFor("background pushed", () -> watch.files.containsKey(2));
        // The pushed bytes are the served file, unchanged.
        assertArrayEquals("stand-in background Sunset".getBytes(), watch.files.get(2));
    }

    @Test
    public void horizontalWatch() {
        // With feature byte 2 set to 0xE7, the list shows a row for each of the four slots.
        watch.features[2] = (byte) 0xE7;
        // Dial 121 is owned, so its detail offers Download.
        server.grantDial(121);
        NewDialActivity dials = openDials();
        click(dials.findViewById(R.id.dial_manager_tv));
        ListView list = page(dials, WatchFaceFragment.class).getView().findViewById(R.id.watch_face_list);
        waitFor("every slot", () -> list.getChildCount() == 4);
        click(list.getChildAt(1));
        waitFor("face 2 shown", () -> watch.currentFace == 0x1002);

        click(dials.findViewById(R.id.dial_mall_tv));
        // The store pager's first list.
        RecyclerView band = ((ViewPager) page(dials, OnlineDialFragment.class).getView().findViewById(R.id.online_dial_vp))
                .getChildAt(0).findViewById(R.id.online_dial_recycler);
        waitFor("listed", () -> item(band, 0) != null);
        click(item(band, 0));
        // This watch opens HorizontalDialDetailActivity; next fails if any other class was
        // started.
        HorizontalDialDetailActivity detail = next(dials, HorizontalDialDetailActivity.class);
        waitFor("owned", () -> "Download".equals(text(detail.getWindow().getDecorView(), R.id.horizontal_dial_detail_get_btn)));
        click(detail.findViewById(R.id.horizontal_dial_detail_get_btn));
        // The dial lands in slot 3.
        waitFor("pushed", () -> watch.faceCodes[3] == 0x9c01);
    }
}
