/*
 * Runs the blood-pressure measurement screen: it shows today's latest systolic/diastolic reading,
 * today's highest high and lowest low, and a history list for a chosen day. A start tap sends a
 * switch command to the band through NotifyWriteUtils. BpDataHelper, registered in onResume, later
 * delivers the result to onMeasureResult, which resets the button, refreshes the figures and the
 * list, and posts a String event. A successful sync of type 1 or a calendar pick reloads the data.
 * The isMeasure flag, shared by the click handler and the result callback, keeps a second start
 * from being sent while one is pending.
 */
package com.norretro.hifitpro.function.home.activity.newMeasure.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.norretro.hifitpro.ble.bean.DevBloodBean;
import com.norretro.hifitpro.ble.callback.BleInfoCallback;
import com.norretro.hifitpro.ble.enums.DeviceContro;
import com.norretro.hifitpro.ble.enums.SettingSuccess;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.databaseMoudle.bp.BpDataHelper;
import com.norretro.hifitpro.databaseMoudle.bp.BpServiceImpl;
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

public class BpMeasureFragment extends BaseFragment implements BpDataHelper.BpDataCallback, MyCalendarView.OnDateSelectListener {

    @BindView(R.id.bp_progress)
    ProgressBar bpProgress;
    @BindView(R.id.bp_measure_tv)
    TextView tvBpMeasure;
    @BindView(R.id.bp_sp_num_tv)
    TextView bpSpTv;
    @BindView(R.id.bp_dp_num_tv)
    TextView bpDpTv;
    @BindView(R.id.bp_measure_date_tv)
    TextView bpDateTv;
    @BindView(R.id.bp_arrow_img)
    ImageView bpArrowImg;
    @BindView(R.id.start_bp_measure_tv)
    TextView startBpMeasureTv;
    @BindView(R.id.measure_bp_history_recycler)
    RecyclerView bpRecycler;

    @BindView(R.id.bp_calendar_view)
    MyCalendarView bpCalendarView;

    /**
     * Holds the history rows; getHistory clears it and refills it on each reload.
     */
    private HealthHistoryItemAdapter adapter;
    private Animation measureAnim;
    private BpServiceImpl bpService = BpServiceImpl.getInstance();
    /**
     * Replaced on every updateTodayMaxAndMin call.
     */
    private MaxAvgMinBean maxAvgMinBean;

