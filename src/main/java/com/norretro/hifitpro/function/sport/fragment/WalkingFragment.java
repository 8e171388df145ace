/*
 * Shows the sport records of one mode (sportMode) as a bar chart, summary totals and a record list
 * for one week, month or year at a time. Tab clicks set dateType and call setChange, which resets
 * the selected date to now and runs updateWeekData, updateMonthData or updateMonthList. Horizontal
 * swipes step the selected date by one period and call the same methods. Week and month views
 * query their range, sum duration, calories and distance, and build one bar per day. The year view
 * queries each month in updateMonthList, keeps the sums in fields and hands off to updateYearData
 * to draw them. Each mode needs its own x-axis label count and formatter, so every switch of mode
 * swaps both.
 */
package com.norretro.hifitpro.function.sport.fragment;

import android.util.Log;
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

public class WalkingFragment extends BaseFragment {


    @BindView(R.id.walking_recyclerview)
    RecyclerView walkRecycle;
    @BindView(R.id.walking_sport_week_title_tv)
    MarqueeTextView walkingWeekTab;
    @BindView(R.id.walking_sport_week_title_v)
    View walkingWeekV;
    @BindView(R.id.walking_sport_month_title_tv)
    MarqueeTextView walkingMonthTab;
    @BindView(R.id.walking_sport_month_title_v)
    View walkingMonthV;
    @BindView(R.id.walking_sport_year_title_tv)
    MarqueeTextView walkingYearTab;
    @BindView(R.id.walking_sport_year_title_v)
    View walkingYearV;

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

    /**
     * The scroll view's left/right touch callback, installed in init, is what steps the displayed
     * period back and forth.
     */
    @BindView(R.id.h_scrollview)
    OverHorizontalScrollView h_scrollview;



    /**
     * Passed as the mode filter to every query, so all totals, bars and list rows come only from
     * records of this mode.
     */
    private int sportMode = 0;

    /**
     * The date that swipes step from. setChange replaces it with now, and swipes change it in
     * place through setTime.
     */
    private Date selectDate;
    /**
     * Read by the tab handlers, the swipe listener and setChartModeAndUpdate to choose which
     * update runs; it starts at 0, the week view.
     */
    private int dateType; // 0周 1月 2年
    private SportDayDataAdapter adapter;
    /**
     * Day count of the month on screen, written by updateMonthData and read by monthValueFormatter
     * to label the last bar.
     */
    private int monthMaximum;

    private Calendar monthListCalendar = Calendar.getInstance();

    /**
     * The year totals and the two lists below are filled across twelve monthly queries in
     * updateMonthList and read in updateYearData, so they are reset at the start of every pass.
     */
    private long yearTotalTime = 0;
    private int yearTotalBurned = 0;
    private int yearTotalComplete = 0;
    private double yearTotalDistance = 0;
    private String[] weekdayArr;
    private List<BarEntry> yearBarEntries = new ArrayList<>();
    private List<SportHistoryMonthBean> sportHistoryObjects = new ArrayList<>();

