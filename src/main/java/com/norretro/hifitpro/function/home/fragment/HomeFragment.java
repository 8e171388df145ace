/*
 * Drives the home screen of an app paired with a wearable device. It shows today's steps,
 * distance, calories and goal progress, a local weather line, and a list of feature cards, and it
 * links the phone to the device over Bluetooth. init binds the views, registers this fragment with
 * seven helper listeners and EventBus, builds the card list and schedules the first step query.
 * onDestroy unregisters that same set and clears the shared main-thread handler. Step figures come
 * in through the sync, target and step-data callbacks and all end in updateStepDataAndProgress.
 * Weather goes from a cached pref or a location lookup to a signed network request, then to
 * showWeatherInfo, and sendWeatherRun writes it to the device.
 */
package com.norretro.hifitpro.function.home.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.reflect.TypeToken;
import com.brirolor.skin.SkinChangeHelper;
import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.brirolor.sportmodule.SportConfigure;
import com.brirolor.sportmodule.observer.SportEndHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.norretro.hifitpro.AppConfig;
import com.norretro.hifitpro.BleConstants;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.bean.WeatherBean;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.SportIssuedUtil;
import com.norretro.hifitpro.ble.enums.DataType;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.listener.BleScanListener;
import com.norretro.hifitpro.ble.listener.BleStateListener;
import com.norretro.hifitpro.ble.utils.HexUtil;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.databaseMoudle.step.DayStepEntity;
import com.norretro.hifitpro.databaseMoudle.step.StepDataHelper;
import com.norretro.hifitpro.databaseMoudle.step.StepServiceImpl;
import com.norretro.hifitpro.event.HomeScrollStopEvent;
import com.norretro.hifitpro.event.UnitChangeEvent;
import com.norretro.hifitpro.function.device.BleScanActivity;
import com.norretro.hifitpro.function.device.ScanCodeActivity;
import com.norretro.hifitpro.function.device.SportModeActivity;
import com.norretro.hifitpro.function.home.activity.BoMeasureActivity;
import com.norretro.hifitpro.function.home.activity.BpMeasureActivity;
import com.norretro.hifitpro.function.home.activity.EditCardActivity;
import com.norretro.hifitpro.function.home.activity.HrMeasureActivity;
import com.norretro.hifitpro.function.home.activity.TempMeasureActivity;
import com.norretro.hifitpro.function.home.fragment.adapter.HomeBottomTabAdapter;
import com.norretro.hifitpro.function.home.fragment.newHistory.DeviceSportRecordActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfSleepActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.SleepAnalysisActivity;
import com.norretro.hifitpro.function.points.activity.MyPointsActivity;
import com.norretro.hifitpro.function.sport.SportRecordActivity;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.bean.NetWeatherBean;
import com.norretro.hifitpro.observerModule.DataSyncHelper;
import com.norretro.hifitpro.observerModule.TargetHelper;
import com.norretro.hifitpro.observerModule.UnitChangeHelper;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.JsonUtils;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.utils.Utils;
import com.norretro.hifitpro.view.CircleProgressView;
import com.norretro.hifitpro.view.MsgBottomDialog;
import com.welie.blessed.BluetoothPeripheral;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.DateUtils;
import com.ys.module.view.MarqueeTextView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment itself implements every callback interface, so one instance receives connection,
 * sync, target, step, unit, skin and sport-end events. Several of these handlers go through
 * runOnUiThread before they touch views, so they can be called from any thread.
 */
public class HomeFragment extends BaseFragment implements BleStateListener, DataSyncHelper.DataSyncListener, TargetHelper.TargetListener, StepDataHelper.StepDataCallback, SwipeRefreshLayout.OnRefreshListener, UnitChangeHelper.UnitChangeListener, SkinChangeHelper.SkinChangeListener, SportEndHelper.SportEndListener {

