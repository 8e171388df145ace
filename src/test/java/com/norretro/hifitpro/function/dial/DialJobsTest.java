/*
 * Runs each watch-face job end to end from the My tab's watch-face row: switching installed faces,
 * browsing the store and previews, downloading an owned dial, deleting purchased dials, and saving
 * a custom face with a gallery picture. Each test connects through openDials from DialTestSupport
 * and reaches pages with page, item and click. Those helpers idle the main thread after each tap,
 * so screens update before the next assertion. Results are checked in three places: the
 * StandInWatch's received state, the server's answers as shown on screen, and what SpUtils kept.
 * picture and pickFromGallery are static so DialRulesTest reuses them to answer the gallery
 * request.
 */
package com.norretro.hifitpro.function.dial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.ble.bean.CustomizeWatchFaceBean;
import com.norretro.hifitpro.ble.bean.WatchFaceBean;
import com.norretro.hifitpro.function.device.DialDetailActivity;
import com.norretro.hifitpro.function.device.adapter.MyDialListAdapter;
import com.norretro.hifitpro.function.device.dial.fragment.ItemPreviewFragment;
import com.norretro.hifitpro.function.device.dial.fragment.MyDialFragment;
import com.norretro.hifitpro.function.device.dial.fragment.OnlineDialFragment;
import com.norretro.hifitpro.function.device.dial.fragment.PreviewDialFragment;
import com.norretro.hifitpro.function.device.dial.fragment.WatchFaceEditFragment;
import com.norretro.hifitpro.function.device.dial.fragment.WatchFaceFragment;
import com.norretro.hifitpro.function.dial.activity.NewDialActivity;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The watch-face jobs, each from the My tab's watch-face row against the stand-in watch and server.
 */
@RunWith(RobolectricTestRunner.class)
public class DialJobsTest extends DialTestSupport {

    @Test
    public void installedFacesSwitch() {
        NewDialActivity dials = openDials();
        click(dials.findViewById(R.id.dial_mall_tv));
        click(dials.findViewById(R.id.dial_manager_tv));
        ListView list = page(dials, WatchFaceFragment.class).getView().findViewById(R.id.watch_face_list);
        // The list fills only after the watch's faces are read, so the wait needs both the page
        // shown and all three rows bound.
        waitFor("faces listed", () -> list.isShown() && list.getChildCount() == 3);
        // At the start, row 0 holds the face in use, and its edit label reads "In use".
        assertEquals("In use", text(list.getChildAt(0), R.id.item_watch_face_customize_edit_tv));
        assertEquals("Watch face 3", text(list.getChildAt(2), R.id.item_watch_face_name_tv));

        // Choosing row 1 sends face code 0x1002, which the watch then records as current.
        click(list.getChildAt(1));
        waitFor("watch shows face 2", () -> watch.currentFace == 0x1002);
        // The app keeps the chosen code in the stored watch-face setting, read here through
        // SpUtils.
        assertEquals(0x1002, SpUtils.getShareData("key_watch_face_setting", WatchFaceBean.class).getCurrentCode());
        // The label moves to row 1 only after the list refreshes, so this waits instead of
        // asserting at once.
        waitFor("row 2 in use", () -> "In use".equals(text(list.getChildAt(1), R.id.item_watch_face_customize_edit_tv)));
        assertTrue(list.getChildAt(2).findViewById(R.id.item_watch_face_time_area_ll).isShown());
    }

