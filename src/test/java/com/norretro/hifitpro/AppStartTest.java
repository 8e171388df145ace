/*
 * Runs the app under Robolectric, with native graphics on a 360x640 dp xhdpi screen, to check the
 * launcher start and the tab bar and to save a PNG of the first screen. A local MakerServer starts
 * once for the class, and its URL goes into the base URL property before any test builds an
 * activity. Before each test, a location permission, a network-provider fix and a geocoder address
 * are set up. Both tests start MainActivity through startFromLauncher, which resolves the launcher
 * entry the way the system does.
 */
package com.norretro.hifitpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.databinding.ActivityMainBinding;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.function.home.fragment.PlaceGeocoder;
import com.norretro.hifitpro.network.NetWorkManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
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
import java.util.Locale;

import standin.maker.MakerServer;

/**
 * The start: the launcher entry opens MainActivity, whose tab bar switches the pages. Also writes
 * the screenshot of the start (system property app.screenshot). The maker's server stand-in runs
 * first, and the phone is in London with location allowed, so the Health tab fetches its weather.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PlaceGeocoder.class)
public class AppStartTest {

    private static MakerServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MakerServer.start(0);
        // The URL is read from the running server rather than fixed, and stored as a system
        // property under the key NetWorkManager names.
        System.setProperty(NetWorkManager.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Runs once, after the last test of the class.
        server.stop();
    }

    @Before
    public void placePhone() {
        // The permission is granted on the application, so location checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled as well as hold a last known location.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(51.5);
        location.setLongitude(-0.1);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Address address = new Address(Locale.ENGLISH);
        address.setLocality("London");
        // places is static and shared across tests, so it is cleared first and each test sees
        // exactly one address.
        PlaceGeocoder.places.clear();
        PlaceGeocoder.places.add(address);
    }

    /**
     * Package-private and static, so other tests in the package can use the same start.
     */
    static MainActivity startFromLauncher() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one activity must answer the launcher intent. Its class is then loaded by name
        // from that entry, so the test follows the manifest instead of naming the class.
        assertEquals(1, found.size());
        Class<? extends Activity> clazz = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() drives create, start, resume and visible; the cast fails if the launcher entry
        // is not MainActivity.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(clazz, launcher).setup().get();
        // Idling the main looper runs the work posted during startup before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherOpensMainActivityAndTabsSwitchPages() throws Exception {
        MainActivity activity = startFromLauncher();
        // The binding is rebuilt on the parent of the view pager, treated as the layout's root.
        ActivityMainBinding binding = ActivityMainBinding.bind((View) activity.findViewById(R.id.main_container_vp).getParent());
        // The asserts fix the page order: 0 at start, sport tab on page 2, my tab on page 3, and
        // paging to 1 checks the data tab, so the link runs both ways.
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
        TextView weather = activity.findViewById(R.id.home_weather_city_temp_tv);
        // Waits until the weather text starts with the geocoder's city, so the screenshot shows
        // fetched weather.
        WatchTestSupport.waitFor("weather", () -> weather.getText().toString().startsWith("London"));
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size, which is known because setup has laid it out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path comes from app.screenshot, or falls back to target/screenshot.png relative to
        // the working directory.
        File out = new File(System.getProperty("app.screenshot", "target/screenshot.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // compress returns false when it can't write the image; for PNG the quality of 100 is
            // ignored because the format is lossless.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        // The absolute path is printed so the file can be found from the test output.
        System.out.println("screenshot -> " + out.getAbsolutePath());
    }
}
