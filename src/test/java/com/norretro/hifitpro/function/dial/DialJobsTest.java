package com.norretro.hifitpro.function.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.bean.WatchFaceBean;
import com.norretro.hifitpro.function.device.dial.fragment.WatchFaceFragment;
import com.norretro.hifitpro.function.dial.activity.NewDialActivity;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The watch-face jobs, each from the watch-face screen against the stand-in watch and server.
 */
@RunWith(RobolectricTestRunner.class)
public class DialJobsTest extends DialTestSupport {

    @Test
    public void installedFacesSwitch() {
        NewDialActivity dials = openDials();
        dials.findViewById(R.id.dial_manager_tv).performClick();
        ListView list = page(dials, WatchFaceFragment.class).getView().findViewById(R.id.watch_face_list);
        waitFor("faces listed", () -> list.getChildCount() == 3);
        assertEquals("In use", text(list.getChildAt(0), R.id.item_watch_face_customize_edit_tv));
        assertEquals("Watch face 3", text(list.getChildAt(2), R.id.item_watch_face_name_tv));

        list.getChildAt(1).performClick();
        waitFor("watch shows face 2", () -> watch.currentFace == 0x1002);
        assertEquals(0x1002, SpUtils.getShareData("key_watch_face_setting", WatchFaceBean.class).getCurrentCode());
        waitFor("row 2 in use", () -> "In use".equals(text(list.getChildAt(1), R.id.item_watch_face_customize_edit_tv)));
        assertTrue(list.getChildAt(2).findViewById(R.id.item_watch_face_time_area_ll).isShown());
    }
}
