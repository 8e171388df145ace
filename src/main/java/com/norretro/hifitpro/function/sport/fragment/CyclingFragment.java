/*
 * Shows cycling history for one week, month or year as a bar chart, summary labels and a ride
 * list. Tab clicks set dateType and call setChange, which resets selectDate to now and dispatches
 * through setChartModeAndUpdate to updateWeekData, updateMonthData or updateMonthList. Horizontal
 * swipes move selectDate by one period and call the same update methods. Each update queries the
 * sport data manager for a date range, sums duration, calories and distance, builds one bar per
 * day or month, and refills the adapter. Year totals are cached in fields keyed by
 * monthListCalendar's year, and the x-axis formatters read weekdayArr, monthMaximum and the
 * chart's own entries, so those must be set before the chart draws.
 */
package com.norretro.hifitpro.function.sport.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.brirolor.sportmodule.database.manager.SportDataManagerFactory;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.function.sport.adapter.SportDayDataAdapter;
import com.norretro.hifitpro.function.sport.bean.SportHistoryMonthBean;
import com.norretro.hifitpro.utils.DateUtil;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.utils.Utils;
import com.norretro.hifitpro.view.OverHorizontalScrollView;
import com.ys.module.utils.DateUtils;
import com.ys.module.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CyclingFragment extends BaseFragment {

    @BindView(R.id.cycling_sport_week_title_tv)
    MarqueeTextView cyclingningWeekTab;
    @BindView(R.id.cycling_sport_month_title_tv)
    MarqueeTextView cyclingningMonthTab;
    @BindView(R.id.cycling_sport_year_title_tv)
    MarqueeTextView cyclingningYearTab;
    @BindView(R.id.cycling_sport_week_title_v)
    View cyclingWeekV;
    @BindView(R.id.cycling_sport_month_title_v)
    View cyclingMonthV;
    @BindView(R.id.cycling_sport_year_title_v)
    View cyclingYearV;
    @BindView(R.id.sport_statistics_chart_bar_chart)
    BarChart barChart;
    @BindView(R.id.date_tv)
    TextView sportDateTv;
    @BindView(R.id.sport_type_tv)
    TextView sportTypeTv;
    @BindView(R.id.sport_distance_tv)
    TextView sportDistanceTv;
    @BindView(R.id.sport_duration_tv)
    TextView sportDurationTv;
    @BindView(R.id.sport_burned_tv)
    TextView sportBurnedTv;
    @BindView(R.id.sport_times_tv)
    TextView sportTimesTv;
    @BindView(R.id.cycling_recyclerview)
    RecyclerView cyclingRecycle;
    @BindView(R.id.h_scrollview)
    OverHorizontalScrollView h_scrollview;

    /**
     * Shared by all three views; each update clears its data and adds the rides for the shown
     * range before notifying.
     */
    private SportDayDataAdapter adapter;

    private int dateType ;//0 ---- week ,1 ---- month, 2 ----- year
    private String[] weekdayArr;
    /**
     * The period being shown; setChange resets it to now, and swipes shift it in place by a week,
     * month or year.
     */
    private Date selectDate;
    /**
     * Passed as the mode argument to every queryModeBetweenDate call, so all three views read the
     * same kind of record.
     */
    private int sportMode = 2;
    /**
     * Holds the year whose totals are cached in the year fields below; it starts at the current
     * date.
     */
    private Calendar monthListCalendar = Calendar.getInstance();
    /**
     * Twelve bars, index 0 for January, built by updateMonthList and reused by updateYearData
     * while the year is unchanged.
     */
    private List<BarEntry> yearBarEntries = new ArrayList<>();
    /**
     * One entry per month that had rides, plus empty entries for months up to the current one;
     * updateYearData flattens it into the list.
     */
    private List<SportHistoryMonthBean> totalSportHistories = new ArrayList<>();
    private long yearTotalTime = 0;
    private int yearTotalBurned = 0;
    private int yearTotalComplete = 0;
    private double yearTotalDistance = 0;
    /**
     * Day count of the month last loaded by updateMonthData; monthValueFormatter uses it to label
     * the last bar.
     */
    private int monthMaximum ;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_cycling;
    }

    @Override
    protected void init() {
        weekdayArr = getResources().getStringArray(R.array.weekday_abbr_arr);
        adapter = new SportDayDataAdapter(R.layout.item_sport_day_data);
        cyclingRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        cyclingRecycle.setAdapter(adapter);
        initBarChart();
        setChange();
        barChart.clear();
        updateWeekData(Calendar.getInstance());
        // Each tab sets the mode and then calls setChange, so switching tabs always returns to the
        // period that holds today.
        cyclingningWeekTab.setOnClickListener(view -> {
            dateType = 0;
            setChange();
            changeIndicator(dateType);
        });
        cyclingningMonthTab.setOnClickListener(view -> {
            dateType = 1;
            setChange();
            changeIndicator(dateType);
        });
        cyclingningYearTab.setOnClickListener(view -> {
            dateType = 2;
            setChange();
            changeIndicator(dateType);
        });
        sportTypeTv.setText(R.string.sport_cycling_total_distance);
        // The direction flag moves time: left goes forward one period and right goes back, for
        // example +7 days in week mode. selectDate is changed in place so that later swipes build
        // on it.
        h_scrollview.setTouchLeftOrRightListener(new OverHorizontalScrollView.TouchLeftOrRightListener() {
            @Override
            public void LeftOrRight(boolean left) {
                switch (dateType){
                    case 0:
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(selectDate);
                        calendar.add(Calendar.DAY_OF_MONTH, left ? 7 : -7);
                        selectDate.setTime(calendar.getTimeInMillis());
                        // Week mode must restore the seven-label count and the weekday formatter,
                        // because the month view replaces both.
                        XAxis xAxis = barChart.getXAxis();
                        xAxis.setLabelCount(7);
                        xAxis.setValueFormatter(weekValueFormatter);
                        updateWeekData(calendar);
                        break;
                    case 1:
                        calendar = Calendar.getInstance();
                        calendar.setTime(selectDate);
                        calendar.add(Calendar.MONTH, left ? 1 : -1);
                        selectDate.setTime(calendar.getTimeInMillis());
                        // updateMonthData sets its own label count and formatter from the month's
                        // length, so none are set here.
                        updateMonthData(calendar);
                        break;
                    case 2:
                        calendar = Calendar.getInstance();
                        calendar.setTime(selectDate);
                        calendar.add(Calendar.YEAR, left ? 1 : -1);
                        selectDate.setTime(calendar.getTimeInMillis());
                        xAxis = barChart.getXAxis();
                        xAxis.setLabelCount(12);
                        xAxis.setValueFormatter(yearValueFormatter);
                        // A year whose totals are already cached is not queried again;
                        // updateMonthList only reloads when the year differs.
                        updateMonthList(calendar);
                        break;
                }
            }
        });
    }

    /**
     * Resets the ride list and every summary label to zero for a range with no rides; the chart is
     * set by the caller.
     */
    private void setEmptyDataShow() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        sportDistanceTv.setText("0");
        sportDurationTv.setText("00:00:00");
        sportBurnedTv.setText("0");
        sportTimesTv.setText("0");
    }

    /**
     * Shows a Sunday-to-Saturday range around the given date. Calendar.set(DAY_OF_WEEK, ...) picks
     * that day inside the calendar's current week, whose first day comes from the default locale,
     * so the ±7 day shifts decide which Sunday and which Saturday are used. The calendar is moved
     * in place.
     */
    private void updateWeekData(Calendar calendar) {
        boolean isChooseSun = true;
        String country = Locale.getDefault().getCountry();
        // For these country codes the range starts on the Sunday of the calendar's current week
        // with no backward shift; every other country shifts back 7 days first.
        if(country.equals("CN") || country.equals("HK") || country.equals("TW") || country.equals("JP")
                || country.equals("EG") || country.equals("IR")){
            isChooseSun = false;
        }
        if(isChooseSun){
            calendar.add(Calendar.DAY_OF_MONTH, -7);
        }
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String beginWeekStr = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
        String beginDate = DateUtil.MMddSmp.format(calendar.getTime());
        // The end date is taken after a shift forward that matches the branch taken: other
        // countries undo their −7, EG and IR add 7, and the remaining listed countries add
        // nothing.
        if(isChooseSun) {
            calendar.add(Calendar.DAY_OF_MONTH, 7);
        }else{
            if (country.equals("EG") || country.equals("IR")) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
            }
        }
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        String endWeekStr = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
        String endDate = DateUtil.MMddSmp.format(calendar.getTime());
        // The label shows the start date with slashes, then an em dash, then the end date in
        // DateUtil.MMddSmp form.
        sportDateTv.setText(beginWeekStr.replace("-", "/")
                + "\u2014" + endDate);
        List<SportDataBean> list = SportDataManagerFactory.getInstance().getSportDataManager()
                .queryModeBetweenDate(sportMode, beginWeekStr, endWeekStr);
        barChart.clear();
        // A null or empty result takes the zero-bar branch below.
        if (list != null && list.size() > 0) {
            double maxDistance = 0;
            Map<String, Double> distanceMap = new HashMap<>();
            int totalCalories = 0;
            long totalDuration = 0;
            for (SportDataBean sport :
                    list) {
                totalDuration += sport.getDuration();
                totalCalories += sport.getCalorie();
                double totalDistance = sport.getDistance();
                // maxDistance accumulates the week's total distance over all rides, which is what
                // the distance label shows.
                maxDistance += totalDistance;
                // Rides on the same date are summed into one bar. For example, rides of 3000 and
                // 2000 on one day give 5000, drawn as 5.0 after the division by 1000 below.
                if (distanceMap.containsKey(sport.getDate()))
                    totalDistance += distanceMap.get(sport.getDate());
                distanceMap.put(sport.getDate(), totalDistance);
            }
            // Undoes the forward shift from the end-date step so the calendar is back on the first
            // day of the range before the bars are built.
            if(isChooseSun){
                calendar.add(Calendar.DAY_OF_MONTH, -7);
            }else{
                if (country.equals("EG") || country.equals("IR")) {
                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                }
            }
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            List<BarEntry> barEntries = new ArrayList<>();
            // Bar i is i days after that first day, and its data holds the yyyy-MM-dd string used
            // as the map key; days with no ride get a zero bar.
            for (int i = 0; i < 7; i++) {
                String dateStr = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                if (distanceMap.containsKey(dateStr)) {
                    float distance = (float) (distanceMap.get(dateStr) / 1000);
                    barEntries.add(new BarEntry(i, distance, dateStr));
                } else {
                    barEntries.add(new BarEntry(i, 0, dateStr));
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            BarDataSet barDataSet = getBarDataSet(barEntries);
            BarData barData = getBarData(barDataSet, 0.2f);
            barChart.setData(barData);
            // Splits total seconds into hours, minutes and seconds: 3725 becomes 01:02:05.
            sportDurationTv.setText(StringUtils.formatStr("%02d:%02d:%02d", totalDuration / 3600, totalDuration / 60 % 60, totalDuration % 60));
            // Calories are divided by 1000 and truncated, so 2500 shows as 2.
            sportBurnedTv.setText(String.valueOf((int) (totalCalories / 1000.0)));
            // Distance is divided by 1000 and shown with two decimals: 5000 shows as 5.00.
            sportDistanceTv.setText(Utils.getDecimalFormat("0.00").format(maxDistance / 1000));
            sportTimesTv.setText(String.valueOf(list.size()));
            adapter.getData().clear();
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            if(isChooseSun){
                calendar.add(Calendar.DAY_OF_MONTH, -7);
            }
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            List<BarEntry> barEntries = new ArrayList<>();
            // Seven zero-height bars are still set so the chart keeps its axis and weekday labels
            // when there are no rides.
            for (int i = 0; i < 7; i++) {
                String dateStr = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                barEntries.add(new BarEntry(i, 0, dateStr));
            }
            BarDataSet barDataSet = getBarDataSet(barEntries);
            BarData barData = getBarData(barDataSet, 0.2f);
            barChart.setData(barData);
            setEmptyDataShow();
        }
    }

    /**
     * Shows the month that holds the given date, from its first to its last day, with one bar per
     * day. monthMaximum and the axis label count are set before the chart data, because
     * monthValueFormatter reads both.
     */
    private void updateMonthData(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String beginMonthStr = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
        String beginDate = DateUtil.MMddSmp.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String endMonthStr = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
        String endDate = DateUtil.MMddSmp.format(calendar.getTime());
        monthMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setLabelCount(monthMaximum);
        xAxis.setValueFormatter(monthValueFormatter);
        sportDateTv.setText(beginMonthStr.replace("-", "/") + "\u2014" + endDate);
        List<SportDataBean> list = SportDataManagerFactory.getInstance().getSportDataManager()
                .queryModeBetweenDate(sportMode, beginMonthStr, endMonthStr);
        barChart.clear();
        // The totals and the per-date map follow the same rules as the week view.
        if (list != null && list.size() > 0) {
            long totalDuration = 0;
            double totalDistance = 0;
            Map<String, Double> distanceMap = new HashMap<>();
            int totalCalories = 0;
            for (SportDataBean sport :
                    list) {
                totalDuration += sport.getDuration();
                totalCalories += sport.getCalorie();
                double sportTotalDistance = sport.getDistance();
                totalDistance += sportTotalDistance;
                if (distanceMap.containsKey(sport.getDate())) {
                    sportTotalDistance += distanceMap.get(sport.getDate());
                }
                distanceMap.put(sport.getDate(), sportTotalDistance);
            }
            // Goes back to the first of the month, since the end-date step moved the calendar to
            // the last day.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            List<BarEntry> barEntries = new ArrayList<>();
            for (int i = 0; i < monthMaximum; i++) {
                String dateStr = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                if (distanceMap.containsKey(dateStr)) {
                    float distance = (float) (distanceMap.get(dateStr) / 1000);
                    // Bar data holds the MM_DD form of the date, which monthValueFormatter returns
                    // as the axis label.
                    barEntries.add(new BarEntry(i, distance,
                            DateUtils.MM_DD_DATA.format(calendar.getTime())));
                } else {
                    barEntries.add(new BarEntry(i, 0,
                            DateUtils.MM_DD_DATA.format(calendar.getTime())));
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            BarDataSet barDataSet = getBarDataSet(barEntries);
            // Narrower bars than the week and year views, as a month can have up to 31 bars.
            BarData barData = getBarData(barDataSet, 0.15f);
            barChart.setData(barData);
            sportDurationTv.setText(StringUtils.formatStr("%02d:%02d:%02d", totalDuration / 3600, totalDuration / 60 % 60, totalDuration % 60));
            sportBurnedTv.setText(String.valueOf((int) (totalCalories / 1000.0)));
            sportDistanceTv.setText(Utils.getDecimalFormat("0.00").format(totalDistance / 1000));
            sportTimesTv.setText(String.valueOf(list.size()));
            adapter.getData().clear();
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            List<BarEntry> barEntries = new ArrayList<>();
            for (int i = 0; i < monthMaximum; i++) {
                String dateStr = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                barEntries.add(new BarEntry(i, 0,
                        DateUtils.MM_DD_DATA.format(calendar.getTime())));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            BarDataSet barDataSet = getBarDataSet(barEntries);
            BarData barData = getBarData(barDataSet, 0.15f);
            barChart.setData(barData);
            setEmptyDataShow();
        }
    }

    /**
     * Loads the twelve months of the given year, or of the current year when null, into the cached
     * year fields, then draws them through updateYearData. The calendar is changed in place and
     * ends in December before it is passed on.
     */
    private void updateMonthList(Calendar calendar) {
        // Totals are only recomputed when no year is given or the year changes
        if (calendar == null || monthListCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            totalSportHistories.clear();
            monthListCalendar.setTime(calendar.getTime());
            yearTotalTime = 0;
            yearTotalBurned = 0;
            yearTotalDistance = 0;
            yearTotalComplete = 0;
            yearBarEntries.clear();
            // A one-based month compared with the zero-based index i, so i < currentMonth includes
            // the current month: in March, currentMonth is 3, and i = 0, 1, 2 get empty history
            // entries.
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            for (int i = 0; i < 12; i++) {
                // The day is set after the month, and the last day comes from getActualMaximum, so
                // each query covers exactly that month; in a leap year, February ends on the 29th.
                calendar.set(Calendar.MONTH, i);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                String beginMonthStr = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                String endMonthStr = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                List<SportDataBean> list = SportDataManagerFactory.getInstance().getSportDataManager()
                        .queryModeBetweenDate(sportMode, beginMonthStr, endMonthStr);

                if (list != null && list.size() > 0) {
                    yearTotalComplete += list.size();
                    double monthTotalDistance = 0;
                    for (SportDataBean sport :
                            list) {
                        yearTotalTime += sport.getDuration();
                        yearTotalBurned += sport.getCalorie();
                        monthTotalDistance += sport.getDistance();
                    }
                    yearTotalDistance += monthTotalDistance;
                    yearBarEntries.add(new BarEntry(i, (float) (monthTotalDistance / 1000), DateUtil.yyyyMMSmp.format(calendar.getTime())));
                    // Reverses each month's rides before storing them, so the list shows them in
                    // the reverse of the order the query returned.
                    Collections.reverse(list);
                    SportHistoryMonthBean monthBean = new SportHistoryMonthBean(beginMonthStr, list);
                    totalSportHistories.add(monthBean);
                } else {
                    if (i < currentMonth) {
                        SportHistoryMonthBean monthBean = new SportHistoryMonthBean(beginMonthStr, new ArrayList<>());
                        totalSportHistories.add(monthBean);
                    }
                    yearBarEntries.add(new BarEntry(i, (float) 0, DateUtil.yyyyMMSmp.format(calendar.getTime())));
                }
            }
        }
        updateYearData(calendar);
    }

    /**
     * Draws the cached year fields. Whether data is shown depends on yearTotalTime, not on the
     * ride count, so a year whose rides sum to zero seconds is drawn as empty.
     */
    private void updateYearData(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        String yearStr = DateUtil.yyyySmp.format(calendar.getTime());
        sportDateTv.setText(yearStr);
        barChart.clear();
        if (0 != yearTotalTime) {
            BarDataSet barDataSet = getBarDataSet(yearBarEntries);
            BarData barData = getBarData(barDataSet, 0.2f);
            barChart.setData(barData);
            sportDurationTv.setText(StringUtils.formatStr("%02d:%02d:%02d", yearTotalTime / 3600, yearTotalTime / 60 % 60, yearTotalTime % 60));
            sportBurnedTv.setText(String.valueOf((int) (yearTotalBurned / 1000.0)));
            sportDistanceTv.setText(Utils.getDecimalFormat("0.00").format(yearTotalDistance / 1000));
            sportTimesTv.setText(String.valueOf(yearTotalComplete));
            adapter.getData().clear();
            // Flattens the months in January-to-December order into the single ride list.
            for (SportHistoryMonthBean monthBean : totalSportHistories) {
                adapter.getData().addAll(monthBean.getList());
            }
            adapter.notifyDataSetChanged();
        } else {
            // Rebuilds twelve zero bars, labelled with this year's months, so the axis still shows
            // 01 to 12.
            yearBarEntries.clear();
            for (int i = 0; i < 12; i++) {
                calendar.set(Calendar.MONTH, i);
                yearBarEntries.add(new BarEntry(i, (float) 0, DateUtil.yyyyMMSmp.format(calendar.getTime())));
            }
            BarDataSet barDataSet = getBarDataSet(yearBarEntries);
            BarData barData = getBarData(barDataSet, 0.2f);
            barChart.setData(barData);
            setEmptyDataShow();
        }
    }

    /**
     * Sets the chart up once: touch, drag and scale are off, so the chart only changes through the
     * update methods. setY moves the chart view down by 50 pixels.
     */
    private void initBarChart() {
        barChart.setNoDataText(getString(R.string.none_sleep_data));
        barChart.setNoDataTextColor(ContextCompat.getColor(mActivity, R.color.color_green_13));
        barChart.getDescription().setEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setTouchEnabled(false);
        barChart.setY(50);
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setLabelCount(7);
        xAxis.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setValueFormatter(weekValueFormatter);
        xAxis.setEnabled(true);

        // Every data set depends on the right axis, set to start at zero; both Y axes are then
        // disabled, so no Y labels are drawn.
        YAxis mRightAxis = barChart.getAxisRight();
        mRightAxis.setLabelCount(5, true);
        mRightAxis.setStartAtZero(true);
        mRightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        mRightAxis.setDrawGridLines(false);
        mRightAxis.setDrawAxisLine(false);
        YAxis mLeftAxis = barChart.getAxisLeft();
        mLeftAxis.setEnabled(false);
        barChart.getAxisRight().setEnabled(false);
    }

    /**
     * Builds a white data set bound to the right axis with highlighting off; each view calls this
     * for every redraw.
     */
    private BarDataSet getBarDataSet(List<BarEntry> entries) {
        BarDataSet barDataSet = new BarDataSet(entries, "");
        barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        barDataSet.setColor(Color.WHITE);
        barDataSet.setHighlightEnabled(false);
        return barDataSet;
    }

    /**
     * Value text above bars is turned off; barWidth is in x-axis units, where one unit is one bar
     * slot.
     */
    private BarData getBarData(BarDataSet barDataSet, float barWidth) {
        BarData barData = new BarData(barDataSet);
        barData.setDrawValues(false);
        barData.setBarWidth(barWidth);
        return barData;
    }

    /**
     * Always resets to the current date; the view and the mode are taken from dateType.
     */
    private void setChange() {
        selectDate = new Date();
        setChartModeAndUpdate(null);
    }

    private void setChartModeAndUpdate(Calendar calendar) {
        // A null calendar means now. Year mode ignores the calendar and passes null, so
        // updateMonthList compares the current year against the cached one.
        if (calendar == null) calendar = Calendar.getInstance();
        // Re-attaches the same adapter to the RecyclerView before each mode's update refills it.
        cyclingRecycle.setAdapter(adapter);
        switch (dateType) {
            case 0:
                XAxis xAxis = barChart.getXAxis();
                xAxis.setLabelCount(7);
                xAxis.setValueFormatter(weekValueFormatter);
                updateWeekData(calendar);
                break;
            case 1:
                updateMonthData(calendar);
                break;
            case 2:
                xAxis = barChart.getXAxis();
                xAxis.setLabelCount(12);
                xAxis.setValueFormatter(yearValueFormatter);
                updateMonthList(null);
                break;
        }
    }


    /**
     * Hides all three underline views, then shows the one whose index matches the tab index used
     * by dateType.
     */
    private void changeIndicator(int checkedId) {
        cyclingWeekV.setVisibility(View.INVISIBLE);
        cyclingMonthV.setVisibility(View.INVISIBLE);
        cyclingYearV.setVisibility(View.INVISIBLE);
        switch (checkedId) {
            case 0:
                cyclingWeekV.setVisibility(View.VISIBLE);
                break;
            case 1:
                cyclingMonthV.setVisibility(View.VISIBLE);
                break;
            case 2:
                cyclingYearV.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Bar 0 is the Sunday that begins the week range, so index 0 of weekdayArr labels it; values
     * outside 0 to 6 get no label.
     */
    private final ValueFormatter weekValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            if (value < 0F || value > 6F)
                return "";
            return weekdayArr[(int) value];
        }
    };
    /**
     * Reads each label from the first data set's entries, so chart data must be set before it
     * draws. It labels the first bar, the last bar, and every seventh bar except 28: a 31-day
     * month shows 0, 7, 14, 21 and 30. In a 29-day month, 28 is the last bar and is labelled
     * through the first check.
     */
    private final ValueFormatter monthValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            if (value < 0F)
                return "";
            BarDataSet set1 = (BarDataSet) barChart.getBarData().getDataSets().get(0);
            if (value == 0 || value == monthMaximum - 1) {
                return (String) set1.getEntryForIndex((int) value).getData();
            } else {
                return value % 7 == 0 && value != 28 ? (String) set1.getEntryForIndex((int) value).getData() : "";
            }
        }
    };
    /**
     * Turns the zero-based bar index into a two-digit month: 0 becomes 01 and 11 becomes 12.
     */
    private final ValueFormatter yearValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            if (value < 0F)
                return "";
            return String.format("%02d", (int) (value + 1));
        }
    };
}
