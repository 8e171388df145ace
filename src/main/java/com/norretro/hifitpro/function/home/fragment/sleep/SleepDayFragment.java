/*
 * Shows one day of sleep: a stage chart, stage percentages, total sleep time and a nap list.
 * setCurrentDate clamps the date and calls loadData. loadData queries that day's SleepDataBean by
 * user and saved device MAC, then builds chart entries and per-stage minute sums. setWidgetData
 * fills the bars, chart, progress view and nap list, and calls showTime. The totalTime field is
 * shared: loadData resets and fills it, and setWidgetData reads it. The arrows move the date by
 * one day, and tapping a nap opens OccasionalNapsDesActivity.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirolor.database.bean.health.SleepDataBean;
import com.brirolor.database.bean.health.SleepPartData;
import com.brirolor.database.manager.DataManagerFactory;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.adapter.BaseRecylerAdapter;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.databaseMoudle.sleep.DaySleepEntity;
import com.norretro.hifitpro.databaseMoudle.sleep.SleepServiceImpl;
import com.norretro.hifitpro.function.home.fragment.newHistory.adapter.OccasionalAdapter;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.utils.DateUtil;
import com.norretro.hifitpro.utils.JsonUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.utils.UserUtils;
import com.norretro.hifitpro.view.SleepDataProgressView;
import com.norretro.hifitpro.view.SleepDataView;
import com.norretro.hifitpro.view.SpannableStringHelper;
import com.norretro.hifitpro.view.seekbar.RangeSeekBar;
import com.ys.module.log.LogUtils;
import com.ys.module.utils.DateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SleepDayFragment extends BaseFragment implements BaseRecylerAdapter.OnItemClickListener {

    TextView tvDate;
    RangeSeekBar awakeSeekBar;
    SleepDataView sleepDataView;
    TextView tvAwake;
    TextView tvRem;
    RangeSeekBar remSeekBar;
    TextView tvLight;
    RangeSeekBar lightSeekBar;
    TextView tvDeep;
    RangeSeekBar rangeSeekBar;
    RecyclerView rcvOccasionalNaps;
    TextView tv_totalSleepTime;
    private OccasionalAdapter adapter;
    /**
     * Timestamp in milliseconds of the day being shown. It starts at now, and only setCurrentDate
     * changes it.
     */
    private long currentDate = System.currentTimeMillis();
    TextView tvDeviceName;
    TextView tvEyeMovement;
    RelativeLayout rlEyeMovement;
    TextView tvRemTip;
    LinearLayout llOccasionalNaps;
    SleepDataProgressView sleepProgressView;

    /**
     * 设置布局文件ID
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sleep_day;
    }

    @Override
    protected void init() {
        initViewIds(mView);
        statusBarGone();
        adapter = new OccasionalAdapter(mActivity);
        rcvOccasionalNaps.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvOccasionalNaps.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rcvOccasionalNaps.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The nap section stays hidden until setWidgetData finds at least one nap.
        llOccasionalNaps.setVisibility(View.GONE);
        setCurrentDate(currentDate);
        // When BleDataUtils.rem2Light5610 is set, the REM labels and row are hidden. In that case
        // loadData also leaves mode 3 parts out of the chart.
        if (BleDataUtils.rem2Light5610){
            tvEyeMovement.setVisibility(View.GONE);
            rlEyeMovement.setVisibility(View.GONE);
            tvRemTip.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // This DaySleepEntity is only logged. The figures on screen come from the SleepDataBean
        // queried below.
        DaySleepEntity daySleepEntity = SleepServiceImpl.getInstance().getDaySleepData(DateUtils.YYYY_MM_DD_DATA.format(currentDate));
        LogUtils.d("currentDate: " + currentDate + " "+DateUtils.YYYY_MM_DD_DATA.format(currentDate));
        LogUtils.d("daySleepEntity: " + JsonUtils.toJson(daySleepEntity));
        DeviceBean deviceBean = SharePreferenceDevice.readShareDevice(mActivity);
        // If no device is saved, the query uses an empty MAC.
        String deviceMac = deviceBean != null ? deviceBean.getmMac() : "";
        // Reset before the query so that neither an empty day nor the sums below start from the
        // previous day's total.
        totalTime =0;
        SleepDataBean sleepDataBean = DataManagerFactory.getInstance().getSleepManager()
                .queryByDate(UserUtils.getUserId(), DateUtil.yyyy_MM_dd.format(new Date(currentDate)), deviceMac);
        LogUtils.d("daySleepEntity: " + JsonUtils.toJson(sleepDataBean));

        // With no record, the chart and progress view are cleared and the total shows "--".
        // setWidgetData, given empty lists and zero sums, then sets every percentage to 0 and
        // hides the nap section.
        if (sleepDataBean==null) {
            sleepDataView.setSleepData(null, 0,BleDataUtils.rem2Light5610);
            sleepProgressView.setSleepPercent(0,0,0,0,0);
            showTime(0,tv_totalSleepTime,0.5f,R.color.color_gray_12);
            setWidgetData(new ArrayList<>(), 0, 0, 0, 0, new ArrayList<>());
            return;
        }
        if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getmName())) {
            tvDeviceName.setText(deviceBean.getmName());
        }
        List<SleepPartData> list = sleepDataBean.getSleepPartList();
        List<SleepDataView.SleepData> sleepDataList = new ArrayList<>();
        ArrayList<SleepPartData> shortSleeps = new ArrayList<>();
        int wakeUpNum = 0, remNum = 0, lightNum = 0, deepNum =0;
        for (int i = 0; i < list.size(); i++) {

            SleepPartData bean = list.get(i);
            SleepDataView.SleepData sleepData = new SleepDataView.SleepData();
            sleepData.setSleepType(bean.getMode());
            sleepData.setSleepTypeStr(StringUtils.getSleepTypeStr(bean.getMode()));
            // Start and end are in minutes, so 95 minutes shows as 1 h 35 min. An end at or before
            // the start crosses midnight, as in SleepUtils.
            int time = bean.getEndTime() > bean.getStartTime() ? bean.getEndTime() - bean.getStartTime() : 1440 + bean.getEndTime() - bean.getStartTime();
            sleepData.setSleepTimeHour(time / 60);
            sleepData.setSleepTimeMin(time % 60);
            try {
                // The chart time is midnight of the record's date plus startTime minutes, so a
                // start of 1410 lands at 23:30. If parsing fails, the time keeps its default
                // value.
                sleepData.setSleepStatusTime(new SimpleDateFormat("yyyy-MM-dd").parse(sleepDataBean.getDate()).getTime() + (long) bean.getStartTime() * 60 * 1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (i < list.size() - 1) {
                // When a later part starts at a smaller minute, the day wraps past midnight
                // after this part, so this part is moved back one day.
                for (int j = i + 1; j < list.size(); j++) {
                    if (list.get(j).getStartTime() < bean.getStartTime()) {
                        sleepData.setSleepStatusTime(sleepData.getSleepStatusTime() - (long) 24 * 60 * 60 * 1000);
                        break;
                    }
                }
            }
            // The label is not zero-padded, so a start of 485 gives "8:5".
            sleepData.setSleepStatusTimeStr(sleepDataBean.getDate() + " " + bean.getStartTime() / 60 + ":" + bean.getStartTime() % 60);

            // Parts without a positive sleepTime add nothing to any sum. Modes 1, 2 and 3 count
            // toward totalTime, mode 4 only toward light, and mode 5 only toward awake. Mode 10000
            // goes to the nap list, and other modes are not summed. The chart entry is still added
            // below whatever the mode.
            if (bean.getSleepTime() > 0) {
                switch (bean.getMode()) {
                    case 1:
                        totalTime += bean.getSleepTime();
                        lightNum += bean.getSleepTime();
                        break;
                    case 2:
                        totalTime += bean.getSleepTime();
                        deepNum += bean.getSleepTime();
                        break;
                    case 3:
                        totalTime += bean.getSleepTime();
                        remNum += bean.getSleepTime();
                        break;
                    case 4:
                        lightNum += bean.getSleepTime();
                        break;
                    case 5:
                        wakeUpNum += bean.getSleepTime();
                        break;
                    case 10000:
                        shortSleeps.add(bean);
                        break;
                }
            }
            // By the last part, wakeUpNum holds the whole day's awake minutes, so only that entry
            // carries it.
            if (i == list.size() - 1) {
                sleepData.setWakeUpTime(wakeUpNum);
            }

            LogUtils.e("睡眠时间：" + DateUtil.formatLongTime(sleepData.getSleepStatusTime(), DateUtil.yyyyMMddHHmmSmp) + "类型:" + sleepData.getSleepType());
            // Adds every part unless rem2Light5610 is set and the part is mode 3.
            if (!BleDataUtils.rem2Light5610 || BleDataUtils.rem2Light5610 && bean.getMode() != 3)
                sleepDataList.add(sleepData);
        }

        setWidgetData(sleepDataList, wakeUpNum, remNum, lightNum, deepNum, shortSleeps);
    }

    /**
     * Receives sums in minutes. Each percentage divides by totalTime plus awake minutes and is
     * rounded. For example, totalTime 400, awake 20, REM 80, light 200 and deep 120 give a base of
     * 420 and percentages of 5, 19, 48 and 29.
     */
    private void setWidgetData(List<SleepDataView.SleepData> sleepDataList, int wakeUpNum, int remNum, int lightNum, int deepNum, List<SleepPartData> shortSleeps) {

        if (totalTime >= 0) {
            //觉醒时间百分比
            int percentageWakeUp = Math.round((float) wakeUpNum * 100 / (totalTime + wakeUpNum));
            tvAwake.setText(getResources().getString(R.string.sleep_minute_percent, wakeUpNum, percentageWakeUp));
            awakeSeekBar.setProgress(percentageWakeUp);
            //快速动眼时间百分比
            int percentageRem = Math.round((float) remNum * 100 / (totalTime + wakeUpNum));
            tvRem.setText(getResources().getString(R.string.sleep_minute_percent, remNum, percentageRem));
            remSeekBar.setProgress(percentageRem);
            //浅睡时间百分比
            int percentageLight = Math.round((float) lightNum * 100 / (totalTime + wakeUpNum));
            tvLight.setText(getResources().getString(R.string.sleep_minute_percent, lightNum, percentageLight));
            lightSeekBar.setProgress(percentageLight);
            //深睡时间百分比
            int percentageDeep = Math.round((float) deepNum * 100 / (totalTime + wakeUpNum));
            tvDeep.setText(getResources().getString(R.string.sleep_minute_percent, deepNum, percentageDeep));
            rangeSeekBar.setProgress(percentageDeep);
            // Rounding can push the sum past 100. In the example above it reaches 101, so the
            // awake text shows the remainder, 4, while awakeSeekBar keeps 5.
            if (percentageWakeUp + percentageRem + percentageLight + percentageDeep > 100) {
                tvAwake.setText(getResources().getString(R.string.sleep_minute_percent, wakeUpNum, 100 - (percentageRem + percentageLight + percentageDeep)));

            }
        }
        // Minutes are converted to milliseconds for the chart and progress view, and to seconds
        // for showTime.
        sleepDataView.setSleepData(sleepDataList, totalTime * 60 * 1000,BleDataUtils.rem2Light5610);
        sleepProgressView.setSleepPercent(totalTime * 60 * 1000,wakeUpNum * 60 * 1000,remNum * 60 * 1000,lightNum * 60 * 1000,deepNum * 60 * 1000);
        showTime(totalTime * 60, tv_totalSleepTime, .5f, R.color.color_gray_12);

        // On a day with no naps the adapter keeps its previous list, which is only hidden by the
        // visibility line below.
        if (shortSleeps.size() > 0)
            adapter.setList(shortSleeps);
        llOccasionalNaps.setVisibility(shortSleeps.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Formats a duration in seconds as number-unit pairs. second is the relative text size of the
     * unit, with 0.5 used when it is zero or less, and second_color is the unit color. Zero shows
     * "--" hours and "--" minutes.
     */
    public void showTime(long totalSecond, TextView textView, float second, int second_color) {
        if (totalSecond == 0) {

            textView.setText(new SpannableStringHelper.Builder().content("--").unit(getString(R.string.hour)).unitRelateSize(second <= 0 ? 0.5f : second).unitColor(second_color)
                    .content2("--")
                    .unit2(getString(R.string.minute)).unitRelateSize2(second<=0?0.5f:second).unitColor2(second_color).create2());


            // Builds the same span a second time only to log it.
            LogUtils.d(""+new SpannableStringHelper.Builder().content("--").unit(getString(R.string.hour)).unitRelateSize(second <= 0 ? 0.5f : second).unitColor(second_color)
                    .content2("--")
                    .unit2(getString(R.string.minute)).unitRelateSize2(second<=0?0.5f:second).unitColor2(second_color).create2());
        } else {
            // Below a minute it shows seconds, exactly 60 shows 1 minute, and below an hour it
            // shows minutes and seconds.
            if (totalSecond < 60) {
                textView.setText(new SpannableStringHelper.Builder().content(totalSecond != 0 ? totalSecond + "" : "--").unit(getString(R.string.second)).
                        unitRelateSize(second <= 0 ? 0.5f : second).unitColor(second_color).create());
            } else if (totalSecond == 60) {
                textView.setText(new SpannableStringHelper.Builder().content(totalSecond / 60 + "").unit(getString(R.string.minute)).
                        unitRelateSize(second <= 0 ? 0.5f : second).unitColor(second_color).create());
            } else if (totalSecond < 3600) {
                long minute = totalSecond / 60;
                textView.setText(new SpannableStringHelper.Builder().content(minute + "").unit(getString(R.string.minute)).unitRelateSize(second <= 0 ? 0.5f : second).unitColor(second_color)
                        .content2((int) (totalSecond - (minute * 60)) + "")
                        .unit2(getString(R.string.second)).unitRelateSize2(second<=0?0.5f:second).unitColor2(second_color).create2());
            } else {
                // From an hour up, seconds are floored to whole minutes and then split. For
                // example, 27300 gives 455 minutes, shown as 7 hours 35 minutes.
                long mS = totalSecond / 60;
                long hour = mS / 60;
                long min = mS % 60;
                textView.setText(new SpannableStringHelper.Builder().content(hour + "").unit(getString(R.string.hour)).unitRelateSize(second <= 0 ? 0.5f : second).unitColor(second_color)
                        .content2(min + "")
                        .unit2(getString(R.string.minute)).unitRelateSize2(second<=0?0.5f:second).unitColor2(second_color).create2());
            }
        }
    }

    /**
     * Days are compared with the time of day dropped. Today or any later date snaps to the current
     * moment and gets the "today" label, while earlier dates keep their time of day. The clamped
     * value is stored before loadData reads it.
     */
    private void setCurrentDate(long currentDateTemp) {
        if (DateUtil.long2NoHMS(currentDateTemp) >= DateUtil.long2NoHMS(System.currentTimeMillis())) {
            currentDateTemp = System.currentTimeMillis();
            tvDate.setText(DateUtil.formatLongTime(currentDateTemp, DateUtil.MMddSmp) + " " + getString(R.string.today));
        } else {
            tvDate.setText(DateUtil.formatLongTime(currentDateTemp, DateUtil.MMddSmp));
        }
        currentDate = currentDateTemp;
        loadData();
    }

    /**
     * Each arrow moves the date by one day in milliseconds, and the long cast keeps the product in
     * long arithmetic. Moving past today is undone by the clamp in setCurrentDate.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_data_iv: {
                setCurrentDate(currentDate -  (long)24 * 60 * 60 * 1000);
            }
            break;

            case R.id.right_data_iv: {
                setCurrentDate(currentDate +  (long)24 * 60 * 60 * 1000);
            }
            break;
        }
    }
    @Override
    public void onItemClick(View view, Object item, int position) {
        // Passes the SleepPartData at the tapped position through showActivity to the nap detail
        // screen.
        showActivity(OccasionalNapsDesActivity.class, (Serializable) adapter.getList().get(position));
    }

    private void initViewIds(View view) {
        tvDate = view.findViewById(R.id.show_date_time_tv);
        awakeSeekBar = view.findViewById(R.id.awake_seekBar);
        sleepDataView = view.findViewById(R.id.sleepDataView);
        sleepProgressView = view.findViewById(R.id.sleepProgressView);
        tvAwake = view.findViewById(R.id.tv_awake);
        tvRem = view.findViewById(R.id.tv_rem);
        remSeekBar = view.findViewById(R.id.rem_seekBar);
        tvLight = view.findViewById(R.id.tv_light);
        lightSeekBar = view.findViewById(R.id.light_seekBar);
        tvDeep = view.findViewById(R.id.tv_deep);
        rangeSeekBar = view.findViewById(R.id.deep_seekBar);
        rcvOccasionalNaps = view.findViewById(R.id.rcv_occasional_naps);
        tv_totalSleepTime = view.findViewById(R.id.tv_totalSleepTime);
        tvDeviceName = view.findViewById(R.id.tv_device_name);
        tvEyeMovement = view.findViewById(R.id.tv_eye_movement);
        rlEyeMovement = view.findViewById(R.id.rl_eye_movement);
        tvRemTip = view.findViewById(R.id.tv_rem_tip);
        llOccasionalNaps = view.findViewById(R.id.ll_occasional_naps);
        mLeftDataIv = view.findViewById(R.id.left_data_iv);
        // Both arrows route into onClick, which tells them apart by view id.
        mLeftDataIv.setOnClickListener(view3 -> onClick(view3));

        mRightDataIv = view.findViewById(R.id.right_data_iv);
        mRightDataIv.setOnClickListener(view2 -> onClick(view2));

    }

    private View mLeftDataIv;
    private View mRightDataIv;
    /**
     * Minutes of mode 1, 2 and 3 sleep for the day being shown. loadData resets and fills it, and
     * setWidgetData reads it.
     */
    long totalTime = 0;
}
