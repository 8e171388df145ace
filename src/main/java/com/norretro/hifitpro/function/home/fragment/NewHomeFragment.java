/*
 * Drives the home tab: today's steps, distance and calories, the last night's sleep, heart rate,
 * blood pressure and blood oxygen cards, a BMI-based health index with stars, and a city and
 * temperature line. init registers this fragment with the BLE, sync, step, target, unit, skin and
 * sport hubs and with EventBus, then posts updateSelect, which calls queryData to fill every card
 * from preferences and the database. Later callbacks rerun all or part of that refresh. Location
 * goes through the geocoder into a signed weather request, and each result is drawn and then
 * written to the connected device. One main-looper Handler carries picker results, scroll-stop
 * messages and every delayed task, and onDestroy undoes the registrations and empties it.
 */
package com.norretro.hifitpro.function.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.brirolor.skin.SkinChangeHelper;
import com.brirolor.sportmodule.SportConfigure;
import com.brirolor.sportmodule.observer.SportEndHelper;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.SportIssuedUtil;
import com.norretro.hifitpro.ble.bean.DevBloodBean;
import com.norretro.hifitpro.ble.enums.DataType;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.listener.BleStateListener;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.databaseMoudle.bo.BoServiceImpl;
import com.norretro.hifitpro.databaseMoudle.bo.DayBoEntity;
import com.norretro.hifitpro.databaseMoudle.bp.BpServiceImpl;
import com.norretro.hifitpro.databaseMoudle.hr.DayHrEntity;
import com.norretro.hifitpro.databaseMoudle.hr.HrServiceImpl;
import com.norretro.hifitpro.databaseMoudle.hr.MaxAvgMinBean;
import com.norretro.hifitpro.databaseMoudle.sleep.DaySleepEntity;
import com.norretro.hifitpro.databaseMoudle.step.DayStepEntity;
import com.norretro.hifitpro.databaseMoudle.step.StepDataHelper;
import com.norretro.hifitpro.databaseMoudle.step.StepServiceImpl;
import com.norretro.hifitpro.event.HomeScrollStopEvent;
import com.norretro.hifitpro.function.device.BleScanActivity;
import com.norretro.hifitpro.function.home.activity.BoMeasureActivity;
import com.norretro.hifitpro.function.home.activity.BpMeasureActivity;
import com.norretro.hifitpro.function.home.activity.HealthReportActivity;
import com.norretro.hifitpro.function.home.activity.HrMeasureActivity;
import com.norretro.hifitpro.function.home.activity.newMeasure.bean.HealthBean;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfSleepActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfStepActivity;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.bean.CurrentWeatherBean;
import com.norretro.hifitpro.network.bean.NetWeatherBean;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.observerModule.DataSyncHelper;
import com.norretro.hifitpro.observerModule.TargetHelper;
import com.norretro.hifitpro.observerModule.UnitChangeHelper;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.ChooserUtils;
import com.norretro.hifitpro.utils.JsonUtils;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.utils.Utils;
import com.norretro.hifitpro.view.CircleProgressView;
import com.norretro.hifitpro.view.SemicircleProgressBar;
import com.norretro.hifitpro.view.chart.BpChartView;
import com.norretro.hifitpro.view.chart.bean.BpChartBean;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.DateUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each implemented interface is a separate entry point: pull-to-refresh, BLE connection state,
 * finished data syncs, target changes, live step totals, unit changes, skin changes and sport end.
 * Each one funnels into the same query and render helpers below.
 */