    @Test
    public void storeListsAndPreviews() {
        NewDialActivity dials = openDials();
        // Ten a page, the next page loaded as the list's end shows: twelve, the latest id first.
        RecyclerView recommended = store(dials);
        // store waited for all twelve dials, so index 11 comes from the second page; item scrolls
        // to it before reading.
        assertEquals("Marble", text(item(recommended, 0), R.id.item_face_list_name_tv));
        assertEquals("Classic", text(item(recommended, 11), R.id.item_face_list_name_tv));

        OnlineDialFragment store = page(dials, OnlineDialFragment.class);
        click(store.getView().findViewById(R.id.dial_new_title_rl));
        // The newest dials' list is the pager's second child view once its title has been tapped.
        RecyclerView newest = ((ViewPager) store.getView().findViewById(R.id.online_dial_vp)).getChildAt(1).findViewById(R.id.online_dial_recycler);
        // Row 0 binds only once the newest dials have loaded.
        waitFor("new dials", () -> item(newest, 0) != null);
        assertEquals("Retro", text(item(newest, 0), R.id.item_face_list_name_tv));

        click(dials.findViewById(R.id.preview_dial_tv));
        TabLayout categories = page(dials, PreviewDialFragment.class).getView().findViewById(R.id.preview_tab_layout);
        // The two category tabs come from the server; index 1 is the second, "Sport".
        waitFor("categories", () -> categories.getTabCount() == 2);
        assertEquals("Sport", categories.getTabAt(1).getText().toString());
        RecyclerView thumbs = page(dials, ItemPreviewFragment.class).getView().findViewById(R.id.my_dial_recycler);
        // The preview page holds the two dials of the selected category.
        assertEquals(2, thumbs.getAdapter().getItemCount());

        // The system recreates the screen: the restored preview page still has its dials.
        Bundle state = new Bundle();
        // Saves the screen's state as the system does before destroying it.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(dials, state);
        // setup(state) rebuilds the screen with the same intent and passes the bundle in, so its
        // fragments come back from saved state, not fresh.
        NewDialActivity recreated = Robolectric.buildActivity(NewDialActivity.class, dials.getIntent()).setup(state).get();
        RecyclerView restored = page(recreated, ItemPreviewFragment.class).getView().findViewById(R.id.my_dial_recycler);
        // The restored preview list was refilled with both dials, not left empty.
        assertEquals(2, restored.getAdapter().getItemCount());
    }

