/*
 * Checks the Health tab's weather from end to end. A server for the whole class is loaded with a
 * one-city weather file and set as the app's base address. Each test places the phone's last
 * network location and the geocoder's answer at that same city. The main screen then shows the
 * city's range, converts it when the temperature unit changes, reuses stored weather while it is
 * under an hour old, and sends two kinds of frame to the connected watch. setUp runs before
 * MainActivity is built, so the permission, location and geocoder answer are already in place when
 * the screen starts.
 */
package com.norretro.hifitpro.function.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.bean.WeatherBean;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.bean.NetWeatherBean;
import com.norretro.hifitpro.observerModule.UnitChangeHelper;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

import standin.maker.MakerServer;
import standin.watch.StandInWatch;

/**
 * The Health tab's weather: the place from the location service and the geocoder, the week from
 * the maker's server (a city set in its data file), shown in the unit the user set, kept for an
 * hour, and pushed to the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class HealthWeatherTest {

    /**
     * The folder belongs to the class, so the data folder outlasts each test while the one server
     * is running.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private static MakerServer server;
    private StandInWatch watch;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server's data folder gets the dial and firmware files copied from stubs/data, next
        // to the weather file generated below.
        File data = folder.newFolder("data");
        for (String name : new String[]{"dials.json", "firmware.json"}) {
            Files.copy(Paths.get("stubs/data", name), data.toPath().resolve(name));
        }
        // Builds seven days whose minimum drops by one from 21.3 (21.3, 20.3, and so on) while the
        // maximum stays 25.2; the first element gets no leading comma.
        StringBuilder week = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            week.append(i == 0 ? "" : ",").append("{\"icon\":\"10d\",\"temp_min\":").append(21.3 - i).append(",\"temp_max\":25.2}");
        }
        // The single Testville entry sits at the latitude and longitude that setUp gives the
        // phone, with icon 10d and a range of 21.3 to 25.2.
        Files.write(data.toPath().resolve("weather.json"), ("[{\"city_name\":\"Testville\",\"lat\":48.1,\"lon\":11.6,"
                + "\"icon\":\"10d\",\"temp_min\":21.3,\"temp_max\":25.2,\"list\":[" + week + "]}]").getBytes(StandardCharsets.UTF_8));
        // The data path is set only around the start call and cleared afterwards; the base URL
        // property then points the app's network layer at the running server.
        System.setProperty("maker.data", data.getPath());
        server = MakerServer.start(0);
        System.clearProperty("maker.data");
        System.setProperty(NetWorkManager.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The phone is at the place (network location) and may use it; the geocoder names it. */
    @Before
    public void setUp() {
        // Each test gets a new watch in range; entry 18 of its features is set before the test
        // connects and syncs, so the watch carries that value when syncing happens.
        watch = WatchTestSupport.watchInRange();
        watch.features[18] = 0x08;
        // Fine location is granted and the network provider is enabled with a last known fix at
        // 48.1, 11.6, which matches the city entry in the weather file.
        shadowOf(MyApp.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) MyApp.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(48.1);
        location.setLongitude(11.6);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Address address = new Address(Locale.ENGLISH);
        address.setLocality("Testville");
        // PlaceGeocoder.places is static, so it is cleared before the one address is added;
        // otherwise addresses left from earlier tests would be answered too.
        PlaceGeocoder.places.clear();
        PlaceGeocoder.places.add(address);
    }

    @After
    public void tearDown() {
        WatchTestSupport.tearDown(watch);
        PlaceGeocoder.places.clear();
    }

    /**
     * Counts received frames whose byte 4 is 0x17 and byte 6 equals key, and whose UTF-8 text
     * holds Testville for key 1 or the icon 10d for any other key; the test asks for 1 (the day
     * with the city) and 2 (the week).
     */
    private long frames(int key) {
        return watch.received.stream().filter(f -> f[4] == 0x17 && f[6] == key
                && new String(f, StandardCharsets.UTF_8).contains(key == 1 ? "Testville" : "10d")).count();
    }

    private static String weather(MainActivity main) {
        return HealthTabTest.text(main, R.id.home_weather_city_temp_tv);
    }

    /**
     * Tears the running activity down through destroy before building a fresh one, then idles 7
     * seconds so its start-up weather work has run before the label is read.
     */
    private static ActivityController<MainActivity> restart(ActivityController<MainActivity> running) {
        running.pause().stop().destroy();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        WatchTestSupport.idle(7000);
        return controller;
    }

    @Test
    public void weatherOfThePlaceShowsInTheUnitSetIsKeptAnHourAndReachesTheWatch() {
        // The screen is built before the watch connects and syncs; waitFor then polls until the
        // label settles.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        WatchTestSupport.connectAndSync(watch);
        // Lowest rounded down, highest up; one day with the city, and the week, go to the watch.
        WatchTestSupport.waitFor("weather", () -> weather(controller.get()).equals("Testville 21~26\u2103"));
        WatchTestSupport.waitFor("pushed", () -> frames(1) > 0 && frames(2) > 0);

        // Unit 1 is Fahrenheit here. The change is stored first and then announced. The label
        // converts the rounded Celsius ends, so 21 gives 69.8 and 26 gives 78.8.
        SpUtils.saveData("key_device_temperature_unit", 1);
        UnitChangeHelper.getInstance().notifyUnitChange();
        assertEquals("Testville 69.8~78.8\u2109", weather(controller.get()));

        // Up to an hour old, the kept weather is shown as it is; older, it is fetched again.
        NetWeatherBean.DayWeatherBean cold = new Gson().fromJson("{\"icon\":\"13d\",\"temp_min\":-1,\"temp_max\":2}", NetWeatherBean.DayWeatherBean.class);
        // Stored 59 minutes ago, which is under the hour, so the restarted screen shows it
        // unchanged; the cold day's -1 and 2 in Fahrenheit give 30.2 and 35.6.
        SpUtils.saveJsonData("key_last_weather", new WeatherBean(System.currentTimeMillis() - 59 * 60000L, "Oldtown", cold));
        ActivityController<MainActivity> second = restart(controller);
        assertEquals("Oldtown 30.2~35.6\u2109", weather(second.get()));
        // Now 61 minutes old, so the next start fetches again and the server's Testville range
        // replaces Oldtown.
        SpUtils.saveJsonData("key_last_weather", new WeatherBean(System.currentTimeMillis() - 61 * 60000L, "Oldtown", cold));
        ActivityController<MainActivity> third = restart(second);
        WatchTestSupport.waitFor("fetched again", () -> weather(third.get()).equals("Testville 69.8~78.8\u2109"));
        // The stored weather's time was rewritten within the last minute, which shows the new
        // fetch was kept.
        assertTrue(SpUtils.getShareData("key_last_weather", WeatherBean.class).getTimeMillis() > System.currentTimeMillis() - 60000L);
    }
}
