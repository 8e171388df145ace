package com.norretro.hifitpro.function.home.fragment.newHistory;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.view.calendar.MyCalendarView;
import com.ys.module.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Base of the heart-rate, blood-pressure and temperature histories: one day at a time, from the
 * "dayIndex" extra (days from today, 0 by default), moved with the arrows or picked on the
 * calendar that the date opens; never after today.
 */
public abstract class DayHistoryActivity extends BaseActivity implements MyCalendarView.OnDateSelectListener {

    private TextView dateTv;
    private View rightIv;
    private int dayIndex;

    /** Shows the readings of date ("yyyy-MM-dd"). */
    protected abstract void showDay(String date);

    protected void initDay(TextView dateTv, View leftIv, View rightIv, MyCalendarView calendarView) {
        this.dateTv = dateTv;
        this.rightIv = rightIv;
        leftIv.setOnClickListener(v -> toDay(dayIndex - 1));
        rightIv.setOnClickListener(v -> {
            if (dayIndex < 0) {
                toDay(dayIndex + 1);
            }
        });
        dateTv.setOnClickListener(v -> calendarView.showView());
        calendarView.setOnDateSelectListener(this);
        toDay(Math.min(0, getIntent().getIntExtra("dayIndex", 0)));
    }

    private void toDay(int index) {
        dayIndex = index;
        Date day = DateUtils.getTheDayAfterDate(new Date(), index);
        dateTv.setText(DateUtils.YYYY_MM_DD_SHOW.format(day));
        rightIv.setVisibility(index < 0 ? View.VISIBLE : View.INVISIBLE);
        showDay(DateUtils.YYYY_MM_DD_DATA.format(day));
    }

    @Override
    public void onDateSelect(String date) {
        try {
            long today = DateUtils.YYYY_MM_DD_DATA.parse(DateUtils.YYYY_MM_DD_DATA.format(new Date())).getTime();
            long picked = DateUtils.YYYY_MM_DD_DATA.parse(date).getTime();
            // Rounded, as a day across a daylight-saving change is an hour shorter or longer.
            toDay((int) Math.min(0, Math.round((picked - today) / 86400000.0)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /** A day's line chart: points by minute of the day, no legend, description or right axis. */
    protected void setLineChart(LineChart chart) {
        chart.setNoDataText(getString(R.string.day_records_empty));
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(false);
        chart.getAxisRight().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return StringUtils.formatStr("%02d:%02d", (int) value / 60, (int) value % 60);
            }
        });
    }

    /** Shows the sets given on chart, or clears it when they have no point. */
    protected void setChartData(LineChart chart, List<ILineDataSet> sets) {
        if (sets.isEmpty() || sets.get(0).getEntryCount() == 0) {
            chart.clear();
        } else {
            chart.setData(new LineData(sets));
        }
    }

    /** Minute of the day of a time that starts "HH:mm". */
    protected static float minuteOfDay(String time) {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5));
    }
}
