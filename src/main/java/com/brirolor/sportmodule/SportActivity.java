/*
 * The workout moves from READY to RUNNING in begin, switches between RUNNING and PAUSED through
 * pause and resume, and goes to ENDED in end. One main-thread Handler drives both the countdown
 * and the one-second display tick; stopUpdates clears both together with GPS and the step sensor.
 * Running time is measured with elapsedRealtime and added up stretch by stretch, while the
 * wall-clock startTime only dates the saved workout. Units and weight are read once in onCreate,
 * so changes made later in SportConfigure do not affect a workout already open.
 */
package com.brirolor.sportmodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirolor.sportmodule.bean.UserInfoBean;
import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.brirolor.sportmodule.database.converter.bean.SportPathLineBean;
import com.brirolor.sportmodule.database.manager.SportDataManagerFactory;
import com.brirolor.sportmodule.observer.SportEndHelper;
import com.brirolor.sportmodule.utils.SportSpUtils;
import com.brirolor.sportmodule.utils.SportTypefaceUtils;
import com.brirolor.sportmodule.utils.SportUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The GPS workout of one mode (extra "sportMode": 0 walk, 1 run, 2 cycle, 3 indoor run). Start
 * begins it, after a three-second count when the sport settings ask for one. The GPS fixes of each
 * stretch between pauses make one segment of the route and the distances between them add up; time
 * counts only while running; pace and calories follow from them, and the phone's step counter, where
 * it has one, counts the steps. End saves the workout as a SportDataBean, keeps it as the last one
 * and tells SportEndHelper.
 */
public class SportActivity extends AppCompatActivity implements LocationListener, SensorEventListener {

    /** Sport settings kept in SportSpUtils: the count before the start, and the screen kept on. */
    public static final String KEY_COUNTDOWN = "sport_setting_countdown";
    public static final String KEY_SCREEN_ON = "sport_setting_screen_on";
    /** The weight calories are worked out with when the app knows none. */
    private static final float DEFAULT_WEIGHT = 60f;
    /**
     * Only pause, resume, end and the sensor and location callbacks read this state; the pause
     * button ignores taps in READY and ENDED.
     */
    private static final int READY = 0, RUNNING = 1, PAUSED = 2, ENDED = 3;
    /**
     * Indexed by sportMode, so the extra must be between 0 and 3.
     */
    private static final int[] TITLES = {R.string.text_walking, R.string.text_run, R.string.text_cycling, R.string.text_indoor_running};

    /**
     * Uses the main looper, so the tick, the countdown steps and the view updates all run on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Locale.ENGLISH symbols keep '.' as the decimal separator on every device locale; for
     * example, 1.5 is shown as "1.50".
     */
    private final DecimalFormat twoDecimals = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    private final DecimalFormat oneDecimal = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    /**
     * One inner list per stretch; segment always points to the last list added.
     */
    private final List<List<SportPathLineBean>> route = new ArrayList<>();
    private List<SportPathLineBean> segment;

    private LocationManager locationManager;
    private SensorManager sensorManager;
    private TextView distanceTv, durationTv, paceTv, calorieTv, stepTv, countdownTv, startTv, pauseTv, endTv;

