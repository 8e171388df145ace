package com.norretro.hifitpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.norretro.hifitpro.databinding.ActivityMainBinding;
import com.norretro.hifitpro.function.home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: the launcher entry opens MainActivity, whose tab bar switches the pages. Also writes
 * the screenshot of the start (system property app.screenshot).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    static MainActivity startFromLauncher() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        Class<? extends Activity> clazz = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(clazz, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherOpensMainActivityAndTabsSwitchPages() throws Exception {
        MainActivity activity = startFromLauncher();
        ActivityMainBinding binding = ActivityMainBinding.bind((View) activity.findViewById(R.id.main_container_vp).getParent());
        assertEquals(0, binding.mainContainerVp.getCurrentItem());
        binding.mainTabSportRbtn.performClick();
        assertEquals(2, binding.mainContainerVp.getCurrentItem());
        binding.mainTabMyRbtn.performClick();
        assertEquals(3, binding.mainContainerVp.getCurrentItem());
        binding.mainContainerVp.setCurrentItem(1);
        assertTrue(binding.mainTabDataRbtn.isChecked());
    }

    @Test
    public void startWritesScreenshot() throws Exception {
        MainActivity activity = startFromLauncher();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("app.screenshot", "target/screenshot.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("screenshot -> " + out.getAbsolutePath());
    }
}
