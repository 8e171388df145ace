package com.norretro.hifitpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.norretro.hifitpro.databaseMoudle.hr.DayHrEntity;
import com.norretro.hifitpro.databaseMoudle.hr.HrDataHelper;
import com.norretro.hifitpro.function.device.dial.DialManageActivity;
import com.norretro.hifitpro.function.home.activity.GlobalDialogActivity;
import com.norretro.hifitpro.function.home.activity.HealthReportActivity;
import com.norretro.hifitpro.function.home.activity.newMeasure.HealthAssessmentActivity;
import com.norretro.hifitpro.function.home.activity.newMeasure.HealthMeasureActivity;
import com.norretro.hifitpro.function.setting.activity.KeepAliveActivity;
import com.norretro.hifitpro.function.sport.SportHistoryActivity;
import com.ys.module.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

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
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            shadowOf(Looper.getMainLooper()).idle();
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
        Throwable[] thrown = new Throwable[1];
        Thread link = new Thread(() -> {
            try {
                HrDataHelper.getInstance().notifyMeasureResult(reading);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        link.start();
        link.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(thrown[0]);
        assertEquals("72", ((TextView) controller.get().findViewById(R.id.hr_measure_tv)).getText().toString());
        controller.pause().stop().destroy();
    }
}
