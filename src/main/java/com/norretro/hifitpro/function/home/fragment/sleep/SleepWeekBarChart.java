/*
 * Configures an MPAndroidChart BarChart as a seven-bar stacked weekly sleep chart and fills it
 * from the local database. The constructor reads the saved device MAC once and styles the chart.
 * updateDate then queries one DaySleepStatisticsBean per day for the current user and that MAC,
 * starting at the given time, and stacks each day's wake, REM, light and deep totals. Each entry
 * carries its bean as payload, so tapping a bar hands that day's bean, or null for a day with no
 * record, to the SleepWeekDataListener.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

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
import com.brirolor.database.utils.JsonUtils;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.utils.UserUtils;
import com.ys.module.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepWeekBarChart {

    private Context context;
    private BarChart barChart;
    private long currentWeek = System.currentTimeMillis();
    private SleepWeekDataListener sleepWeekDataListener;
    /**
     * Set only in the constructor, so a device saved later is not picked up until a new chart
     * object is created.
     */
    private String deviceMac = "";


    public SleepWeekBarChart(Context context, BarChart mBarchart, SleepWeekDataListener sleepWeekDataListener) {
        this.context = context;
        this.barChart = mBarchart;
        this.sleepWeekDataListener = sleepWeekDataListener;
        DeviceBean device = SharePreferenceDevice.readShareDevice(context);
        if(device!=null){
            deviceMac = device.getmMac();
        }
        initBarChart();
    }


    private void initBarChart() {
        //  图表设置
        barChart.setNoDataText(context.getString(R.string.no_step_data));
        barChart.setNoDataTextColor(context.getResources().getColor(R.color.color_gray_12));
        barChart.getDescription().setEnabled(false);
        barChart.setTouchEnabled(true);
        // 不能放大缩小
        barChart.setScaleEnabled(false);   //是否可以缩放  x和y轴
        barChart.setScaleXEnabled(false);  //x轴可缩放
        barChart.setScaleYEnabled(false);  //y轴可缩放（默认为true）
        //禁止最大值最小值自动调整
        barChart.setAutoScaleMinMaxEnabled(false);
        barChart.getLegend().setEnabled(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(context.getResources().getColor(R.color.color_gray_12));
        xAxis.setDrawGridLines(false);
        // 底部显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(7);
        //关闭左侧Y轴
        YAxis leftAxis = barChart.getAxisLeft();
        // The left axis is hidden, but the data set is bound to it, so this minimum keeps the bars
        // starting at zero.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);

        //右侧Y轴
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextColor(context.getResources().getColor(R.color.color_gray_12));
        rightAxis.enableGridDashedLine(10f,10f,0f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setLabelCount(4);
        rightAxis.setDrawAxisLine(false);
        // Stops a scrolling parent from taking over the gesture so that taps reach the chart;
        // returning false lets the chart still handle the event.
        barChart.setOnTouchListener((View view,MotionEvent motionEvent)->{
            if(barChart.getParent() != null) {
                barChart.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if(e==null){
                    return;
                }
                if(sleepWeekDataListener!=null){
                    // Days without a record carry a null payload, so the listener may receive
                    // null.
                    sleepWeekDataListener.onCharData((DaySleepStatisticsBean) e.getData());
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // 获得xAxis对象
        XAxis xAxisLens = barChart.getXAxis();
        xAxisLens.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The label is chosen by bar index, not by date: bar 0 reads Sunday and bar 6
                // Saturday, whatever weekday currentWeek falls on. Values outside 0–6 fall back to
                // the default formatting.
                int days = (int) value;
                switch (days) {
                    case 0:
                        return context.getString(R.string.text_sunday_abbr);
                    case 1:
                        return context.getString(R.string.text_monday_abbr);
                    case 2:
                        return context.getString(R.string.text_tuesday_abbr);
                    case 3:
                        return context.getString(R.string.text_wednesday_abbr);
                    case 4:
                        return context.getString(R.string.text_thursday_abbr);
                    case 5:
                        return context.getString(R.string.text_friday_abbr);
                    case 6:
                        return context.getString(R.string.text_saturday_abbr);
                    default:
                        return super.getFormattedValue(value);
                }
            }
        });

    }

    /**
     * Day i is looked up at currentWeek + i * 86,400,000 ms; for example, i = 3 adds 259,200,000
     * ms.
     */
    public void updateDate(long currentWeek) {
        this.currentWeek = currentWeek;
        List<BarEntry> sets = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            DeviceBean device = SharePreferenceDevice.readShareDevice(context);
            DaySleepStatisticsBean sleepBean =  DataManagerFactory.getInstance().getDaySleepStatisticsBeanManager().queryByDateTime(UserUtils.getUserId(),currentWeek+i*24*60*60*1000L,deviceMac);
            if(sleepBean!=null){
                LogUtils.d("DaySleepStatisticsBean: "+ JsonUtils.toJson(sleepBean));
                // With rem2Light5610 set, REM is folded into light: REM 30 and light 120 make one
                // segment of 150, giving three segments instead of four.
                if(BleDataUtils.rem2Light5610){
                    float[] vals = {sleepBean.getCountWakeupTime(),sleepBean.getCountRemTime()+sleepBean.getCountLightTime(),sleepBean.getCountDeepTime()};
                    sets.add(new BarEntry(i, vals,sleepBean));
                }else{
                    float[] vals = {sleepBean.getCountWakeupTime(),sleepBean.getCountRemTime(),sleepBean.getCountLightTime(),sleepBean.getCountDeepTime()};
                    sets.add(new BarEntry(i, vals,sleepBean));
                }
            }else {
                // A missing day still gets a zero-height bar with the same segment count, so every
                // x position from 0 to 6 exists and the segment colors line up with the other
                // bars.
                if(BleDataUtils.rem2Light5610){
                    float[] vals = {0,0,0};
                    sets.add(new BarEntry(i, vals, null));
                }else{
                    float[] vals = {0,0,0,0};
                    sets.add(new BarEntry(i, vals, null));
                }
            }
            // Colors are applied per stack segment in order. With three segments the REM colour is
            // left out, so light and deep keep their own colours.
            int[] colors = BleDataUtils.rem2Light5610 ? new int[]{context.getResources().getColor(R.color.color_yellow_4), context.getResources().getColor(R.color.color_purple_6), context.getResources().getColor(R.color.color_purple_16)}
                    : new int[]{context.getResources().getColor(R.color.color_yellow_4),context.getResources().getColor(R.color.color_pink_1), context.getResources().getColor(R.color.color_purple_6), context.getResources().getColor(R.color.color_purple_16)};
            // Each pass sets the chart data with the entries added so far, so after the seventh
            // pass the chart shows all seven days.
            BarDataSet mSet = new BarDataSet(sets, "");
            mSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            mSet.setColors(colors);
            ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
            barDataSets.add(mSet);
            BarData data = new BarData(barDataSets);
            data.setDrawValues(false);
            // Bar width is in x-axis units, and the days are one unit apart, so 0.3 leaves gaps
            // between the bars.
            data.setBarWidth(0.3f);
            barChart.setData(data);
            barChart.invalidate();
        }
    }




    /**
     * Callback for the host; onCharData receives the tapped day's DaySleepStatisticsBean, or null
     * for a day with no record.
     */
    public interface SleepWeekDataListener<T> {
        void onCharData(T data);
        void setDataList(List<T> dataList);
    }
}