    private int sportMode;
    private boolean metric;
    private float weight;
    private int state = READY;
    private long startTime;
    /** Milliseconds run before the current stretch, and when the current stretch began. */
    private long runMillis, stretchStart;
    private double distance;
    private Location lastLocation;
    /**
     * Start at the reversed extremes so that the first fix sets all four bounds to its own
     * coordinates.
     */
    private double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
    private String startPoint, endPoint;
    private int steps;
    /**
     * -1 means no reading yet. The step counter reports a running total, so the first event only
     * sets the baseline and adds no steps.
     */
    private float lastStepCount = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            // Reposts itself every second until pause, resume or stopUpdates removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport);
        sportMode = getIntent().getIntExtra("sportMode", 0);
        metric = SportConfigure.getInstance().isMetric();
        UserInfoBean user = SportConfigure.getInstance().getUserInfo();
        // A missing user or a weight of 0 or less falls back to DEFAULT_WEIGHT.
        weight = user != null && user.getWeight() > 0 ? user.getWeight() : DEFAULT_WEIGHT;
        // Keeping the screen on is the default when the setting was never saved.
        if (SportSpUtils.getData(KEY_SCREEN_ON, true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        ((TextView) findViewById(R.id.sport_mode_name_tv)).setText(TITLES[sportMode]);
        ((TextView) findViewById(R.id.sport_distance_unit_tv)).setText(metric ? R.string.unit_kilometer : R.string.step_distance_unit_mile);
        ((TextView) findViewById(R.id.sport_pace_unit_tv)).setText(metric ? R.string.sport_pace_km : R.string.sport_pace_mile);
        distanceTv = findViewById(R.id.sport_distance_tv);
        durationTv = findViewById(R.id.sport_duration_tv);
        paceTv = findViewById(R.id.sport_pace_tv);
        calorieTv = findViewById(R.id.sport_calorie_tv);
        stepTv = findViewById(R.id.sport_step_tv);
        countdownTv = findViewById(R.id.sport_countdown_tv);
        startTv = findViewById(R.id.sport_start_tv);
        pauseTv = findViewById(R.id.sport_pause_tv);
        endTv = findViewById(R.id.sport_end_tv);
        SportTypefaceUtils.setNumTypeface(distanceTv, durationTv, paceTv, calorieTv, stepTv, countdownTv);

        startTv.setOnClickListener(v -> {
            startTv.setVisibility(View.GONE);
            // The countdown is on when it was never set; the Start button is hidden either way, so
            // it cannot be pressed twice.
            if (SportSpUtils.getData(KEY_COUNTDOWN, true)) {
                countDown(3);
            } else {
                begin();
            }
        });
        pauseTv.setOnClickListener(v -> {
            if (state == RUNNING) {
                pause();
            } else if (state == PAUSED) {
                resume();
            }
        });
        endTv.setOnClickListener(v -> end());
        // The first draw shows zeros, because nothing has been recorded yet.
        show();
    }

    /** Shows n, n-1 ... 1 a second each, then begins. */
    private void countDown(int n) {
        if (n == 0) {
            countdownTv.setVisibility(View.GONE);
            begin();
            return;
        }
        countdownTv.setVisibility(View.VISIBLE);
        countdownTv.setText(String.valueOf(n));
        // For n = 3, this shows 3, then 2, then 1, a second apart, and begins about three seconds
        // after the tap.
        handler.postDelayed(() -> countDown(n - 1), 1000);
    }

    @SuppressLint("MissingPermission")
    private void begin() {
        // Wall-clock time, used only for the saved start time and date; running time uses
        // elapsedRealtime, which does not jump when the clock is changed.
        startTime = System.currentTimeMillis();
        // Asks for a GPS fix every 1000 ms with no minimum distance.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        Sensor stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (stepCounter != null) {
            sensorManager.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        pauseTv.setVisibility(View.VISIBLE);
        endTv.setVisibility(View.VISIBLE);
        // The first stretch is opened in the same way as after a pause.
        resume();
    }

    private void pause() {
        // For example, a stretch started at elapsed 10 000 ms and paused at 70 000 ms adds 60 000
        // to runMillis.
        runMillis += SystemClock.elapsedRealtime() - stretchStart;
        state = PAUSED;
        handler.removeCallbacks(tick);
        pauseTv.setText(R.string.sport_resume);
        // Draws once more so that the display freezes on the exact paused total.
        show();
    }

    /** Starts a stretch: a new segment of the route, not joined to the last fix before the pause. */
    private void resume() {
        stretchStart = SystemClock.elapsedRealtime();
        state = RUNNING;
        segment = new ArrayList<>();
        route.add(segment);
        // Clearing the last fix means the gap covered during the pause is not added to distance.
        lastLocation = null;
        pauseTv.setText(R.string.sport_pause);
        // Removing the tick first ensures there are never two ticks posted at once.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void end() {
        if (state == RUNNING) {
            // Adds the running stretch to runMillis before the total is read.
            pause();
        }
        state = ENDED;
        // Stopped before reading, so no late fix or step can change the saved figures.
        stopUpdates();
        long seconds = seconds();
        SportDataBean bean = new SportDataBean();
        bean.setSportMode(sportMode);
        // The date is formatted from startTime in the device's time zone, so a workout that
        // crosses midnight is dated on the day it began.
        bean.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(startTime)));
        bean.setStartTime(startTime);
        bean.setEndTime(System.currentTimeMillis());
        bean.setDuration(seconds);
        bean.setDistance(distance);
        bean.setCalorie(SportUtils.getCalorie(sportMode, weight, distance));
        bean.setStep(steps);
        bean.setPace(SportUtils.getPace(seconds, distance));
        List<List<SportPathLineBean>> path = new ArrayList<>();
        for (List<SportPathLineBean> part : route) {
            // Drops stretches that got no GPS fix, for example a pause and resume made indoors.
            if (!part.isEmpty()) {
                path.add(part);
            }
        }
        bean.setPathLinePointList(path);
        // Set only when there was at least one fix; otherwise the bean keeps null points and zero
        // bounds.
        if (startPoint != null) {
            bean.setStartPoint(startPoint);
            bean.setEndPoint(endPoint);
            bean.setNortheastLat(maxLat);
            bean.setNortheastLng(maxLng);
            bean.setSouthwestLat(minLat);
            bean.setSouthwestLng(minLng);
        }
        // In order, the workout is saved, kept as the last workout, listeners are told, and only
        // then is the screen closed.
        SportDataManagerFactory.getInstance().getSportDataManager().insertOrReplace(bean);
        SportSpUtils.saveShareData("share_name_last_sport_data", bean);
        SportEndHelper.getInstance().notifySportEnd();
        finish();
    }

    private long seconds() {
        long millis = runMillis + (state == RUNNING ? SystemClock.elapsedRealtime() - stretchStart : 0);
        // Integer division drops the remainder; for example, 59 999 ms counts as 59 seconds.
        return millis / 1000;
    }

    private void show() {
        long seconds = seconds();
        double km = distance / 1000d;
        double pace = SportUtils.getPace(seconds, distance);
        // Metres become km, then miles through the 0.621 factor; for example, 10 000 m shows
        // "10.00" in metric or "6.21" in miles.
        distanceTv.setText(twoDecimals.format(metric ? km : km * 0.621));
        durationTv.setText(SportUtils.formatDuration(seconds));
        // Dividing the pace per kilometre by 0.621 gives the pace per mile.
        paceTv.setText(SportUtils.formatMinuteSecond((float) (metric ? pace : pace / 0.621)));
        // The result of getCalorie is shown divided by 1000 with one decimal; for example, 12 345
        // is shown as "12.3".
        calorieTv.setText(oneDecimal.format(SportUtils.getCalorie(sportMode, weight, distance) / 1000d));
        stepTv.setText(String.valueOf(steps));
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes that arrive while paused are ignored and do not extend the route.
        if (state != RUNNING) {
            return;
        }
        if (lastLocation != null) {
            // distanceTo gives metres between two fixes, and only fixes within the same stretch
            // are joined.
            distance += lastLocation.distanceTo(location);
        }
        lastLocation = location;
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        segment.add(new SportPathLineBean(lat, lng));
        if (startPoint == null) {
            // Stored as "lat;lng" text; startPoint keeps the first fix of the whole workout, and
            // endPoint is overwritten on every fix.
            startPoint = lat + ";" + lng;
        }
        endPoint = lat + ";" + lng;
        minLat = Math.min(minLat, lat);
        maxLat = Math.max(maxLat, lat);
        minLng = Math.min(minLng, lng);
        maxLng = Math.max(maxLng, lng);
        show();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float count = event.values[0];
        // The baseline also moves while paused, so steps taken during a pause are never counted
        // later.
        if (state == RUNNING && lastStepCount >= 0) {
            steps += (int) (count - lastStepCount);
        }
        lastStepCount = count;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private void stopUpdates() {
        // The null token removes every post, both the tick and a countdown that is still pending.
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(this);
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        // Also covers a screen that closes without End, so GPS, the sensor and the timer do not
        // outlive it.
        stopUpdates();
        super.onDestroy();
    }
}