public class NewHomeFragment
        extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
                   BleStateListener,
                   DataSyncHelper.DataSyncListener,
                   TargetHelper.TargetListener,
                   StepDataHelper.StepDataCallback,
                   UnitChangeHelper.UnitChangeListener,
                   SkinChangeHelper.SkinChangeListener, SportEndHelper.SportEndListener {


    /**
     * Pull-to-refresh calls onRefresh. The refresh icon click also sets the spinner and schedules
     * its removal 400 ms later.
     */
    @BindView(R.id.home_refresh_layout)
    SwipeRefreshLayout refreshLayout;


    /**
     * Scroll offsets are copied into scrollX and scrollY and reported through a
     * HomeScrollStopEvent once scrolling pauses.
     */
    @BindView(R.id.home_nested_scroll)
    NestedScrollView scrollView;

    @BindView(R.id.home_weather_icon_img)
    ImageView weatherIconImg;
    @BindView(R.id.home_weather_city_temp_tv)
    TextView weatherTv;
    @BindView(R.id.refresh_iv)
    ImageView refreshIv;


    @BindView(R.id.home_health_index_text)
    TextView healthIndexText;

    /**
     * The five star boxes are driven only through setCheck, which fills them left to right.
     */
    @BindView(R.id.cb_1)
    CheckBox cb_stars_1;
    @BindView(R.id.cb_2)
    CheckBox cb_stars_2;
    @BindView(R.id.cb_3)
    CheckBox cb_stars_3;
    @BindView(R.id.cb_4)
    CheckBox cb_stars_4;
    @BindView(R.id.cb_5)
    CheckBox cb_stars_5;


    /**
     * circleStep and stepProgress below both receive the same percent in
     * updateStepDataAndProgress.
     */
    @BindView(R.id.home_step_progress)
    CircleProgressView circleStep;

    @BindView(R.id.step_num_tv)
    TextView stepNumTv;
    @BindView(R.id.complete_judge_tv)
    TextView completeJudgeTv;
    @BindView(R.id.step_target_tv)
    TextView stepTargetTv;
    @BindView(R.id.sleep_hour_tv)
    TextView sleepHourTv;
    @BindView(R.id.sleep_minutes_tv)
    TextView sleepMinutesTv;
    /**
     * Drawn as three stacked bands by querySleepData: primary progress for deep, secondary for
     * deep plus light, and max for the full night.
     */
    @BindView(R.id.sleep_pro_bar)
    ProgressBar sleepProBar;

    @BindView(R.id.semicircle_Progress)
    SemicircleProgressBar stepProgress;

    @BindView(R.id.step_progress_text)
    TextView progressText;
    @BindView(R.id.set_target_iv)
    ImageView setTargetIv;
    @BindView(R.id.text_distance_num)
    TextView textDistanceNum;
    @BindView(R.id.distance_km_tv)
    TextView distanceUnitTv;
    @BindView(R.id.text_kcal_num)
    TextView textKcalNum;

    @BindView(R.id.hr_num_tv)
    TextView hrNumTv;
    @BindView(R.id.hr_max_num_tv)
    TextView hrMaxNumTv;
    @BindView(R.id.hr_min_num_tv)
    TextView hrMinNumTv;
    /**
     * Shows up to seven heart-rate readings, oldest on the left, built in queryHrData.
     */
    @BindView(R.id.hr_line_chart)
    LineChart hrLineChart;

    @BindView(R.id.bp_num_tv)
    TextView bpNumTv;
    @BindView(R.id.bp_max_num_tv)
    TextView bpMaxNumTv;
    @BindView(R.id.bp_min_num_tv)
    TextView bpMinNumTv;
    /**
     * Custom blood-pressure chart, set up in init with five time labels and seven bars, and filled
     * in queryBpData.
     */
    @BindView(R.id.bp_chart_view)
    BpChartView bpChartView;
    @BindView(R.id.bo_num_tv)
    TextView boNumTv;
    @BindView(R.id.bo_line_chart)
    LineChart boLineChart;
    @BindView(R.id.bo_max_num_tv)
    TextView boMaxNumTv;
    @BindView(R.id.bo_min_num_tv)
    TextView boMinNumTv;

    /**
     * The three measurement cards are shown or hidden by isShowMeasure. Their clicks only open a
     * measure screen while connected.
     */
    @BindView(R.id.hr_rl)
    RelativeLayout hrRl;
    @BindView(R.id.bp_rl)
    RelativeLayout bpRl;
    @BindView(R.id.bo_rl)
    RelativeLayout boRl;
    @BindView(R.id.day_step_rl)
    RelativeLayout dayStepRl;

    @BindView(R.id.day_step_ll)
    LinearLayout dayStepLl;


    //目标标识
    private final int SELECT_STEP_TARGET_CODE = 10002;
    /**
     * What-codes for the shared handler. SELECT_STEP_TARGET_CODE is handed to the picker dialog,
     * which must send that code with the chosen index in msg.obj. SCROLL_STOP_CODE is the
     * debounced scroll message.
     */
    private final int SCROLL_STOP_CODE = 10003;

    /**
     * Shared database service singletons used by the per-metric query methods.
     */
    private StepServiceImpl stepService = StepServiceImpl.getInstance();
    private HrServiceImpl hrService = HrServiceImpl.getInstance();
    private BpServiceImpl bpService = BpServiceImpl.getInstance();
    private BoServiceImpl boService = BoServiceImpl.getInstance();
    /**
     * Working lists for the charts. Each query clears them, fills them newest-first, then reverses
     * them so index 0 is the oldest point.
     */
    private List<DayHrEntity> dayHrEntityList = new ArrayList<>();
    private List<DevBloodBean> dayBpEntityList = new ArrayList<>();
    private List<DayBoEntity> dayBoEntityList = new ArrayList<>();

    /**
     * Latest single readings, read back from SharedPreferences on each query rather than from the
     * database.
     */
    private DayHrEntity heartRateBean;
    private DevBloodBean lastBpBean;
    private DayBoEntity lastBoBean;
    private DaySleepEntity sleepLastBean;

    private MaxAvgMinBean hrMaxAvgMinBean;
    private MaxAvgMinBean bpMaxAvgMinBean;
    private MaxAvgMinBean boMaxAvgMinBean;
    /**
     * Rounds coordinates to at most one decimal before the weather request, e.g. 114.0579 becomes
     * "114.1".
     */
    private final DecimalFormat fnum = new DecimalFormat("#.#");


    /**
     * Cached step totals for today. While null, queryData reloads them from the database;
     * onCurrentTotalData replaces them and onDataSyncSuccess with type 6 sets them back to null.
     */
    private DayStepEntity todayTotalStepData = null;
    /**
     * Throttle for the today-history request: it is set false when a request is sent and back to
     * true 5 seconds later, so repeated refreshes in that window send nothing.
     */
    private boolean isRefreshTime = true;
    private UserInfoBean userInfoBean;
    /**
     * Target choices "1000" through "20000" in steps of 1000, filled in init. The picker index
     * maps straight into this list.
     */
    private List<String> itemTargetList = new ArrayList<>();
    /**
     * Current step target as text. It starts at "5000", is overwritten from preferences in init,
     * and falls back to "5000" when an empty target arrives.
     */
    private String strTargetValue = "5000";
    private HealthBean healthBean;

    private int scrollX = 0;
    private int scrollY = 0;
    /**
     * Star count restored from the "stars" preference in init.
     */
    private int position = 0;

    /**
     * Locality from the last reverse-geocode. It is shown in the weather line and passed with the
     * weather written to the device.
     */
    private String cityName = "";
    /**
     * Coordinates of the last weather request, reused by the three-hour refresh. While both are
     * empty that refresh does nothing.
     */
    private String positionLon = "";
    private String positionLat = "";
    /**
     * 0 means Celsius for showFormalWeatherInfo; any other value selects Fahrenheit. setUpdate
     * reloads it when the "key_temperature_unit" event arrives.
     */
    private int temperatureUnit = 0;   //温度单位

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_new_home;
    }

    /**
     * Listener registrations come first so callbacks during setup reach this fragment; onDestroy
     * removes each one in the same set. Stored values are then drawn immediately, and the full
     * data load runs 500 ms later on the handler.
     */
    @Override
    protected void init() {
        MBleManager.getInstance().addConnectStateListener(this);
        DataSyncHelper.getInstance().registerListener(this);
        StepDataHelper.getInstance().registerCallback(this);
        TargetHelper.getInstance().registerListener(this);
        UnitChangeHelper.getInstance().registerListener(this);
        SkinChangeHelper.getInstance().registerListener(this);
        SportEndHelper.getInstance().registerListener(this);
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshListener(this);
        hrMaxAvgMinBean = new MaxAvgMinBean();
        bpMaxAvgMinBean = new MaxAvgMinBean();
        // Tapping the step card opens the step history screen.
        dayStepRl.setOnClickListener(v->{
            showActivity(HistoryOfStepActivity.class);
        });

        // Cleared first so a second init does not duplicate the choices. 20 iterations give "1000"
        // to "20000".
        itemTargetList.clear();
        for (int i = 1; i <= 20; i++) {
            itemTargetList.add("" + i * 1000);
        }
        // Delayed refresh on the main handler. onDestroy removes it if the fragment goes away
        // first.
        handler.postDelayed(this::updateSelect, 500);
        // Asks the BLE manager to turn Bluetooth on when it is off.
        if (!MBleManager.getInstance().isBluetoothEnabled()) {//蓝牙没打开
            MBleManager.getInstance().enableBluetooth(mActivity);
        }
        // Debounce: every scroll change cancels the pending SCROLL_STOP_CODE and queues a new one
        // 200 ms out. The stop event is therefore posted only after 200 ms without movement.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            this.scrollX = scrollX;
            this.scrollY = scrollY;
            handler.removeMessages(SCROLL_STOP_CODE);
            handler.sendEmptyMessageDelayed(SCROLL_STOP_CODE, 200);
        });
        // Fixed x labels across the day, with room for seven readings to match the seven points
        // queryBpData collects.
        bpChartView.setXAxisLabel(0, Arrays.asList("00:00", "06:00", "12:00", "18:00", "23:59"));
        bpChartView.setBarCount(7);
        bpChartView.setFirstDate("");

        isShowMeasure();
        // The stored star count and health index are shown first; setHealth_progress below
        // overwrites both when user info is stored.
        position = (int) SpUtils.getData("stars", 0);
        healthIndexText.setText(String.valueOf((int) SpUtils.getData("healthIndex", 0)));
        setCheck(position);
        // The target label starts from the saved "key_step_aim" value, with "5000" used when
        // nothing is saved.
        strTargetValue = (String) SpUtils.getData("key_step_aim", strTargetValue);
        stepTargetTv.setText(strTargetValue);
        // BMI is weight divided by stature in metres squared, e.g. 70 and 175 give 70 / 1.75² ≈
        // 22.86. Weight and stature are read only when getInstitution() returns 1; otherwise both
        // stay 0, 0/0 gives NaN, and setHealth_progress casts that to x = 0.
        userInfoBean = SpUtils.getShareData("key_user_info", UserInfoBean.class);
        if (userInfoBean != null) {
            int weight = 0;
            double stature = 0;
            if (userInfoBean.getInstitution() == 1){
                weight = userInfoBean.getWeight();
                stature = userInfoBean.getStature() / 100d;
            }
            double bmi = weight / (stature * stature);
            setHealth_progress(bmi);
        }

        // Starts the location, geocode and weather chain, which returns at once without the fine
        // location permission.
        getLocation();

    }

    /**
     * Maps a BMI to a 0–100 style index and a star count. x is BMI×10 truncated, and the x bands
     * pick the formula and stars. Example: BMI 22.86 gives x = 228, the 5-star band, and 96 +
     * 4.36×0.7407 ≈ 99.2, shown as "99". Example: BMI 25 gives x = 250, the 4-star band, and 86 +
     * 1×2.3077 ≈ 88.3, shown as "88".
     */
    private void setHealth_progress(double bmi) {

        // Truncation decides band edges, e.g. BMI 18.49 gives x = 184, which still falls in the
        // first band.
        int x = (int) (bmi * 10);
        double y = 20;
        if (x < 185) /*瘦*/ {
            setCheck(3);
            // Below 10 (BMI under 1.0), the index is held at 76 instead of using the formula.
            if (x < 10) {
                y = 76;
            } else {
                y = 76 + (18.5 - bmi) * 1.0588235294117647;
            }
        } else {
            if (x < 240) /*标准*/ {
                setCheck(5);
                y = 96 + (bmi - 18.5) * 0.7407407407407407;
            } else {
                // x from 240 to 279 is 4 stars; x from 280 to 319 falls to the else below, 2 stars
                // with 61 + (bmi−28)×3.5.
                if (x < 280) /*超重*/ {
                    setCheck(4);
                    y = 86 + (bmi - 24) * 2.307692307692308;
                } else {
                    if (x >= 320) /*肥胖*/ {
                        // Together with the outer test, this matches only x = 320 (BMI 32.0 to
                        // 32.09). The index is then 0 and setCheck is not called, so the stars
                        // keep their earlier state.
                        if (x <= 320) {
                            y = 0;
                        } else {
                            setCheck(1);
                            // Above 400 (BMI 40.1 and up), y keeps its starting value of 20.
                            if (x <= 400) {
                                y = 20 + (bmi - 32) * 2.5;
                            }
                        }
                    } else {
                        setCheck(2);   //显示星星
                        y = 61 + (bmi - 28) * 3.5;
                    }
                }
            }
        }
        // Rounded half-up to a whole number, e.g. 88.5 becomes "89" and 99.23 becomes "99".
        BigDecimal bd = new BigDecimal(y);
        bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
        String healthIndex = String.valueOf(bd);
        healthIndexText.setText(healthIndex);
    }


    /**
     * The measurement cards are shown only when isLogin() returns false and a device is connected.
     * Each card then follows its own BleDataUtils capability flag, and any other state hides all
     * three.
     */
    private void isShowMeasure() {
        if (!isLogin() && MBleManager.getInstance().isConnect()){
            if (BleDataUtils.isShowHeartRate){
                hrRl.setVisibility(View.VISIBLE);
            }else {
                hrRl.setVisibility(View.GONE);
            }
            if (BleDataUtils.isShowBloodPressure){
                bpRl.setVisibility(View.VISIBLE);
            }else {
                bpRl.setVisibility(View.GONE);
            }
            if (BleDataUtils.isSupportBloodOxygen){
                boRl.setVisibility(View.VISIBLE);
            }else {
                boRl.setVisibility(View.GONE);
            }
        }else {
            hrRl.setVisibility(View.GONE);
            bpRl.setVisibility(View.GONE);
            boRl.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread for any posted HealthBean. The posted bean is not read; the stored
     * "health" preference is reloaded and shown instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setHealthFun(HealthBean bean){
        HealthBean healthBean = SpUtils.getShareData("health", HealthBean.class);

        if (healthBean != null){
            healthIndexText.setText(healthBean.getHealthIndex());
            setCheck(healthBean.getStars());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUpdate(String name){
        isShowMeasure();
        queryData();
        if (name.equals("key_get_weather_info")){
            getLocation();//重新查询天气
        }
        if (name.equals("key_temperature_unit")) {
            temperatureUnit = (int) SpUtils.getData("key_temperature_unit", 0);
            // Redraws from the cached weather; showFormalWeatherInfo ignores a null bean, so this
            // is harmless before the first fetch.
            showFormalWeatherInfo(netWeatherBean);
        }
    }

    /**
     * Runs once, 500 ms after init. It loads all data, then lets a stored HealthBean override the
     * index and stars drawn in init.
     */
    private void updateSelect() {
        queryData();
        isShowMeasure();
        healthBean = SpUtils.getShareData("health", HealthBean.class);
        if (healthBean != null){
            healthIndexText.setText(healthBean.getHealthIndex());
            setCheck(healthBean.getStars());
        }
    }

    /**
     * Today's date string is the key for every database query. Step totals are read from the
     * database only while the cache is null, so live totals from onCurrentTotalData are not
     * overwritten; the other metrics are re-read on every call.
     */
    private void queryData() {
        String todayDate = DateUtils.YYYY_MM_DD_DATA.format(new Date());
        if (todayTotalStepData == null) {
            todayTotalStepData = stepService.totalDataByMinuteData(todayDate);
            LogUtils.e("今天的总统计数据:" + JsonUtils.toJson(todayTotalStepData));
        }
        updateStepDataAndProgress(todayTotalStepData);
        querySleepData();
        queryHrData(todayDate);
        queryBpData(todayDate);
        queryBoData(todayDate);
    }


    /**
     * All five boxes are cleared, then the first n are checked, e.g. 3 checks boxes 1–3. Values
     * outside 1–5 leave every box unchecked.
     */
    private void setCheck(int sign) {
        cb_stars_1.setChecked(false);
        cb_stars_2.setChecked(false);
        cb_stars_3.setChecked(false);
        cb_stars_4.setChecked(false);
        cb_stars_5.setChecked(false);

        switch (sign) {
            case 1:
                cb_stars_1.setChecked(true);
                break;
            case 2:
                cb_stars_1.setChecked(true);
                cb_stars_2.setChecked(true);
                break;
            case 3:
                cb_stars_1.setChecked(true);
                cb_stars_2.setChecked(true);
                cb_stars_3.setChecked(true);
                break;
            case 4:
                cb_stars_1.setChecked(true);
                cb_stars_2.setChecked(true);
                cb_stars_3.setChecked(true);
                cb_stars_4.setChecked(true);
                break;
            case 5:
                cb_stars_1.setChecked(true);
                cb_stars_2.setChecked(true);
                cb_stars_3.setChecked(true);
                cb_stars_4.setChecked(true);
                cb_stars_5.setChecked(true);
                break;
            default:
                cb_stars_1.setChecked(false);
                cb_stars_2.setChecked(false);
                cb_stars_3.setChecked(false);
                cb_stars_4.setChecked(false);
                cb_stars_5.setChecked(false);
                break;
        }
    }

    /**
     * sleepTime is split with /60 and %60, e.g. 437 shows "7" and "17". With no stored entry or a
     * sleepTime of 0 both fields show "00" and the bar keeps its previous values.
     */
    private void querySleepData() {
        sleepLastBean = SpUtils.getShareData("key_last_sleep_data", DaySleepEntity.class);
        if (sleepLastBean != null && sleepLastBean.getSleepTime() != 0) {
            int hour = sleepLastBean.getSleepTime() / 60;
            int minute = sleepLastBean.getSleepTime() % 60;
            sleepHourTv.setText(String.valueOf(hour));
            sleepMinutesTv.setText(String.valueOf(minute));
            int deep = sleepLastBean.getDeep();
            int light = sleepLastBean.getLight();
            int awake = sleepLastBean.getAwake();
            // Stacked bar: the primary band is deep, the secondary band reaches deep plus light,
            // and the remainder up to max is awake.
            sleepProBar.setMax(deep + light + awake);
            sleepProBar.setSecondaryProgress(deep + light);
            sleepProBar.setProgress(deep);
        } else {
            sleepHourTv.setText("00");
            sleepMinutesTv.setText("00");
        }
    }

    /**
     * The big number is the last stored reading ("--" if none). Max and min come from today's
     * database rows. The chart takes up to seven readings, newest first.
     */
    private void queryHrData(String todayDate) {
        heartRateBean = SpUtils.getShareData("key_last_heart_rate", DayHrEntity.class);
        if (heartRateBean != null) {
            hrNumTv.setText(String.valueOf(heartRateBean.getCount()));
        } else {
            hrNumTv.setText("--");
        }
        // When the service returns null, the max and min labels keep whatever they showed before.
        hrMaxAvgMinBean = hrService.getMaxAvgMin(todayDate);

        if (hrMaxAvgMinBean != null) {
            hrMaxNumTv.setText(String.valueOf(hrMaxAvgMinBean.getMax()));
            hrMinNumTv.setText(String.valueOf(hrMaxAvgMinBean.getMin()));
        }

        // With seven or more readings today, the first seven (newest) are taken. Otherwise all of
        // today's are used, topped up from yesterday, then padded with blank entities to seven.
        // Example: 3 today and 2 yesterday give 3 + 2 + 2 blanks.
        List<DayHrEntity> tempHrList = hrService.listHrListByDesc(todayDate);
        dayHrEntityList.clear();
        hrLineChart.clear();
        int hrTimes = tempHrList.size();
        if (hrTimes >= 7) {
            for (int i = 0; i < tempHrList.size(); i++) {
                dayHrEntityList.add(tempHrList.get(i));
                if (dayHrEntityList.size() == 7) {
                    break;
                }
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(DateUtils.YYYY_MM_DD_DATA.parse(todayDate));
                // The calendar is lenient by default, so setting the hour to -1 on today's
                // midnight rolls back to 23:00 the previous day, and formatting it gives
                // yesterday's date.
                calendar.set(Calendar.HOUR_OF_DAY, -1);
                Date yesterday = calendar.getTime();
                String yesterdayDate = DateUtils.YYYY_MM_DD_DATA.format(yesterday);
                List<DayHrEntity> yesterdayList = hrService.listHrListByDesc(yesterdayDate);
                dayHrEntityList.addAll(tempHrList);

                for (int i = 0; i < 7 - tempHrList.size(); i++) {
                    if (yesterdayList.size() > 0 && yesterdayList.size() > i) {
                        dayHrEntityList.add(yesterdayList.get(i));
                    } else {
                        DayHrEntity hrBean = new DayHrEntity();
                        dayHrEntityList.add(hrBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LineChartSet(hrLineChart);

        List<Entry> entries = new ArrayList<>();
        // Reversed so x = 0 is the oldest reading and the newest sits at the right edge.
        Collections.reverse(dayHrEntityList);
        if (dayHrEntityList.size() > 0) {
            for (int i = 0; i < dayHrEntityList.size(); i++) {
                entries.add(new Entry(i, dayHrEntityList.get(i).getCount()));
            }
        } else {
            for (int i = 0; i < 7; i++) {
                entries.add(new Entry(i, 0));
            }
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        // hrLineChart.clear() above drops the chart's data, so this branch binds the new styled
        // data set on each query.
        if (hrLineChart.getData() == null || hrLineChart.getData().getDataSetCount() <= 0) {
            lineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.line_light_red));//设置曲线的颜色
            lineDataSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.keep_alive_red));   //设置折线上点的填充颜色
            lineDataSet.setLineWidth(1f);
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // 创建多条折线的数据集合
            ArrayList<ILineDataSet> datasets = new ArrayList<>();
            datasets.add(lineDataSet);
            // 创建折线对应的数据
            LineData data = new LineData(datasets);
            hrLineChart.setData(data);// 绑定数据
        }
    }

    /**
     * Same pattern as queryHrData, with two differences: with seven or more readings today all of
     * them are added, and yesterday only tops up without blank padding, so the chart can get fewer
     * than seven bars.
     */
    private void queryBpData(String todayDate) {
        lastBpBean = SpUtils.getShareData("key_last_blood_pressure", DevBloodBean.class);
        if (lastBpBean != null) {
            bpNumTv.setText(lastBpBean.getBpH() + "/" + lastBpBean.getBpL());
        } else {
            bpNumTv.setText("--/--");
        }
        // Supplies both the max/min labels and the top value passed to bpChartView.setValue.
        bpMaxAvgMinBean = bpService.getMaxHighMinLow(todayDate);

        if (bpMaxAvgMinBean != null) {
            bpMaxNumTv.setText(String.valueOf(bpMaxAvgMinBean.getMax()));
            bpMinNumTv.setText(String.valueOf(bpMaxAvgMinBean.getMin()));
        }

        List<DevBloodBean> tempBpList = bpService.listBpListByDesc(todayDate);
        dayBpEntityList.clear();
        bpChartView.clear();

        int bpTimes = tempBpList.size();
        if (bpTimes < 7) {
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(DateUtils.YYYY_MM_DD_DATA.parse(todayDate));
                calendar.set(Calendar.HOUR_OF_DAY, -1);
                Date yesterday = calendar.getTime();
                String yesterdayDate = DateUtils.YYYY_MM_DD_DATA.format(yesterday);
                List<DevBloodBean> yesterdayList = bpService.listBpListByDesc(yesterdayDate);
                dayBpEntityList.addAll(tempBpList);
                for (int i = 0; i < 7 - tempBpList.size(); i++) {
                    if (yesterdayList.size() > 0 && yesterdayList.size() > i) {
                        dayBpEntityList.add(yesterdayList.get(i));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dayBpEntityList.addAll(tempBpList);
        }

        int bpHigh;
        int bpLow;
        int bpHigh2;
        int bpLow2;

        List<BpChartBean> entries = new ArrayList<>();
        // Oldest first. Each bean gets its index plus the reading's high and low, with the same
        // pair repeated in the third and fourth arguments.
        Collections.reverse(dayBpEntityList);
        if (dayBpEntityList.size() > 0) {
            for (int i = 0; i < dayBpEntityList.size(); i++) {
                bpHigh = dayBpEntityList.get(i).getBpH();
                bpLow = dayBpEntityList.get(i).getBpL();
                bpHigh2 = dayBpEntityList.get(i).getBpH();
                bpLow2 = dayBpEntityList.get(i).getBpL();
                entries.add(new BpChartBean(i, bpHigh,bpLow,bpHigh2,bpLow2));
            }
        }
        // Without a max/min bean the chart stays empty after the clear() above.
        if (bpMaxAvgMinBean != null) {
            bpChartView.setValue(entries, bpMaxAvgMinBean.getMax());
        }
    }


    /**
     * Same seven-point build as heart rate, including padding with blank entities. The latest
     * value comes from the "key_blood_oxygen_today" preference and is shown with a percent sign.
     */
    private void queryBoData(String todayDate) {
        lastBoBean = SpUtils.getShareData("key_blood_oxygen_today", DayBoEntity.class);
        if (lastBoBean != null) {
            boNumTv.setText(lastBoBean.getBo() + "%");
        } else {
            boNumTv.setText("--%");
        }
        boMaxAvgMinBean = boService.getMaxAvgMin(todayDate);

        if (boMaxAvgMinBean != null) {
            // MessageFormat inserts the number with the locale's formatting, e.g. 98 becomes
            // "98%".
            boMaxNumTv.setText(MessageFormat.format("{0}%", boMaxAvgMinBean.getMax()));
            boMinNumTv.setText(MessageFormat.format("{0}%", boMaxAvgMinBean.getMin()));
        }

        List<DayBoEntity> tempBoList = boService.listBoListByDesc(todayDate);
        dayBoEntityList.clear();
        boLineChart.clear();
        int boTimes = tempBoList.size();
        if (boTimes >= 7) {
            for (int i = 0; i < tempBoList.size(); i++) {
                dayBoEntityList.add(tempBoList.get(i));
                if (dayBoEntityList.size() == 7) {
                    break;
                }
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(DateUtils.YYYY_MM_DD_DATA.parse(todayDate));
                calendar.set(Calendar.HOUR_OF_DAY, -1);
                Date yesterday = calendar.getTime();
                String yesterdayDate = DateUtils.YYYY_MM_DD_DATA.format(yesterday);
                List<DayBoEntity> yesterdayList = boService.listBoListByDesc(yesterdayDate);
                dayBoEntityList.addAll(tempBoList);

                for (int i = 0; i < 7 - tempBoList.size(); i++) {
                    if (yesterdayList.size() > 0 && yesterdayList.size() > i) {
                        dayBoEntityList.add(yesterdayList.get(i));
                    } else {
                        DayBoEntity boBean = new DayBoEntity();
                        dayBoEntityList.add(boBean);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LineChartSet(boLineChart);

        List<Entry> entries = new ArrayList<>();
        Collections.reverse(dayBoEntityList);
        if (dayBoEntityList.size() > 0) {
            for (int i = 0; i < dayBoEntityList.size(); i++) {
                entries.add(new Entry(i, dayBoEntityList.get(i).getBo()));
            }
        } else {
            for (int i = 0; i < 7; i++) {
                entries.add(new Entry(i, 0));
            }
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        // boLineChart.clear() above empties the chart, so the filled style below is applied on
        // each query.
        if (boLineChart.getData() == null || boLineChart.getData().getDataSetCount() <= 0) {
            lineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.line_light_red_2));//设置曲线的颜色
            lineDataSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.line_light_red_2));   //设置折线上点的填充颜色
            lineDataSet.setLineWidth(1f);
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
            // The area under the line is filled down to the left axis minimum with a drawable. The
            // left axis is hidden, but its minimum still sets the fill floor.
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return boLineChart.getAxisLeft().getAxisMinimum();
                }
            });
            lineDataSet.setFillDrawable(ContextCompat.
                    getDrawable(getContext(), R.drawable.line_data_red_bg));
            // 创建多条折线的数据集合
            ArrayList<ILineDataSet> datasets = new ArrayList<>();
            datasets.add(lineDataSet);
            // 创建折线对应的数据
            LineData data = new LineData(datasets);
            boLineChart.setData(data);// 绑定数据
        }
    }

    /**
     * Shared look for the heart-rate and oxygen charts: no touch, scaling, legend or description,
     * and a hidden x axis. rightYAxis and axisRight are the same object, so the right-axis
     * settings apply only if the final setEnabled(false) is removed.
     */
    private void LineChartSet(LineChart chart) {
        // Both charts use the heart-rate no-data string; it appears only while a chart has no data
        // set.
        chart.setNoDataText(getString(R.string.no_hr_data));
        chart.getDescription().setEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.setTouchEnabled(false);
        chart.getLegend().setEnabled(false);  //不显示图例

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(10f);
        // Writes the library field directly instead of calling a setter.
        xAxis.mAxisMinimum = 0f;
        xAxis.setLabelCount(5, true);  //设置X轴显示的坐标个数
        xAxis.setDrawGridLines(false);
        //设置标签居于底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //隐藏 x 轴坐标的轴线
        xAxis.setDrawAxisLine(false);
        //隐藏X轴坐标
        xAxis.setEnabled(false);
        //获取右边y轴
        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setLabelCount(5, true); //y轴上设置的坐标个数
        rightYAxis.setDrawGridLines(true);//是否画网格线
        rightYAxis.mAxisMinimum = 0f;
        rightYAxis.setYOffset(-5f);//y轴显示的第一个坐标数字向上偏移一定的位置
        rightYAxis.setXOffset(-2f);
        rightYAxis.setDrawGridLines(false);//设置是否与坐标轴平行的网格线
        rightYAxis.setStartAtZero(true);//设置坐标轴起始点是否从0开始
        //内部，标签显示y方向坐标数值显示在图表里面内部
        rightYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightYAxis.setGridColor(ContextCompat.getColor(mActivity, R.color.text_light));
        rightYAxis.setDrawAxisLine(true);//是否绘制y轴
        //获取左边y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);//隐藏左边y轴
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
    }


    //开始搜索设备
    private void startSearch() {
        // While a connection is in progress, only a toast is shown. When not connected, the
        // manager is disconnected first and then the scan screen opens. When already connected, a
        // toast says so.
        if (MBleManager.getInstance().isConnecting()) {//正在连接
            ToastTool.showNormalShort(getActivity(), getString(R.string.connectting_text));
        } else {
            if (!MBleManager.getInstance().isConnect()) {
                MBleManager.getInstance().disconnect();
                showActivity(BleScanActivity.class);
            } else {
                ToastTool.showNormalShort(getActivity(), getString(R.string.text_bracelet_connect));
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startSearch();
            getLocation();
        }
    }

    //除NETWORK_PROVIDER和GPS_PROVIDER外，还有另外一种定位方式PASSIVE_PROVIDER，
    //表示如果有其他程序使用此种方式获得了当前的位置，那么本应用也可以直接获取当前位置而不用自己调用定位方法
    private LocationManager locationManager;

    /**
     * Needs the fine location permission and returns quietly without it. The network provider is
     * preferred to GPS, and with neither enabled nothing happens. A last known fix is used at
     * once; otherwise updates are requested until the first one arrives.
     */
    private void getLocation() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        // true limits the list to providers that are currently enabled.
        List<String> providers = locationManager.getProviders(true);
        String provider = "";
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {     //网络定位
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {  //GPS定位
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            LogUtils.e("经度: " + location.getLongitude() + " 纬度: " + location.getLatitude());
            getAddress(location);
        } else {
            //如果当前位置为空，那么就调用requestLocationUpdate方法，设置一个监听器等待位置更新
            locationManager.requestLocationUpdates(provider, 1000, 1, locationListener);
        }
    }

    /**
     * Removes itself on the first fix, so each request yields at most one geocode and weather
     * fetch. The other callbacks are required by the interface and do nothing.
     */
    private final LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            LogUtils.e("onLocationChanged 经度: " + location.getLongitude() + " 纬度: " + location.getLatitude());
            locationManager.removeUpdates(locationListener);
            getAddress(location);
        }

        @Override
        public void onProviderEnabled(String arg0) {
        }

        @Override
        public void onProviderDisabled(String arg0) {
        }

        @Override
        public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
        }
    };

    /**
     * Geocoder.getFromLocation is a synchronous lookup on the calling thread. Only the first
     * address is used. With no result, cityName is kept and no weather request is made; an
     * IOException is only logged.
     */
    private void getAddress(Location location) {
        Geocoder geocoder = new Geocoder(mActivity);
        LogUtils.e("Geocoder.isPresent: " + Geocoder.isPresent());
        try {
            // 一个纬度和经度 对应一个地址 Geocoder 下的getFromLocation
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            LogUtils.e("address size: " + addresses.size());
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                cityName = address.getLocality(); //城市
                // The weather fetch waits 5 seconds and uses coordinates rounded by fnum to one
                // decimal.
                handler.postDelayed(() -> getFormalWeather(fnum.format(location.getLongitude()), fnum.format(location.getLatitude())), 5000);
            }
        } catch (IOException e) {
            LogUtils.e("getAddress Exception: " + e.toString());
        }
    }

    /**
     * City-based weather request signed by SignUtils over the public query map. Success goes to
     * showWeatherInfo; any error retries the same call every 60 seconds with no limit.
     */
    private void getWeather(String cityName, String lon, String lat) {

        positionLon = lon;
        positionLat = lat;
        String signStr = "&decode_type=dict&lat=" + lat + "&lon=" + lon + "&timestamp=" + System.currentTimeMillis()/1000 + "&key=WEATHER_SIGN_KEY_PLACEHOLDER";
        String weatherSignKey = StringUtils.md5Encode32(signStr);

        Map<String, String> map = Constans.getPubQueryMap();
        map.put("city",cityName);
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("sign", SignUtils.getSign(map, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getCurrentWeather(map), netWeatherBean -> {
            LogUtils.e("NetWeatherBean: " + netWeatherBean.toString());
            showWeatherInfo(netWeatherBean);
        }, throwable -> {
            Log.e("错误", "=====" + throwable.toString());
            handler.postDelayed(() -> getWeather(cityName, lon, lat), 60000);
        });
    }

    private CurrentWeatherBean weatherBean = null;

    /**
     * Day ("d") and night ("n") variants of each icon code share one drawable, and unknown codes
     * fall back to the default icon. The cached bean, the EventBus post and the rescheduling work
     * as in showFormalWeatherInfo, but the unit comes from BleDataUtils.temperatureUnit.
     */
    private void showWeatherInfo(CurrentWeatherBean netWeatherBean) {
        if (netWeatherBean != null){
            this.weatherBean = netWeatherBean;
            int iconRes;
            switch (netWeatherBean.getIcon()) {
                case "01d":
                case "01n":
                    iconRes = R.mipmap.icon_weather_clear;
                    break;
                case "02d":
                case "02n":
                    iconRes = R.mipmap.icon_weather_few_clouds;
                    break;
                case "03d":
                case "03n":
                    iconRes = R.mipmap.icon_weather_scattered_clouds;
                    break;
                case "04d":
                case "04n":
                    iconRes = R.mipmap.icon_weather_broken_clouds;
                    break;
                case "09d":
                case "09n":
                    iconRes = R.mipmap.icon_weather_shower_rain;
                    break;
                case "10d":
                case "10n":
                    iconRes = R.mipmap.icon_weather_rain;
                    break;
                case "11d":
                case "11n":
                    iconRes = R.mipmap.icon_weather_thunderstorm;
                    break;
                case "13d":
                case "13n":
                    iconRes = R.mipmap.icon_weather_snow;
                    break;
                case "50d":
                case "50n":
                    iconRes = R.mipmap.icon_weather_mist;
                    break;
                default:
                    iconRes = R.mipmap.icon_weather_default;
                    break;
            }

            weatherIconImg.setImageResource(iconRes);
            // The range is widened outward: 20.3 and 20.8 become 20~21. When both round to the
            // same value, the minimum drops by one, e.g. 20.0 and 20.0 become 19~20.
            double tempMin = Math.floor(netWeatherBean.getTempMin());
            double tempMax = Math.ceil(netWeatherBean.getTempMax());
            if (tempMax == tempMin) {
                tempMin = tempMin - 1;
            }
            netWeatherBean.setCityName(cityName);
            // Other screens receive the bean with the city filled in.
            EventBus.getDefault().post(netWeatherBean);

            if (BleDataUtils.temperatureUnit == 0) {
                weatherTv.setText(cityName + " " + StringUtils.removeDecimal(String.valueOf(tempMin)) +
                        "~" + StringUtils.removeDecimal(String.valueOf(tempMax)) + "℃");
            } else {
                double f1 = getFahrenheit(tempMin);
                double f2 = getFahrenheit(tempMax);
                weatherTv.setText(cityName + " " + StringUtils.removeDecimal(String.valueOf(f1)) +
                        "~" + StringUtils.removeDecimal(String.valueOf(f2)) + "℉");
            }
            // Remove-then-post keeps a single pending task of each kind: a refetch three hours out
            // and a device write two seconds out, both restarted on every render.
            handler.removeCallbacks(getWeatherRun);
            handler.postDelayed(getWeatherRun, 3 * 60 * 60 * 1000);
            handler.removeCallbacks(sendWeatherRun);
            handler.postDelayed(sendWeatherRun, 2000);
        }
    }

    /**
     * The sign is the 32-character MD5 from StringUtils of a fixed-order string with decode_type,
     * lat, lon, the seconds timestamp and a key. The same timestamp is also sent as a parameter,
     * so changing either the field order or the timestamp source breaks the sign. The coordinates
     * are stored for getWeatherRun.
     */
    private void getFormalWeather(String lon, String lat) {
        positionLon = lon;
        positionLat = lat;
        long timestamp = System.currentTimeMillis()/1000;
        String signStr = "&decode_type=dict&lat=" + lat + "&lon=" + lon + "&timestamp=" + timestamp + "&key=WEATHER_SIGN_KEY_PLACEHOLDER";
        String weatherSignKey = StringUtils.md5Encode32(signStr);
        Map<String, String> map = new HashMap<>();
        map.put("decode_type", "dict");
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("sign", weatherSignKey);
        map.put("timestamp", String.valueOf(timestamp));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getWeatherByCoor(map), netWeatherBean -> {
            LogUtils.e("NetWeatherBean: " + netWeatherBean.toString());
            showFormalWeatherInfo(netWeatherBean);
        }, throwable -> {
            // Only the codes "wait" and "error" schedule a retry after 60 seconds; any other code
            // ends the chain until the next location or refresh.
            ApiException exception = (ApiException) throwable;
            LogUtils.e("getWeather error: " + exception.getCode() + " msg: " + exception.getDisplayMessage());
            if ("wait".equals(exception.getCode()) || "error".equals(exception.getCode())) {
                handler.postDelayed(() -> getFormalWeather(lon, lat), 60000);
            }
        });
    }

    private NetWeatherBean netWeatherBean = null;
    /**
     * Draws weather the same way as showWeatherInfo, but reads temp_min and temp_max and uses the
     * fragment's temperatureUnit. The bean is cached for redraws from onUnitChange and setUpdate
     * and for sendWeatherRun.
     */
    private void showFormalWeatherInfo(NetWeatherBean netWeatherBean) {
        if (netWeatherBean != null){
            this.netWeatherBean = netWeatherBean;
            int iconRes;
            switch (netWeatherBean.getIcon()) {
                case "01d":
                case "01n":
                    iconRes = R.mipmap.icon_weather_clear;
                    break;
                case "02d":
                case "02n":
                    iconRes = R.mipmap.icon_weather_few_clouds;
                    break;
                case "03d":
                case "03n":
                    iconRes = R.mipmap.icon_weather_scattered_clouds;
                    break;
                case "04d":
                case "04n":
                    iconRes = R.mipmap.icon_weather_broken_clouds;
                    break;
                case "09d":
                case "09n":
                    iconRes = R.mipmap.icon_weather_shower_rain;
                    break;
                case "10d":
                case "10n":
                    iconRes = R.mipmap.icon_weather_rain;
                    break;
                case "11d":
                case "11n":
                    iconRes = R.mipmap.icon_weather_thunderstorm;
                    break;
                case "13d":
                case "13n":
                    iconRes = R.mipmap.icon_weather_snow;
                    break;
                case "50d":
                case "50n":
                    iconRes = R.mipmap.icon_weather_mist;
                    break;
                default:
                    iconRes = R.mipmap.icon_weather_default;
                    break;
            }

            weatherIconImg.setImageResource(iconRes);
            double tempMin = Math.floor(netWeatherBean.getTemp_min());
            double tempMax = Math.ceil(netWeatherBean.getTemp_max());
            if (tempMax == tempMin) {
                tempMin = tempMin - 1;
            }
            netWeatherBean.setCity_name(cityName);
            EventBus.getDefault().post(netWeatherBean);

            if (temperatureUnit == 0) {
                weatherTv.setText(cityName + " " + StringUtils.removeDecimal(String.valueOf(tempMin)) +
                        "~" + StringUtils.removeDecimal(String.valueOf(tempMax)) + "℃");
            } else {
                double f1 = getFahrenheit(tempMin);
                double f2 = getFahrenheit(tempMax);
                weatherTv.setText(cityName + " " + StringUtils.removeDecimal(String.valueOf(f1)) +
                        "~" + StringUtils.removeDecimal(String.valueOf(f2)) + "℉");
            }

            handler.removeCallbacks(getWeatherRun);
            handler.postDelayed(getWeatherRun, 3 * 60 * 60 * 1000);
            handler.removeCallbacks(sendWeatherRun);
            handler.postDelayed(sendWeatherRun, 2000);
        }
    }

    /**
     * Bound to the main looper, so messages and posted tasks run on the UI thread. It hosts every
     * delayed task in this fragment, and onDestroy clears all of them at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.obj is the picker index into itemTargetList, e.g. 4 gives "5000"; out-of-range
            // indexes are ignored. The target is written to the device only when isConnectForNull
            // passes, but it is always saved, shown and passed to TargetHelper, with which this
            // fragment is itself registered.
            if (msg.what == SELECT_STEP_TARGET_CODE) {
                int index = (int) msg.obj;
                if (index >= itemTargetList.size()) {
                    return;
                }
                strTargetValue = itemTargetList.get(index);
                if (mActivity.isConnectForNull()){
                    NotifyWriteUtils.getInstance().write(SettingIssuedUtils.setSportTarget(Integer.parseInt(strTargetValue)));
                }
                SpUtils.saveData("key_step_aim", strTargetValue);
                stepTargetTv.setText(strTargetValue);
                //通知观察者：目标有变化
                TargetHelper.getInstance().notify(strTargetValue);
            } else if (msg.what == SCROLL_STOP_CODE) {
                // Posted once per scroll pause, carrying the final offsets.
                EventBus.getDefault().post(new HomeScrollStopEvent(scrollX, scrollY));
            }
        }
    };

    /**
     * Three-hour refresh. It reuses the stored coordinates and does nothing before the first
     * request has set them.
     */
    private Runnable getWeatherRun = () -> {
        if (!TextUtils.isEmpty(positionLon) && !TextUtils.isEmpty(positionLat)) {
            getFormalWeather(positionLon, positionLat);
        }
    };

    /**
     * Writes the cached weather to the device only while connected and in the GENERAL data state.
     * Otherwise the write is dropped until the next render schedules it again.
     */
    private final Runnable sendWeatherRun = new Runnable() {
        @Override
        public void run() {
            if (netWeatherBean != null && MBleManager.getInstance().isConnect() && NotifyWriteUtils.getInstance().getDataStatus() == DataType.GENERAL){
                NotifyWriteUtils.getInstance().write(SettingIssuedUtils.setWeather(netWeatherBean, cityName));
            }
        }
    };

    @Override
    public void onDestroy() {
        MBleManager.getInstance().removeConnectStateListener(this);
        DataSyncHelper.getInstance().unRegisterListener(this);
        StepDataHelper.getInstance().unRegisterCallback(this);
        TargetHelper.getInstance().unRegisterListener(this);
        UnitChangeHelper.getInstance().unRegisterListener(this);
        SkinChangeHelper.getInstance().unRegisterListener(this);
        SportEndHelper.getInstance().unRegisterListener(this);
        EventBus.getDefault().unregister(this);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.refresh_iv, R.id.set_target_iv,R.id.bp_rl,R.id.hr_rl,R.id.bo_rl,R.id.health_rating_rl, R.id.sleep_rl})
    void onClick(View view) {
        // Refresh shows the spinner and hides it 400 ms later in every case. It sends the
        // today-history request only when connected, in the GENERAL state and outside the 5-second
        // throttle. The target picker opens only while connected and in the GENERAL state; other
        // states show a toast. The measure screens need a connection, while the health and sleep
        // screens open without one.
        switch (view.getId()) {
            case R.id.refresh_iv:
                refreshLayout.setRefreshing(true);
                if (mActivity.isConnect()) {
                    if (NotifyWriteUtils.getInstance().getDataStatus() == DataType.GENERAL) {
                        if (isRefreshTime) {
                            isRefreshTime = false;
                            NotifyWriteUtils.getInstance().write(SportIssuedUtil.todayHistory());
                            handler.postDelayed(() -> isRefreshTime = true, 5000);
                        }
                    }
                }
                handler.postDelayed(() -> refreshLayout.setRefreshing(false), 400);
                break;
            case R.id.set_target_iv:
                if (mActivity.isConnect()) {
                    if (NotifyWriteUtils.getInstance().getDataStatus() == DataType.GENERAL) {
                        ChooserUtils.showSingleDialog(getActivity(), getString(R.string.step_target_text),
                                SELECT_STEP_TARGET_CODE, handler, strTargetValue, itemTargetList);
                    } else {
                        ToastTool.showNormalShort(getActivity(), getString(R.string.device_synchronous_text));
                    }
                }
                break;
            case R.id.bp_rl:
                if (mActivity.isConnect()) {
                    showActivity(BpMeasureActivity.class);
                }
                break;
            case R.id.hr_rl:
                if (mActivity.isConnect()) {
                    showActivity(HrMeasureActivity.class);
                }
                break;
            case R.id.bo_rl:
                if (mActivity.isConnect()) {
                    showActivity(BoMeasureActivity.class);
                }
                break;
            case R.id.health_rating_rl:
                showActivity(HealthReportActivity.class);
                break;
            case R.id.sleep_rl: {
                Intent intent = new Intent(getActivity(), HistoryOfSleepActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    //更新计步数据及进度
    private void updateStepDataAndProgress(final DayStepEntity todayTotalStepData) {
        // Returns early when the fragment is detached. The rendering runs on the UI thread, so
        // callbacks from other threads can call this method.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            LogUtils.e("显示的数据:" + (todayTotalStepData != null) + ";" + JsonUtils.toJson(todayTotalStepData));
            if (null != todayTotalStepData) {
                stepNumTv.setText(todayTotalStepData.getSteps());
                // A key_device_unit of 1 (also the default) means metric; any other value switches
                // to miles.
                boolean isMetric = ((int) SpUtils.getData("key_device_unit", 1) == 1);
                //距离：
                float sportDistance = (Float.parseFloat(todayTotalStepData.getDistance()) / 1000);
                if (sportDistance == 0f) {
                    textDistanceNum.setText(sportDistance + "");
                } else {
                    textDistanceNum.setText(isMetric ? Utils.getDecimalFormat("0.00").format(sportDistance) : Utils.getDecimalFormat("0.00").format(sportDistance * 0.621));
                }
                distanceUnitTv.setText(getString(isMetric ? R.string.unit_distance : R.string.text_mile));
                //卡路里
                int caloria = (int) (Float.parseFloat(todayTotalStepData.getCalorie()) / 1000);
                if (caloria == 0f) {
                    textKcalNum.setText(caloria + "");
                } else {
                    textKcalNum.setText(Utils.getDecimalFormat("0").format(caloria));
                }
                if (TextUtils.isEmpty(todayTotalStepData.getSteps())) {
                    stepProgress.setProgress(0);
                    progressText.setText("0" + getString(R.string.unit_progress));
                    circleStep.setProgress(0);
                    completeJudgeTv.setText(R.string.undone_text);
                } else {
                    // Percent is steps×100/aim truncated, e.g. 4200 steps with aim "5000" gives
                    // 84. An empty aim gives 0. At 100 or more the text is capped at "100", while
                    // the progress views get the raw value such as 130.
                    float totalSteps = Integer.parseInt(todayTotalStepData.getSteps());
                    int progress = 0;
                    if (!TextUtils.isEmpty(todayTotalStepData.getAim())) {
                        progress = (int) (totalSteps * 100 / Integer.parseInt(todayTotalStepData.getAim()));
                    }
                    stepProgress.setProgress(progress);
                    circleStep.setProgress(progress);
                    if (progress >= 100) {
                        progressText.setText("100" + getString(R.string.unit_progress));
                        completeJudgeTv.setText(R.string.complete_text);
                    } else {
                        completeJudgeTv.setText(R.string.undone_text);
                        progressText.setText(progress + getString(R.string.unit_progress));
                    }
                }
            } else {
                stepProgress.setProgress(0);
                circleStep.setProgress(0);
                progressText.setText("0" + getString(R.string.unit_progress));
                stepNumTv.setText("0");
                textDistanceNum.setText("0");
                textKcalNum.setText("0");
            }
        });
    }


    @Override
    public void onRefresh() {
        if (mActivity.isConnect()) {
            if (NotifyWriteUtils.getInstance().getDataStatus() == DataType.GENERAL) {
                if (isRefreshTime) {
                    isRefreshTime = false;
                    NotifyWriteUtils.getInstance().write(SportIssuedUtil.todayHistory());
                    handler.postDelayed(() -> isRefreshTime = true, 5000);
                }
            }
        }
        getLocation();//重新查询天气
        handler.postDelayed(() -> refreshLayout.setRefreshing(false), 400);
    }

    @Override
    public void onConnectSuccess() {
        if (getActivity() == null) {
            return;
        }
        //每次连接成功就更新
        DeviceBean shareDevice = SharePreferenceDevice.readShareDevice(mActivity);
        String deviceAddress = MBleManager.getInstance().getDeviceAddress();
        if (shareDevice == null || !shareDevice.getmMac().equals(deviceAddress)) {
            SharePreferenceDevice.saveShareDevice(mActivity, new DeviceBean(deviceAddress, MBleManager.getInstance().getDeviceName()));
        }
    }

    @Override
    public void onDisConnected(String message) {
        // textKcalNum being null is the check that views are not bound, in which case nothing is
        // done. Otherwise the saved device is read on the UI thread and a broadcast tells the
        // camera screen to close.
        if (getActivity() == null) {
            return;
        }
        if (textKcalNum == null) {
            return;
        }
        mActivity.runOnUiThread(() -> SharePreferenceDevice.readShareDevice(mActivity));
        //退出相机:断开连接后自动退出相机
        MyApp.getApplication().sendBroadcast(new Intent("HiFit Pro.com.simpleCamera.exitCamera_for_app_with_disconnect"));
    }

    @Override
    public void onCurrentTotalData(DayStepEntity stepEntity) {
        //每次总计数据更新的时候回来一次
        DayStepEntity sEntity = stepEntity;
        this.todayTotalStepData = sEntity;
        updateStepDataAndProgress(todayTotalStepData);
    }

    /**
     * Required by StepDataHelper.StepDataCallback; nothing is done here.
     */
    @Override
    public void onGet15MinuteDataList() {

    }

    @Override
    public void onDataSyncSuccess(int dataType) {
        if (getActivity() == null) {
            return;
        }
        if (textKcalNum == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            LogUtils.e("debug==开始通知刷新界面数据了" + dataType);
            if (dataType == 6) {
                stepProgress.setProgress(0);
                circleStep.setProgress(0);
                progressText.setText("0" + getString(R.string.unit_progress));
                stepNumTv.setText("0");
                textDistanceNum.setText("0");
                textKcalNum.setText("0");
                todayTotalStepData = null;
            }
            queryData();
        });
    }

    /**
     * onNotifySuccess and onNotifyFail are part of the BLE listener and take no action here.
     */
    @Override
    public void onNotifySuccess(String message) {
    }

    @Override
    public void onNotifyFail(String message) {

    }

    @Override
    public void onCurrentTarget(String targetValue) {
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(targetValue)) {
            strTargetValue = "5000";
        } else {
            strTargetValue = targetValue;
        }
        if (todayTotalStepData != null) {
            todayTotalStepData.setAim(strTargetValue);
        }
        updateStepDataAndProgress(todayTotalStepData);
    }


    /**
     * Required by SkinChangeHelper.SkinChangeListener; nothing is redrawn here.
     */
    @Override
    public void onSkinChange() {

    }

    @Override
    public void onUnitChange() {
        SportConfigure.getInstance().setMetric((int) SpUtils.getData("key_device_unit", 1) == 1);
        updateStepDataAndProgress(todayTotalStepData);
        if (netWeatherBean != null) {
            showFormalWeatherInfo(netWeatherBean);
        }
    }

    /**
     * onStartConnect and onConnectFail are required by BleStateListener and do nothing.
     */
    @Override
    public void onStartConnect() {

    }

    @Override
    public void onConnectFail(String message) {

    }



    /**
     * Formats p2/p1 as a percent with at most two integer digits, e.g. (4, 3) gives "75%". High
     * digits are dropped, so 1.5 formats as "50%".
     */
    private String percent(int p1, int p2) {
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumIntegerDigits(2);
        return numberFormat.format((double) p2 / p1);
    }

    /**
     * Standard Celsius to Fahrenheit conversion, e.g. 20 gives 68.0 and 19 gives 66.2.
     */
    public double getFahrenheit(double tempCelsius) {
        return 9.0 / 5.0 * tempCelsius + 32.0;
    }

    /**
     * Required by SportEndHelper.SportEndListener; no action is taken when a sport ends.
     */
    @Override
    public void onSportEnd() {

    }
}
