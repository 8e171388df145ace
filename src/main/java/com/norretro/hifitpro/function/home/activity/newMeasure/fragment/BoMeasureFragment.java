/*
 * Runs the blood-oxygen measurement screen: it shows today's latest reading and today's high and
 * low values, and lists the readings for a chosen day. Tapping start sends a switch command to the
 * band through NotifyWriteUtils. BoDataHelper, registered in onResume, later delivers the result
 * to onMeasureResult, which resets the button, refreshes the figures and the list, and posts a
 * String event. A successful sync event of type 1 reloads today's data, and a calendar pick
 * reloads the list for that day. The isMeasure flag is shared by the click handler and the result
 * callback, so a second start is ignored while a reading is pending.
 */
package com.norretro.hifitpro.function.home.activity.newMeasure.fragment;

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
import com.norretro.hifitpro.databaseMoudle.bo.BoDataHelper;
import com.norretro.hifitpro.databaseMoudle.bo.BoServiceImpl;
import com.norretro.hifitpro.databaseMoudle.bo.DayBoEntity;
import com.norretro.hifitpro.databaseMoudle.hr.MaxAvgMinBean;
import com.norretro.hifitpro.event.SyncDataEvent;
import com.norretro.hifitpro.function.home.activity.adapter.HealthHistoryItemAdapter;
import com.norretro.hifitpro.function.home.activity.newMeasure.bean.HealthHistoryItemBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.StringUtils;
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

public class BoMeasureFragment extends BaseFragment implements BoDataHelper.BoDataCallback, MyCalendarView.OnDateSelectListener {

    @BindView(R.id.bo_progress)
    ProgressBar boProgress;
    @BindView(R.id.bo_measure_tv)
    TextView tvBoMeasure;
    @BindView(R.id.bo_high_num_tv)
    TextView boHighTv;
    @BindView(R.id.bo_low_num_tv)
    TextView boLowTv;
    @BindView(R.id.bo_measure_date_tv)
    TextView boDateTv;
    @BindView(R.id.bo_arrow_img)
    ImageView boArrowImg;
    @BindView(R.id.start_bo_measure_tv)
    TextView startBoMeasureTv;
    @BindView(R.id.measure_bo_history_recycler)
    RecyclerView boRecycler;
    @BindView(R.id.bo_calendar_view)
    MyCalendarView boCalendarView;



    /**
     * Backs the history list; getHistory replaces its contents on each reload.
     */
    private HealthHistoryItemAdapter adapter;

    private BoServiceImpl boService = BoServiceImpl.getInstance();
    /**
     * Replaced on every updateTodayMaxAndMin call, so the instance created in init is overwritten
     * at once.
     */
    private MaxAvgMinBean maxAvgMinBean;

