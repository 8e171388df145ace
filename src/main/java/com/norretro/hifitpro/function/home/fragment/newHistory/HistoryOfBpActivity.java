/*
 * Shows one day's blood-pressure readings as a chart with a systolic and a diastolic line, a list
 * of rows, and max, average and min figures. init finds the views, sets up the chart and the
 * adapter, then passes the date views to initDay from DayHistoryActivity. showDay fills everything
 * for a given date string, so the fields set in init must exist before it runs. The rows and the
 * chart points come from one query, while the three figures come from a second query for the same
 * date.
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
import com.norretro.hifitpro.ble.bean.DevBloodBean;
import com.norretro.hifitpro.databaseMoudle.bp.BpServiceImpl;
import com.norretro.hifitpro.databaseMoudle.hr.MaxAvgMinBean;
import com.norretro.hifitpro.function.home.fragment.newHistory.adapter.HistoryRecordAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Blood-pressure history of a day: systolic and diastolic lines and the readings (latest first),
 * with the highest systolic, the average systolic and the lowest diastolic value.
 */
public class HistoryOfBpActivity extends DayHistoryActivity {

    private LineChart lineChart;
    private TextView maxTv, averTv, minTv;
    private HistoryRecordAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_history_of_bp;
    }

    @Override
    protected void init() {
        TitleBar titleBar = findViewById(R.id.hr_title_layout);
        titleBar.setTitle(R.string.data_card_blood_pressure, ContextCompat.getColor(this, R.color.gen_text));
        titleBar.setLeftImage(R.mipmap.icon_back_black_arrow);
        lineChart = findViewById(R.id.history_bp_line_chart);
        setLineChart(lineChart);
        maxTv = findViewById(R.id.history_bp_max_tv);
        averTv = findViewById(R.id.history_bp_aver_tv);
        minTv = findViewById(R.id.history_bp_min_tv);
        RecyclerView recyclerView = findViewById(R.id.history_bp_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        initDay(findViewById(R.id.history_bp_date_tv), findViewById(R.id.history_bp_date_left_img),
                findViewById(R.id.history_bp_date_right_img), findViewById(R.id.history_bp_calendar_view));
    }

    @Override
    protected void showDay(String date) {
        // Rows are added in query order. Each chart entry is inserted at index 0, which reverses
        // that order, so a latest-first list gives points in rising time, as MPAndroidChart line
        // data expects.
        List<DevBloodBean> list = BpServiceImpl.getInstance().listBpListByDesc(date);
        List<String[]> rows = new ArrayList<>();
        List<Entry> high = new ArrayList<>();
        List<Entry> low = new ArrayList<>();
        for (DevBloodBean item : list) {
            // dateTimeStr is "yyyy-MM-dd HH:mm".
            String time = item.getDateTimeStr().substring(11);
            // Each row holds the time, "systolic/diastolic" such as "120/80", and the mmHg unit.
            rows.add(new String[]{time, item.getBpH() + "/" + item.getBpL(), getString(R.string.unit_mmhg)});
            high.add(0, new Entry(minuteOfDay(time), item.getBpH()));
            low.add(0, new Entry(minuteOfDay(time), item.getBpL()));
        }
        adapter.setList(rows);
        // Both data sets have empty labels, so the two lines are told apart only by colour.
        LineDataSet highSet = new LineDataSet(high, "");
        highSet.setColor(ContextCompat.getColor(this, R.color.color_green_13));
        LineDataSet lowSet = new LineDataSet(low, "");
        lowSet.setColor(ContextCompat.getColor(this, R.color.normal_textColor_light));
        setChartData(lineChart, Arrays.<ILineDataSet>asList(highSet, lowSet));
        // A null result shows "--" in all three fields instead of numbers.
        MaxAvgMinBean bean = BpServiceImpl.getInstance().getMaxHighMinLow(date);
        maxTv.setText(getString(R.string.history_max, bean == null ? "--" : String.valueOf(bean.getMax())));
        averTv.setText(getString(R.string.history_average, bean == null ? "--" : String.valueOf(bean.getAvg())));
        minTv.setText(getString(R.string.history_min, bean == null ? "--" : String.valueOf(bean.getMin())));
    }
}
