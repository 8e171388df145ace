/*
 * Shows one day's heart-rate readings as a single chart line, a list of rows, and max, average and
 * min figures. init prepares the title bar, chart, three text views and the list adapter, then
 * gives the date text, both arrows and the calendar view to initDay from DayHistoryActivity.
 * showDay needs those fields. It fills the rows and the chart from one query for the date, and the
 * three figures from a separate query.
 */
package com.norretro.hifitpro.function.home.fragment.newHistory;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.databaseMoudle.hr.DayHrEntity;
import com.norretro.hifitpro.databaseMoudle.hr.HrServiceImpl;
import com.norretro.hifitpro.databaseMoudle.hr.MaxAvgMinBean;
import com.norretro.hifitpro.function.home.fragment.newHistory.adapter.HistoryRecordAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Heart-rate history of a day: its readings as a line and a list (latest first), with the
 * highest, average and lowest reading.
 */
public class HistoryOfHrActivity extends DayHistoryActivity {

    private LineChart lineChart;
    private TextView maxTv, averTv, minTv;
    private HistoryRecordAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_history_of_hr;
    }

    @Override
    protected void init() {
        TitleBar titleBar = findViewById(R.id.hr_title_layout);
        titleBar.setTitle(R.string.data_card_heart_rate, ContextCompat.getColor(this, R.color.gen_text));
        titleBar.setLeftImage(R.mipmap.icon_back_black_arrow);
        lineChart = findViewById(R.id.history_hr_line_chart);
        setLineChart(lineChart);
        maxTv = findViewById(R.id.history_hr_max_tv);
        averTv = findViewById(R.id.history_hr_aver_tv);
        minTv = findViewById(R.id.history_hr_min_tv);
        RecyclerView recyclerView = findViewById(R.id.history_hr_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        initDay(findViewById(R.id.history_hr_date_tv), findViewById(R.id.history_hr_date_left_img),
                findViewById(R.id.history_hr_date_right_img), findViewById(R.id.history_hr_calendar_view));
    }

    @Override
    protected void showDay(String date) {
        // Rows keep the query order, while each chart entry goes in at index 0. A latest-first
        // list thus yields points in rising time, the x order MPAndroidChart line data expects.
        List<DayHrEntity> list = HrServiceImpl.getInstance().listHrListByDesc(date);
        List<String[]> rows = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        for (DayHrEntity item : list) {
            // Each row holds the time text, the reading such as "72", and the bpm unit.
            rows.add(new String[]{item.getTime(), String.valueOf(item.getCount()), getString(R.string.unit_bpm)});
            // The same time text becomes the x value through minuteOfDay, so the chart and the
            // list line up.
            entries.add(0, new Entry(minuteOfDay(item.getTime()), item.getCount()));
        }
        adapter.setList(rows);
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(ContextCompat.getColor(this, R.color.color_green_13));
        setChartData(lineChart, Collections.<ILineDataSet>singletonList(set));
        // With no result every figure reads "--". Otherwise max, avg and min are shown as the
        // query returns them.
        MaxAvgMinBean bean = HrServiceImpl.getInstance().getMaxAvgMin(date);
        maxTv.setText(getString(R.string.history_max, bean == null ? "--" : String.valueOf(bean.getMax())));
        averTv.setText(getString(R.string.history_average, bean == null ? "--" : String.valueOf(bean.getAvg())));
        minTv.setText(getString(R.string.history_min, bean == null ? "--" : String.valueOf(bean.getMin())));
    }
}
