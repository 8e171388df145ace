/*
 * Fills a bar chart with one stacked bar per month of a year, each bar summing the daily sleep
 * records the database returns for that month, user and device. The constructor reads the saved
 * device MAC and configures the chart once. updateDate then rebuilds and redraws the data for the
 * year of the given time. Each bar carries its aggregated month bean, and selecting a bar hands
 * that bean to the listener. BleDataUtils.rem2Light5610 picks either three stack segments, with
 * REM folded into light sleep, or four, and the color array follows the same choice.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.brirolor.database.bean.health.DaySleepStatisticsBean;
import com.brirolor.database.manager.DataManagerFactory;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.utils.DateUtil;
import com.norretro.hifitpro.utils.UserUtils;
import com.ys.module.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Display sleep data in years
 */

public class SleepYearBarChart {

    private Context context;
    /**
     * Receives the bean of a selected bar and is null-checked before each call.
     */
    private SleepYearDataListener sleepMonthDataListener;
    private BarChart barChart;
    /**
     * Stays null when no device is saved, and is passed as is to every month query.
     */
    private String deviceMac;

   public SleepYearBarChart(Context context, BarChart barChart, SleepYearDataListener sleepMonthDataListener) {
        this.context = context;
        this.barChart = barChart;
        this.sleepMonthDataListener = sleepMonthDataListener;
        DeviceBean bean = SharePreferenceDevice.readShareDevice(context);
       if (bean!=null)
       deviceMac = bean.getmMac();
       initBarChart();
    }

