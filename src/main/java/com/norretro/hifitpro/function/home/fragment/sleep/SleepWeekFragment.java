/*
 * Shows one week of sleep: a header with the week's first and last day, a bar chart driven by
 * SleepWeekBarChart, and a styled hours-and-minutes total. init binds the views, builds the chart
 * helper and moves to the week that contains now. It then sums the seven daily totals read from
 * the database for the saved device. Arrow clicks step a week back or forward through
 * switchWeekTime, which resets the total to zero. Selecting a bar calls onCharData, which shows
 * that day's date and sleep time.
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

import java.util.List;

/**
 * Sleep data by week
 */

public class SleepWeekFragment extends BaseFragment implements SleepWeekBarChart.SleepWeekDataListener<DaySleepStatisticsBean> {


    private TextView tvWeekTime;
    private TextView tvTotalTime;
    private BarChart sleepBarChart;
    private SleepWeekBarChart sleepWeekBarChart;
    private TextView tv_sleepDate;
    /**
     * Starts as the current instant, but switchWeekTime replaces it with the week start from
     * DateUtil.long2WeekStart, so the loop in init and the arrow steps work from a week boundary.
     */
    private long currentWeek = System.currentTimeMillis();
    private TextView tvRemTip;
    private View mIvLeftWeek,mIvRightWeek;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sleep_week;
    }

    @Override
    protected void init() {
        initViewIds(mView);
        statusBarGone();
        sleepWeekBarChart = new SleepWeekBarChart(getContext(), sleepBarChart, this);
        // Must run after the chart helper exists, since it calls updateDate. It also sets
        // currentWeek to the week start that the loop below counts from.
        switchWeekTime(currentWeek);
        setTotalTime(0);

        if (BleDataUtils.rem2Light5610) {
            tvRemTip.setVisibility(View.GONE);
        }

        // Sums day totals for the seven days from the week start. A missing day, or a day whose
        // total is 65535, adds nothing.
        int countTotalTime = 0;
        DeviceBean bean = SharePreferenceDevice.readShareDevice(getContext());
        for (int i = 0; i < 7; i++) {
            // Offset of i whole days. The L suffix makes the product long, e.g. i = 6 gives
            // 518400000 ms.
            long l = currentWeek + i * 24 * 60 * 60 * 1000L;
            // With no saved device, an empty MAC string is passed to the query.
            DaySleepStatisticsBean bean1 = DataManagerFactory.getInstance().getDaySleepStatisticsBeanManager().queryByDateTime(UserUtils.getUserId(), l,bean == null ? "" : bean.getmMac());
            if (bean1 != null && bean1.getCountSleepTime() != 65535) {
                countTotalTime += bean1.getCountSleepTime();
            }
        }
        setTotalTime(countTotalTime);
        // Clears the date that switchWeekTime wrote, so the label stays blank until a bar is
        // selected.
        tv_sleepDate.setText("");
    }

    private void setTotalTime(int time) {
        tvTotalTime.setText(setStringStyle(getStringByHm(time)));
    }

    /**
     * Normalizes the given time to its week start. A week starting after now is ignored and leaves
     * all state unchanged. Otherwise the method resets the total, writes the range label, stores
     * the start and reloads the chart.
     */
    private void switchWeekTime(long currentWeek) {
        currentWeek = DateUtil.long2WeekStart(currentWeek);

        if (currentWeek > System.currentTimeMillis()) {
            return;
        }
        setTotalTime(0);
        String start = DateUtil.formatLongTime(currentWeek, DateUtil.MMddSmp);
        // 518400000 ms is six days, so the range runs from the first to the seventh day of the
        // week.
        String end = DateUtil.formatLongTime(currentWeek + 518400000L, DateUtil.MMddSmp);
        tvWeekTime.setText(start + "-" + end);
        // Stored only after the future check, so a refused step keeps the current week.
        this.currentWeek = currentWeek;
        sleepWeekBarChart.updateDate(this.currentWeek);
        tv_sleepDate.setText(DateUtil.formatLongTime(this.currentWeek, DateUtil.MMddSmp));
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_week:
                // 604800000 ms is seven days. Stepping right from the current week lands in the
                // future and is refused by switchWeekTime.
                switchWeekTime(currentWeek - 604800000L);
                break;
            case R.id.iv_right_week:
                switchWeekTime(currentWeek + 604800000L);
                break;
        }
    }

    /**
     * Converts the incoming time into a string in the format of HHhMMm
     *
     * @param time Time in "min"
     * @return String in "%02dH%02dM" format
     */
    String getStringByHm(int time) {
        // 65535 is shown as zero. For example, 135 min gives 02H15M.
        if (time==65535)time=0;
        return String.format("%02dH%02dM", time / 60, time % 60);
    }

    /**
     * Reads fixed positions, so the input must have exactly two hour digits, as getStringByHm
     * gives for totals under 6000 minutes. For example, 07H30M gives hour 07 and minute 30, which
     * are joined with the localized unit strings.
     */
    private SpannableString setStringStyle(String time) {
        String hour = time.substring(0, 2);
        String minute = time.substring(3, 5);
        String hourStr = getString(R.string.hour);
        String minuteStr = getString(R.string.minute);

        String content = hour + hourStr + minute + minuteStr;
        SpannableString spannableString = new SpannableString(content);

        // Spans cover only the two unit strings, drawing them at 15 dip in gray while the digits
        // keep the TextView style. With one-character units, 07h30m gives spans 2 to 3 and 5 to 6.
        int h = hour.length();
        int h1 = h + hourStr.length();
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), h, h1, 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray_12)), h, h1, 0);
        int m = h1 + minute.length();
        int m1 = m + minuteStr.length();
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), m, m1, 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray_12)), m, m1, 0);
        return spannableString;
    }

    @Override
    public void setDataList(List<DaySleepStatisticsBean> dataList) {
    }

    @Override
    public void onCharData(DaySleepStatisticsBean bean) {
        // A null bean leaves the date and total labels as they are.
        if (bean == null)
            return;
        tv_sleepDate.setText(DateUtil.formatLongTime(bean.getSleepDayTime(), DateUtil.MMddSmp));
        // The total now shows only the selected day, not the week sum from init.
        setTotalTime(bean.getCountSleepTime());
    }

    private void initViewIds(View view) {
        tvWeekTime = (TextView) view.findViewById(R.id.tv_weekTime);
        tvTotalTime = (TextView) view.findViewById(R.id.tv_totalTime);
        sleepBarChart = (BarChart) view.findViewById(R.id.history_sleep_week_bar_chart);
        tv_sleepDate = (TextView) view.findViewById(R.id.tv_sleepDate);
        tvRemTip = (TextView) view.findViewById(R.id.tv_rem_tip);
        mIvLeftWeek = view.findViewById(R.id.iv_left_week);
        mIvRightWeek = view.findViewById(R.id.iv_right_week);

        // Both arrows share onClick, which branches on the view id.
        mIvLeftWeek.setOnClickListener(v -> onClick(v));
        mIvRightWeek.setOnClickListener(v -> onClick(v));
    }
}
