/*
 * Drives a BarChart that shows one month of sleep as stacked bars, one per day, built from daily
 * statistics queried for the current user and the saved device MAC. The constructor configures the
 * chart once, and each updateDate call rebuilds and replaces the data for a month. The stack
 * layout depends on BleDataUtils.rem2Light5610: three stacks (awake, REM plus light, deep) or four
 * (awake, REM, light, deep). Tapping a bar hands that day's statistics bean, or null for a day
 * without a record, to the listener.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.annotation.SuppressLint;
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
 * 睡眠 月的柱状图
 */
public class SleepMonthBarChart {
    private Context mContext;
    private BarChart mChartView;
    private SleepMonthDataListener listener;
    /**
     * Stays null when no device is saved, and queries are then made with a null MAC.
     */
    private String deviceMac;

    public SleepMonthBarChart(Context context, BarChart mChart, SleepMonthDataListener listener) {
        this.mContext = context;
        this.mChartView = mChart;
        this.listener = listener;
        DeviceBean deviceListBo = SharePreferenceDevice.readShareDevice(context);
        if (deviceListBo != null) {
            deviceMac = deviceListBo.getmMac();
        }
        initBarChart();
    }

    private void initBarChart() {
        mChartView.setNoDataText(mContext.getString(R.string.no_step_data));
        mChartView.setNoDataTextColor(mContext.getResources().getColor(R.color.color_gray_12));
        mChartView.getDescription().setEnabled(false);
        mChartView.setTouchEnabled(true);
        mChartView.setScaleEnabled(false);
        mChartView.setScaleXEnabled(false);
        mChartView.setScaleYEnabled(false);
        mChartView.setAutoScaleMinMaxEnabled(false);
        mChartView.getLegend().setEnabled(false);

        XAxis xAxis = mChartView.getXAxis();
        xAxis.setTextSize(11f);//设置轴标签的大小
        xAxis.setTextColor(mContext.getResources().getColor(R.color.color_gray_12));//设置轴标签的颜色
        xAxis.setDrawGridLines(false);//设置竖线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置轴标签相对于轴的位置
        // With around 30 bars, 16 labels means not every day gets its own label.
        xAxis.setLabelCount(16);//设置轴显示间隔的个数。 注意:当“force”为false时，该数目不会完全生效

        YAxis leftAxis = mChartView.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);
        //获取右侧的轴线
        YAxis rightAxis = mChartView.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextColor(mContext.getResources().getColor(R.color.color_gray_12));//设置轴标签的颜色
        rightAxis.enableGridDashedLine(10f, 10f, 0f); //虚线
        rightAxis.setAxisMinimum(0f);// this replaces setStartAtZero(true)
        rightAxis.setLabelCount(4);
        rightAxis.setDrawAxisLine(false);

        //实现嵌套滚动处理滑动冲突。
        mChartView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mChartView.getParent() != null) {
                    mChartView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        mChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null)
                    return;
                LogUtils.e(e.toString());
                if (listener != null) {
                    // getData is the bean attached in updateDate, or null for a day without a
                    // record. The receiver must expect null.
                    listener.onCharData((DaySleepStatisticsBean) e.getData());
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }


    /**
     * 月时间选择,
     *
     * @param time 指定的一月时间
     */
    public void updateDate(long time) {
        ArrayList<BarEntry> dailySteps = new ArrayList<>();//构建 每月的一下信息
        for (int i = 0; i < DateUtil.getDaysOfMonth(time); i++) {
            // i*24*60*60 stays within int range (at most 30*86400 = 2,592,000), and the 1000L
            // makes the final product a long. For example, i = 2 gives time + 172,800,000 ms.
            long day = time + i * 24 * 60 * 60 * 1000L;
            DaySleepStatisticsBean daySleepData = DataManagerFactory.getInstance()
                    .getDaySleepStatisticsBeanManager().queryByDateTime(UserUtils.getUserId(), day,
                            deviceMac);
            // Every day gets a bar, with all-zero stacks and null data when there is no record, so
            // the x index i always equals the day offset within the month.
            if (daySleepData != null) {
                if (BleDataUtils.rem2Light5610) {
                    //不用显示rem 显示浅睡即可
                    float[] vals = new float[3];
                    vals[0] = daySleepData.getCountWakeupTime();//清醒时间
                    // REM minutes are folded into the light stack, so the stack total still equals
                    // the four-stack total.
                    vals[1] = daySleepData.getCountRemTime() + daySleepData.getCountLightTime();//浅睡加REM
                    vals[2] = daySleepData.getCountDeepTime();//深睡
                    BarEntry barEntry = new BarEntry(i, vals, daySleepData);
                    dailySteps.add(barEntry);
                } else {
                    float[] vals = new float[4];
                    vals[0] = daySleepData.getCountWakeupTime();//清醒时间
                    vals[1] = daySleepData.getCountRemTime();//rem时间
                    vals[2] = daySleepData.getCountLightTime();//浅睡时间
                    vals[3] = daySleepData.getCountDeepTime();//深睡
                    BarEntry barEntry = new BarEntry(i, vals, daySleepData);
                    dailySteps.add(barEntry);
                }
            } else {
                if (BleDataUtils.rem2Light5610) {
                    //不用显示rem 显示浅睡即可
                    float[] vals = new float[3];
                    vals[0] = 0;
                    vals[1] = 0;
                    vals[2] = 0;
                    BarEntry barEntry = new BarEntry(i, vals, null);
                    dailySteps.add(barEntry);
                } else {
                    float[] vals = new float[4];
                    vals[0] = 0;
                    vals[1] = 0;
                    vals[2] = 0;
                    vals[3] = 0;
                    BarEntry barEntry = new BarEntry(i, vals, null);
                    dailySteps.add(barEntry);
                }
            }
        }

        // Colors are applied by stack position. With 3 stacks the REM colour is left out, so light
        // and deep keep their own colours.
        int[] bj_colors = BleDataUtils.rem2Light5610 ? new int[]{mContext.getResources().getColor(R.color.color_yellow_6),
                mContext.getResources().getColor(R.color.color_purple_6),
                mContext.getResources().getColor(R.color.color_purple_5)} : new int[]{mContext.getResources().getColor(R.color.color_yellow_6),
                mContext.getResources().getColor(R.color.color_pink_1),
                mContext.getResources().getColor(R.color.color_purple_6),
                mContext.getResources().getColor(R.color.color_purple_5)};
        // The label is empty because the legend is disabled above.
        BarDataSet set1 = new BarDataSet(dailySteps, "");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColors(bj_colors);
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setDrawValues(false);
        // Width is in x-axis units, so each bar fills 0.3 of its one-day slot.
        data.setBarWidth(0.3f);//柱状图单个柱子的宽度
        // Replaces any earlier month's data, and invalidate forces a redraw with the new set.
        mChartView.setData(data);
        mChartView.invalidate();
    }

    /**
     * Used as a raw type inside this class. Implementers should bind T to DaySleepStatisticsBean,
     * since that type, or null, is what the chart passes.
     */
    public interface SleepMonthDataListener<T> {
        void onCharData(T t);
    }
}
