/*
 * Month view of sleep history, with a month label, a stacked bar chart drawn through
 * SleepMonthBarChart, and a total-sleep-time text. currentTime is the shared month anchor: the
 * arrow buttons move it back or forward one month, and moving forward stops at the current month.
 * init loads the current month and sums its daily sleep minutes into the total. Later month
 * changes reset the total to zero, and tapping a bar shows that day's date and minutes.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.brirolor.database.bean.health.DaySleepStatisticsBean;
import com.brirolor.database.manager.DataManagerFactory;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.utils.DateUtil;
import com.norretro.hifitpro.utils.UserUtils;

/**
 * 睡眠 月视图
 */
public class SleepMonthFragment extends BaseFragment implements SleepMonthBarChart.SleepMonthDataListener<DaySleepStatisticsBean> {
    /**
     * Starts as the present moment, and init replaces it with the start of the current month
     * through setCurrentMonth.
     */
    private long currentTime = System.currentTimeMillis();
    private SleepMonthBarChart sleepMonthBarChart;
    private View mIvLeftMonth;
    private View mIvRightMonth;
    TextView tvMonthTime;
    BarChart historySleepMonthBarChart;
    TextView tv_totalTime;
    TextView tv_sleepDate;
    TextView tvRemTip;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sleep_month;
    }

    @Override
    protected void init() {
        initViewIds(mView);
        statusBarGone();
        // Must be created before setCurrentMonth, which calls updateDate on it.
        sleepMonthBarChart = new SleepMonthBarChart(getContext(), historySleepMonthBarChart, this);
        tvMonthTime.setText(DateUtil.formatLongTime(currentTime, DateUtil.yyyyMMSmp));//格式化时间
        // With is_l false the next month of "now" is always in the future, so this takes the
        // early-return branch and loads the current month.
        setCurrentMonth(currentTime, false);

        setTotalTime(0);
        // When REM is merged into light, the REM tip is hidden to match the three-stack chart.
        if (BleDataUtils.rem2Light5610) {
            tvRemTip.setVisibility(View.GONE);
        }
        DeviceBean deviceListBo = SharePreferenceDevice.readShareDevice(getContext());
        String deviceMac = deviceListBo == null ? null : deviceListBo.getmMac();
        int totalSleepTime = 0;
        // Uses the same day stepping as the chart, so the sum covers exactly the days drawn. Day i
        // is currentTime + i·86,400,000 ms.
        for (int i = 0; i < DateUtil.getDaysOfMonth(currentTime); i++) {
            long day = currentTime + i * 24 * 60 * 60 * 1000L;
            DaySleepStatisticsBean daySleepData = DataManagerFactory.getInstance().
                    getDaySleepStatisticsBeanManager().queryByDateTime(UserUtils.getUserId(),
                            day, deviceMac);
            if (daySleepData != null) {
                // getCountSleepTime is added as minutes, the unit setTotalTime expects.
                totalSleepTime += daySleepData.getCountSleepTime();
                //这个月 每天 会有睡眠的时间信息
            }
        }
        setTotalTime(totalSleepTime);
    }

    /**
     * 显示总睡眠时间
     *
     * @param timer 睡眠时间（分钟）
     */
    private void setTotalTime(int timer) {
        tv_totalTime.setText(setStringStyle(getStringByHm(timer)));
    }

    /**
     * 设置当前的月份
     *
     * @param time 指定的时间,
     * @param is_l true 为左边，false 为右边
     */
    private void setCurrentMonth(long time, boolean is_l) {
        long temp;
        if (is_l) {//点击的是左边
            currentTime = DateUtil.getLastMonthTime(time);
        } else {//点击的是右边
            temp = DateUtil.getNextMonthTime(time);
            if (temp > System.currentTimeMillis()) {//如果是将来月份
                temp = DateUtil.getCurMonthTime(time);//需要将现有时间变成当前月份 一号
                currentTime = temp;
                sleepMonthBarChart.updateDate(temp);
                // This early return skips the month label, date label and total reset below, so
                // those keep their previous text.
                return;//直接结束即可
            }
            currentTime = temp;
        }
        // The total stays at zero until a bar is tapped, because only init computes a month sum.
        setTotalTime(0);
        //更新现有的数据
        tvMonthTime.setText(DateUtil.formatLongTime(currentTime, DateUtil.yyyyMMSmp));//格式化时间
        tv_sleepDate.setText(DateUtil.formatLongTime(currentTime, DateUtil.MMddSmp));//格式化时间
        sleepMonthBarChart.updateDate(currentTime);
    }


    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_month:
                setCurrentMonth(currentTime, true);
                break;
            case R.id.iv_right_month:
                setCurrentMonth(currentTime, false);
                break;
        }
    }


    @Override
    public void onCharData(DaySleepStatisticsBean bean) {
        if (bean == null) {
            return;
        }
        String dataTimer = DateUtil.formatLongTime(bean.getSleepDayTime(), DateUtil.MMddSmp);//实际上是什么时间
        tv_sleepDate.setText(dataTimer);
        setTotalTime(bean.getCountSleepTime());
    }

    /**
     * 这里以小时，分钟的方式去显示
     *
     * @param value 分钟单位的值
     * @return 格式化的 06H05M
     */
    String getStringByHm(int value) {
        if (value == 65535) {
            value = 0;
        }
        int hour = value / 60;
        int min = value % 60;
        String str = String.format("%02dH%02dM", hour, min);
        return str;
    }

    /**
     * 设置字符串样式
     *
     * @param value 格式如 06H05M 的时间字符串
     */
    private SpannableString setStringStyle(String value) {
        int hIndex = value.indexOf('H');
        String hour = value.substring(0, hIndex);
        String min = value.substring(hIndex + 1, hIndex + 3);
        String hourFormat = getString(R.string.hour);
        String minFormat = getString(R.string.minute);
        String s = hour + hourFormat + min + minFormat;
        SpannableString spannableString = new SpannableString(s);
        //设置小时单位的字体大小
        int start = hour.length();
        int end = start + hourFormat.length();
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), start, end, 0);//设置单位字体大小
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray_12)), start, end, 0);


        //设置分钟单位的字体大小
        int start2 = hour.length() + hourFormat.length() + min.length();
        int end2 = start2 + minFormat.length();
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), start2, end2, 0);//设置单位字体大小
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray_12)), start2, end2, 0);
        return spannableString;
    }


    /**
     * Must run before any text is set in init, because the view fields are null until bound here.
     */
    private void initViewIds(View view) {
        tvMonthTime = view.findViewById(R.id.tv_monthTime);
        historySleepMonthBarChart = view.findViewById(R.id.history_sleep_month_bar_chart);
        tv_totalTime = view.findViewById(R.id.tv_totalTime);
        tv_sleepDate = view.findViewById(R.id.tv_sleepDate);
        tvRemTip = view.findViewById(R.id.tv_rem_tip);


        mIvLeftMonth = view.findViewById(R.id.iv_left_month);
        mIvRightMonth = view.findViewById(R.id.iv_right_month);
        //设置点击事件
        mIvLeftMonth.setOnClickListener(v -> onClick(v));
        mIvRightMonth.setOnClickListener(v -> onClick(v));
    }
}
