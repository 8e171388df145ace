/*
 * Shows running statistics for a week, month or year. Each mode queries the sport data manager for
 * records of sportMode between two dates, sums duration, calories, distance and record count into
 * the summary TextViews, and fills the RecyclerView adapter with the records. It also draws
 * distance bars scaled by 1/1000: one per day in week and month mode, one per month in year mode.
 * A tab click resets the anchor date selectDate to now through setChange, while a swipe on
 * h_scrollview shifts selectDate by one period and redraws. dateType also decides which x-axis
 * formatter and label count are active, so the formatter has to match the bar data currently set,
 * and year totals are cached in fields and queried again only when the requested year changes.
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

/**
 * 跑步
 */
public class RunningFragment extends BaseFragment {

    /**
     * Tab labels for week, month and year mode; init gives each one a click listener that sets
     * dateType and redraws for the current date.
     */
    @BindView(R.id.run_sport_week_title_tv)
    MarqueeTextView runningWeekTab;
    @BindView(R.id.run_sport_month_title_tv)
    MarqueeTextView runningMonthTab;
    @BindView(R.id.run_sport_year_title_tv)
    MarqueeTextView runningYearTab;
    /**
     * Indicator views under the tabs; changeIndicator keeps at most one of them visible, for modes
     * 0 to 2.
     */
    @BindView(R.id.run_sport_week_title_v)
    View runningWeekV;
    @BindView(R.id.run_sport_month_title_v)
    View runningMonthV;
    @BindView(R.id.run_sport_year_title_v)
    View runningYearV;
    /**
     * Drawn with touch, drag and scaling disabled (see initBarChart), so period changes come from
     * h_scrollview instead of chart gestures.
     */
    @BindView(R.id.sport_statistics_chart_bar_chart)
    BarChart barChart;
    //日期
    @BindView(R.id.date_tv)
    TextView sportDateTv;
    //运动类型
    @BindView(R.id.sport_type_tv)
    TextView sportTypeTv;
    //公里
    @BindView(R.id.sport_distance_tv)
    TextView sportDistanceTv;
    //运动时长
    @BindView(R.id.sport_run_duration_tv)
    TextView sportDurationTv;
    //热量
    @BindView(R.id.sport_run_burned_tv)
    TextView sportBurnedTv;
    //次数
    @BindView(R.id.sport_times_tv)
    TextView sportTimesTv;
    /**
     * Lists the individual records behind the summary on screen, through adapter.
     */
    @BindView(R.id.running_recycleview)
    RecyclerView runRecycle;
    /**
     * Reports horizontal swipes to the listener set in init, which moves selectDate one period
     * backward or forward.
     */
    @BindView(R.id.h_scrollview)
    OverHorizontalScrollView h_scrollview;

    private SportDayDataAdapter adapter;
    /**
     * Weekday abbreviations from resources, indexed by weekValueFormatter with bar index 0 to 6;
     * loaded first in init, before any chart is drawn.
     */
    private String[] weekdayArr;
    /**
     * Day count of the month last built by updateMonthData; monthValueFormatter uses it to find
     * the last bar.
     */
    private int monthMaximum;
    /**
     * Passed as the mode argument of every queryModeBetweenDate call.
     */
    private int sportMode = 1;//默认为跑步模式

    /**
     * 0：周
     * 1：月
     * 2：年
     */

    private int dateType;
    /**
     * Anchor date of the period on screen: setChange resets it to now, and the swipe listener
     * shifts it in place by 7 days, one month or one year before rebuilding from it.
     */
    private Date selectDate;

