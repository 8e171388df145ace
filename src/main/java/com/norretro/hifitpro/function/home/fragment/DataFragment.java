/*
 * Shows a history summary page with step, sleep, heart rate, blood pressure and temperature
 * charts, plus activity totals for the last week, month or year chosen with a radio group. The
 * choice is kept in lastSelect as 1, 2 or 3 and passed both to each service's query and to the
 * totals loop in updateWeekData. Refreshes come from the radio group, setShow, data sync callbacks
 * and unit changes. All except the unit change also apply the BleDataUtils flags to the card
 * containers and post updateWeekData to the main-thread handler after a delay, skipping it if the
 * fragment is no longer added. The fragment registers with both helpers in init and unregisters in
 * onDestroy.
 */
package com.norretro.hifitpro.function.home.fragment;

import static com.norretro.hifitpro.ble.infoutils.BleDataUtils.is5610AlgSleep;
import static com.norretro.hifitpro.ble.infoutils.BleDataUtils.isShowBloodPressure;
import static com.norretro.hifitpro.ble.infoutils.BleDataUtils.isShowHeartRate;
import static com.norretro.hifitpro.ble.infoutils.BleDataUtils.isShowSleep;
import static com.norretro.hifitpro.ble.infoutils.BleDataUtils.isShowTemperature;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.databaseMoudle.bp.BpServiceImpl;
import com.norretro.hifitpro.databaseMoudle.hr.HrServiceImpl;
import com.norretro.hifitpro.databaseMoudle.sleep.SleepServiceImpl;
import com.norretro.hifitpro.databaseMoudle.step.DayStepEntity;
import com.norretro.hifitpro.databaseMoudle.step.StepServiceImpl;
import com.norretro.hifitpro.databaseMoudle.temp.TempServiceImpl;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfBpActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfHrActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfSleepActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfStepActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfTempActivity;
import com.norretro.hifitpro.function.home.fragment.newHistory.SleepAnalysisActivity;
import com.norretro.hifitpro.observerModule.DataSyncHelper;
import com.norretro.hifitpro.observerModule.UnitChangeHelper;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.JsonUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.utils.Utils;
import com.norretro.hifitpro.viewModule.history.HistoryBpDataView;
import com.norretro.hifitpro.viewModule.history.HistoryDataBean;
import com.norretro.hifitpro.viewModule.history.HistoryDataView;
import com.norretro.hifitpro.viewModule.history.HistoryHrBarView;
import com.norretro.hifitpro.viewModule.history.HistoryTempDataView;
import com.ys.module.log.LogUtils;
import com.ys.module.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataFragment extends BaseFragment implements DataSyncHelper.DataSyncListener, UnitChangeHelper.UnitChangeListener {

    private RadioGroup group;

    private HistoryDataView hdvStepView;
    private HistoryDataView hdvSleepView;
    private HistoryHrBarView hdvHrView;
    private HistoryBpDataView hdvBpView;
    private HistoryTempDataView tempDataView;

    private TextView activeDateTv;
    private TextView totalStepTv;
    private TextView totalDistanceTv;
    private TextView dayAverStepTv;
    private TextView doneTimesTv;

    private final StepServiceImpl stepService = StepServiceImpl.getInstance();

    private final SleepServiceImpl sleepService = SleepServiceImpl.getInstance();

    private final HrServiceImpl hrService = HrServiceImpl.getInstance();

    private final BpServiceImpl bpService = BpServiceImpl.getInstance();
    private final TempServiceImpl tempService = TempServiceImpl.getInstance();

    private LinearLayout tempContainerLl;

    private LinearLayout hrContainerLl;
    private LinearLayout bpContainerLl;
    private LinearLayout sleepContainerLl;
    private TextView distanceUnitTv;

    /**
     * Bound to the main looper, so posted refreshes touch views on the UI thread whatever thread
     * posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    //记录上一次的选择
    private int lastSelect = 1;
    /**
     * These hold the same views as the container fields above; they are the ones given click
     * listeners.
     */
    private View mDataSportStepLl;
    private View mDataSleepContainerLl;
    private View mDataHrContainerLl;
    private View mDataBpContainerLl;
    private View mDataTempContainerLl;

    @Override
    protected void init() {
        initViewIds(mView);
        // Maps the checked button to the period code (week 1, month 2, year 3); an unknown id
        // keeps the previous value but still triggers a refresh.
        group.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.date_type_month:
                    lastSelect = 2;
                    break;
                case R.id.date_type_year:
                    lastSelect = 3;
                    break;
                case R.id.date_type_week:
                    lastSelect = 1;
                    break;
                default:
                    break;
            }
            update();
        });
        // Only the step, sleep and heart rate charts are made touchable; the blood pressure and
        // temperature views are left as they are.
        hdvStepView.setCanTouch(true);
        hdvSleepView.setCanTouch(true);
        hdvHrView.setCanTouch(true);
        // Paired with the unregister calls in onDestroy.
        DataSyncHelper.getInstance().registerListener(this);
        UnitChangeHelper.getInstance().registerListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_history_all;
    }

    public void setShow() {
        // Returns early when called before init has looked up the views.
        if (hrContainerLl == null) return;
        hrContainerLl.setVisibility(isShowHeartRate ? View.VISIBLE : View.GONE);
        bpContainerLl.setVisibility(isShowBloodPressure ? View.VISIBLE : View.GONE);
        tempContainerLl.setVisibility(isShowTemperature ? View.VISIBLE : View.GONE);
        sleepContainerLl.setVisibility(isShowSleep ? View.VISIBLE : View.GONE);
        // The reload runs 500 ms later, and isAdded is checked when it runs because the fragment
        // may have been detached by then.
        handler.postDelayed(() -> {
            if (isAdded()) {
                updateWeekData(lastSelect);
            }
        }, 500);
    }


    /**
     * Unlike setShow it does not check the containers for null, so it must only run after init;
     * here the visibility changes happen inside the delayed task.
     */
    public void update() {
        handler.postDelayed(() -> {
            hrContainerLl.setVisibility(isShowHeartRate ? View.VISIBLE : View.GONE);
            bpContainerLl.setVisibility(isShowBloodPressure ? View.VISIBLE : View.GONE);
            tempContainerLl.setVisibility(isShowTemperature ? View.VISIBLE : View.GONE);
            sleepContainerLl.setVisibility(isShowSleep ? View.VISIBLE : View.GONE);
            if (isAdded()) {
                updateWeekData(lastSelect);
            }
        }, 100);
    }

    /**
     * weekTypeSelect is 1 for week, 2 for month and any other value for year; it selects both the
     * service queries and the number of days summed below.
     */
    private void updateWeekData(int weekTypeSelect){
        List<HistoryDataBean> stepList = stepService.getWeekMonthAndYearData(weekTypeSelect);
        LogUtils.e("db step =="+ JsonUtils.toJson(stepList));
        // Steps and sleep share HistoryDataView and are told apart by this second argument, 1 for
        // steps and 2 for sleep.
        hdvStepView.setData(stepList, 1);
        List<HistoryDataBean> sleepList = sleepService.getWeekMonthAndYearData(weekTypeSelect);
        LogUtils.e("db sleep == "+JsonUtils.toJson(sleepList));
        hdvSleepView.setData(sleepList, 2);
        // Heart rate, blood pressure and temperature are queried only when their card is enabled,
        // so a hidden card keeps whatever data it last had.
        if (isShowHeartRate) {
            List<HistoryDataBean> hrList = hrService.getPointData(weekTypeSelect);
            LogUtils.e("db hr == " +JsonUtils.toJson(hrList));
            hdvHrView.setData(hrList);
        }
        if (isShowBloodPressure) {
            List<HistoryDataBean> bpList = bpService.getWeekMonthAndYearData(weekTypeSelect);
            LogUtils.e("db bp == " +JsonUtils.toJson(bpList));
            hdvBpView.setBpData(bpList);
        }
        if (isShowTemperature) {
            List<HistoryDataBean> tempList = tempService.getPointData(weekTypeSelect);
            tempDataView.setTempData(tempList);
        }

        List<DayStepEntity> itemList = new ArrayList<>();
        int count;
        if (weekTypeSelect == 1) {
            activeDateTv.setText(getString(R.string.data_last_seven_active));
            count = 7;
        } else if (weekTypeSelect == 2) {
            activeDateTv.setText(getString(R.string.data_last_thirty_active));
            count = 30;
        } else {
            activeDateTv.setText(getString(R.string.data_last_year_active));
            count = 365;
        }
        String date ;
        DayStepEntity todayStepData;
        // Walks back from today: i = 0 is today and, for a week, i = 6 is six days ago. Days with
        // no entity are skipped, but count still divides the average below.
        for (int i = 0; i < count; i++) {
            date = StringUtils.yyyy_MM_dd.format(DateUtils.getTheDayAfterDate(new Date(), -i));
            todayStepData = stepService.totalDataByMinuteData(date);
            if (todayStepData != null) itemList.add(todayStepData);
        }
        // Steps and distance are parsed from strings; a non-numeric value makes Integer.parseInt
        // throw NumberFormatException.
        int totalStep = 0, todayAim, doneTimes = 0, totalDistance = 0;
        for (DayStepEntity item : itemList) {
            totalStep += Integer.parseInt(item.getSteps());
            totalDistance += Integer.parseInt(item.getDistance());
            // The goal is read from preferences for every day, with 5000 as the default; a day
            // counts as done when its steps reach it, so 5000 counts and 4999 does not.
            todayAim = Integer.parseInt((String) SpUtils.getData("key_step_aim", "5000"));
            if (Integer.parseInt(item.getSteps()) >= todayAim) doneTimes++;
        }
        doneTimesTv.setText(String.valueOf(doneTimes));
        totalStepTv.setText(String.valueOf(totalStep));
        // Integer division over the whole period, empty days included: 20000 steps over a week
        // shows 2857.
        dayAverStepTv.setText(String.valueOf(totalStep / count));
        // The summed distance is divided by 1000 for display, e.g. 12345 becomes 12.345.
        float totalDistanceF = (float) totalDistance / 1000;
        // A unit preference of 1 selects kilometres; any other value selects miles.
        boolean isUnit = (int) SpUtils.getData("key_device_unit", 1) == 1;
        // Zero is shown through String.valueOf as 0.0, not through the 0.00 pattern.
        if (totalDistanceF == 0) {
            totalDistanceTv.setText(String.valueOf(totalDistanceF));
        } else {
            // Miles use the factor 0.621: 12.345 becomes about 7.666, shown as 7.67.
            totalDistanceTv.setText(isUnit ? Utils.getDecimalFormat("0.00").format(totalDistanceF) : Utils.getDecimalFormat("0.00").format(totalDistanceF * 0.621));
        }
        distanceUnitTv.setText(getString(isUnit ? R.string.step_distance_unit_km : R.string.step_distance_unit_mile));
    }

    @Override
    public void onDataSyncSuccess(int type) {
        // Same early return and visibility refresh as setShow, followed by the same delayed
        // reload.
        if (hrContainerLl == null) return;
        hrContainerLl.setVisibility(isShowHeartRate ? View.VISIBLE : View.GONE);
        bpContainerLl.setVisibility(isShowBloodPressure ? View.VISIBLE : View.GONE);
        tempContainerLl.setVisibility(isShowTemperature ? View.VISIBLE : View.GONE);
        sleepContainerLl.setVisibility(isShowSleep ? View.VISIBLE : View.GONE);
        handler.postDelayed(() -> {
            if (isAdded()) {
                updateWeekData(lastSelect);
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super keeps both helpers from calling back into a destroyed
        // fragment.
        DataSyncHelper.getInstance().unRegisterListener(this);
        UnitChangeHelper.getInstance().unRegisterListener(this);
        super.onDestroy();
    }

    /**
     * Opens the history screen for the tapped card; every case except temperature passes dayIndex
     * 0.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.data_bp_container_ll:
                Intent intent = new Intent(getActivity(), HistoryOfBpActivity.class);
                intent.putExtra("dayIndex", 0);
                startActivity(intent);
                break;
            case R.id.data_hr_container_ll:
                Intent intent1 = new Intent(getActivity(), HistoryOfHrActivity.class);
                intent1.putExtra("dayIndex", 0);
                startActivity(intent1);
                break;
            case R.id.data_sleep_container_ll:
                // Sleep opens SleepAnalysisActivity when is5610AlgSleep is set, otherwise
                // HistoryOfSleepActivity.
                Intent intent2 = new Intent(getActivity(), is5610AlgSleep ? SleepAnalysisActivity.class : HistoryOfSleepActivity.class);
                intent2.putExtra("dayIndex", 0);
                startActivity(intent2);
                break;
            case R.id.data_sport_step_ll:
                Intent intent3 = new Intent(getActivity(), HistoryOfStepActivity.class);
                intent3.putExtra("dayIndex", 0);
                startActivity(intent3);
                break;
            case R.id.data_temp_container_ll:
                Intent intent4 = new Intent(getActivity(), HistoryOfTempActivity.class);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUnitChange() {
        updateWeekData(lastSelect);
    }


    /**
     * Each container id is looked up twice, once into the visibility fields and once into the
     * mData fields that get the click listeners.
     */
    private void initViewIds(View mView) {
        group = mView.findViewById(R.id.group);
        hdvStepView = mView.findViewById(R.id.hdvStepView);
        hdvSleepView = mView.findViewById(R.id.hdvSleepView);
        hdvHrView = mView.findViewById(R.id.hdvHrView);
        hdvBpView = mView.findViewById(R.id.hdvBpView);
        activeDateTv = mView.findViewById(R.id.data_active_date_tv);
        totalStepTv = mView.findViewById(R.id.data_total_step_tv);
        totalDistanceTv = mView.findViewById(R.id.data_total_distance_tv);
        dayAverStepTv = mView.findViewById(R.id.data_day_aver_step_tv);
        doneTimesTv = mView.findViewById(R.id.data_done_times_tv);
        tempDataView = mView.findViewById(R.id.hdvTempView);
        tempContainerLl = mView.findViewById(R.id.data_temp_container_ll);
        distanceUnitTv = mView.findViewById(R.id.history_all_distance_unit_tv);
        hrContainerLl = mView.findViewById(R.id.data_hr_container_ll);
        bpContainerLl = mView.findViewById(R.id.data_bp_container_ll);
        sleepContainerLl = mView.findViewById(R.id.data_sleep_container_ll);
        mDataSportStepLl = mView.findViewById(R.id.data_sport_step_ll);
        mDataSleepContainerLl = mView.findViewById(R.id.data_sleep_container_ll);
        mDataHrContainerLl = mView.findViewById(R.id.data_hr_container_ll);
        mDataBpContainerLl = mView.findViewById(R.id.data_bp_container_ll);
        mDataTempContainerLl = mView.findViewById(R.id.data_temp_container_ll);

        mDataSportStepLl.setOnClickListener(v -> onViewClicked(v));
        mDataSleepContainerLl.setOnClickListener(v -> onViewClicked(v));
        mDataHrContainerLl.setOnClickListener(v -> onViewClicked(v));
        mDataBpContainerLl.setOnClickListener(v -> onViewClicked(v));
        mDataTempContainerLl.setOnClickListener(v -> onViewClicked(v));

    }

}