    @Test
    public void ownedDialIsDownloadedAndPushed() {
        // Granted before the screen opens, so the server lists dial 105 as owned when the detail
        // loads and the button reads Download rather than Get.
        server.grantDial(105);
        NewDialActivity dials = openDials();
        RecyclerView recommended = store(dials);
        // Row 7 of the twelve recommended dials is Forest.
        assertEquals("Forest", text(item(recommended, 7), R.id.item_face_list_name_tv));
        click(item(recommended, 7));

        DialDetailActivity detail = next(dials, DialDetailActivity.class);
        // Text is searched from the window's decor view; the wait ends when the button reads
        // Download.
        waitFor("detail", () -> "Download".equals(text(detail.getWindow().getDecorView(), R.id.dial_detail_get_btn)));
        assertEquals("Forest", text(detail.getWindow().getDecorView(), R.id.dial_detail_title_tv));
        // The progress label keeps only its last text, so steps such as 30% can be checked only
        // through what this list gathers.
        List<String> progress = new ArrayList<>();
        ((TextView) detail.findViewById(R.id.down_progress_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                progress.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        click(detail.findViewById(R.id.dial_detail_get_btn));
        // The dial's code lands in slot 3 of the watch's face codes once the push completes.
        waitFor("dial on the watch", () -> watch.faceCodes[3] == 0x9a05);
        // The watch's file 5 holds the download exactly as served.
        assertArrayEquals("9a05:stand-in dial Forest".getBytes(), watch.files.get(5));
        // The list is the failure message, so a miss shows which percentages did appear.
        assertTrue(progress.toString(), progress.contains("30%") && progress.contains("100%"));
        // The app's stored setting catches up after the watch, so this waits too.
        waitFor("app keeps it", () -> SpUtils.getShareData("key_watch_face_setting", WatchFaceBean.class).getWatchFaceCodeArr()[3] == 0x9a05);
    }

    @Test
    public void purchasedDialsAndDelete() {
        // Two owned dials give the purchased list two rows; the first is deleted below.
        server.grantDial(102);
        server.grantDial(103);
        NewDialActivity dials = openDials();
        click(dials.findViewById(R.id.dial_manager_tv));
        click(dials.findViewById(R.id.purchased_dial_ll));
        // page searches nested fragment managers, which is where MyDialFragment sits.
        RecyclerView owned = page(dials, MyDialFragment.class).getView().findViewById(R.id.dial_recycler);
        waitFor("owned dials", () -> item(owned, 1) != null);
        assertEquals("Night sky", text(item(owned, 1), R.id.item_face_list_name_tv));

        TextView edit = dials.findViewById(R.id.my_dial_edit);
        assertTrue(edit.isShown());
        // In edit mode the label reads Cancel and each row gains a delete mark.
        click(edit);
        assertEquals("Cancel", edit.getText().toString());
        waitFor("delete marks", () -> item(owned, 0).findViewById(R.id.item_my_dial_delete_img).isShown());
        // In edit mode a row tap asks in a popup window, found through the application's shadow
        // rather than the screen's.
        click(item(owned, 0));
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(ask.getContentView().findViewById(R.id.confirm_tv));
        // The wait is on the adapter's data, which shrinks once the delete goes through.
        waitFor("one left", () -> ((MyDialListAdapter) owned.getAdapter()).getData().size() == 1);
        // Night sky, row 1 before, is now row 0.
        assertEquals("Night sky", text(item(owned, 0), R.id.item_face_list_name_tv));
    }

    @Test
    public void customFaceWithGalleryPicture() throws Exception {
        NewDialActivity dials = openDials();
        click(dials.findViewById(R.id.diy_dial_tv));
        View editor = page(dials, WatchFaceEditFragment.class).getView();
        click(editor.findViewById(R.id.watch_face_edit_select_tv));
        // tap finds the menu item by its text and climbs to the clickable row.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Photo from the gallery");
        // Answers with a 40 x 80 picture, red on top and blue below, as the cropped result.
        pickFromGallery(dials, picture(0xFFFF0000, 0xFF0000FF));

        click(editor.findViewById(R.id.watch_face_edit_text_red_rb));
        click(editor.findViewById(R.id.watch_face_edit_below_time_rl));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Steps");
        assertEquals("Steps", text(editor, R.id.watch_face_edit_time_below_tv));
        // Saving sends the face settings; the picture follows, and the wait below ends when file 2
        // arrives.
        click(editor.findViewById(R.id.watch_face_edit_save_tv));

        // The watch keeps the settings, asks for the picture and gets it as 80 x 160 RGB565.
        waitFor("background pushed", () -> watch.files.containsKey(2));
        // Bytes 4 and 5 form one big-endian value; & 0xFF keeps a negative byte such as 0xF3 (-13)
        // from filling the high bits when widened to int.
        assertEquals(0xF36F, (watch.customFace[4] & 0xFF) << 8 | (watch.customFace[5] & 0xFF));
        assertEquals(4, watch.customFace[7]);
        assertEquals(1, watch.customFace[12]);
        byte[] background = watch.files.get(2);
        // 80 x 160 pixels at two bytes each is 25600 bytes.
        assertEquals(80 * 160 * 2, background.length);
        // The first pixel comes from the red top half: 0xF800 in RGB565, low byte first, is 00 F8.
        assertArrayEquals(new byte[]{0x00, (byte) 0xF8}, Arrays.copyOfRange(background, 0, 2));
        // The last pixel comes from the blue bottom half: 0x001F is 1F 00.
        assertArrayEquals(new byte[]{0x1F, 0x00}, Arrays.copyOfRange(background, background.length - 2, background.length));
        // The stored custom-face setting reports 0 once the background has gone.
        waitFor("background kept", () -> SpUtils.getShareData("key_customize_watch_face_setting", CustomizeWatchFaceBean.class).getBgUpdate() == 0);
    }

    /** A gallery picture: its top half in one colour, the bottom half in another. */
    static File picture(int top, int bottom) throws Exception {
        // 40 wide by 80 tall; DialTestSupport's native graphics mode gives the bitmap real pixels.
        Bitmap bitmap = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        // Fills the whole bitmap with the bottom colour before the top half is overwritten.
        bitmap.eraseColor(bottom);
        int[] half = new int[40 * 40];
        Arrays.fill(half, top);
        // Writes the top 40 rows, 40 x 40 pixels, with a stride of 40, so each 40 values of the
        // array make one bitmap row.
        bitmap.setPixels(half, 0, 40, 0, 0, 40, 40);
        // The name is fixed, so each call overwrites the last picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the colours survive exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The picture selector answers the screen with the cropped picture. */
    static void pickFromGallery(NewDialActivity dials, File cropped) {
        // Must follow the tap that asked for a picture; with no pending request asked is null.
        ShadowActivity.IntentForResult asked = shadowOf(dials).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        // Only the crop path is set; the screen reads the picture from there.
        media.setCutPath(cropped.getPath());
        // PictureSelector.putIntentResult wraps the list as the library's own result, delivered
        // with RESULT_OK.
        shadowOf(dials).receiveResult(asked.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }
}