    /**
     * True from a start tap until onMeasureResult arrives; in this class only that callback sets
     * it back to false.
     */
    private boolean isMeasure = false;
    /**
     * True while the history list is collapsed; each tap on the date row flips it.
     */
    private boolean isHide = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_bo_measure;
    }

    @Override
    protected void init() {

        // Pairs with the unregister in onDestroy, so sync events reach this fragment for its whole
        // lifetime.
        EventBus.getDefault().register(this);
        maxAvgMinBean = new MaxAvgMinBean();
        updateTodayLastData();
        // The adapter must exist before getHistory runs below, because getHistory writes straight
        // into it.
        adapter = new HealthHistoryItemAdapter(R.layout.item_history_health_data);
        boRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        boRecycler.setAdapter(adapter);

        getHistory(null);
        boCalendarView.setOnDateSelectListener(this);

        // Runs after updateTodayLastData, so a cached reading from today overrides the database
        // value that was just shown.
        DayBoEntity boEntity = SpUtils.getShareData("key_blood_oxygen_today", DayBoEntity.class);
        if (null != boEntity) {
            // A cached entry is used only if its dateStr matches today's date in StringUtils'
            // yyyy_MM_dd form; an older entry leaves the database value in place.
            if (boEntity.getDateStr().equals(StringUtils.yyyy_MM_dd.format(new Date()))) {
                tvBoMeasure.setText(boEntity.getBo() + "%");
            }
        }

    }


    @OnClick({R.id.bo_measure_date_rl, R.id.calendar_iv, R.id.start_bo_measure_tv})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.bo_measure_date_rl:
                // Collapsing hides the list and turns the arrow to 270 degrees; expanding shows it
                // and turns the arrow back to 90.
                if (!isHide) {
                    boRecycler.setVisibility(View.GONE);
                    boArrowImg.setRotation(270);
                    isHide = true;
                } else {
                    boRecycler.setVisibility(View.VISIBLE);
                    boArrowImg.setRotation(90);
                    isHide = false;
                }
                break;
            case R.id.calendar_iv:
                boCalendarView.showView();
                break;
            case R.id.start_bo_measure_tv:
                // Taps are dropped when no device is connected or a measurement is already
                // running, so at most one start command is pending.
                if (mActivity.isConnect()) {
                    if (!isMeasure) {
                        // Flips the flag to true, so the spinner is shown and true is passed to
                        // switchBloodOxygen.
                        isMeasure = !isMeasure;
                        setRefresh(isMeasure);
                        startBoMeasureTv.setText(R.string.measure_ing_text);
                        NotifyWriteUtils.getInstance().write(SettingIssuedUtils.switchBloodOxygen(isMeasure));
                    }
                }
                break;
        }
    }


    /**
     * Swaps the progress bar's drawables: the spinning circle while measuring, the static icon
     * otherwise.
     */
    public void setRefresh(boolean isShow) {
        if (isShow) {
            boProgress.setIndeterminateDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_circle_bo));
            boProgress.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_circle_bo));
        } else {
            boProgress.setIndeterminateDrawable(mActivity.getResources().getDrawable(R.mipmap.img_bo_measure));
            boProgress.setProgressDrawable(mActivity.getResources().getDrawable(R.mipmap.img_bo_measure));
        }
    }

    @Override
    public void onMeasureResult(DayBoEntity entity) {
        // Once the bound views are cleared, the result is dropped and no event is posted.
        if (tvBoMeasure == null) {
            return;
        }
        // The result may arrive off the main thread, so the view updates are posted to the UI
        // thread.
        mActivity.runOnUiThread(() -> {
            isMeasure = false;
            setRefresh(isMeasure);
            startBoMeasureTv.setText(R.string.start_measure_text);
            tvBoMeasure.setText(entity.getBo() + "%");
            updateTodayMaxAndMin();
            // Passing null reloads today's list, even if the calendar last showed another day.
            getHistory(null);
        });
        // Posted at once on the calling thread, possibly before the queued UI update has run;
        // subscribers receive it as a plain String.
        EventBus.getDefault().post("key_blood_oxygen_today");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncSuccess(SyncDataEvent event) {
        if (event.isSuccess()) {
            // Only sync events of type 1 reload this screen; failed syncs and other types are
            // ignored.
            if (event.getType() == 1) {
                updateTodayLastData();
                getHistory(null);
            }
        }
    }

    private void updateTodayLastData() {
        //获取当前日期
        String todayStr = DateUtils.YYYY_MM_DD_DATA.format(new Date());
        // The dashes become slashes for display; onDateSelect shows the picked string unchanged.
        boDateTv.setText(todayStr.replace("-", "/"));

        // Gets today's last stored reading; when there is none, "--" is shown instead.
        DayBoEntity todayBoEntity = boService.findLast(todayStr);
        if (null != todayBoEntity) {
            tvBoMeasure.setText(todayBoEntity.getBo() + "%");
        } else {
            tvBoMeasure.setText("--");
        }
        updateTodayMaxAndMin();
    }

    private void updateTodayMaxAndMin() {
        //获取当前日期
        String todayStr = DateUtils.YYYY_MM_DD_DATA.format(new Date());

        // A null result shows "--" in both the high and the low field.
        maxAvgMinBean = boService.getMaxAvgMin(todayStr);
        if (null != maxAvgMinBean) {
            boHighTv.setText(maxAvgMinBean.getMax() + "");
            boLowTv.setText(maxAvgMinBean.getMin() + "");
        } else {
            boHighTv.setText("--");
            boLowTv.setText("--");
        }

    }


    /**
     * A null dateStr means today. Rows are kept only when their userId equals the current user's.
     * For example, three entries with two from the current user give two rows. When the list is
     * non-empty but none of its entries match, setList gets an empty list. A null or empty list
     * clears the adapter data in place and notifies.
     */
    private void getHistory(String dateStr) {
        if (dateStr == null) dateStr = DateUtils.YYYY_MM_DD_DATA.format(new Date());

        List<HealthHistoryItemBean> beans = new ArrayList<>();
        List<DayBoEntity> entities = boService.listBoListByDesc(dateStr);
        if (entities != null && entities.size() > 0) {

            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).getUserId().equals(UserUtils.getUserId())) {
                    beans.add(new HealthHistoryItemBean(entities.get(i).getTime(),
                            String.valueOf(entities.get(i).getBo()), "%"));
                }
            }

            adapter.setList(beans);
        } else {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and removed only in onDestroy.
        BoDataHelper.getInstance().registerCallback(this);
        BleDataUtils.addCallBack(bleInfoCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BoDataHelper.getInstance().unRegisterCallback(this);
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

    /**
     * Only the list and the date label follow the picked day; the reading and the high and low
     * figures stay on today.
     */
    @Override
    public void onDateSelect(String calendars) {
        boDateTv.setText(calendars);
        getHistory(calendars);
    }
}
