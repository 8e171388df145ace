/*
 * Shows one year of sleep: a year header, a monthly bar chart from SleepYearBarChart, and a styled
 * hours-and-minutes total for the selected month. init builds the chart helper, writes the current
 * year and draws the chart through setCurrentYear. Arrow clicks clear the total and move one year
 * back or forward, and a forward move into the future is refused. Selecting a bar calls onCharData
 * with that month's summed bean.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.brirolor.database.bean.health.DaySleepStatisticsBean;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.utils.DateUtil;

/**
 * Sleep data in years
 */

public class SleepYearFragment extends BaseFragment implements SleepYearBarChart.SleepYearDataListener<DaySleepStatisticsBean> {

    private TextView tvYearTime;
    private BarChart historySleepYearBarChart;
    private TextView tvTotalTime;
    private SleepYearBarChart sleepYearBarChart;
    private TextView tv_month;
    /**
     * Holds a time within the shown year. setCurrentYear replaces it using DateUtil's year
     * helpers.
     */
    private long currentYear = System.currentTimeMillis();
    private TextView tvRemTip;
    private View mIvLeftYear,mIvRightYear;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sleep_year;
    }

    @Override
    protected void init() {
        initViewIds(mView);
        statusBarGone();
        // Created before setCurrentYear, which calls its updateDate.
        sleepYearBarChart = new SleepYearBarChart(getContext(), historySleepYearBarChart, this);
        tvYearTime.setText(DateUtil.formatLongTime(System.currentTimeMillis(), DateUtil.yyyySmp));
        // Passes the current year's time with a forward step. When the next year lies after now,
        // setCurrentYear keeps this time and draws its chart.
        setCurrentYear(DateUtil.getCurrentYearTime(currentYear),false);
        if (BleDataUtils.rem2Light5610){
            tvRemTip.setVisibility(View.GONE);
        }
    }

    /**
     * Preyear true steps back one year with no lower limit. A forward step whose result is after
     * now is refused: the field keeps the passed time and the chart is redrawn for it, but the
     * header is not rewritten.
     */
    private void setCurrentYear( long currentYear,boolean Preyear) {
      if (Preyear){
          this.currentYear = DateUtil.getLastYearTime(currentYear);
      }else {
          this.currentYear = DateUtil.getNextYearTime(currentYear);
          if (this.currentYear  > System.currentTimeMillis()) {
              this.currentYear = currentYear;
              sleepYearBarChart.updateDate(currentYear);
              return;
          }
      }
        tvYearTime.setText(DateUtil.formatLongTime(this.currentYear, DateUtil.yyyySmp));
        sleepYearBarChart.updateDate(this.currentYear);
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_year:
                // The total is cleared before the move, since no month of the new year is selected
                // yet.
                setTotalTime(0);
                setCurrentYear(currentYear,true);
                break;
            case R.id.iv_right_year:
                setTotalTime(0);
                setCurrentYear(currentYear,false);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCharData(DaySleepStatisticsBean bean) {
        // Months without records carry null data, so selecting them changes nothing.
        if (bean == null) return;
        // The label is the month number, 1 to 12, followed by the localized month string.
        tv_month.setText(bean.getSleepMonth() + getString(R.string.date_month));
        setTotalTime(bean.getCountSleepTime());
    }

    private void setTotalTime(int time) {
        tvTotalTime.setText(setStringStyle(getStringByHm(time)));
    }

    private SpannableString setStringStyle(String time) {
        // Monthly totals may exceed 99 hours, so split at the 'H' marker
        int hIndex = time.indexOf('H');
        String hour = time.substring(0, hIndex);
        String minute = time.substring(hIndex + 1, hIndex + 3);
        String hourStr = getString(R.string.hour);
        String minuteStr = getString(R.string.minute);

        String content = hour + hourStr + minute + minuteStr;
        SpannableString spannableString = new SpannableString(content);

        // Spans style only the unit strings. For example, 102H10M with one-character units gives
        // hour 102 and spans 3 to 4 and 6 to 7.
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

    /**
     * Converts the incoming time into a string in the format of HHhMMm
     *
     * @param time Time in "min"
     * @return String in "%02dH%02dM" format
     */
    String getStringByHm(int time) {
        // 65535 shows as zero. A month total of 6130 min gives 102H10M, a three-digit hour field
        // that setStringStyle handles by splitting at H.
        if (time==65535)time=0;
        return String.format("%02dH%02dM", time / 60, time % 60);
    }

    private void initViewIds(View view) {
        tvYearTime = (TextView) view.findViewById(R.id.tv_yearTime);
        historySleepYearBarChart = (BarChart) view.findViewById(R.id.history_sleep_year_bar_chart);
        tvTotalTime = (TextView) view.findViewById(R.id.tv_totalTime);
        tv_month = (TextView) view.findViewById(R.id.tv_month);
        tvRemTip = (TextView) view.findViewById(R.id.tv_rem_tip);
        mIvLeftYear = view.findViewById(R.id.iv_left_year);
        mIvRightYear = view.findViewById(R.id.iv_right_year);

        // Left and right arrows both go through onClick, which clears the total before stepping
        // the year.
        mIvLeftYear.setOnClickListener(v -> onClick(v));
        mIvRightYear.setOnClickListener(v -> onClick(v));
    }
}