    /**
     * Set on a start tap; in this class only onMeasureResult clears it.
     */
    private boolean isMeasure = false;
    /**
     * True while the history list is collapsed.
     */
    private boolean isHide = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_bp_measure;
    }

    @Override
    protected void init() {

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        measureAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_progress);
        maxAvgMinBean = new MaxAvgMinBean();
        updateTodayLastData();
        // getHistory uses the adapter, so the adapter is created before the first getHistory call.
        adapter = new HealthHistoryItemAdapter(R.layout.item_history_health_data);
        bpRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        bpRecycler.setAdapter(adapter);

        getHistory(null);
        bpCalendarView.setOnDateSelectListener(this);
    }


    @OnClick({R.id.bp_measure_date_rl, R.id.calendar_iv, R.id.start_bp_measure_tv})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.bp_measure_date_rl:
                // Collapsing hides the list and turns the arrow to 270 degrees; expanding restores
                // it to 90.
                if (!isHide) {
                    bpRecycler.setVisibility(View.GONE);
                    bpArrowImg.setRotation(270);
                    isHide = true;
                } else {
                    bpRecycler.setVisibility(View.VISIBLE);
                    bpArrowImg.setRotation(90);
                    isHide = false;
                }
                break;
            case R.id.calendar_iv:
                bpCalendarView.showView();
                break;
            case R.id.start_bp_measure_tv:
                // Taps are ignored while disconnected or while a measurement is pending.
                if (mActivity.isConnect()) {
                    if (!isMeasure) {
                        // Flips the flag to true, which shows the spinner and is passed to
                        // switchBloodPressure.
                        isMeasure = !isMeasure;
                        setRefresh(isMeasure);
                        startBpMeasureTv.setText(R.string.measure_ing_text);
                        NotifyWriteUtils.getInstance().write(SettingIssuedUtils.switchBloodPressure(isMeasure));
                    }
                }
                break;
        }
    }

    /**
     * Shows the spinning circle while measuring and the static icon otherwise.
     */
    public void setRefresh(boolean isShow) {
        if (isShow) {
            bpProgress.setIndeterminateDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_circle_bp));
            bpProgress.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_circle_bp));
        } else {
            bpProgress.setIndeterminateDrawable(mActivity.getResources().getDrawable(R.mipmap.img_bp_measure));
            bpProgress.setProgressDrawable(mActivity.getResources().getDrawable(R.mipmap.img_bp_measure));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncSuccess(SyncDataEvent event) {
        if (event.isSuccess()) {
            // Only successful syncs of type 1 reload today's data and list.
            if (event.getType() == 1) {
                updateTodayLastData();
                getHistory(null);
            }
        }
    }

    private void updateTodayLastData() {
        //获取当前日期
        String todayStr = DateUtils.YYYY_MM_DD_DATA.format(new Date());
        // The dashes become slashes for display.
        bpDateTv.setText(todayStr.replace("-", "/"));
        DevBloodBean todayBpEntity = bpService.findLast(todayStr);
        if (null != todayBpEntity) {
            // The text is built as high then low; for example, bpH 120 and bpL 80 show "120/80".
            tvBpMeasure.setText(todayBpEntity.getBpH() + "/" + todayBpEntity.getBpL());
        } else {
            tvBpMeasure.setText("--");
        }
        updateTodayMaxAndMin();
    }

    private void updateTodayMaxAndMin() {

        //获取当前日期
        String todayStr = DateUtils.YYYY_MM_DD_DATA.format(new Date());

        // Max goes to the systolic field and min to the diastolic field; a null result shows "--"
        // in both.
        maxAvgMinBean = bpService.getMaxHighMinLow(todayStr);
        if (null != maxAvgMinBean) {
            bpSpTv.setText(maxAvgMinBean.getMax() + "");
            bpDpTv.setText(maxAvgMinBean.getMin() + "");
        } else {
            bpSpTv.setText("--");
            bpDpTv.setText("--");
        }

    }


    /**
     * A null dateStr means today. Only the current user's entries become rows, each with its
     * date-time text, a "high/low" value and the unit "mmHg". For example, two matching entries
     * give two rows.
     */
    private void getHistory(String dateStr) {

        if (dateStr == null) dateStr = DateUtils.YYYY_MM_DD_DATA.format(new Date());
        List<HealthHistoryItemBean> beans = new ArrayList<>();
        List<DevBloodBean> entities = bpService.listBpListByDesc(dateStr);
        // Clears the data before the lists are checked, so a failed match never leaves old rows in
        // place.
        adapter.getData().clear();
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).getUserId().equals(UserUtils.getUserId())) {
                    beans.add(new HealthHistoryItemBean(entities.get(i).getDateTimeStr(),
                            entities.get(i).getBpH() + "/" + entities.get(i).getBpL(), "mmHg"));
                }
            }
            adapter.setList(beans);
        } else {
            // A null or empty result leaves the list empty and redraws it.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume; removed only in onDestroy.
        BpDataHelper.getInstance().registerCallback(this);

        BleDataUtils.addCallBack(bleInfoCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BpDataHelper.getInstance().unRegisterCallback(this);
        BleDataUtils.removeCallBack(bleInfoCallback);
    }

    /**
     * Every method only logs, except callSettingUpdate, which does nothing.
     */
    BleInfoCallback bleInfoCallback = new BleInfoCallback() {
        @Override
        public void callUserUpdate() {
            LogUtils.e("debug===>callUserUpdate");
        }

        @Override
        public void callAlarmclock(List<AlarmClockBean> datas) {
            LogUtils.e("debug===>callAlarmclock");
        }

        @Override
        public void callDeviceContro(DeviceContro deviceContro) {
            LogUtils.e("debug===>callDeviceContro===>" + deviceContro);
        }

        @Override
        public void callSettingUpdate() {

        }

        @Override
        public void callSettingSuccess(SettingSuccess settingSuccess, boolean isHaveReturn) {
            LogUtils.e("debug===>callSettingSuccess===>" + settingSuccess);

        }
    };

    @Override
    public void onMeasureResult(DevBloodBean bpEntity) {
        // Once the bound views are cleared, the result is dropped and no event is posted.
        if (tvBpMeasure == null) {
            return;
        }
        // Callbacks may come off the main thread, so the view updates run on the UI thread.
        mActivity.runOnUiThread(() -> {
            isMeasure = false;
            setRefresh(isMeasure);
            startBpMeasureTv.setText(R.string.start_measure_text);
            tvBpMeasure.setText(bpEntity.getBpH() + "/" + bpEntity.getBpL());
            updateTodayMaxAndMin();
            // null reloads today's list, whatever day the calendar last showed.
            getHistory(null);
        });
        // Posted right away on the calling thread, as a plain String, possibly before the UI
        // update has run.
        EventBus.getDefault().post("key_last_blood_pressure");
    }

    @Override
    public void onDateSelect(String calendars) {
        // Only the label and the list follow the picked day; today's reading and today's high and
        // low stay as they are.
        bpDateTv.setText(calendars);
        getHistory(calendars);
    }
}