    private TextView tvTotalStep ,connectStateTv;//步数
    private TextView tvStepDistance;//当前公里数
    private TextView tvStepCalorie;//当前卡路里
    private LinearLayout homeRootSkinLayout;//换肤使用
    private TextView targetTv;//完成度百分比
    private TextView homeTargetTv;//目标数值
    private TextView todayDistanceUnitTv;//当天的距离单位
    private CircleProgressView stepProgressBar;
    private RecyclerView bottomTabRecycler;
    private MarqueeTextView weatherTv,JudgeTv;
    private RelativeLayout bannerRl;
    private SwipeRefreshLayout refreshLayout;
    private ImageView deviceStatusImg,weatherIconImg,home_scan_connect_img;
    private LottieAnimationView connectStateView;
    /**
     * The first three codes are `what` values for the handler below, and REQUEST_SCAN_QRCODE tags
     * the QR scanner result in onActivityResult. They have to stay distinct from each other and
     * from the literal request codes 1000 (card editor) and 1001 (permissions) used further down.
     */
    private final int SELECT_STEP_TARGET_CODE = 10002;
    private final int SCROLL_STOP_CODE = 10003;
    private final int SET_BANNER_DISMISS_CODE = 10004;
    private final int REQUEST_SCAN_QRCODE = 10005;
    /**
     * The step service is read only in queryData, and only while todayTotalStepData is null, so it
     * runs one database aggregation per reset.
     */
    private StepServiceImpl stepService = StepServiceImpl.getInstance();
    /**
     * Formats Fahrenheit values to at most one decimal place, so 68.0 prints as 68 and 66.2 stays
     * 66.2.
     */
    private final DecimalFormat fnum = new DecimalFormat("#.#");
    /**
     * Cache of today's totals that every step display renders. Null means the next queryData
     * reloads it from the database. onDataSyncSuccess with code 6 sets it to null to force that
     * reload.
     */
    private DayStepEntity todayTotalStepData = null;
    /**
     * Throttle flag for pull-to-refresh. onRefresh clears it after sending a history request and a
     * delayed task sets it back to true 5 seconds later.
     */
    private boolean isRefreshTime = true;
    private HomeBottomTabAdapter homeBottomTabAdapter;
    /**
     * Holds the step targets "1000" through "20000" in steps of 1000, built in init. A handler
     * message picks an entry by index.
     */
    private List<String> itemTargetList = new ArrayList<>();
    /**
     * Current step target as a string. It falls back to "5000" when no target is supplied.
     */
    private String strTargetValue = "5000";
    private View mHomeEditCardTv;
    private View mHomeDeviceStatusImg;
    private View mHomeBannerCloseImg;
    private View mHomeBannerWatchFaceRl;
    private View mHomeScanConnectImg;
    /**
     * Connection-progress dialog. initConnectStatesDialog builds it the first time a QR scan
     * succeeds, and the later show and dismiss calls reuse it.
     */
    private Dialog mTipDialog;
    /**
     * Supplies the layout resource whose views initViewIds later looks up through mView.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Location and city state filled by getAddress or by the cached weather record. getWeatherRun
     * and getWeather treat an empty string as "not known yet" and schedule a retry.
     */
    private String cityName = "";
    private String positionLon = "";
    private String positionLat = "";
    /**
     * Last day of weather that was displayed. sendWeatherRun writes it to the device, and
     * onUnitChange redraws it in the new temperature unit.
     */
    private NetWeatherBean.DayWeatherBean weatherBean = null;
    private TextView lonTv,latTv;
    /**
     * Last scroll offsets, sent with HomeScrollStopEvent once scrolling has paused.
     */
    private int scrollX = 0;
    private int scrollY = 0;
    /**
     * Distance unit chosen in init. updateStepDataAndProgress reads the unit pref directly instead
     * of this field.
     */
    private boolean isMetric = true;
    private NestedScrollView scrollView;
    /**
     * All delayed work in this fragment runs on this main-looper handler: target messages, the
     * scroll debounce, the weather fetch and send runnables, the connect timeout and the refresh
     * reset. onDestroy clears the lot with removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SELECT_STEP_TARGET_CODE) {
                // msg.obj carries an index into itemTargetList. For example, index 4 selects
                // "5000". An index at or past the list size is ignored.
                int anInt = (int) msg.obj;
                if(anInt >= itemTargetList.size()){
                    return;
                }
                strTargetValue = itemTargetList.get(anInt);
                // The new target goes to the device only when the activity reports a connection.
                // It is always saved under key_step_aim and broadcast through TargetHelper, which
                // calls back into onCurrentTarget.
                if(mActivity.isConnectForNull()){
                    NotifyWriteUtils.getInstance().write(SettingIssuedUtils.setSportTarget(Integer.parseInt(strTargetValue)));
                }
                SpUtils.saveData("key_step_aim",strTargetValue);
                TargetHelper.getInstance().notify(strTargetValue);
            } else if (msg.what == SCROLL_STOP_CODE) {//滚动停止
                // Reached only when no scroll change has come in for 200 ms, because every scroll
                // change removes the pending message and posts it again.
                EventBus.getDefault().post(new HomeScrollStopEvent(scrollX,scrollY));
            }else if(msg.what ==SET_BANNER_DISMISS_CODE){
            }
        }
    };

    @Override
    protected void init() {
        // Views must be bound first, because every later step in init uses the fields that
        // initViewIds sets.
        initViewIds(mView);
        DeviceBean deviceBean = SharePreferenceDevice.readShareDevice(mActivity);
        // Chooses the device icon from the stored device record and the live connection. Bound and
        // connected uses icon_device_connect, bound but not connected uses icon_device_unbind, and
        // no bound device uses icon_device_unconnect.
        if(deviceBean!=null && deviceBean.isBandle()){
            if(MBleManager.getInstance().isConnect()){
                deviceStatusImg.setImageResource(R.mipmap.icon_device_connect);
            }else {
                deviceStatusImg.setImageResource(R.mipmap.icon_device_unbind);
            }
        }else {
            deviceStatusImg.setImageResource(R.mipmap.icon_device_unconnect);
        }
        setScanConnectImgRes();
        // Each registration here is matched by an unregistration in onDestroy. Adding a listener
        // without its removal there would leave the singleton helpers holding this fragment.
        MBleManager.getInstance().addConnectStateListener(this);
        DataSyncHelper.getInstance().registerListener(this);
        StepDataHelper.getInstance().registerCallback(this);
        TargetHelper.getInstance().registerListener(this);
        UnitChangeHelper.getInstance().registerListener(this);
        SkinChangeHelper.getInstance().registerListener(this);
        SportEndHelper.getInstance().registerListener(this);
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshListener(this);
        bottomTabRecycler.setFocusable(false);
        // When the device has no unit switch, the app-wide setting decides. Otherwise the
        // key_device_unit pref decides, where 1 (also the default) means metric.
        if (!BleDataUtils.isShowUnitSwitch) {
            isMetric = AppConfig.getInstance().isMetric();
        } else {
            isMetric = (int) SpUtils.getData("key_device_unit", 1) == 1;
        }
        todayDistanceUnitTv.setText(isMetric?R.string.unit_distance:R.string.step_distance_unit_mile);
            // setBottomGrid must run before the delayed updateSelect, because queryData calls
            // homeBottomTabAdapter.refreshData and the adapter is only created in setBottomGrid.
            setBottomGrid();
        itemTargetList.clear();
        // Builds 20 entries: i = 1 gives "1000" and i = 20 gives "20000".
        for (int i = 1; i <= 20; i++) {
            itemTargetList.add(""+(i*1000));
        }
        //首页数据初始化
        handler.postDelayed(this::updateSelect, 500);
        // On API 31 and above the system Bluetooth enable request needs BLUETOOTH_CONNECT, so it
        // is asked for only after that permission is granted. Older versions ask unconditionally.
        if (Build.VERSION.SDK_INT >= 31) {
            if(ActivityCompat.checkSelfPermission(mActivity,Manifest.permission.BLUETOOTH_CONNECT)== PackageManager.PERMISSION_GRANTED){
                enableBluetooth();
            }
        } else {
            enableBluetooth();
        }

        // Debounces scrolling: each change stores the offsets and pushes SCROLL_STOP_CODE back
        // another 200 ms, so the stop event fires once after the user stops.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                scrollX = x;
                scrollY = y;
                handler.removeMessages(SCROLL_STOP_CODE);
                handler.sendEmptyMessageDelayed(SCROLL_STOP_CODE, 200);
            }
        });

        // Starts the weather chain: first the cached record, then the location and network path if
        // the cache is stale or missing.
        getWeatherInfo();
    }

    /**
     * Does nothing when Bluetooth is already on. Any exception from launching the system enable
     * dialog is only printed, so init carries on.
     */
    private void enableBluetooth (){
        if(!MBleManager.getInstance().isBluetoothEnabled()){
            try {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 0);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * On the dark list skin the light scan icon is used, and every other skin uses the normal one.
     */
    private void setScanConnectImgRes(){
        SkinType skinType = SkinManager.getInstance().getCurSkinType();
        home_scan_connect_img.setImageResource(skinType==SkinType.SKIN_LIST_DARK?R.mipmap.icon_home_scan_light:R.mipmap.icon_home_scan);
    }

    /**
     * There are three outcomes: a toast while a connection attempt is running, a toast when
     * already connected, or, when idle, automatic reconnect is switched off and the link is torn
     * down before the scan screen opens.
     */
    private void startSearch(){
        if(MBleManager.getInstance().isConnecting()){
            ToastTool.showNormalShort(getActivity(),getString(R.string.connectting_text));
        }else if(!MBleManager.getInstance().isConnect()){
            MBleManager.getInstance().setReconnect(false);
            MBleManager.getInstance().disconnect();
            showActivity(BleScanActivity.class);
        }else {
            ToastTool.showNormalShort(getActivity(),getString(R.string.text_bracelet_connect));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 is the code used by the device-status permission dialog. Index 0 is fine location.
        // On API 31 and above index 1 must also be granted before a scan starts. A granted
        // location also starts a location lookup for the weather.
        if (requestCode == 1001) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    if(Build.VERSION.SDK_INT >= 31){
                        if(grantResults.length > 1){
                            if(grantResults[1] == PackageManager.PERMISSION_GRANTED){
                                startSearch();
                            }
                        }
                    }else {
                        startSearch();
                    }
                    getLocation();
                }
            }
        }
    }

    /**
     * A cached weather record younger than 3,600,000 ms (one hour) is shown directly and no
     * location is requested. For example, a record stored 59 minutes ago is reused, and one stored
     * 61 minutes ago triggers getLocation.
     */
    private void getWeatherInfo() {
        WeatherBean wb = SpUtils.getShareData("key_last_weather", WeatherBean.class);
        if(wb!=null && System.currentTimeMillis() - wb.getTimeMillis() <= 3600000L){
            cityName = wb.getCityName();
            showWeatherInfo(wb.getWeatherBean());
            return;
        }
        getLocation();
    }

    private LocationManager locationManager;
    /**
     * Returns silently without fine-location permission, so weather stays empty until
     * onRequestPermissionsResult calls this again after a grant.
     */
    private void getLocation(){
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }

        //获取地理位置管理器
        locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        String locationProvider;
        // Only enabled providers are considered. The network provider wins over GPS, and with
        // neither enabled the lookup stops here.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }

        //获取Location
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // A last known fix is used immediately. Otherwise updates are requested on the main looper
        // at 1000 ms or 1 metre intervals, and the listener unregisters itself after the first
        // fix.
        if (location != null) {
            LogUtils.e("经度: " + location.getLongitude() + " 纬度: " + location.getLatitude());
            //不为空,显示地理位置经纬度
            getAddress(location);
        } else {
            locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener, Looper.getMainLooper());
        }
    }

    /**
     * Turns a fix into a city name and coordinates, then schedules getWeatherRun.
     * Geocoder.isPresent is only logged; it does not gate the lookup.
     */
    private void getAddress(Location location) {
        //Geocoder通过经纬度获取具体信息
        Geocoder gc = new Geocoder(mActivity);
        boolean rs = Geocoder.isPresent();
        LogUtils.e("Geocoder.isPresent: " + rs);
        try {
            // Asks for at most one address. A Geocoder IOException is caught below and only
            // logged, which leaves the previous city and coordinates in place.
            List<Address> addresses = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            LogUtils.e("address size: " + addresses.size());
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                // A missing locality becomes an empty cityName. The weather request paths then
                // treat the city as unknown and retry every minute.
                if (!TextUtils.isEmpty(address.getLocality())) {
                    cityName = address.getLocality();
                } else {
                    cityName = "";
                }
                AppConfig.getInstance().setCityName(cityName);
                positionLon = String.valueOf(location.getLongitude());
                positionLat = String.valueOf(location.getLatitude());
                lonTv.setText("lon=" + positionLon);
                latTv.setText("lat=" + positionLat);
                // The fetch is posted 5 seconds later, and any pending run is removed first, so
                // repeated fixes cause only one fetch.
                handler.removeCallbacks(getWeatherRun);
                handler.postDelayed(getWeatherRun, 5000);
            } else {
                lonTv.setText("lon=" + null);
                latTv.setText("lat=" + null);
            }
        } catch (IOException e) {
            LogUtils.e("getAddress Exception: " + e.toString());
        }
    }

    //位置监听
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LogUtils.e("onLocationChanged 经度: " + location.getLongitude() + " 纬度: " + location.getLatitude());
            // Removing the listener on the first callback makes location tracking a one-shot
            // lookup. getAddress then takes over.
            locationManager.removeUpdates(locationListener);
            getAddress(location);
        }

        //provider改变
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Periodic weather task. It refreshes the single-day forecast when coordinates exist and the
     * cache is older than an hour. It also either fetches the 7-day forecast for devices that
     * support it, or pushes the current weather to a connected device.
     */
    private  Runnable getWeatherRun = new Runnable() {
        @Override
        public void run() {
            if(!TextUtils.isEmpty(positionLon) && !TextUtils.isEmpty(positionLat)){
                lonTv.setText("lon=" + positionLon);
                latTv.setText("lat=" + positionLat);
                WeatherBean wb = SpUtils.getShareData("key_last_weather", WeatherBean.class);
                // Uses the same one-hour freshness rule as getWeatherInfo. A fresh cache is shown
                // without a network call.
                if(wb==null || System.currentTimeMillis() - wb.getTimeMillis() > 3600000L){
                    getWeather(positionLon,positionLat);
                }else {
                    cityName = wb.getCityName();
                    showWeatherInfo(wb.getWeatherBean());
                }
            }
            if (BleDataUtils.isSupport7Weather) {
                LogUtils.d("getWeather: " + positionLon + " " + positionLat + " " + cityName);
                // The 7-day request needs longitude, latitude and city. If any is empty the whole
                // task runs again in 60,000 ms (one minute).
                if (TextUtils.isEmpty(positionLon) || TextUtils.isEmpty(positionLat) || TextUtils.isEmpty(cityName)) {
                    handler.removeCallbacks(getWeatherRun);
                    handler.postDelayed(getWeatherRun, 60000);
                } else {
                    // The query map is signed over its current contents, so the "sign" entry is
                    // added only after all other parameters are in place.
                    Map<String, String> map = Constans.getQueryMap("YOUR_WEATHER_APP_ID");
                    map.put("lat", positionLat);
                    map.put("lon", positionLon);
                    map.put("city", cityName);
                    String sign = SignUtils.getSign(map, false, "YOUR_WEATHER_SIGN_KEY");
                    map.put("sign", sign);
                    // On success the 7-day result is stored in AppConfig for sendWeatherRun. It is
                    // sent at once if connected, otherwise after 10 seconds, when sendWeatherRun
                    // checks the connection again. A network error retries the whole task in one
                    // minute.
                    NetWorkManager.toSubscribe(NetWorkManager.getRequest().get7DayWeather(map), (netWeatherBeans) -> {
                        AppConfig.getInstance().setNetWeatherBean(netWeatherBeans);
                        if (MBleManager.getInstance().isConnect()) {
                            handler.removeCallbacks(sendWeatherRun);
                            handler.post(sendWeatherRun);
                        } else {
                            handler.removeCallbacks(sendWeatherRun);
                            handler.postDelayed(sendWeatherRun, 10 * 1000);
                        }
                    }, (error) -> {
                        handler.removeCallbacks(getWeatherRun);
                        handler.postDelayed(getWeatherRun, 60000);
                    });
                }
            }else if(MBleManager.getInstance().isConnect()){
                handler.removeCallbacks(sendWeatherRun);
                handler.post(sendWeatherRun);
            }
        }
    };

    /**
     * Fetches weather for the given coordinates and caches the first day with the current time, so
     * later calls within an hour can skip the network. The cache entry is written before
     * showWeatherInfo runs.
     */
    private void getWeather(String lon,String lat) {
        LogUtils.d("getWeather: " + lon + " " + lat + " " + cityName);
        if(TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat) || TextUtils.isEmpty(cityName)){
            handler.removeCallbacks(getWeatherRun);
            handler.postDelayed(getWeatherRun, 60000);
            return;
        }
        this.positionLon = lon;
        this.positionLat = lat;
        Map<String, String> map = Constans.getQueryMap("YOUR_WEATHER_APP_ID");
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("city", cityName);
        String sign = SignUtils.getSign(map,false,"YOUR_WEATHER_SIGN_KEY");
        map.put("sign",sign);
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().get7DayWeather(map), (netWeatherBeans) -> {
            // An empty or missing list counts as a failure, and both it and a network error retry
            // after one minute.
            if(netWeatherBeans.getList()!=null && netWeatherBeans.getList().size()>0){
                WeatherBean weatherBean = new WeatherBean(System.currentTimeMillis(),cityName,netWeatherBeans.getList().get(0));
                SpUtils.saveJsonData("key_last_weather", weatherBean);
                SpUtils.saveJsonData("key_7_days_weather", netWeatherBeans);
                showWeatherInfo(netWeatherBeans.getList().get(0));
            }else {
                handler.removeCallbacks(getWeatherRun);
                handler.postDelayed(getWeatherRun, 60000);
            }
        }, (error) -> {
            handler.removeCallbacks(getWeatherRun);
            handler.postDelayed(getWeatherRun, 60000);
        });
    }

    /**
     * Renders one day of weather, publishes it on EventBus and reschedules the timers. A null
     * argument changes nothing, including the schedule.
     */
    private void showWeatherInfo(NetWeatherBean.DayWeatherBean weatherData) {
        if (weatherData != null) {
            weatherBean = weatherData;
            String iconCode = weatherData.getIcon();
            int icon;
            // Day and night variants of each icon code share one image. Any unlisted code, such as
            // an empty string, falls back to the default icon.
            switch (iconCode) {
                case "01d":
                case "01n": {
                    icon = R.mipmap.icon_weather_clear;
                    break;
                }
                case "02d":
                case "02n": {
                    icon = R.mipmap.icon_weather_few_clouds;
                    break;
                }
                case "03d":
                case "03n": {
                    icon = R.mipmap.icon_weather_scattered_clouds;
                    break;
                }
                case "04d":
                case "04n": {
                    icon = R.mipmap.icon_weather_broken_clouds;
                    break;
                }
                case "09d":
                case "09n": {
                    icon = R.mipmap.icon_weather_shower_rain;
                    break;
                }
                case "10d":
                case "10n": {
                    icon = R.mipmap.icon_weather_rain;
                    break;
                }
                case "11d":
                case "11n": {
                    icon = R.mipmap.icon_weather_thunderstorm;
                    break;
                }
                case "13d":
                case "13n": {
                    icon = R.mipmap.icon_weather_snow;
                    break;
                }
                case "50d":
                case "50n": {
                    icon = R.mipmap.icon_weather_mist;
                    break;
                }
                default: {
                    icon = R.mipmap.icon_weather_default;
                    break;
                }
            }
            weatherIconImg.setImageResource(icon);

            // The low is rounded down and the high rounded up. If both meet, for example a min of
            // 18.4 and a max of 17.6 both becoming 18, the low is lowered to 17 so a range is
            // still shown.
            int temMin = (int) Math.floor(weatherData.getTempMin());
            int temMax = (int) Math.ceil(weatherData.getTempMax());
            if(temMax == temMin){
                temMin = temMin - 1;
            }
            // A literal "null" city, in any letter case, is shown as an empty prefix rather than
            // the word.
            if (cityName == null || "null".equalsIgnoreCase(cityName)) {
                cityName = "";
            }
            EventBus.getDefault().post(weatherData);
            // A temperature unit of 0 means Celsius. Any other value converts with F = C × 1.8 +
            // 32 to one decimal, so 19 becomes 66.2 and 20 becomes 68.
            int temIndex = (int) SpUtils.getData("key_device_temperature_unit",0);
            if(temIndex == 0){
                weatherTv.setText(this.cityName + " " + StringUtils.removeDecimal(String.valueOf(temMin)) + "~" + StringUtils.removeDecimal(String.valueOf(temMax)) + "℃");
            }else { //华氏度 = 摄氏度 * 1.8 + 32
                weatherTv.setText(this.cityName + " " + fnum.format(temMin * 1.8 + 32.0) + "~" + fnum.format(temMax * 1.8 + 32.0) + "℉");
            }
            // After each successful display the next fetch runs in 10,800,000 ms (three hours),
            // and the device is sent the new weather 2 seconds later.
            handler.removeCallbacks(getWeatherRun);
            handler.postDelayed(getWeatherRun, 10800000L);
            handler.removeCallbacks(sendWeatherRun);
            handler.postDelayed(sendWeatherRun, 2000);
        }
    }

    /**
     * Handles the five header views wired in initViewIds. The first four ids are mutually
     * exclusive, and the scan-connect id is tested separately below.
     */
    private void click(View view) {
        if (view.getId() == R.id.home_edit_card_tv) {
            Intent intent = new Intent(mActivity, EditCardActivity.class);
            startActivityForResult(intent, 1000);
        } else if (view.getId() == R.id.home_device_status_img) {//设备状态
            // On API 31 and above a scan needs fine location plus BLUETOOTH_SCAN and
            // BLUETOOTH_CONNECT. Earlier versions need fine location only.
            boolean locationHasPermission = false;
            if(ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                locationHasPermission = true;
            }
            boolean hasPermission = false;
            if (Build.VERSION.SDK_INT >= 31) {
                if(locationHasPermission && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED){
                    hasPermission = true;
                }
            }else {
                hasPermission = locationHasPermission;
            }
            if(hasPermission){
                startSearch();
            }else {
                String permissionDlgDes = getString(R.string.dialog_msg_permission_ble);
                if (Build.VERSION.SDK_INT >= 31) {
                    permissionDlgDes = getString(R.string.dialog_msg_permission_ble_android12);
                }
                new MsgBottomDialog.Builder(getActivity())
                        .setTitle(getString(R.string.dialog_title_permission))
                        .setMsg(permissionDlgDes)
                        .setDes(getString(R.string.dialog_des_permission))
                        .setOnCancelClickListener(getString(R.string.text_deny), null)
                        .setOnConfirmClickListener(getString(R.string.text_allow), new MsgBottomDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // Requests exactly the permissions checked above. The result comes
                                // back to onRequestPermissionsResult with code 1001.
                                List list = new ArrayList();
                                list.add(Manifest.permission.ACCESS_FINE_LOCATION);
                                if (Build.VERSION.SDK_INT >= 31) {
                                    list.add(Manifest.permission.BLUETOOTH_SCAN);
                                    list.add(Manifest.permission.BLUETOOTH_CONNECT);
                                }
                                String[] permission = new String[list.size()];

                                requestPermissions((String[]) list.toArray(permission), 1001);
                            }
                        }).build().show();
            }
        } else if (view.getId() == R.id.home_banner_close_img) {
        } else if (view.getId() == R.id.home_banner_watch_face_rl) {
            // The watch-face banner opens its screen only when the feature is supported and the
            // activity reports both a connection and a sync.
            if(BleDataUtils.isSupportWatchFaceSet && mActivity.isConnect() && mActivity.isSync()){
                showActivity(MyPointsActivity.class);
            }
        }
        // QR-code pairing: refused with a toast while connected. It then needs camera, fine
        // location and, on API 31 and above, BLUETOOTH_CONNECT, and Bluetooth must be switched on
        // before the scanner opens.
        if (view.getId() == R.id.home_scan_connect_img) {

            if(MBleManager.getInstance().isConnect()){
                ToastTool.showNormalShort(mActivity,R.string.text_bracelet_connect);
                return;
            }
            String scanPermissionDlgDsc =  getString(R.string.permission_no_scan_connect);
            boolean hasPermission = false;
            if(ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                hasPermission  = true;
            }

            // On API 31 and above a missing BLUETOOTH_CONNECT also clears hasPermission, and the
            // settings dialog uses the Android 12 wording.
            if (Build.VERSION.SDK_INT >= 31) {
                scanPermissionDlgDsc = getString(R.string.permission_no_scan_connect12);
                if(!hasPermission || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED){
                    hasPermission  = false;
                }else {
                    hasPermission  = true;
                }
            }
            if (hasPermission) {
                if (MBleManager.getInstance().isBluetoothEnabled()) {
                    startActivityForResult(new Intent(getContext(), ScanCodeActivity.class), REQUEST_SCAN_QRCODE);
                } else {
                    ToastTool.showNormalLong(mActivity, getString(R.string.msg_open_ble));

                }
            } else {
                // Without the permissions the user is sent to this app's system settings page
                // instead of a runtime request. The dialog cannot be cancelled with the back
                // button, so one of the two actions must be taken.
                QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(mActivity)
                        .setTitle(getString(R.string.permission_not_obtained))
                        .setMessage(scanPermissionDlgDsc)

                        .addAction(getString(R.string.cancenl), (dialog1, which) -> dialog1.dismiss())
                        .addAction(getString(R.string.go_set), (dialog1, which) -> {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                            startActivity(intent);
                            dialog1.dismiss();
                        })
                        .create();
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * Code 1000 returns from the card editor and rebuilds the card list. REQUEST_SCAN_QRCODE
     * carries the scanned text under the "scanResult" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            setBottomGrid();
        } else if (requestCode == REQUEST_SCAN_QRCODE) {
            if (Activity.RESULT_OK == resultCode && null != data) {
                String result = data.getStringExtra("scanResult");
                if (TextUtils.isEmpty(result)) {
                    ToastTool.showNormalLong(mActivity, getString(R.string.text_qrcode_cannot_recognize));
                    return;
                }
                String deviceMac = null;
                // Two QR formats are accepted. Text starting with "LE" and longer than 20
                // characters yields characters 3 to 19, which is 17 characters. Otherwise the text
                // after "?para=" is taken. For example, "...?para=AA:BB:CC:DD:EE:FF" gives
                // "AA:BB:CC:DD:EE:FF".
                if(result.startsWith("LE") && result.length() > 20){
                    deviceMac = result.substring(3,20);
                } else if(result.contains("?para=")){
                    int paraIndex = result.indexOf("?para=");
                    deviceMac = result.substring(paraIndex + 6);
                }
                LogUtils.e("deviceMac: " + deviceMac);
                // Only a 17-character result is accepted, the length of six colon-separated hex
                // pairs. Anything else, or no match, shows the wrong-code toast.
                if(TextUtils.isEmpty(deviceMac) || deviceMac.length() != 17){
                    ToastTool.showNormalLong(mActivity, getString(R.string.text_wrong_qrcode));
                    return;
                }
                // The connect dialog is shown with a looping animation, then a 25-second timeout
                // is armed. Any running scan is stopped and a pending connection dropped before
                // the new scan starts, so scanListener sees a fresh scan.
                scanMac = deviceMac;
                if(connectStateView==null){
                    initConnectStatesDialog();
                }
                connectState = CONNECTING;
                connectStateView.setAnimation("ble_connecting.json");
                connectStateView.setRepeatCount(ValueAnimator.INFINITE);
                connectStateView.playAnimation();
                connectStateTv.setText(R.string.connectting_text);
                mTipDialog.show();
                handler.postDelayed(connectRun, 25 * 1000);
                if(MBleManager.getInstance().isScanning()){
                    MBleManager.getInstance().stopScan();
                }
                if(MBleManager.getInstance().isConnecting()){
                    MBleManager.getInstance().disconnect();
                }
                MBleManager.getInstance().startScan(scanListener);
            }
        }
    }

    private String scanMac;
    /**
     * Builds the connect dialog once. Its width is the screen width minus 40 dp, and it cannot be
     * cancelled, so only disTipDlg closes it.
     */
    private void initConnectStatesDialog(){
        View mDialogView = getLayoutInflater().inflate(R.layout.dialog_ble_connect, null);
        connectStateTv = mDialogView.findViewById(R.id.ble_connect_state_tv);
        connectStateView = mDialogView.findViewById(R.id.ble_connect_animation_view);
        connectStateView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending an animation closes the dialog only in the success or fail state. The
                // connecting animation repeats forever, so it never ends this way.
                switch (connectState) {
                    case CONNECT_FAIL: {
                        disTipDlg();
                        break;
                    }
                    case CONNECT_SUCCESS: {
                        disTipDlg();
                        break;
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mTipDialog = new Dialog(getContext());
        mTipDialog.setContentView(mDialogView);
        mTipDialog.setCancelable(false);
        Window window = mTipDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 40);
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    /**
     * Switches the dialog to the one-shot success animation, whose end then dismisses it. Does
     * nothing if the dialog was never built.
     */
    public void showSuccessAnt() {
        if (connectStateView == null || connectStateTv == null) {
            return;
        }
        connectState = CONNECT_SUCCESS;
        connectStateView.setAnimation("ble_connect_success.json");
        connectStateView.setRepeatCount(0);
        connectStateView.playAnimation();
        connectStateTv.setText(R.string.text_device_connect);
    }

    public void disTipDlg() {
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    /**
     * Cancels the pending timeout, then moves to the fail state on the UI thread. The state is set
     * even when the dialog views are missing.
     */
    private void connectFail() {
        handler.removeCallbacks(connectRun);
        mActivity.runOnUiThread(() -> {
            connectState = CONNECT_FAIL;
            if (connectStateView == null || connectStateTv == null) {
                return;
            }
            connectStateView.setAnimation("ble_connect_fail.json");
            connectStateView.setRepeatCount(0);
            connectStateView.playAnimation();
            connectStateTv.setText(R.string.connect_fail_text);
        });
    }

    /**
     * Connect dialog states. connectState starts as CONNECTING and is read by the animation end
     * listener.
     */
    private final int CONNECTING = 1003;
    private final int CONNECT_SUCCESS = 1004;
    private final int CONNECT_FAIL = 1005;
    private int connectState = CONNECTING;
    /*连接超时*/
    private final   Runnable connectRun = () -> {
        // Runs 25 seconds after a QR connect begins. A connection by then just closes the dialog;
        // otherwise the fail animation plays and closes it when done.
        if (MBleManager.getInstance().isConnect()) {
            disTipDlg();
        } else {
            connectFail();
        }
    };

    /**
     * Scan callbacks for QR pairing. A scan stop from any cause leads to a connect attempt to
     * scanMac.
     */
    private final BleScanListener scanListener = new BleScanListener()  {
        @Override
        public void onScanStart() {

        }

        @Override
        public void onScanFail() {

        }

        @Override
        public void onDiscoverDevice(BluetoothPeripheral device, ScanResult result) {
            // MAC comparison ignores letter case. A match only stops the scan; the connect happens
            // in onScanStop.
            if(scanMac!=null && device.getAddress().equalsIgnoreCase(scanMac)){
                MBleManager.getInstance().stopScan();
            }
        }

        @Override
        public void onScanStop() {
            if(scanMac!=null){
                MBleManager.getInstance().connect(scanMac);
            }
        }
    };

    /**
     * Builds the feature card ids. A saved order in key_card_order is kept and then adjusted: ids
     * 0 and 3 to 9 are added at the end or removed according to support and connection, and id 10
     * follows isWorkout alone.
     */
    public void setBottomGrid() {
        List<Integer> orderList = (List<Integer>) SpUtils.getShareData("key_card_order", new TypeToken<List<Integer>>() {
        }.getType());
        boolean isConnect = MBleManager.getInstance().isConnect();
        if (orderList != null) {
            if(BleDataUtils.isShowHeartRate && isConnect){
                if(!orderList.contains(0)){
                    orderList.add(0);
                }
            }else {
                orderList.remove(Integer.valueOf(0));
            }
            if(BleDataUtils.isShowBloodPressure && isConnect){
                if(!orderList.contains(3)){
                    orderList.add(3);
                }
            }else {
                orderList.remove(Integer.valueOf(3));
            }
            if (BleDataUtils.isShowTemperature&&isConnect ) {
                if(!orderList.contains(4)){
                    orderList.add(4);
                }
            }else {
                orderList.remove(Integer.valueOf(4));
            }
            if(BleDataUtils.isSupportBloodOxygen&&isConnect){
                if(!orderList.contains(5)){
                    orderList.add(5);
                }
            }else {
                orderList.remove(Integer.valueOf(5));
            }
            // Each of bits 0x80, 0x40, 0x20 and 0x10 of supportSportMode enables one card, ids 6
            // to 9 in that order. For example, a value of 0xA0 adds ids 6 and 8.
            if ((BleDataUtils.supportSportMode & 0x80) == 0x80 && isConnect) {
                if (!orderList.contains(6)) {
                    orderList.add(6);
                }
            } else {
                orderList.remove(Integer.valueOf(6));
            }
            if ((BleDataUtils.supportSportMode & 0x40) == 0x40 && isConnect) {
                if (!orderList.contains(7)) {
                    orderList.add(7);
                }
            } else {
                orderList.remove(Integer.valueOf(7));
            }
            if ((BleDataUtils.supportSportMode & 0x20) == 0x20 && isConnect) {
                if (!orderList.contains(8)) {
                    orderList.add(8);
                }
            } else {
                orderList.remove(Integer.valueOf(8));
            }
            if ((BleDataUtils.supportSportMode & 0x10) == 0x10 && isConnect) {
                if (!orderList.contains(9)) {
                    orderList.add(9);
                }
            } else {
                orderList.remove(Integer.valueOf(9));
            }
            if (BleDataUtils.isWorkout) {
                if (!orderList.contains(10)) {
                    orderList.add(10);
                }
            } else {
                orderList.remove(Integer.valueOf(10));
            }
        } else {
            // Without a saved order the list starts with id 2 alone. Only when connected are the
            // supported ids appended in the fixed order 1, 0, 3, 4, 5, 6, 7, 8, 9, 10.
            orderList = new ArrayList<>();
            orderList.add(2);
            if(isConnect){
                    if(BleDataUtils.isShowSleep){
                        orderList.add(1);//睡眠
                    }
                    if(BleDataUtils.isShowHeartRate){
                        orderList.add(0);//心率
                    }
                    if(BleDataUtils.isShowBloodPressure){
                        orderList.add(3);//血压
                    }
                    if(BleDataUtils.isShowTemperature){
                        orderList.add(4);//体温
                    }
                    if(BleDataUtils.isSupportBloodOxygen){
                        orderList.add(5);//血氧
                    }
                    if ((BleDataUtils.supportSportMode & 0x80) == 0x80) {
                        orderList.add(6);
                    }
                    if ((BleDataUtils.supportSportMode & 0x40) == 0x40) {
                        orderList.add(7);
                    }
                    if ((BleDataUtils.supportSportMode & 0x20) == 0x20) {
                        orderList.add(8);
                    }
                    if ((BleDataUtils.supportSportMode & 0x10) == 0x10) {
                        orderList.add(9);
                    }
                    LogUtils.e("orderList:"+BleDataUtils.isWorkout);
                    if(BleDataUtils.isWorkout){
                        orderList.add(10);//运动记录
            }
        }
        }
        SkinType skinType = SkinManager.getInstance().getCurSkinType();
        // The adapter is rebuilt only when it is missing or the skin type has changed. The dark
        // skin uses its own item layout. Otherwise the existing adapter just takes the new list.
        if (homeBottomTabAdapter == null || skinType != homeBottomTabAdapter.getType()) {
            switch (skinType) {
                case SKIN_LIST_DARK: {
                    homeBottomTabAdapter = new HomeBottomTabAdapter(R.layout.item_home_bottom_tab_list_drak, orderList,skinType);
                    int itemDecorationCount = bottomTabRecycler.getItemDecorationCount();
                    if (itemDecorationCount > 0) {
                        for (int i = 0; i < itemDecorationCount; i++) {
                            bottomTabRecycler.removeItemDecorationAt(i);
                        }
                    }
                    break;
                }
                default: {
                    homeBottomTabAdapter = new HomeBottomTabAdapter(R.layout.item_home_bottom_tab_list, orderList,skinType);
                    int itemDecorationCount = bottomTabRecycler.getItemDecorationCount();
                    if (itemDecorationCount > 0) {
                        for (int i = 0; i < itemDecorationCount; i++) {
                            bottomTabRecycler.removeItemDecorationAt(i);
                        }
                    }
                    break;
                }
            }
            bottomTabRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            homeBottomTabAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Clicks route on the card id stored at that position. Ids 0 and 3 to 5 open
                // measurement screens only when connected, id 1 needs connection and sync, and ids
                // 2 and 6 to 10 open without a check.
                int itemId = (int) homeBottomTabAdapter.getData().get(position);
                switch (itemId) {
                    case 0: {
                        if(mActivity.isConnect()){
                            showActivity(HrMeasureActivity.class);
                        }
                        break;
                    }
                    case 1: {
                        if(mActivity.isConnect() && mActivity.isSync()){
                            // The sleep card opens one of two sleep screens depending on
                            // BleDataUtils.is5610AlgSleep.
                            startActivity(new Intent(getActivity(), BleDataUtils.is5610AlgSleep ? SleepAnalysisActivity.class : HistoryOfSleepActivity.class));
                        }

                        break;
                    }
                    case 2: {
                        Intent intent = new Intent(mActivity, SportRecordActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 3: {
                        if(mActivity.isConnect()){
                            showActivity(BpMeasureActivity.class);
                        }
                        break;
                    }
                    case 4: {
                        if(mActivity.isConnect()){
                            showActivity(TempMeasureActivity.class);
                        }
                        break;
                    }
                    case 5:
                        if(mActivity.isConnect()){
                            showActivity(BoMeasureActivity.class);
                        }
                        break;
                    // Ids 6, 7, 8 and 9 all open SportModeActivity with the arguments 1, 2, 0 and
                    // 3 respectively.
                    case 6: {
                        showActivity(SportModeActivity.class,1);
                        break;
                    }
                    case 7: {
                        showActivity(SportModeActivity.class,2);
                        break;
                    }
                    case 8: {
                        showActivity(SportModeActivity.class,0);
                        break;
                    }
                    case 9: {
                        showActivity(SportModeActivity.class,3);
                        break;
                    }
                    case 10: {
                        showActivity(DeviceSportRecordActivity.class);
                        break;
                    }
                }
            });
            bottomTabRecycler.setAdapter(homeBottomTabAdapter);
        }
        // The list is set and refreshed on every call, so feature or connection changes show up
        // even when the adapter is kept.
        homeBottomTabAdapter.setList(orderList);
        homeBottomTabAdapter.notifyDataSetChanged();
        homeBottomTabAdapter.refreshData();
    }

    private void updateSelect() {
        queryData();
    }


    private void queryData() {
        String queryDate = DateUtils.YYYY_MM_DD_DATA.format(new Date());
        // Reads today's minute-level data from the database only when nothing is cached. Once set,
        // the cache is replaced only by onCurrentTotalData or cleared by sync code 6.
        if (todayTotalStepData == null) {
            /**查找天当天的所有计步详情*/
            todayTotalStepData = stepService.totalDataByMinuteData(queryDate);
            LogUtils.e("今天的总统计数据:" + JsonUtils.toJson(todayTotalStepData));
        }
        // homeBottomTabAdapter must already exist here, which init ensures by calling
        // setBottomGrid before posting updateSelect.
        homeBottomTabAdapter.refreshData();
        updateStepDataAndProgress(todayTotalStepData);
    }


    /**
     * Undoes every registration made in init, stops any pending location updates, and drops all
     * queued handler work, so no weather, timeout or scroll task runs after the fragment is gone.
     */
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

    /**
     * Sync callbacks are ignored before views are bound or after the fragment loses its activity.
     * The rest runs on the UI thread.
     */
    @Override
    public void onDataSyncSuccess(int code) {
        if (getActivity() == null) {
            return;
        }
        if (tvStepCalorie == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            LogUtils.e("debug==开始通知刷新界面数据了" + code);
            // Code 6 zeroes the display and clears the cache, so the queryData call below reloads
            // today's totals from the database.
            if (code == 6) {//删除目标数据
                stepProgressBar.setProgress(0);
                JudgeTv.setText(R.string.text_undone);
                String strTarget = (String) SpUtils.getData("key_step_aim", "5000");
                homeTargetTv.setText(strTarget);
                tvTotalStep.setText("0");
                tvStepDistance.setText("0");
                tvStepCalorie.setText("0");
                todayTotalStepData = null;
            }
            queryData();
        });
    }

    /**
     * An empty target falls back to "5000". The value is also written into the cached day so the
     * progress percentage uses it.
     */
    @Override
    public void onCurrentTarget(String targetValue) {
        if (getActivity() == null) {
            return;
        }
        if(TextUtils.isEmpty(targetValue)){
            strTargetValue = "5000";
            if (todayTotalStepData != null) todayTotalStepData.setAim("5000");
        }else {
            strTargetValue = targetValue;
            if (todayTotalStepData != null) todayTotalStepData.setAim(targetValue);
        }
        homeTargetTv.setText(strTargetValue);
        updateStepDataAndProgress(todayTotalStepData);
    }

    /**
     * Replaces the cache with the pushed totals and redraws. A null entity shows the zeroed
     * display.
     */
    @Override
    public void onCurrentTotalData(DayStepEntity stepEntity) {
        todayTotalStepData = stepEntity;
        updateStepDataAndProgress(todayTotalStepData);
    }


    /**
     * A history request goes to the device only when connected, when the data channel is in the
     * GENERAL state, and at most once per 5 seconds. The spinner stops after 400 ms either way.
     */
    @Override
    public void onRefresh() {
        if (mActivity.isConnect()) {
            if(NotifyWriteUtils.getInstance().getDataStatus()== DataType.GENERAL){
                if(isRefreshTime){
                    isRefreshTime = false;
                    NotifyWriteUtils.getInstance().write(SportIssuedUtil.todayHistory());
                    handler.postDelayed(() -> isRefreshTime = true,5000);
                }
            }
        }
        handler.postDelayed(() -> refreshLayout.setRefreshing(false), 400);
    }

    /**
     * Renders the given day on the UI thread, and null shows zeros. Distance and calories must be
     * numeric strings, because Float.parseFloat throws on anything else.
     */
    private void updateStepDataAndProgress(DayStepEntity todayTotalStepData) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            LogUtils.e("显示的数据:" + (todayTotalStepData != null) + ";" + JsonUtils.toJson(todayTotalStepData));
            if (todayTotalStepData != null) {
            tvTotalStep.setText(todayTotalStepData.getSteps());
            homeTargetTv.setText(todayTotalStepData.getAim());
                    // The distance unit comes from key_device_unit here, where 1, the default,
                    // means kilometres.
                    boolean isUnit = (int) SpUtils.getData("key_device_unit", 1) == 1;
                // Stored distance and calories are divided by 1000. A distance of "2500" gives
                // 2.5, shown as "2.50" in kilometres or 2.5 × 0.621 = 1.5525, shown as "1.55" in
                // miles. Zero prints the raw float "0.0".
                float distance = Float.parseFloat(todayTotalStepData.getDistance()) / 1000;
                if (distance == 0) {
                    tvStepDistance.setText(distance + "");
                } else {
                    tvStepDistance.setText(isUnit ? Utils.getDecimalFormat("0.00").format(distance) :Utils.getDecimalFormat("0.00").format(distance * 0.621));
                }
                float calorie = Float.parseFloat(todayTotalStepData.getCalorie()) / 1000;
                if (calorie == 0) {
                    tvStepCalorie.setText(calorie + "");
                } else {
                    tvStepCalorie.setText(Utils.getDecimalFormat("0.00").format(calorie));
                }
                        // An empty step string gives 0% without parsing. Otherwise steps must be
                        // an integer string for Integer.parseInt.
                        if (TextUtils.isEmpty(todayTotalStepData.getSteps())) {
                    stepProgressBar.setProgress(0);
                    targetTv.setText("0%");
                    JudgeTv.setText(R.string.text_undone);
                        } else {
                    //计算完成百分比,并且根据实际情况去传递
                    float parseInt = Integer.parseInt(todayTotalStepData.getSteps());
                    int zhuan = 0;
                    if (!TextUtils.isEmpty(todayTotalStepData.getAim())) {
                        // The division is done in float because parseInt is a float. 3000 steps
                        // against an aim of 5000 gives 3000 × 100 / 5000 = 60, shown as "60%".
                        // 6000 steps gives 120, capped to 100 below. An aim of "0" gives Infinity,
                        // which casts to Integer.MAX_VALUE and shows 100%.
                        zhuan =  (int) (parseInt * 100 / Integer.parseInt(todayTotalStepData.getAim()));
                    }
                    stepProgressBar.setProgress(zhuan);
                    if (zhuan >= 100) {
                        targetTv.setText("100%");
                        stepProgressBar.setProgress(100);
                        JudgeTv.setText(R.string.text_done);
                    } else {
                        targetTv.setText(zhuan + "%");
                        JudgeTv.setText(R.string.text_undone);
                    }
                        }
                    } else {
                        // With no data the target text and percentage label keep their previous
                        // values; only the progress, judgement and figures are reset.
                        stepProgressBar.setProgress(0);
                        JudgeTv.setText(R.string.text_undone);
                        tvTotalStep.setText("0");
                        tvStepDistance.setText("0");
                        tvStepCalorie.setText("0");
                    }

        });
    }

    @Override
    public void onStartConnect() {

    }

    /**
     * The weather send is scheduled 15 seconds out, unless MBleManager.readData for that OTA
     * service pair returns true. This happens before the view checks, so it takes effect even when
     * views are gone.
     */
    @Override
    public void onConnectSuccess() {
        if(!MBleManager.getInstance().readData(BleConstants.OTAServerUuid5610,BleConstants.OTANotifyUuid5610)){
            handler.removeCallbacks(sendWeatherRun);
            handler.postDelayed(sendWeatherRun, 15 * 1000);
        }

        if (getActivity() == null) {
            return;
        }
        if (tvStepCalorie == null) {
            return;
        }
        DeviceBean shareDevice = SharePreferenceDevice.readShareDevice(mActivity);
        String address = MBleManager.getInstance().getDeviceAddress();
        // The device record is rewritten only when the connected address matches neither the
        // stored MAC nor its getNewAddress form. For example, a stored "...:12" also matches a
        // connected "...:47".
        if (shareDevice == null || !address.equals(getNewAddress(shareDevice))) {
            if(shareDevice == null || !shareDevice.getmMac().equals(address)) {
                SharePreferenceDevice.saveShareDevice(mActivity, new DeviceBean(address, MBleManager.getInstance().getDeviceName()));
            }
        }
        deviceStatusImg.setImageResource(R.mipmap.icon_device_connect);
    }

    /**
     * Keeps all but the last two characters of the stored MAC and XORs the last byte with 0x55.
     * For example, 0x12 ^ 0x55 = 0x47, which is formatted by HexUtil and upper-cased. The MAC must
     * end in a two-digit hex byte.
     */
    private String getNewAddress(DeviceBean deviceBean){
        String address = deviceBean.getmMac();

        byte[] datas = HexUtil.hexStringToBytes(address.substring(address.length()-2));
        int pos = datas[0]^0x55;
        return address.substring(0,address.length()-2)+ HexUtil.formatHexString(pos).toUpperCase();
    }

    @Override
    public void onConnectFail(String fail) {
    }



    @Override
    public void onDisConnected(String disConnect) {
        // The pending weather send is cancelled before the view checks, so a disconnected device
        // is never written to by this fragment.
        handler.removeCallbacks(sendWeatherRun);
        if (getActivity() == null) {
            return;
        }
        if (tvStepCalorie == null) {
            return;
        }
        mActivity.runOnUiThread(() -> {
            DeviceBean shareDevice = SharePreferenceDevice.readShareDevice(mActivity);
            if(shareDevice != null && shareDevice.isBandle()){
                deviceStatusImg.setImageResource(R.mipmap.icon_device_unbind);
            }else {
                deviceStatusImg.setImageResource(R.mipmap.icon_device_unconnect);
            }
        });
        // A fixed-action broadcast goes out on every disconnect that reaches this point, so any
        // receiver registered for that action can close its camera screen.
        Intent broadcastIntent = new Intent("XOfit.com.simpleCamera.exitCamera_for_app_with_disconnect");
        MyApp.getApplication().sendBroadcast(broadcastIntent);
    }

    /**
     * Once notifications are active, the card list is rebuilt a second later, after feature flags
     * have had time to arrive, and the weather chain restarts from the cache check.
     */
    @Override
    public void onNotifySuccess(String uuid) {
        handler.postDelayed(this::setBottomGrid,1000);
        getWeatherInfo();
        if(BleDataUtils.isSupportWatchFaceSet){
            int showBannerCnt = (int) SpUtils.getData("key_home_dial_banner_num", 0);
        }
    }

    @Override
    public void onNotifyFail(String notifyFail) {
    }

    /**
     * Reapplies the key_device_unit pref everywhere it shows: sport configuration, distance label,
     * card adapter and step figures. It then redraws the weather, which also restarts the
     * three-hour fetch and two-second send timers.
     */
    @Override
    public void onUnitChange() {
        SportConfigure.getInstance().setMetric((int) SpUtils.getData("key_device_unit", 1) == 1);
        if ((int) SpUtils.getData("key_device_unit", 1) == 1) {
            todayDistanceUnitTv.setText(R.string.unit_distance);
        } else {
            todayDistanceUnitTv.setText(R.string.step_distance_unit_mile);
        }
        homeBottomTabAdapter.setMetric((int) SpUtils.getData("key_device_unit", 1) == 1);
        updateStepDataAndProgress(todayTotalStepData);
        if (weatherBean != null) {
            showWeatherInfo(weatherBean);
        }

    }

    /**
     * A skin change only rebuilds the card list. setBottomGrid notices the new skin type and swaps
     * the adapter and its item layout.
     */
    @Override
    public void onSkinChange() {
        setBottomGrid();
    }

    @Override
    public void onGet15MinuteDataList() {

    }

    @Override
    public void onSportEnd() {
        homeBottomTabAdapter.refreshData();
    }

    /**
     * Writes weather to the device. It stops when disconnected, and retries every 15 seconds while
     * the data channel is busy.
     */
    private final Runnable sendWeatherRun = new Runnable() {
        @Override
        public void run() {
            if(!MBleManager.getInstance().isConnect()){
                return;
            }
            if((NotifyWriteUtils.getInstance().getDataStatus()!= DataType.GENERAL)){
                handler.removeCallbacks(this);
                handler.postDelayed(this, 15 * 1000);
                return;
            }
            // A true result from readData on the OTA service pair stops the send, which matches
            // the check in onConnectSuccess.
            if(MBleManager.getInstance().readData(BleConstants.OTAServerUuid5610,BleConstants.OTANotifyUuid5610)){
                return;
            }
            // The 7-day forecast and the single-day record are independent writes. Both go out
            // when both are available.
            if (BleDataUtils.isSupport7Weather) {
                if (AppConfig.getInstance().getNetWeatherBean() != null) {
                    NotifyWriteUtils.getInstance().write(SettingIssuedUtils.sendWeather7(AppConfig.getInstance().getNetWeatherBean().getList()));
                    LogUtils.d("sendWeather7: " + JsonUtils.toJson(AppConfig.getInstance().getNetWeatherBean()));
                }
            }
            if (weatherBean!=null) {
                NotifyWriteUtils.getInstance().write(SettingIssuedUtils.setWeather(weatherBean,cityName));
                LogUtils.d("setWeather: " + JsonUtils.toJson(weatherBean));
            }
        }
    };

    /**
     * Applies a unit change delivered through EventBus on the main thread. It takes the unit from
     * the event rather than from the pref that onUnitChange reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUnitChange(UnitChangeEvent unitChangeEvent) {
        SportConfigure.getInstance().setMetric(unitChangeEvent.isMetric());
        updateStepDataAndProgress(todayTotalStepData);
        if (unitChangeEvent.isMetric()) {
            todayDistanceUnitTv.setText(R.string.unit_distance);
        } else {
            todayDistanceUnitTv.setText(R.string.step_distance_unit_mile);
        }
        homeBottomTabAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up every view field used elsewhere. Several views are held twice, once typed and once
     * as plain View for click wiring, because both fields point to the same view.
     */
    private void initViewIds(View mView) {
        lonTv = mView.findViewById(R.id.lon_tv);
        latTv = mView.findViewById(R.id.lat_tv);
        scrollView = mView.findViewById(R.id.home_nested_scroll);
        refreshLayout = mView.findViewById(R.id.home_refresh_layout);
        tvTotalStep = mView.findViewById(R.id.total_step_tv);
        tvStepDistance = mView.findViewById(R.id.home_distance_tv);
        tvStepCalorie = mView.findViewById(R.id.home_calorie_tv);
        homeRootSkinLayout = mView.findViewById(R.id.home_root_layout);
        stepProgressBar = mView.findViewById(R.id.home_step_progress);
        todayDistanceUnitTv = mView.findViewById(R.id.home_today_distance_unit_tv);
        targetTv = mView.findViewById(R.id.home_target_step_tv);
        bottomTabRecycler = mView.findViewById(R.id.home_bottom_tab_recycler);
        deviceStatusImg = mView.findViewById(R.id.home_device_status_img);
        //天气控件
        weatherIconImg = mView.findViewById(R.id.home_weather_icon_img);
        weatherTv = mView.findViewById(R.id.home_weather_city_temp_tv);
        bannerRl = mView.findViewById(R.id.home_banner_watch_face_rl);
        homeTargetTv = mView.findViewById(R.id.home_target_tv);
        JudgeTv = mView.findViewById(R.id.complete_judge_tv);
        home_scan_connect_img = mView.findViewById(R.id.home_scan_connect_img);

        mHomeEditCardTv = mView.findViewById(R.id.home_edit_card_tv);
        mHomeDeviceStatusImg = mView.findViewById(R.id.home_device_status_img);
        mHomeBannerCloseImg = mView.findViewById(R.id.home_banner_close_img);
        mHomeBannerWatchFaceRl = mView.findViewById(R.id.home_banner_watch_face_rl);
        mHomeScanConnectImg = mView.findViewById(R.id.home_scan_connect_img);
        // All five header views share click(), which branches on the view id.
        mHomeEditCardTv.setOnClickListener( view-> click(view));
        mHomeDeviceStatusImg.setOnClickListener( view-> click(view));
        mHomeBannerCloseImg.setOnClickListener( view-> click(view));
        mHomeBannerWatchFaceRl.setOnClickListener( view-> click(view));
        mHomeScanConnectImg.setOnClickListener( view-> click(view));
    }

}