    /**
     * Holds a date in the year whose totals are cached in the fields below; updateMonthList
     * compares its year with the requested one to decide whether to query again.
     */
    private Calendar monthListCalendar = Calendar.getInstance();
    /**
     * Year-mode cache: twelve bar entries, the per-month record lists and the year totals, filled
     * together by updateMonthList and read by updateYearData.
     */
    private List<BarEntry> yearBarEntries = new ArrayList<>();
    private List<SportHistoryMonthBean> sportHistoryMonthBeanList = new ArrayList<>();
    private long yearTotalTime = 0;
    private int yearTotalBurned = 0;
    private int yearTotalComplete = 0;
    private double yearTotalDistance = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_running;
    }


    /**
     * Order matters: weekdayArr, the adapter and the chart setup must exist before setChange
     * draws, since every update method writes to adapter and the week formatter reads weekdayArr.
     * With dateType at its default 0, setChange already draws the current week, and the next lines
     * clear and draw it again.
     */
    @Override
    protected void init() {
        weekdayArr = getResources().getStringArray(R.array.weekday_abbr_arr);

        adapter = new SportDayDataAdapter(R.layout.item_sport_day_data);
        runRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        runRecycle.setAdapter(adapter);


        initBarChart();
        setChange();
        barChart.clear();
        updateWeekData(Calendar.getInstance());

        // Each tab sets the mode, redraws for today through setChange and then moves the
        // indicator.
        runningWeekTab.setOnClickListener(view -> {
            dateType = 0;
            setChange();
            changeIndicator(dateType);
        });
        runningMonthTab.setOnClickListener(view -> {
            dateType = 1;
            setChange();
            changeIndicator(dateType);
        });
        runningYearTab.setOnClickListener(view -> {
            dateType = 2;
            setChange();
            changeIndicator(dateType);
        });
        sportTypeTv.setText(R.string.sport_running_total_distance);
        // b true moves the period forward and false moves it back; the new period is computed from
        // selectDate, which setChange sets during init.
        h_scrollview.setTouchLeftOrRightListener(new OverHorizontalScrollView.TouchLeftOrRightListener() {
            @Override
            public void LeftOrRight(boolean b) {
                switch (dateType) {
                    case 0:
                        Calendar selectCalendarDay = Calendar.getInstance();
                        selectCalendarDay.setTime(selectDate);
                        // Week mode steps 7 days and restores the week label count and formatter
                        // before rebuilding.
                        selectCalendarDay.add(Calendar.DAY_OF_MONTH,(b ? 7 : -7));
                        selectDate.setTime(selectCalendarDay.getTimeInMillis());
                        XAxis bottomAxiweekSrlcRl = barChart.getXAxis();
                        bottomAxiweekSrlcRl.setLabelCount(7);
                        bottomAxiweekSrlcRl.setValueFormatter(weekValueFormatter);
                        updateWeekData(selectCalendarDay);
                        break;
                    case 1:
                        Calendar selectCalendarMonth = Calendar.getInstance();
                        selectCalendarMonth.setTime(selectDate);
                        // Month mode: updateMonthData sets its own label count and formatter from
                        // the new month's length.
                        selectCalendarMonth.add(Calendar.MONTH,(b ? 1 : -1));
                        selectDate.setTime(selectCalendarMonth.getTimeInMillis());
                        updateMonthData(selectCalendarMonth);
                        break;
                    case 2:
                        Calendar selectCalendarYear = Calendar.getInstance();
                        selectCalendarYear.setTime(selectDate);
                        // Year mode passes a calendar, so updateMonthList queries again only if
                        // the year differs from the cached one.
                        selectCalendarYear.add(Calendar.YEAR,(b ? 1 : -1));
                        selectDate.setTime(selectCalendarYear.getTimeInMillis());
                        XAxis bottomAxisMonthSrlcRl = barChart.getXAxis();
                        bottomAxisMonthSrlcRl.setLabelCount(12);
                        bottomAxisMonthSrlcRl.setValueFormatter(yearValueFormatter);
                        updateMonthList(selectCalendarYear);
                        break;
                }
            }
        });
    }

    /**
     * Maps bar index 0 to 6 to weekdayArr; the week builders start bar 0 on the range's first
     * Sunday, and values outside 0..6 get no label.
     */
    private final ValueFormatter weekValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            if ((value < 0) || (value > 6)) {
                return "";
            } else {
                return weekdayArr[(int) value];
            }
        }
    };

    /**
     * Labels only some of the month's bars, using the MM_DD text stored as each entry's data:
     * index 0, the last index, and multiples of 7 other than 28. For a 31-day month that is 0, 7,
     * 14, 21 and 30; in a 29-day month index 28 is the last one and is labelled by the first test.
     */
    private final ValueFormatter monthValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            if (value < 0) {
                return "";
            } else {
                // Reads the first data set of the chart's current data, so it only yields labels
                // while month bars are set.
                BarDataSet dataSets = (BarDataSet) barChart.getBarData().getDataSets().get(0);
                if (value == 0 || value == monthMaximum - 1) {
                    return (String) dataSets.getEntryForIndex((int) value).getData();
                } else if (value % 7 == 0 && value != 28) {
                    return (String) dataSets.getEntryForIndex((int) value).getData();
                } else {
                    return "";
                }
            }
        }
    };

    /**
     * Turns a month index into a two-digit month number: 0 gives "01", 11 gives "12".
     */
    private final ValueFormatter yearValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            if (value < 0) {
                return "";
            } else {
                return String.format("%02d", (int) (value + 1));
            }
        }
    };

    /**
     * Resets the list and the four summary texts to zero values when the chosen period has no
     * records; the caller sets the chart.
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
     * Builds the week view: derives a Sunday-to-Saturday range from the given calendar, queries
     * records in it and draws one distance bar per day. The calendar is mutated throughout.
     */
    private void updateWeekData(Calendar calendar) {
        String countryCode = Locale.getDefault().getCountry();
        // Countries outside this list take the shifted path below; EG and IR get only the forward
        // shift before the end date.
        boolean isUSTime = !(countryCode.equals("CN") || countryCode.equals("HK") || countryCode.equals("TW") || countryCode.equals("JP") || countryCode.equals("EG") || countryCode.equals("IR"));//周日是否开启
        if (isUSTime) {//美制以周日为一周的第一天
            // set(DAY_OF_WEEK) stays within the week as the calendar's first day of week defines
            // it, so these shifts pick which Sunday and Saturday are used. With a Monday-first
            // calendar on a Wednesday: -7 reaches last Wednesday, and setting Sunday gives the
            // Sunday just before today. +7 then gives the Sunday after today, and setting Saturday
            // steps back to the Saturday after today, so the range is the Sunday-to-Saturday week
            // containing today.
            calendar.add(Calendar.DAY_OF_MONTH, -7);
        }
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String startDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
        String startDateStr = DateUtil.MMddSmp.format(calendar.getTime());
        if (isUSTime) {//美制以周日为一周的第一天
            calendar.add(Calendar.DAY_OF_MONTH, 7);
        } else {
            if (countryCode.equals("EG") || countryCode.equals("IR")) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
            }
        }
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        String endDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
        String endDateStr = DateUtil.MMddSmp.format(calendar.getTime());
        // Range text: the start date with dashes turned into slashes, an em dash, then the end
        // date in the shorter MMddSmp form.
        sportDateTv.setText(startDate.replace("-", "/") + "—" + endDateStr);

        // Both bounds come from YYYY_MM_DD_DATA; the bars below match records to days by comparing
        // getDate() with text in that same format.
        List<SportDataBean> list = SportDataManagerFactory.getInstance().getSportDataManager().queryModeBetweenDate(sportMode, startDate, endDate);

        // Cleared first so nothing from the previous mode or period stays drawn.
        barChart.clear();
        if (list != null && list.size() > 0) {
            long exerciseTime = 0;
            int caloriesBurn = 0;
            double distance = 0;
            // Sums distance per date string: two records on one day with 3000 and 2000 give 5000,
            // drawn as a bar of 5.0 after the division by 1000.
            Map<String, Double> weeklyDaysMap = new HashMap<>();
            for (SportDataBean sportHistoryBean : list) {
                exerciseTime += sportHistoryBean.getDuration();
                caloriesBurn += sportHistoryBean.getCalorie();
                double getDistance = sportHistoryBean.getDistance();
                distance += getDistance;
                if (weeklyDaysMap.containsKey(sportHistoryBean.getDate())) {
                    getDistance = getDistance + weeklyDaysMap.get(sportHistoryBean.getDate());
                }
                weeklyDaysMap.put(sportHistoryBean.getDate(), getDistance);
            }
            // Reverses the forward shift made before the end date, and setting Sunday then returns
            // the calendar to the range's start, so bar i is the start plus i days.
            if (isUSTime) {//美制以周日为一周的第一天
                calendar.add(Calendar.DAY_OF_MONTH, -7);
            } else {
                if (countryCode.equals("EG") || countryCode.equals("IR")) {
                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                }
            }
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            List<BarEntry> barEntryList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                String itemDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                if (weeklyDaysMap.containsKey(itemDate)) {
                    float value = (float) (weeklyDaysMap.get(itemDate) / 1000);
                    // The date text is kept as entry data; days without records still get a zero
                    // bar, so all 7 positions exist for the formatter.
                    barEntryList.add(new BarEntry(i, value, itemDate));
                } else {
                    barEntryList.add(new BarEntry(i, 0, itemDate));
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            barChart.setData(getBarData(getBarDataSet(barEntryList), 0.2f));
            // Duration is split as seconds: 3725 becomes 01:02:05.
            sportDurationTv.setText(StringUtils.formatStr("%02d:%02d:%02d", exerciseTime / 3600, exerciseTime / 60 % 60, exerciseTime % 60));
            // Calorie sum divided by 1000 and truncated, so 12345 shows as 12.
            sportBurnedTv.setText(String.valueOf((int) (caloriesBurn / 1000.0)));
            sportDistanceTv.setText(Utils.getDecimalFormat("0.00").format(distance / 1000.0));
            // The count is the number of records, not the number of active days.
            sportTimesTv.setText(String.valueOf(list.size()));
            adapter.getData().clear();
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            if (isUSTime) {//美制以周日为一周的第一天
                calendar.add(Calendar.DAY_OF_MONTH, -7);
            }
            // No records: seven zero bars keep the weekday labels on the axis, then the summary is
            // zeroed.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            List<BarEntry> barEntryList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                String itemDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                barEntryList.add(new BarEntry(i, 0, itemDate));
            }
            barChart.setData(getBarData(getBarDataSet(barEntryList), 0.2f));
            setEmptyDataShow();
        }
    }

    /**
     * Builds the month view from the first to the last day of the calendar's month, with one bar
     * per day. monthMaximum is set here before the chart data, and the month formatter relies on
     * both.
     */
    private void updateMonthData(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String startDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
        String startDateStr = DateUtil.MMddSmp.format(calendar.getTime());
        // getActualMaximum gives 28 to 31 for this month, for example 29 for February in a leap
        // year.
        monthMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, monthMaximum);
        String endDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
        String endDateStr = DateUtil.MMddSmp.format(calendar.getTime());


        XAxis bottomAxisMonthSrlcRl = barChart.getXAxis();
        // One label slot per day; monthValueFormatter then blanks most of them.
        bottomAxisMonthSrlcRl.setLabelCount(monthMaximum);
        bottomAxisMonthSrlcRl.setValueFormatter(monthValueFormatter);
        sportDateTv.setText(startDate.replace("-", "/") + "—" + endDateStr);
        List<SportDataBean> list = SportDataManagerFactory.getInstance().getSportDataManager().queryModeBetweenDate(sportMode, startDate, endDate);

        barChart.clear();
        if (list != null && list.size() > 0) {
            long exerciseTime = 0;
            int caloriesBurn = 0;
            double distance = 0;
            Map<String, Double> monthlyDaysMap = new HashMap<>();
            for (SportDataBean sportHistoryBean : list) {
                exerciseTime += sportHistoryBean.getDuration();
                caloriesBurn += sportHistoryBean.getCalorie();
                double getDistance = sportHistoryBean.getDistance();
                distance += getDistance;
                if (monthlyDaysMap.containsKey(sportHistoryBean.getDate())) {
                    getDistance = getDistance + monthlyDaysMap.get(sportHistoryBean.getDate());
                }
                monthlyDaysMap.put(sportHistoryBean.getDate(), getDistance);
            }
            // Restart from day 1 so bar i is day i+1 of the month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            List<BarEntry> barEntryList = new ArrayList<>();
            for (int i = 0; i < monthMaximum; i++) {
                String itemDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                if (monthlyDaysMap.containsKey(itemDate)) {
                    float value = (float) (monthlyDaysMap.get(itemDate) / 1000);
                    // Entry data here is the MM_DD text, which monthValueFormatter shows as the
                    // label.
                    barEntryList.add(new BarEntry(i, value, DateUtils.MM_DD_DATA.format(calendar.getTime())));
                } else {
                    barEntryList.add(new BarEntry(i, 0, DateUtils.MM_DD_DATA.format(calendar.getTime())));
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Bars are narrower than in week and year mode (0.15 against 0.2) since up to 31 of
            // them share the width.
            barChart.setData(getBarData(getBarDataSet(barEntryList), 0.15f));
            sportDurationTv.setText(StringUtils.formatStr("%02d:%02d:%02d", exerciseTime / 3600, exerciseTime / 60 % 60, exerciseTime % 60));
            sportBurnedTv.setText(String.valueOf((int) (caloriesBurn / 1000.0)));
            sportDistanceTv.setText(Utils.getDecimalFormat("0.00").format(distance / 1000.0));
            sportTimesTv.setText(String.valueOf(list.size()));
            adapter.getData().clear();
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // Zero bars for every day keep the month labels when there are no records.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            List<BarEntry> barEntryList = new ArrayList<>();
            for (int i = 0; i < monthMaximum; i++) {
                String itemDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                barEntryList.add(new BarEntry(i, 0, DateUtils.MM_DD_DATA.format(calendar.getTime())));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            barChart.setData(getBarData(getBarDataSet(barEntryList), 0.15f));
            setEmptyDataShow();
        }
    }

    /**
     * Fills the year cache and then shows it. A null calendar, or a year different from
     * monthListCalendar's, triggers twelve month queries; otherwise the cached totals are reused
     * unchanged. The calendar is mutated and ends in December before updateYearData moves it to
     * the first day of its year.
     */
    private void updateMonthList(Calendar calendar) {
        if (calendar == null || monthListCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {//换年才清除数据 ，同时并重新获取
            if (calendar == null) {

                calendar = Calendar.getInstance();

            }

            // Stores the requested date before the loop moves the calendar through every month.
            monthListCalendar.setTime(calendar.getTime());


            sportHistoryMonthBeanList.clear();

            yearTotalTime = 0;
            yearTotalBurned = 0;
            yearTotalDistance = 0;
            yearTotalComplete = 0;
            yearBarEntries.clear();
            // 1-based month of the requested date, compared with the 0-based monthCount below.
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            // One query per month from its first to its last day; the calendar's year stays that
            // of the requested date.
            for (int monthCount = 0; monthCount < 12; monthCount++) {
                calendar.set(Calendar.MONTH, monthCount);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                String startDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                String endDate = DateUtils.YYYY_MM_DD_DATA.format(calendar.getTime());
                List<SportDataBean> dailyList = SportDataManagerFactory.getInstance().getSportDataManager().queryModeBetweenDate(sportMode, startDate, endDate);

                if (dailyList != null && dailyList.size() > 0) {
                    yearTotalComplete += dailyList.size();
                    double monthDistance = 0;
                    for (SportDataBean sportHistoryBean : dailyList) {
                        yearTotalTime += sportHistoryBean.getDuration();
                        yearTotalBurned += sportHistoryBean.getCalorie();
                        monthDistance += sportHistoryBean.getDistance();
                    }
                    yearTotalDistance += monthDistance;
                    // One bar per month, with distance divided by 1000 and a yyyyMM-style label as
                    // entry data.
                    yearBarEntries.add(new BarEntry(monthCount, (float) (monthDistance / 1000.0), DateUtil.yyyyMMSmp.format(calendar.getTime())));
                    // Reverses the query order of the month's records before they go into the
                    // list.
                    Collections.reverse(dailyList);
                    sportHistoryMonthBeanList.add(new SportHistoryMonthBean(startDate, dailyList));
                } else {
                    // Empty months get an empty list entry only up to the requested month: with
                    // March requested, January to March are added and April to December are not.
                    if (monthCount < currentMonth) {
                        sportHistoryMonthBeanList.add(new SportHistoryMonthBean(startDate, new ArrayList<>()));
                    }
                    yearBarEntries.add(new BarEntry(monthCount, 0, DateUtil.yyyyMMSmp.format(calendar.getTime())));
                }
            }


        }
        // Runs on both paths, so a same-year call redraws from the cache without querying.
        updateYearData(calendar);
    }

    /**
     * Draws the cached year data; the calendar is moved to day 1 of its year for the header text.
     */
    private void updateYearData(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        String startDateStr = DateUtil.yyyySmp.format(calendar.getTime());
        sportDateTv.setText(startDateStr);
        barChart.clear();
        // The choice rests on total duration, not record count: records whose durations sum to
        // zero take the empty path.
        if (yearTotalTime != 0) {
            barChart.setData(getBarData(getBarDataSet(yearBarEntries), 0.2f));

            sportDurationTv.setText(StringUtils.formatStr("%02d:%02d:%02d", yearTotalTime / 3600, yearTotalTime / 60 % 60, yearTotalTime % 60));
            sportBurnedTv.setText(String.valueOf((int) (yearTotalBurned / 1000.0)));
            sportDistanceTv.setText(Utils.getDecimalFormat("0.00").format(yearTotalDistance / 1000.0));
            sportTimesTv.setText(String.valueOf(yearTotalComplete));
            adapter.getData().clear();
            // Adapter lists records month by month from January on, each month in the reversed
            // order set by updateMonthList.
            for (SportHistoryMonthBean monthBean : sportHistoryMonthBeanList) {
                adapter.getData().addAll(monthBean.getList());
            }
            adapter.notifyDataSetChanged();
        } else {
            // Replaces the cached entries with twelve zero bars, each labelled with its month.
            yearBarEntries.clear();
            for (int i = 0; i < 12; i++) {
                calendar.set(Calendar.MONTH, i);
                yearBarEntries.add(new BarEntry(i, 0, DateUtil.yyyyMMSmp.format(calendar.getTime())));
            }
            barChart.setData(getBarData(getBarDataSet(yearBarEntries), 0.2f));
            setEmptyDataShow();
        }
    }

    /**
     * Sets the chart look once; week labels are the default, and later mode changes swap the label
     * count and formatter on this same XAxis.
     */
    private void initBarChart() {
        barChart.setNoDataText(getString(R.string.none_sleep_data));
        barChart.setNoDataTextColor(ContextCompat.getColor(mActivity, R.color.color_green_13));
        barChart.getDescription().setEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setTouchEnabled(false);
        // View.setY places the chart 50 pixels down in its parent.
        barChart.setY(50);
        barChart.getLegend().setEnabled(false);
        XAxis bottomAxiweekSrlcRl = barChart.getXAxis();
        bottomAxiweekSrlcRl.setTextSize(10f);
        bottomAxiweekSrlcRl.setLabelCount(7);
        bottomAxiweekSrlcRl.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        bottomAxiweekSrlcRl.setDrawGridLines(false);
        bottomAxiweekSrlcRl.setDrawAxisLine(false);
        bottomAxiweekSrlcRl.setPosition(XAxis.XAxisPosition.TOP);
        bottomAxiweekSrlcRl.setValueFormatter(weekValueFormatter);
        bottomAxiweekSrlcRl.setEnabled(true);
        // getBarDataSet binds every data set to this right axis, which is configured here even
        // though it and the left axis are hidden below.
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setLabelCount(5, true);
        rightAxis.setStartAtZero(true);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);
    }

    /**
     * Every data set is white, cannot be highlighted and is bound to the right axis; the empty
     * label goes with the disabled legend.
     */
    private BarDataSet getBarDataSet(List<BarEntry> yVals) {
        BarDataSet barDataSet = new BarDataSet(yVals, "");
        barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        barDataSet.setColor(Color.WHITE);
        barDataSet.setHighlightEnabled(false);
        return barDataSet;
    }

    /**
     * Values are not drawn on the bars; width is in x-axis units, where neighbouring bars sit one
     * unit apart.
     */
    private BarData getBarData(BarDataSet barDataSet, float width) {
        BarData barData = new BarData(barDataSet);
        barData.setDrawValues(false);
        barData.setBarWidth(width);
        return barData;
    }

    /**
     * Init and every tab click reset the anchor to now, so switching modes always shows the
     * current period.
     */
    private void setChange() {
        selectDate = new Date();
        setChartModeAndUpdate(null);
    }

    /**
     * Only reached with null here, so week and month mode draw for the current date; year mode
     * passes null on, which forces updateMonthList to query again.
     */
    private void setChartModeAndUpdate(Calendar calendar) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Reattaches the same adapter before redrawing.
        runRecycle.setAdapter(adapter);
        switch (dateType) {
            case 0:
                XAxis bottomAxiweekSrlcRl = barChart.getXAxis();
                bottomAxiweekSrlcRl.setLabelCount(7);
                bottomAxiweekSrlcRl.setValueFormatter(weekValueFormatter);
                updateWeekData(calendar);
                break;
            case 1:
                updateMonthData(calendar);
                break;
            case 2:
                XAxis bottomAxisMonthSrlcRl = barChart.getXAxis();
                bottomAxisMonthSrlcRl.setLabelCount(12);
                bottomAxisMonthSrlcRl.setValueFormatter(yearValueFormatter);
                updateMonthList(null);
                break;
        }
    }


    /**
     * Hides all three indicators, then shows the one for mode; any other value leaves all of them
     * hidden.
     */
    private void changeIndicator(int mode) {
        runningWeekV.setVisibility(View.INVISIBLE);
        runningMonthV.setVisibility(View.INVISIBLE);
        runningYearV.setVisibility(View.INVISIBLE);
        switch (mode) {
            case 0:
                runningWeekV.setVisibility(View.VISIBLE);
                break;
            case 1:
                runningMonthV.setVisibility(View.VISIBLE);
                break;
            case 2:
                runningYearV.setVisibility(View.VISIBLE);
                break;
        }
    }


}
