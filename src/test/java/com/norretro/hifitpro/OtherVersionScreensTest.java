package com.norretro.hifitpro;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.norretro.hifitpro.function.device.dial.DialManageActivity;
import com.norretro.hifitpro.function.home.activity.GlobalDialogActivity;
import com.norretro.hifitpro.function.home.activity.HealthReportActivity;
import com.norretro.hifitpro.function.home.activity.newMeasure.HealthAssessmentActivity;
import com.norretro.hifitpro.function.home.activity.newMeasure.HealthMeasureActivity;
import com.norretro.hifitpro.function.setting.activity.KeepAliveActivity;
import com.norretro.hifitpro.function.sport.SportHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The other-version screens have no route; each one the manifest declares opens without crashing
 * when Android starts it. Native graphics, as the watch-face tests: DialManageActivity loads the
 * picture codec, and a native library loads in one test sandbox only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherVersionScreensTest {

    @Test
    public void declaredOtherVersionScreensOpen() {
        Class<?>[] screens = {GlobalDialogActivity.class, HealthMeasureActivity.class, HealthReportActivity.class, HealthAssessmentActivity.class, DialManageActivity.class, KeepAliveActivity.class, SportHistoryActivity.class};
        for (Class<?> screen : screens) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(screen.getSimpleName(), controller.get().getWindow());
            // Closed again: a screen left open keeps its listeners on the app's singletons.
            controller.pause().stop().destroy();
        }
    }
}