   private void initBarChart() {

        barChart.setNoDataText(context.getString(R.string.no_sleep_data));
        barChart.setNoDataTextColor(context.getResources().getColor(R.color.color_gray_12));

        barChart.getDescription().setEnabled(false);
        // Touch stays on so bars can be selected, while all scaling is off so the twelve bars keep
        // a fixed layout.
        barChart.setTouchEnabled(true);
        barChart.setScaleEnabled(false);
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setAutoScaleMinMaxEnabled(false);
        barChart.getLegend().setEnabled(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(context.getResources().getColor(R.color.color_gray_12));
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // One label per month, matching the x values 1 to 12 set in updateDate.
        xAxis.setLabelCount(12);
        YAxis yAxisLeft = barChart.getAxisLeft();
        // The hidden left axis still sets the scale, since the data set is bound to it below. The
        // right axis only draws labels and dashed grid lines.
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setEnabled(false);
        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setTextColor(context.getResources().getColor(R.color.color_gray_12));
        yAxisRight.enableGridDashedLine(10f, 10f, 0f);
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setLabelCount(4);
        yAxisRight.setDrawAxisLine(false);
        // Stops a scrolling parent from taking the gesture. Returning false lets the chart still
        // handle the event.
        barChart.setOnTouchListener((v, event) -> {
            if (barChart.getParent() != null) {
                barChart.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });

        //Callback after clicking MPAndroidChart
        OnChartValueSelectedListener listener = new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                if (e == null)
                    return;
                LogUtils.e(e.toString());
                if (sleepMonthDataListener != null) {
                    // Entry data is the month bean built in updateDate, or null for a month with
                    // no records, so the listener must accept null.
                    sleepMonthDataListener.onCharData((DaySleepStatisticsBean) e.getData());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        };
        barChart.setOnChartValueSelectedListener(listener);

        // X values are month numbers, shown as whole numbers, e.g. 3.0 becomes 3.
        barChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
    }

    /**
     * Runs twelve database queries on the calling thread, one per month of the year formatted from
     * currentTime, and replaces the chart data with the new bars.
     */
    public void updateDate(long currentTime) {
        // The year is formatted as a string and parsed back to an int for each query and bean.
        String year = DateUtil.formatLongTime(currentTime, DateUtil.yyyySmp);
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            List<DaySleepStatisticsBean> monthSleepBeans = DataManagerFactory.getInstance().getDaySleepStatisticsBeanManager().queryByMonth(
                    Integer.parseInt(year), i, UserUtils.getUserId(),deviceMac);
            DaySleepStatisticsBean monthSleepBean = null;
            // Each record's wake, REM, light, deep and total minutes are added into one new bean
            // tagged with the year and month. An empty or null result leaves the bean null.
            if (monthSleepBeans != null && monthSleepBeans.size() > 0) {
                monthSleepBean = new DaySleepStatisticsBean();
                int wake = 0, rem = 0, light = 0, deep = 0, time = 0;
                for (DaySleepStatisticsBean bean : monthSleepBeans) {
                    wake+=bean.getCountWakeupTime();
                    rem += bean.getCountRemTime();
                    light += bean.getCountLightTime();
                    deep += bean.getCountDeepTime();
                    time += bean.getCountSleepTime();
                }
                monthSleepBean.setSleepYear(Integer.parseInt(year));
                monthSleepBean.setSleepMonth(i);
                monthSleepBean.setCountWakeupTime(wake);
                monthSleepBean.setCountRemTime(rem);
                monthSleepBean.setCountLightTime(light);
                monthSleepBean.setCountDeepTime(deep);
                monthSleepBean.setCountSleepTime(time);
            }

            if (monthSleepBean != null) {
                // With the flag set, REM and light are added into one middle segment, giving
                // stacks of wake, REM plus light, and deep. For example, 40 REM and 200 light give
                // a segment of 240.
                if (BleDataUtils.rem2Light5610) {
                    BarEntry entry = new BarEntry(i,
                            new float[]{monthSleepBean.getCountWakeupTime(),(monthSleepBean.getCountRemTime()+monthSleepBean.getCountLightTime()),monthSleepBean.getCountDeepTime()},
                            monthSleepBean);
                    entries.add(entry);
                } else {
                    BarEntry entry = new BarEntry(i,
                            new float[]{monthSleepBean.getCountWakeupTime(),monthSleepBean.getCountRemTime(),monthSleepBean.getCountLightTime(), monthSleepBean.getCountDeepTime()},
                            monthSleepBean);
                    entries.add(entry);
                }

            } else {
                DaySleepStatisticsBean tmp = new DaySleepStatisticsBean();
                tmp.setSleepYear(Integer.parseInt(year));
                tmp.setSleepMonth(i);
                // A month without records still gets an all-zero stack of the same length with
                // null data, so every month keeps its slot but offers no bean on selection.
                if (BleDataUtils.rem2Light5610) {
                    entries.add(new BarEntry(i, new float[]{0f, 0f, 0f}, null));
                } else {
                    entries.add(new BarEntry(i, new float[]{0f, 0f, 0f, 0f}, null));
                }
            }
        }
        // Colors apply by stack index, so their count and order must match the segments built
        // above: three for the folded layout, four otherwise.
        int[] num = BleDataUtils.rem2Light5610 ? new int[]{
                context.getResources().getColor(R.color.color_yellow_6),
                context.getResources().getColor(R.color.color_purple_6),
                context.getResources().getColor(R.color.color_purple_5)
        } : new int[]{
                context.getResources().getColor(R.color.color_yellow_6),
                context.getResources().getColor(R.color.color_pink_1),
                context.getResources().getColor(R.color.color_purple_6),
                context.getResources().getColor(R.color.color_purple_5)
        };

        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColors(num);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        BarData data = new BarData(dataSets);
        data.setDrawValues(false);
        // Months are one x unit apart, so each bar takes 0.3 of its slot.
        data.setBarWidth(0.3f);
        barChart.setData(data);
        // Redraws the chart with the data just set.
        barChart.invalidate();
    }

    /**
     * Listener for a selected bar. SleepYearFragment implements it with DaySleepStatisticsBean as
     * the type.
     */
    public interface SleepYearDataListener<T> {
        void onCharData(T t);
    }
}
