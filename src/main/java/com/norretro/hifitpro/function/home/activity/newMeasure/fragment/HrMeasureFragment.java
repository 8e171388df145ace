/*
 * Shows the latest heart-rate reading and today's maximum and minimum, lists the readings for a
 * chosen day, and starts a measurement on the connected device. init registers with EventBus and
 * fills every view from hrService for today. A calendar pick reloads only the history list.
 * Tapping start writes a switch command through NotifyWriteUtils and shows a spinning drawable
 * until HrDataHelper calls onMeasureResult, which resets that state and refreshes the same views.
 * A successful sync of type 1 also reloads the data.
 */
package com.norretro.hifitpro.function.home.activity.newMeasure.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.bean.AlarmClockBean;
import com.norretro.hifitpro.ble.callback.BleInfoCallback;
import com.norretro.hifitpro.ble.enums.DeviceContro;
import com.norretro.hifitpro.ble.enums.SettingSuccess;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.databaseMoudle.hr.DayHrEntity;
import com.norretro.hifitpro.databaseMoudle.hr.HrDataHelper;
import com.norretro.hifitpro.databaseMoudle.hr.HrServiceImpl;
import com.norretro.hifitpro.databaseMoudle.hr.MaxAvgMinBean;
import com.norretro.hifitpro.event.SyncDataEvent;
import com.norretro.hifitpro.function.home.activity.adapter.HealthHistoryItemAdapter;
import com.norretro.hifitpro.function.home.activity.newMeasure.bean.HealthHistoryItemBean;
import com.norretro.hifitpro.utils.UserUtils;
import com.norretro.hifitpro.view.calendar.MyCalendarView;
import com.ys.module.log.LogUtils;
import com.ys.module.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HrMeasureFragment extends BaseFragment implements HrDataHelper.HrDataCallback, MyCalendarView.OnDateSelectListener {

    @BindView(R.id.img_hr_measure)
    ImageView imgMeasure;
    @BindView(R.id.text_progress)
    ProgressBar text_progress;
    @BindView(R.id.hr_measure_tv)
    TextView tvHrMeasure;
    @BindView(R.id.hr_max_num_tv)
    TextView hrMaxTv;
    @BindView(R.id.hr_min_num_tv)
    TextView hrMinTv;
    @BindView(R.id.hr_measure_date_tv)
    TextView hrDateTv;
    @BindView(R.id.hr_arrow_img)
    ImageView hrArrowImg;
    @BindView(R.id.start_hr_measure_tv)
    TextView startHrMeasureTv;
    @BindView(R.id.measure_hr_history_recycler)
    RecyclerView hrRecycler;
    @BindView(R.id.hr_calendar_view)
    MyCalendarView hrCalendarView;


    /**
     * Replaced on each refresh by hrService.getMaxAvgMin; a null result means today has no data
     * and the labels show "--".
     */
    private MaxAvgMinBean maxAvgMinBean;
    private HrServiceImpl hrService = HrServiceImpl.getInstance();
    private HealthHistoryItemAdapter adapter;
    /**
     * True from the start tap until onMeasureResult runs, so repeated taps in between send no
     * further commands.
     */
    private boolean isMeasure = false;
    /**
     * Tracks whether the history list is collapsed; the date row toggles it.
     */
    private boolean isHide = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hr_measure;
    }

    @Override
    protected void init() {

        // Must happen before any SyncDataEvent can reach syncSuccess; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);

        maxAvgMinBean = new MaxAvgMinBean();

        adapter = new HealthHistoryItemAdapter(R.layout.item_history_health_data);

        hrRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        hrRecycler.setAdapter(adapter);

        updateTodayLastData();
        // Null makes getHistory use today's date.
        getHistory(null);
        hrCalendarView.setOnDateSelectListener(this);
    }

    @OnClick({R.id.start_hr_measure_tv, R.id.calendar_iv, R.id.hr_measure_date_rl})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_hr_measure_tv:
                // When the device is not connected, or a measurement is already running, the tap
                // does nothing and gives no feedback.
                if (mActivity.isConnect()) {
                    if (!isMeasure) {
                        // isMeasure is always false here, so this sets it to true and switchHeart
                        // receives true.
                        isMeasure = !isMeasure;
                        setRefresh(isMeasure);
                        startHrMeasureTv.setText(R.string.measure_ing_text);
                        NotifyWriteUtils.getInstance().write(SettingIssuedUtils.switchHeart(isMeasure));
                    }
                }
                break;
            case R.id.calendar_iv:
                hrCalendarView.showView();
                break;
            case R.id.hr_measure_date_rl:
                // Arrow rotation marks the state: 270 when the list is collapsed, 90 when it is
                // expanded.
                if (!isHide) {
                    hrRecycler.setVisibility(View.GONE);
                    hrArrowImg.setRotation(270);
                    isHide = true;
                } else {
                    hrRecycler.setVisibility(View.VISIBLE);
                    hrArrowImg.setRotation(90);
                    isHide = false;
                }
                break;
        }
    }

    /**
     * Both the indeterminate and the progress drawable are swapped: the circle drawable while
     * measuring, the static heart image otherwise.
     */
    public void setRefresh(boolean isRefresh) {
        if (isRefresh) {
            text_progress.setIndeterminateDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_circle));
            text_progress.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_circle));
        } else {
            text_progress.setIndeterminateDrawable(mActivity.getResources().getDrawable(R.mipmap.img_hr_measure));
            text_progress.setProgressDrawable(mActivity.getResources().getDrawable(R.mipmap.img_hr_measure));
        }
    }

    @Override
    public void onMeasureResult(DayHrEntity hrEntity) {
        // tvHrMeasure becomes null once the view binding is unbound, so a late result is dropped
        // here, including the EventBus post below.
        if(tvHrMeasure == null) return;

        // The callback thread is not assumed to be the UI thread, so view changes and the history
        // reload are posted to it. Resetting isMeasure here re-enables the start button.
        mActivity.runOnUiThread(() -> {
            isMeasure = false;
            setRefresh(isMeasure);
            startHrMeasureTv.setText(R.string.start_measure_text);
            tvHrMeasure.setText(hrEntity.getCount() + "");
            updateTodayMaxAndMin();
            getHistory(null);
        });
        // Posted from the callback thread right away, not from inside the runnable, so subscribers
        // are not guaranteed to run after the views have been updated.
        EventBus.getDefault().post("key_last_heart_rate");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncSuccess(SyncDataEvent data) {
        // Only successful syncs of type 1 reload this screen; other types are ignored.
        if (data.isSuccess() && data.getType() == 1){
            updateTodayLastData();
            getHistory(null);
        }
    }

    private void updateTodayLastData() {
        String today = DateUtils.YYYY_MM_DD_DATA.format(new Date());
        // The '-' separators in the formatted day are replaced with '/' only for display; the
        // database query keeps the original string.
        hrDateTv.setText(today.replace("-", "/"));
        DayHrEntity lastData = hrService.findLast(today);
        if(lastData != null){
            tvHrMeasure.setText(lastData.getCount() + "");
        }else{
            tvHrMeasure.setText("--");
        }

        updateTodayMaxAndMin();
    }

    /**
     * Computes today's date again instead of receiving it, so each caller always gets the current
     * day's figures.
     */
    private void updateTodayMaxAndMin() {
        String today = DateUtils.YYYY_MM_DD_DATA.format(new Date());
        maxAvgMinBean = hrService.getMaxAvgMin(today);
        if(maxAvgMinBean != null){
            hrMaxTv.setText("" + maxAvgMinBean.getMax());
            hrMinTv.setText("" + maxAvgMinBean.getMin());
        }else{
            hrMaxTv.setText("--");
            hrMinTv.setText("--");
        }
    }

    private void getHistory(String strDate) {
        // A null date means today; onDateSelect passes the calendar's string unchanged.
        if (strDate == null)
            strDate = DateUtils.YYYY_MM_DD_DATA.format(new Date());
        List<HealthHistoryItemBean> list = new ArrayList<>();
        List<DayHrEntity> listHr = hrService.listHrListByDesc(strDate);
        if (listHr != null && listHr.size() > 0) {
            for (int i = 0; i < listHr.size(); i++) {
                // Keeps only rows whose user id equals the current user's, so if every row belongs
                // to another user the adapter receives an empty list through updateDate, not the
                // else branch.
                if(listHr.get(i).getUserId().equals(UserUtils.getUserId())){
                    // Each kept row becomes one list item made of its time, its count as text, and
                    // the fixed unit "BPM".
                    HealthHistoryItemBean bean = new HealthHistoryItemBean(listHr.get(i).getTime(), String.valueOf(listHr.get(i).getCount()), "BPM");
                    list.add(bean);
                }
            }
            adapter.updateDate(list);
        } else {
            // Reached only when the query returns null or nothing. The adapter's own list is
            // cleared in place and the adapter is then notified.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            Log.e("debug","无数据");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume; both callbacks are removed only in onDestroy.
        HrDataHelper.getInstance().registerCallback(this);
        BleDataUtils.addCallBack(bleInfoCallback);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        HrDataHelper.getInstance().unRegisterCallback(this);
        BleDataUtils.removeCallBack(bleInfoCallback);
        super.onDestroy();
    }

    @Override
    public void onDateSelect(String date) {
        hrDateTv.setText(date);
        getHistory(date);
    }

    /**
     * Each method only logs the event it receives, and callSettingUpdate has an empty body, so
     * none of them changes the screen.
     */
    BleInfoCallback bleInfoCallback = new BleInfoCallback() {
        @Override
        public void callUserUpdate() {
            LogUtils.e("debug===>callUserUpdate");
        }

        @Override
        public void callAlarmclock(List<AlarmClockBean> list) {
            LogUtils.e("debug===>callAlarmclock");
        }

        @Override
        public void callDeviceContro(DeviceContro deviceContro) {
            LogUtils.e("debug===>callDeviceContro===>" + deviceContro);
        }

        @Override
        public void callSettingSuccess(SettingSuccess settingSuccess, boolean success) {
            LogUtils.e("debug===>callSettingSuccess===>" + settingSuccess);
        }

        @Override
        public void callSettingUpdate() {

        }
    };
}
