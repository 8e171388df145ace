/*
 * Shows sleep figures in a fragment. Today's record fills a pie chart, percentage labels and
 * duration labels. A date picked in the calendar view refreshes only the date label and the four
 * duration labels. init runs updateTodayLastData, which sets up the chart and then either fills
 * everything from sleepService.findToday() or shows zero values with the no-data text. init then
 * registers the fragment with the calendar, so onDateSelect leads to updateDayData. Minute counts
 * become text through getStringByHm, and shares of the total through percent.
 */
package com.norretro.hifitpro.function.home.activity.newMeasure.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.databaseMoudle.sleep.DaySleepEntity;
import com.norretro.hifitpro.databaseMoudle.sleep.SleepServiceImpl;
import com.norretro.hifitpro.view.calendar.MyCalendarView;
import com.ys.module.utils.DateUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryOfSleepFragment extends BaseFragment implements
		MyCalendarView.OnDateSelectListener {
	/**
	 * One shared sleep service, used both for today's record and for lookups by date.
	 */
	private SleepServiceImpl sleepService = SleepServiceImpl.getInstance();
	@BindView(R.id.sleep_pie_chart)
	PieChart sleepPieChart;
	@BindView(R.id.sleep_total_tv)
	TextView sleepTotalTv;
	@BindView(R.id.sleep_deep_num_tv)
	TextView sleepDeepTv;
	@BindView(R.id.sleep_light_num_tv)
	TextView sleepLightTv;
	@BindView(R.id.sleep_awake_tv)
	TextView sleepAwakeTv;
	
	@BindView(R.id.measure_sleep_total_tv)
	TextView measureTotalTv;
	@BindView(R.id.measure_deep_tv)
	TextView measureDeepTv;
	@BindView(R.id.measure_light_tv)
	TextView measureLightTv;
	@BindView(R.id.measure_awake_tv)
	TextView measureAwakeTv;
	@BindView(R.id.no_data_tv)
	TextView noDataTv;
	@BindView(R.id.sleep_measure_date_tv)
	TextView measureDateTv;
	@BindView(R.id.today_sleep_ll)
	LinearLayout todaySleepLl;

	@BindView(R.id.sleep_measure_date_rl)
	RelativeLayout measureDateRl;

	@BindView(R.id.sleep_calendar_view)
	MyCalendarView sleepCalendarView;


	@Override
	protected int setLayoutId() {
		return R.layout.fragment_history_of_sleep;
	}

	@Override
	protected void init() {
		// The chart and all labels are filled before the listener is registered; later date picks
		// change only the measure labels and the date label.
		updateTodayLastData();
		sleepCalendarView.setOnDateSelectListener(this);
	}

	private void updateTodayLastData() {
		DaySleepEntity daySleepEntity = sleepService.findToday();
		// The chart is configured on every call, before either branch gives it data.
		initPieChart();
		if (daySleepEntity != null) {
			noDataTv.setVisibility(View.GONE);
			todaySleepLl.setVisibility(View.VISIBLE);
			sleepPieChart.setVisibility(View.VISIBLE);
			// The total is shown as hours and minutes: getStringByHm turns 450 into "07:30", the
			// colon becomes H and the format appends M, giving "07H30M".
			sleepTotalTv.setText(String.format("%sM",
					getStringByHm(daySleepEntity.getSleepTime()).replace(":",
							"H")));
			// Each stage's share is its minutes over the total sleep minutes; for example, deep 90
			// of 450 gives 0.2 and shows as "20%".
			sleepDeepTv.setText(percent(daySleepEntity.getSleepTime(), daySleepEntity.getDeep()));
			sleepLightTv.setText(percent(daySleepEntity.getSleepTime(), daySleepEntity.getLight()));
			sleepAwakeTv.setText(percent(daySleepEntity.getSleepTime(), daySleepEntity.getAwake()));
			measureTotalTv.setText(String.format("%sM",
					getStringByHm(daySleepEntity.getSleepTime()).replace(":",
							"H")));
			measureDeepTv.setText(String.format("%sM", getStringByHm(daySleepEntity.getDeep()).replace(":",
					"H")));
			measureLightTv.setText(String.format("%sM", getStringByHm(daySleepEntity.getLight()).replace(":",
					"H")));
			measureAwakeTv.setText(String.format("%sM", getStringByHm(daySleepEntity.getAwake()).replace(":",
					"H")));
			measureDateTv.setText(daySleepEntity.getDateStr());
			// The chart slices take the raw minute counts; the pie sizes each slice by its part of
			// their sum.
			updateSleepData(daySleepEntity.getDeep(), daySleepEntity.getLight(), daySleepEntity.getAwake(),sleepPieChart);
		} else {
			sleepTotalTv.setText("00H00M");
			sleepDeepTv.setText("0%");
			sleepLightTv.setText("0%");
			sleepAwakeTv.setText("0%");
			measureTotalTv.setText("00H00M");
			measureDeepTv.setText("00H00M");
			measureLightTv.setText("00H00M");
			measureAwakeTv.setText("00H00M");
			// Without a record, the date label falls back to today's date as yyyy-MM-dd.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			measureDateTv.setText(format.format(new Date()));
			todaySleepLl.setVisibility(View.GONE);
			sleepPieChart.setVisibility(View.GONE);
			noDataTv.setVisibility(View.VISIBLE);
			// The chart is hidden in this branch but still receives data: deep and light at 0 and
			// a single awake slice of 100.
			updateSleepData(0, 0, 100,sleepPieChart);
		}
		
		
	}
	/**
	 * Refreshes only the four duration labels for the given date; the percentage labels and the
	 * chart keep today's values.
	 */
	private void updateDayData(String dateStr){
		// A null date means today, formatted with DateUtils.YYYY_MM_DD_DATA.
		if (dateStr == null){
			dateStr = DateUtils.YYYY_MM_DD_DATA.format(new Date());
		}
        DaySleepEntity daySleepItem=sleepService.getDaySleepData(dateStr);
      if (daySleepItem != null){
			measureTotalTv.setText(String.format("%sM", getStringByHm(daySleepItem.getSleepTime()).replace(":",
					"H")));
			measureDeepTv.setText(String.format("%sM", getStringByHm(daySleepItem.getDeep()).replace(":",
					"H")));
			measureLightTv.setText(String.format("%sM", getStringByHm(daySleepItem.getLight()).replace(":",
					"H")));
			measureAwakeTv.setText(String.format("%sM", getStringByHm(daySleepItem.getAwake()).replace(":",
					"H")));
		}else {
			// When the date has no record, the four duration labels are reset to zero.
			measureTotalTv.setText("00H00M");
			measureDeepTv.setText("00H00M");
			measureLightTv.setText("00H00M");
			measureAwakeTv.setText("00H00M");
		}
	}
	/**
	 * Builds three slices in the fixed order deep, light, awake. The colours are added in the same
	 * order, so sleep colours 1 to 3 map to those slices by position.
	 */
	private void updateSleepData(int deep, int light, int awake,PieChart sleepPieChart) {
		List<PieEntry> entries = new ArrayList<>();
		entries.add(new PieEntry(deep, getString(R.string.data_show_deep)));
		entries.add(new PieEntry(light, getString(R.string.data_show_light)));
		entries.add(new PieEntry(awake, getString(R.string.data_show_awake)));
		PieDataSet dataSet = new PieDataSet(entries, "");
		ArrayList<Integer> colors = new ArrayList<>();
		dataSet.setDrawValues(false);
		colors.add(ContextCompat.getColor(mActivity, R.color.bg_pie_sleep_1));
		colors.add(ContextCompat.getColor(mActivity, R.color.bg_pie_sleep_2));
		colors.add(ContextCompat.getColor(mActivity, R.color.bg_pie_sleep_3));
		dataSet.setColors(colors);
		PieData pieData = new PieData(dataSet);
		pieData.setValueFormatter(new PercentFormatter(sleepPieChart));
		sleepPieChart.setData(pieData);
		sleepPieChart.animateY(500);
	}

	/**
	 * Sets the chart's look and behaviour: a large hole, no rotation, no tap highlight, no entry
	 * labels, no description and no legend. The chart view itself is disabled, and white no-data
	 * text is shown while it has no data.
	 */
	private void initPieChart() {
		sleepPieChart.setNoDataText(getString(R.string.no_sleep_data));
		sleepPieChart.setNoDataTextColor(Color.WHITE);
		sleepPieChart.setHoleRadius(85);
		sleepPieChart.setTransparentCircleRadius(0F);
		sleepPieChart.setRotationEnabled(false);
		sleepPieChart.setHighlightPerTapEnabled(false);
		sleepPieChart.setUsePercentValues(false);
		sleepPieChart.setDrawEntryLabels(false);
		sleepPieChart.setEnabled(false);
		sleepPieChart.getDescription().setEnabled(false);
		Legend legend = sleepPieChart.getLegend();
		legend.setTextColor(Color.WHITE);
		legend.setEnabled(false);
	}

	/**
	 * Only the calendar icon is bound to this handler; tapping it opens the calendar view.
	 */
	@OnClick({ R.id.calendar_iv })
	public void onClick(View view) {
		if (view.getId() == R.id.calendar_iv) {
			sleepCalendarView.showView();
		}
	}

	/**
	 * Returns p2 as a share of p1, formatted as a locale percent string with no decimals. A zero
	 * total gives 0% rather than a division by zero. The integer part is limited to three digits.
	 */
	private String percent(int p1, int p2) {
		NumberFormat numberFormat = NumberFormat.getPercentInstance();
		numberFormat.setMaximumIntegerDigits(3);
		return numberFormat.format(p1 == 0 ? 0d : (double) p2 / (double) p1);
	}

	/**
	 * Formats minutes as zero-padded HH:MM, and the value 65535 is mapped to 0 first. For example,
	 * 135 gives hour 2 and minute 15, so "02:15".
	 */
	String getStringByHm(int minute) {
		if (minute == 65535) {
			minute = 0;
		}
		long hour = minute / 60;
		minute = minute % 60;
		return String.format("%02d:%02d", hour, minute);
	}

	/**
	 * Calendar callback: shows the picked date string as given and refreshes the duration labels
	 * for that date.
	 */
	@Override
	public void onDateSelect(String date) {
		measureDateTv.setText(date);
		updateDayData(date);
	}
}