    /**
     * Maps bar index 0..6 to weekdayArr. Index 0 is the first bar, which updateWeekData always
     * places on a Sunday; any value outside 0..6 gets no label.
     */
    private final ValueFormatter weekValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            if (value < 0 || value > 6) return "";
            return weekdayArr[(int) value];
        }
    };

    /**
     * Takes each label from the data string stored on the bar entry, so chart data must be set
     * before the axis draws.
     */
    private final ValueFormatter monthValueFormatter = new ValueFormatter() {

        @Override
        public String getFormattedValue(float value) {
            if (value < 0)
                return "";
            BarDataSet dataSet = (BarDataSet) barChart.getBarData().getDataSets().get(0);
            // Labels the first and last day, plus every seventh index except 28. For 31 days that
            // gives indices 0, 7, 14, 21 and 30. In a 29-day month, index 28 is the last day and
            // is labelled through this first test.
            if (value == 0 || value == monthMaximum - 1)
                return (String) dataSet.getEntryForIndex((int) value).getData();
            if (value % 7 == 0 && value != 28)
                return (String) dataSet.getEntryForIndex((int) value).getData();
            return "";
        }
    };

    /**
     * Turns month index 0..11 into a two-digit month number, e.g. 2 becomes "03".
     */
    private final ValueFormatter yearValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            if (value < 0)
                return "";
            return String.format("%02d", (int) (value + 1));
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_walking;
    }

    @Override
    protected void init() {
        // The weekday names must be loaded before initBarChart installs weekValueFormatter, which
        // indexes into this array.
        weekdayArr =getResources().getStringArray(R.array.weekday_abbr_arr);
        adapter = new SportDayDataAdapter(R.layout.item_sport_day_data);
        walkRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        walkRecycle.setAdapter(adapter);

        barChart.clear();

        initBarChart();
        setChange();
        updateWeekData(Calendar.getInstance());

        // Each tab resets the view to the current period through setChange and then moves the
        // indicator under the chosen tab.
        walkingWeekTab.setOnClickListener(view -> {
            this.dateType = 0;
            setChange();
            changeIndicator(this.dateType);
        });
        walkingMonthTab.setOnClickListener(view -> {
            this.dateType = 1;
            setChange();
            changeIndicator(this.dateType);
        });
        walkingYearTab.setOnClickListener(view -> {
            this.dateType = 2;
            setChange();
            changeIndicator(this.dateType);
        });
        sportTypeTv.setText(R.string.sport_walking_total_distance);

        h_scrollview.setTouchLeftOrRightListener(new OverHorizontalScrollView.TouchLeftOrRightListener() {
            @Override
            public void LeftOrRight(boolean isLeft) {


                switch (dateType) {
                    case 0:
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(selectDate);
                        // isLeft true moves forward one period and false moves back. The same rule
                        // holds for the month and year cases.
                        calendar.add(Calendar.DATE, isLeft ? 7 : -7);

                        // The shifted time is written into selectDate in place, so the next swipe
                        // steps on from the new date.
                        selectDate.setTime(calendar.getTimeInMillis());
                        XAxis xAxis = barChart.getXAxis();
                        // Week and year restore their label count and formatter here because month
                        // mode replaces them. The month case sets its own inside updateMonthData.
                        xAxis.setLabelCount(7);
                        xAxis.setValueFormatter(weekValueFormatter);
                        updateWeekData(calendar);
                        break;
                    case 1:
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(selectDate);
                        calendar1.add(Calendar.MONTH, isLeft ? 1 : -1);

                        selectDate.setTime(calendar1.getTimeInMillis());
                        updateMonthData(calendar1);
                        break;
                    case 2:
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTime(selectDate);
                        calendar2.add(Calendar.YEAR, isLeft ? 1 : -1);

                        selectDate.setTime(calendar2.getTimeInMillis());
                        XAxis xAxisYear = barChart.getXAxis();
                        xAxisYear.setLabelCount(12);
                        xAxisYear.setValueFormatter(yearValueFormatter);
                        // The year drawn is the year of the shifted calendar. updateMonthList then
                        // moves that calendar month by month.
                        updateMonthList( calendar2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Resets the list and all four summary fields to zero for a period with no records.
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
     * Moves the passed calendar while it works, so callers should not reuse it. Example in a
     * Monday-first locale, for Wednesday the 10th (Monday is the 8th): stepping back 7 days gives
     * the 3rd. Setting Sunday gives the 7th, the start. Adding 7 gives the 14th, and setting
     * Saturday gives the 13th, the end. The range is the Sunday-to-Saturday week from the 7th to
     * the 13th.
     */
    private void updateWeekData(Calendar calendar) {
        boolean shiftEnabled = true;
        Locale locale = Locale.getDefault();

        String countryName = locale.getCountry();

        // The first day of a week depends on the locale, so the week range is built differently.
        // For every other country whose week does not start on Sunday, the range is first stepped
        // back a week. Setting DAY_OF_WEEK to 1 (Sunday) then lands on the Sunday before the
        // current week rather than the one ending it.
        if (countryName.equals("CN") || countryName.equals("HK") || countryName.equals("TW")
                || countryName.equals("JP") || countryName.equals("EG") || countryName.equals("IR")
                || calendar.getFirstDayOfWeek() == Calendar.SUNDAY) {
            shiftEnabled = false;
        }

        if (shiftEnabled) {
            calendar.add(Calendar.DATE, -7);
        }
        calendar.set(Calendar.DAY_OF_WEEK, 1);
        String startDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
        DateUtil.MMddSmp.format(calendar.getTime());
        if (shiftEnabled) {
            calendar.add(Calendar.DATE, 7);
        } else {
            // EG and IR skip the backward step for the start but take the forward step before the
            // end is computed; the chart rebuild below undoes that forward step.
            if (countryName.equals("EG") || countryName.equals("IR")) {
                calendar.add(Calendar.DATE, 7);
            }
        }
        calendar.set(Calendar.DAY_OF_WEEK, 7);
        String endDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
        String dateRight = DateUtil.MMddSmp.format(calendar.getTime());
        // The header joins the start date, with "-" turned into "/", to the end date in MMdd form.
        sportDateTv.setText(startDate.replace("-", "/") + "—" + dateRight);

        // Start and end are passed as formatted date strings. The records' date strings must use
        // the same YYYY_MM_DD_DATA format to match the per-day map keys below.
        List<SportDataBean> sportDataBeans = SportDataManagerFactory.getInstance().getSportDataManager()
                .queryModeBetweenDate(sportMode, startDate, endDate);
        barChart.clear();

        if (sportDataBeans != null && sportDataBeans.size() > 0) {
            long duration = 0;
            int calorie = 0;
            double distance = 0;
            Map<String, Double> sportDateWithDistance = new HashMap<>();

            for (SportDataBean bean : sportDataBeans) {
                duration += bean.getDuration();
                calorie += bean.getCalorie();
                distance += bean.getDistance();
                double tmp = bean.getDistance();
                // Records on the same date add up, e.g. walks of 1200 and 800 on one day give a
                // 2000 bar.
                if (sportDateWithDistance.containsKey(bean.getDate())) {
                    tmp += sportDateWithDistance.get(bean.getDate());
                }
                sportDateWithDistance.put(bean.getDate(), tmp);
            }

            // The calendar is still on the end Saturday, so these steps mirror the ones above to
            // bring it back to the start Sunday before the seven bars are built.
            if (shiftEnabled) {
                calendar.add(Calendar.DATE, -7);
            } else {
                if (countryName.equals("EG") || countryName.equals("IR")) {
                    calendar.add(Calendar.DATE, -7);
                }
            }
            calendar.set(Calendar.DAY_OF_WEEK, 1);

            List<BarEntry> entries = new ArrayList<>();

            for (int i = 0; i < 7; i++) {
                String date = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                if (sportDateWithDistance.containsKey(date)) {
                    // Week bars keep the summed distance as stored, without the division by 1000
                    // used in the month and year bars and in the summary.
                    float value = Float.parseFloat(String.valueOf(sportDateWithDistance.get(date)));
                    entries.add(new BarEntry(i, value,date));
                } else {
                    entries.add(new BarEntry(i, 0,date));
                }
                calendar.add(Calendar.DATE, 1);
            }

            barChart.setData(getBarData(getBarDataSet(entries), 0.2f));
            barChart.animateY(500);
            // Duration is in seconds, e.g. 3725 becomes 01:02:05.
            sportDurationTv.setText(StringUtils.formatStr("%02d:%02d:%02d",
                    duration / 3600, duration / 60 % 60, duration % 60));
            // Calories are divided by 1000 and truncated, so 2500 shows as 2. Distance is divided
            // by 1000 with two decimals, so 3456 shows 3.46.
            sportBurnedTv.setText(String.valueOf((int) (calorie / 1000d)));
            sportDistanceTv.setText(Utils.getDecimalFormat("0.00").format(distance / 1000d));
            sportTimesTv.setText(String.valueOf(sportDataBeans.size()));
            adapter.getData().clear();
            adapter.getData().addAll(sportDataBeans);
            adapter.notifyDataSetChanged();
        } else {
            if (shiftEnabled) {
                calendar.add(Calendar.DATE, -7);
            } else {
                if (countryName.equals("EG") || countryName.equals("IR")) {
                    calendar.add(Calendar.DATE, -7);
                }
            }
            calendar.set(Calendar.DAY_OF_WEEK, 1);

            List<BarEntry> entries = new ArrayList<>();
            // With no records, seven zero bars still carry their dates, so the week axis keeps its
            // shape and labels.
            for (int i = 0; i < 7; i++) {
                String date = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                entries.add(new BarEntry(i, 0,date));

                Log.e("运动图表","entries=====X"+entries.get(i).getX()+
                        "\n=====Y"+entries.get(i).getY()+"\n"+entries.get(i).getData());

                calendar.add(Calendar.DATE, 1);
            }

            barChart.setData(getBarData(getBarDataSet(entries), 0.2f));
            setEmptyDataShow();
        }
    }
    /**
     * Also moves the passed calendar, ending on the first day of the next month. The label count
     * and formatter are set here, so callers need not set them.
     */
    private void updateMonthData(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String leftDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
        DateUtil.MMddSmp.format(calendar.getTime());
        // Uses the real length of the month, e.g. 29 for February in a leap year, which also sets
        // the bar count and monthValueFormatter's last label.
        monthMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, monthMaximum);
        String rightDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
        String dateRight = DateUtil.MMddSmp.format(calendar.getTime());
        XAxis xAxis = barChart.getXAxis();
        xAxis.setLabelCount(monthMaximum);
        xAxis.setValueFormatter(monthValueFormatter);
        // Unlike the week header, the start date here keeps its "-" separators.
        sportDateTv.setText(leftDate + "—" + dateRight);

        List<SportDataBean> sportDataBeans = SportDataManagerFactory.getInstance().getSportDataManager()
                .queryModeBetweenDate(sportMode, leftDate, rightDate);
        barChart.clear();

        if (sportDataBeans != null && sportDataBeans.size() > 0) {
            long duration = 0;
            int calorie = 0;
            double distance = 0;
            Map<String, Double> sportDateWithDistance = new HashMap<>();

            for (SportDataBean bean : sportDataBeans) {
                duration += bean.getDuration();
                calorie += bean.getCalorie();
                distance += bean.getDistance();
                double tmp = bean.getDistance();
                if (sportDateWithDistance.containsKey(bean.getDate())) {
                    tmp += sportDateWithDistance.get(bean.getDate());
                }
                sportDateWithDistance.put(bean.getDate(), tmp);
            }

            calendar.set(Calendar.DAY_OF_MONTH, 1);
            List<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < monthMaximum; i++) {
                String date = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                if (sportDateWithDistance.containsKey(date)) {
                    // Month bars divide the day's summed distance by 1000. Each entry stores its
                    // MM_DD label, which monthValueFormatter reads back.
                    float value = (float) (sportDateWithDistance.get(date) / 1000d);
                    entries.add(new BarEntry(i, value, DateUtils.MM_DD_DATA.format(calendar.getTime())));
                } else {
                    entries.add(new BarEntry(i, 0, DateUtils.MM_DD_DATA.format(calendar.getTime())));
                }
                calendar.add(Calendar.DATE, 1);
            }

            // A narrower bar width than week and year, since up to 31 bars share the axis.
            barChart.setData(getBarData(getBarDataSet(entries), 0.15f));
            sportDurationTv.setText(StringUtils.formatStr("%02d:%02d:%02d",
                    duration / 3600, duration / 60 % 60, duration % 60));
            sportBurnedTv.setText(String.valueOf((int) (calorie / 1000d)));
            sportDistanceTv.setText(Utils.getDecimalFormat("0.00").format(distance / 1000d));
            sportTimesTv.setText(String.valueOf(sportDataBeans.size()));
            adapter.getData().clear();
            adapter.getData().addAll(sportDataBeans);
            adapter.notifyDataSetChanged();
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            List<BarEntry> entries = new ArrayList<>();
            // Zero bars still need their MM_DD labels, because the month formatter reads labels
            // from these entries.
            for (int i = 0; i < monthMaximum; i++) {
                DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                entries.add(new BarEntry(i, 0, DateUtils.MM_DD_DATA.format(calendar.getTime())));
                calendar.add(Calendar.DATE, 1);
            }

            barChart.setData(getBarData(getBarDataSet(entries), 0.15f));
            setEmptyDataShow();
        }
    }

    /**
     * A null calendar means now. The given calendar is moved through all twelve months of its
     * year, and it ends on the 31st of December.
     */
    private void updateMonthList( Calendar dateCalendar) {
        Calendar calendar = dateCalendar;
        if (calendar == null) calendar = Calendar.getInstance();
        monthListCalendar.setTime(calendar.getTime());

        // Clears the fields left by the last pass, since the loop below only adds to them.
        sportHistoryObjects.clear();
        yearTotalTime = 0;
        yearTotalBurned = 0;
        yearTotalDistance = 0;
        yearTotalComplete = 0;
        yearBarEntries.clear();

        // The selected month, counted from 1. Empty months are listed only up to it, e.g. for May
        // (5) only indices 0..4, January to May, get an empty entry.
        int curCalendarMon = calendar.get(Calendar.MONTH) + 1;

        for (int i = 0; i < 12; i++) {
            // Month and day are both set before the calendar recomputes, so a date such as the
            // 31st does not spill into the next month.
            calendar.set(Calendar.MONTH, i);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            String startDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            String endDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());

            List<SportDataBean> sportDatabeans = SportDataManagerFactory.getInstance().getSportDataManager()
                    .queryModeBetweenDate(sportMode, startDate, endDate);
            if (sportDatabeans != null && sportDatabeans.size() > 0) {
                yearTotalComplete += sportDatabeans.size();
                double totalDistance = 0;
                for (SportDataBean sportDataBean : sportDatabeans) {
                    yearTotalTime += sportDataBean.getDuration();
                    yearTotalBurned += sportDataBean.getCalorie();
                    totalDistance += sportDataBean.getDistance();
                }
                yearTotalDistance += totalDistance;

                // The bar label is formatted from the month's last day, which is where the
                // calendar stands after the end date is computed.
                yearBarEntries.add(new BarEntry(i, (float) (totalDistance / 1000d),DateUtil.yyyyMMSmp.format(calendar.getTime())));
                // Reverses the query result in place before keeping it. The list in updateYearData
                // shows each month's records in this reversed order.
                Collections.reverse(sportDatabeans);
                sportHistoryObjects.add(new SportHistoryMonthBean(startDate, sportDatabeans));
            } else {
                if (i < curCalendarMon)
                    sportHistoryObjects.add(new SportHistoryMonthBean(startDate, new ArrayList<>()));
                yearBarEntries.add(new BarEntry(i, 0,DateUtil.yyyyMMSmp.format(calendar.getTime())));
            }
        }

        updateYearData(calendar);
    }

    /**
     * Expects the month sums from updateMonthList. It moves the calendar to the 1st of January of
     * that year for the header.
     */
    private void updateYearData(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        String startDate = DateUtil.yyyySmp.format(calendar.getTime());
        sportDateTv.setText(startDate);
        barChart.clear();
        // Whether the year has data depends only on total duration. A year whose records sum to
        // zero seconds shows the empty state.
        if (yearTotalTime != 0) {
            barChart.setData(getBarData(getBarDataSet(yearBarEntries), 0.2f));
            sportDurationTv.setText(StringUtils.formatStr("%02d:%02d:%02d",
                    yearTotalTime / 3600, yearTotalTime / 60 % 60, yearTotalTime % 60));
            sportBurnedTv.setText(String.valueOf((int) (yearTotalBurned / 1000d)));
            sportDistanceTv.setText(Utils.getDecimalFormat("0.00").format(yearTotalDistance / 1000d));
            sportTimesTv.setText(String.valueOf(yearTotalComplete));
            adapter.getData().clear();
            // The list is filled month by month from January to December, using the stored and
            // reversed monthly lists.
            for (SportHistoryMonthBean monthBean : sportHistoryObjects) {
                adapter.getData().addAll(monthBean.getList());
            }
            adapter.notifyDataSetChanged();
        } else {
            yearBarEntries.clear();
            // The calendar stands on the 1st of January, so changing only the month keeps a valid
            // day for every label.
            for (int i = 0; i < 12; i++) {
                calendar.set(Calendar.MONTH, i);
                yearBarEntries.add(new BarEntry(i, 0, DateUtil.yyyyMMSmp.format(calendar.getTime())));
            }
            barChart.setData(getBarData(getBarDataSet(yearBarEntries), 0.2f));
            setEmptyDataShow();
        }
    }

    /**
     * Sets the chart's fixed look once. The mode-dependent label count and formatter are changed
     * later by the update paths.
     */
    private void initBarChart() {
        barChart.setNoDataText(getString(R.string.none_sleep_data));
        barChart.setNoDataTextColor(ContextCompat.getColor(mActivity, R.color.color_green_13));
        barChart.getDescription().setEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setDragEnabled(false);
        // Touch, drag and scale are all off, so the chart itself never reacts to gestures.
        barChart.setTouchEnabled(false);
        barChart.setY(50);
        Legend l = barChart.getLegend();
        l.setEnabled(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setLabelCount(7);
        xAxis.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setValueFormatter(weekValueFormatter);
        xAxis.setEnabled(true);
        // The right axis is set up and then hidden, but the data sets are bound to it in
        // getBarDataSet, so its zero start gives the bars their baseline.
        YAxis yAxis = barChart.getAxisRight();
        yAxis.setLabelCount(5, true);
        yAxis.setStartAtZero(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

    }

    /**
     * Builds one white data set on the right axis with highlighting off. The empty label is never
     * shown because the legend is disabled.
     */
    private BarDataSet getBarDataSet(List<BarEntry> entries) {
        BarDataSet barDataSet = new BarDataSet(entries, "");
        barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        barDataSet.setColor(0xffffffff);
        barDataSet.setHighlightEnabled(false);
        return barDataSet;
    }

    /**
     * Hides per-bar value text. The bar width is in x-axis units, one unit per bar slot: 0.2 for
     * week and year, 0.15 for month.
     */
    private BarData getBarData(BarDataSet barDataSet, float barWidth) {
        BarData barData = new BarData(barDataSet);
        barData.setDrawValues(false);
        barData.setBarWidth(barWidth);
        return barData;
    }

    /**
     * Starts every tab switch from today, so swipes made in the previous mode do not carry over.
     */
    private void setChange() {
        selectDate = new Date();
        setChartModeAndUpdate(null);
    }

    private void setChartModeAndUpdate(Calendar startPoint) {
        if (startPoint == null) {
            startPoint = Calendar.getInstance();
        }
        walkRecycle.setAdapter(adapter);

        switch (dateType) {
            case 0:
                XAxis xAxis = barChart.getXAxis();
                xAxis.setLabelCount(7);
                xAxis.setValueFormatter(weekValueFormatter);
                updateWeekData(startPoint);
                break;
            case 1:
                updateMonthData(startPoint);
                break;
            case 2:
                XAxis xAxisYear = barChart.getXAxis();
                xAxisYear.setLabelCount(12);
                xAxisYear.setValueFormatter(yearValueFormatter);
                // The year view receives null and so always starts from the current year. Swipes
                // supply their own calendar instead.
                updateMonthList(null);
                break;
            default:
                break;
        }
    }

    /**
     * Hides all three indicators and then shows the one for id. Any other id leaves all three
     * hidden.
     */
    private void changeIndicator(int id) {
        walkingWeekV.setVisibility(View.INVISIBLE);
        walkingMonthV.setVisibility(View.INVISIBLE);
        walkingYearV.setVisibility(View.INVISIBLE);
        switch (id) {
            case 0:
                walkingWeekV.setVisibility(View.VISIBLE);
                break;
            case 1:
                walkingMonthV.setVisibility(View.VISIBLE);
                break;
            case 2:
                walkingYearV.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Adds nothing beyond the base class's teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
