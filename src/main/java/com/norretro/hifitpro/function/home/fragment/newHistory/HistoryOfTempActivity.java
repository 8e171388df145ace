/*
 * Reads one day's temperature records, converts each reading once to the chosen unit, and feeds
 * those same converted values to the list rows, the chart entries and the three summary texts.
 * init binds the views, reads the unit setting and hands the date controls to the inherited
 * initDay; showDay then rebuilds the adapter, chart and summaries for the date it is given.
 * isCelsius is read only in init, so a change to the unit setting shows only after init runs
 * again.
 */
package com.norretro.hifitpro.function.home.fragment.newHistory;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.databaseMoudle.temp.DayTempEntity;
import com.norretro.hifitpro.databaseMoudle.temp.TempServiceImpl;
import com.norretro.hifitpro.databinding.ActivityHistoryOfTempBinding;
import com.norretro.hifitpro.function.home.fragment.newHistory.adapter.HistoryRecordAdapter;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Body-temperature history of a day: its readings as a line and a list (latest first), with the
 * highest, average and lowest reading, in °C or, when key_device_temperature_unit is not 0, in °F
 * (C × 1.8 + 32).
 */
public class HistoryOfTempActivity extends DayHistoryActivity {

    private ActivityHistoryOfTempBinding binding;
    private HistoryRecordAdapter adapter;
    /**
     * Set in init and read by shown() and showDay, so showDay gives the wrong unit if it runs
     * before init.
     */
    private boolean isCelsius;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_history_of_temp;
    }

    @Override
    protected void init() {
        // The binding is attached to the first child of the content frame, so the layout must
        // already be set when init runs.
        binding = ActivityHistoryOfTempBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        TitleBar titleBar = (TitleBar) binding.hrTitleLayout;
        titleBar.setTitle(R.string.home_tab_temperature, ContextCompat.getColor(this, R.color.gen_text));
        titleBar.setLeftImage(R.mipmap.icon_back_black_arrow);
        setLineChart(binding.historyTempLineChart);
        // The stored value is cast to int, and any value other than 0 selects Fahrenheit.
        isCelsius = (int) SpUtils.getData("key_device_temperature_unit", 0) == 0;
        binding.historyTempRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryRecordAdapter(this);
        binding.historyTempRecyclerView.setAdapter(adapter);
        initDay(binding.historyTempDateTv, binding.historyTempDateLeftImg, binding.historyTempDateRightImg,
                binding.historyTempCalendarView);
    }

    private float shown(float celsius) {
        // Example: 36.5 °C becomes 36.5 × 1.8 + 32 = 97.7 °F.
        return isCelsius ? celsius : celsius * 1.8f + 32;
    }

    private static String oneDecimal(float value) {
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
        return String.format(Locale.ENGLISH, "%.1f", value);
    }

    @Override
    protected void showDay(String date) {
        List<DayTempEntity> list = TempServiceImpl.getInstance().listTempListByDesc(date);
        String unit = isCelsius ? "\u2103" : "\u2109";
        List<String[]> rows = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        // max starts at -Float.MAX_VALUE, because Float.MIN_VALUE is the smallest positive float.
        // On an empty list these starting values are never shown, because the texts fall back to
        // "--".
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE, sum = 0;
        for (DayTempEntity item : list) {
            float value = shown(item.getCount());
            rows.add(new String[]{item.getTime(), oneDecimal(value), unit});
            // Inserting each entry at index 0 reverses the query's order, so latest-first records
            // become chart entries with the earliest minute first.
            entries.add(0, new Entry(minuteOfDay(item.getTime()), value));
            max = Math.max(max, value);
            min = Math.min(min, value);
            // The sum holds converted values, so the average is already in the display unit.
            sum += value;
        }
        adapter.setList(rows);
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(ContextCompat.getColor(this, R.color.color_green_13));
        // The data set is passed even when it has no entries.
        setChartData(binding.historyTempLineChart, Collections.<ILineDataSet>singletonList(set));
        boolean empty = list.isEmpty();
        binding.historyTempMaxTv.setText(getString(R.string.history_max, empty ? "--" : oneDecimal(max) + unit));
        // The empty check keeps this from dividing by a zero size. Example: readings 36.2, 36.6
        // and 37.0 give 109.8 / 3 = 36.6.
        binding.historyTempAverTv.setText(getString(R.string.history_average, empty ? "--" : oneDecimal(sum / list.size()) + unit));
        binding.historyTempMinTv.setText(getString(R.string.history_min, empty ? "--" : oneDecimal(min) + unit));
    }
}
