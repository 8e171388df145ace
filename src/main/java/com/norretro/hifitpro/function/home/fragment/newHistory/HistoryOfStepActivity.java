/*
 * Shows the user's step history as four swipeable pages (day, week, month and year), each a bar
 * chart with arrows to step back and forward plus totals of steps, distance and calories read from
 * StepServiceImpl. Each page keeps its own offset from the current period, where 0 is the current
 * one; the arrows keep it at or below 0. getDay, getWeek, getMonth and getYear rebuild a page's
 * title, chart and totals from that offset. Tapping a tab or swiping the pager both reload the
 * chosen page. The day page also fills a list below the chart with one record per hour, and a
 * header tap collapses or expands that list.
 */
package com.norretro.hifitpro.function.home.fragment.newHistory;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.databaseMoudle.step.DayMinuteStepEntity;
import com.norretro.hifitpro.databaseMoudle.step.DayStepEntity;
import com.norretro.hifitpro.databaseMoudle.step.StepServiceImpl;
import com.norretro.hifitpro.function.home.fragment.newHistory.adapter.HistoryStepAdapter;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.DateUtil;
import com.norretro.hifitpro.utils.ImageTintUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.utils.Utils;
import com.norretro.hifitpro.view.FilletBarChart;
import com.norretro.hifitpro.viewModule.history.HistoryStepDataBean;
import com.ys.module.utils.DateUtils;
import com.ys.module.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Step history screen; ButterKnife binds the tabs, the pager, the hourly block and the per-hour
 * list from the layout.
 */
public class HistoryOfStepActivity extends BaseActivity {

    /**
     * Per-hour records of the shown day; only getDay refills it.
     */
    @BindView(R.id.history_step_list_view) ListViewForScrollView historyList;
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.sport_statistics_indicator_day_rb)
    TextView sportDayTv;
    @BindView(R.id.sport_statistics_indicator_week_rb)
    TextView sportWeekTv;
    @BindView(R.id.sport_statistics_indicator_month_rb)
    TextView sportMonthTv;
    @BindView(R.id.sport_statistics_indicator_year_rb)
    TextView sportYearTv;
    @BindView(R.id.sport_statistics_vp)
    ViewPager sportDataVp;
    /**
     * Arrow beside the list header, turned to 90 degrees while the list shows and 270 while it is
     * hidden.
     */
    @BindView(R.id.step_arrow_img) ImageView stepArrowImg;
    /**
     * Block shown only while the day page is selected.
     */
    @BindView(R.id.hourly_dynamic_ll) LinearLayout hourlydll;
    private HistoryStepAdapter historyStepAdapter;
    /**
     * True when key_device_unit is 1, which is also its default; any other value shows distances
     * multiplied by 0.621.
     */
    private boolean isMetric;

    private FilletBarChart dayBarChart;
    private ImageView dayRightImg, dayLeftImg;
    private TextView dayDateTime, dayTotalStep, dayTotalDistance, dayTotalKcal;
    /**
     * Days from today for the day page: 0 is today and -1 yesterday. It never goes above 0,
     * because the right arrow works only while it is non-zero.
     */
    private int dayIndex = 0;
    /**
     * False only while the day page shows today; getDay sets it on each call.
     */
    private boolean canDayNext = false;
    private boolean canDayLast = true;

    private FilletBarChart weekBarChart;
    private ImageView weekRightImg, weekLeftImg;
    private TextView weekDateTime, weekTotalStep, weekTotalDistance, weekTotalKcal;
    /**
     * Offset of the week page. The arrows move it by 7 at a time, so it stays a multiple of 7 at
     * or below 0. It is passed as is to Utils.getWeek2Date and to the step service.
     */
    private int weekIndex = 0;
    private boolean canWeekNext = false;
    private boolean canWeekLast = true;

    private FilletBarChart monthBarChart;
    private ImageView monthRightImg, monthLeftImg;
    private TextView monthDateTime, monthTotalStep, monthTotalDistance, monthTotalKcal;
    /**
     * Offset of the month page, moved one step per arrow press and never above 0.
     */
    private int monthIndex = 0;
    private boolean canMonthNext = false;
    private boolean canMonthLast = true;

    private FilletBarChart yearBarChart;
    private ImageView yearRightImg, yearLeftImg;
    private TextView yearDateTime, yearTotalStep, yearTotalDistance, yearTotalKcal;
    /**
     * Offset of the year page, moved one step per arrow press and never above 0.
     */
    private int yearIndex = 0;
    private boolean canYearNext = false;
    private boolean canYearLast = true;
    /**
     * The four page views in pager order: day, week, month, year.
     */
    private List<View> mPagers = new ArrayList<>();

    /**
     * Rows for the per-hour list. getDay clears it on each call and refills it only when the day
     * has steps.
     */
    private List<DayMinuteStepEntity> dayStepEntityList = new ArrayList<>();
    private StepServiceImpl stepService = StepServiceImpl.getInstance();

    /**
     * True while the per-hour list is collapsed.
     */
    private boolean isHide = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_history_of_walk;
    }

    @Override
    protected void init() {

        // With the light skin, the status bar gets dark icons and the layout extends under it; the
        // flag exists only from API 23.
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT) {
            View decorView = getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        tb_title.setTitle(R.string.history_more_walk_text, SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? ContextCompat.getColor(this, R.color.color_text_title_dark) : ContextCompat.getColor(this, R.color.color_text_title_dark));
        tb_title.setLeftImage(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.mipmap.img_white_back : R.mipmap.icon_back);
        // The title background follows the skin: green with the light skin, the dark page colour
        // otherwise.
        tb_title.setTitleBg(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.color.color_green_13 : R.color.color_bg_page_dark);
        // Read once here, so changing the unit while this screen is open has no effect until it is
        // opened again.
        int uintData = (int) SpUtils.getData("key_device_unit", 1);
        isMetric = uintData == 1;
        historyStepAdapter = new HistoryStepAdapter(this);
        historyList.setAdapter(historyStepAdapter);

        // Each tab moves the pager and reloads its page at the offset that page last showed. When
        // the selected page actually changes, onPageSelected loads it a second time.
        sportDayTv.setOnClickListener(v -> {
            sportDataVp.setCurrentItem(0);
            getDay(dayIndex);
        });
        sportWeekTv.setOnClickListener(v -> {
            sportDataVp.setCurrentItem(1);
            getWeek(weekIndex);
        });
        sportMonthTv.setOnClickListener(v -> {
            sportDataVp.setCurrentItem(2);
            getMonth(monthIndex);
        });
        sportYearTv.setOnClickListener(v -> {
            sportDataVp.setCurrentItem(3);
            getYear(yearIndex);
        });
        initVp();
    }

    /**
     * Builds the four pages, styles their charts, wires the arrows and the pager, then shows
     * today.
     */
    private void initVp() {
        // The four pages are copies of one layout, so they hold views with the same ids. Each
        // field below is therefore looked up in its own copy, not in the activity.
        View view1 = getLayoutInflater().inflate(R.layout.vp_history_walk_type, null);
        View view2 = getLayoutInflater().inflate(R.layout.vp_history_walk_type, null);
        View view3 = getLayoutInflater().inflate(R.layout.vp_history_walk_type, null);
        View view4 = getLayoutInflater().inflate(R.layout.vp_history_walk_type, null);

        dayBarChart = (FilletBarChart) view1.findViewById(R.id.history_step_day_bar_chart);
        dayRightImg = view1.findViewById(R.id.right_data_iv);
        dayLeftImg = view1.findViewById(R.id.left_data_iv);
        dayDateTime = view1.findViewById(R.id.show_date_time_tv);
        dayTotalStep = view1.findViewById(R.id.text_total_step);
        dayTotalDistance = view1.findViewById(R.id.text_total_distance);
        dayTotalKcal = view1.findViewById(R.id.text_total_kacl);

        weekBarChart = view2.findViewById(R.id.history_step_day_bar_chart);
        weekRightImg = view2.findViewById(R.id.right_data_iv);
        weekLeftImg = view2.findViewById(R.id.left_data_iv);
        weekDateTime = view2.findViewById(R.id.show_date_time_tv);
        weekTotalStep = view2.findViewById(R.id.text_total_step);
        weekTotalDistance = view2.findViewById(R.id.text_total_distance);
        weekTotalKcal = view2.findViewById(R.id.text_total_kacl);

        monthBarChart = view3.findViewById(R.id.history_step_day_bar_chart);
        monthRightImg = view3.findViewById(R.id.right_data_iv);
        monthLeftImg = view3.findViewById(R.id.left_data_iv);
        monthDateTime = view3.findViewById(R.id.show_date_time_tv);
        monthTotalStep = view3.findViewById(R.id.text_total_step);
        monthTotalDistance = view3.findViewById(R.id.text_total_distance);
        monthTotalKcal = view3.findViewById(R.id.text_total_kacl);

        yearBarChart = view4.findViewById(R.id.history_step_day_bar_chart);
        yearRightImg = view4.findViewById(R.id.right_data_iv);
        yearLeftImg = view4.findViewById(R.id.left_data_iv);
        yearDateTime = view4.findViewById(R.id.show_date_time_tv);
        yearTotalStep = view4.findViewById(R.id.text_total_step);
        yearTotalDistance = view4.findViewById(R.id.text_total_distance);
        yearTotalKcal = view4.findViewById(R.id.text_total_kacl);

        // Axis setup comes first; the per-page formatter and label settings below then override
        // its defaults.
        setBarChart(dayBarChart);
        dayBarChart.getXAxis().setTextSize(11);
        // Five labels are forced evenly across the axis, so they fall between bars and their
        // values are cast to an int index.
        dayBarChart.getXAxis().setLabelCount(5, true);
        dayBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
            // Example: a value of 11.7 gives index 11 and the label "12:00". Index 0 gives "00:00"
            // and 23 gives "23:59", so every label except the first names the end of its hour.
            int index = (int) value;
                if(index == 0){
                    return "00:00";
                } else if (index == 23) {
                    return "23:59";
                }else{
                    return StringUtils.formatStr("%02d:00" , index + 1);
                }
            }
        });

        setBarChart(weekBarChart);
        // Bar i is the i-th date from Utils.getWeek2Date and is named as weekday i counted from
        // Sunday. Any other index falls back to the default number text.
        weekBarChart.getXAxis().setLabelCount(7);
        weekBarChart.getXAxis().setTextSize(10);
        weekBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                switch (index) {
                    case 0:
                        return getString(R.string.text_sunday_abbr);
                    case 1:
                        return getString(R.string.text_monday_abbr);
                    case 2:
                        return getString(R.string.text_tuesday_abbr);
                    case 3:
                        return getString(R.string.text_wednesday_abbr);
                    case 4:
                        return getString(R.string.text_thursday_abbr);
                    case 5:
                        return getString(R.string.text_friday_abbr);
                    case 6:
                        return getString(R.string.text_saturday_abbr);
                    default:
                        return super.getFormattedValue(value);
                }
            }
        });

        setBarChart(monthBarChart);
        setBarChart(monthBarChart);
        monthBarChart.getXAxis().setLabelCount(6);
        monthBarChart.getXAxis().setTextSize(10);
        monthBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Month labels are the "MM/dd" text each bar carries (set in getMonth). A value
                // past the last bar gives an empty label.
                if (value < monthBarChart.getBarData().getDataSets().get(0).getEntryCount()) {
                    IBarDataSet dataSet = monthBarChart.getBarData().getDataSets().get(0);
                    BarEntry barEntry = dataSet.getEntryForIndex((int) value);
                    String text = (String) barEntry.getData();
                    return text;
                } else {
                    return "";
                }
            }
        });

        setBarChart(yearBarChart);
        yearBarChart.getXAxis().setLabelCount(12);
        yearBarChart.getXAxis().setTextSize(10);
        yearBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Year labels are the two-digit month text that each of the 12 bars carries (set
                // in getYear).
                IBarDataSet dataSet = yearBarChart.getBarData().getDataSets().get(0);
                BarEntry barEntry = dataSet.getEntryForIndex((int) value);
                String text = (String) barEntry.getData();
                return text;
            }
        });
        // The left arrow always steps back. The right arrow steps forward only while the offset is
        // below 0, so no page can go past the current period.
        dayLeftImg.setOnClickListener(v -> {
            if (canDayLast) {
                getDay(--dayIndex);
            }
        });
        dayRightImg.setOnClickListener(v -> {
            if (canDayNext) {
                getDay(++dayIndex);
            }
        });
        weekLeftImg.setOnClickListener(v -> {
            if (canWeekLast) {
                // The week arrows move the offset by 7, which is one week.
                getWeek(weekIndex -= 7);
            }
        });
        weekRightImg.setOnClickListener(v -> {
            if (canWeekNext) {
                getWeek(weekIndex += 7);
            }
        });
        monthLeftImg.setOnClickListener(v -> {
            if (canMonthLast) {
                getMonth(--monthIndex);
            }
        });
        monthRightImg.setOnClickListener(v -> {
            if (canMonthNext) {
                getMonth(++monthIndex);
            }
        });
        yearLeftImg.setOnClickListener(v -> {
            if (canYearLast) {
                getYear(--yearIndex);
            }
        });
        yearRightImg.setOnClickListener(v -> {
            if (canYearNext) {
                getYear(++yearIndex);
            }
        });


        mPagers.add(view1);
        mPagers.add(view2);
        mPagers.add(view3);
        mPagers.add(view4);
        // Pages stay in mPagers for the life of the screen. The adapter only attaches and detaches
        // them, so their charts and listeners are kept between swipes.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mPagers.size();
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = mPagers.get(position);
                container.addView(v);
                return v;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // A page object is the view itself, so identity decides.
                return arg0 == arg1;
            }
        };

        sportDataVp.setAdapter(pagerAdapter);
        sportDataVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets all four tabs, then highlights only the selected one.
                sportDayTv.setBackgroundResource(R.drawable.trans_bg);
                sportWeekTv.setBackgroundResource(R.drawable.trans_bg);
                sportMonthTv.setBackgroundResource(R.drawable.trans_bg);
                sportYearTv.setBackgroundResource(R.drawable.trans_bg);

                if (position == 0) {
                    // Clears the chart first so the old period does not stay visible. The loader
                    // then sets new data, or leaves the chart empty when there is none.
                    dayBarChart.clear();
                    sportDayTv.setBackgroundResource(R.drawable.his_walk_tab_click_bg);
                    getDay(dayIndex);
                } else if (position == 1) {
                    weekBarChart.clear();
                    sportWeekTv.setBackgroundResource(R.drawable.his_walk_tab_click_bg);
                    getWeek(weekIndex);
                } else if (position == 2) {
                    monthBarChart.clear();
                    sportMonthTv.setBackgroundResource(R.drawable.his_walk_tab_click_bg);
                    getMonth(monthIndex);
                } else {
                    yearBarChart.clear();
                    sportYearTv.setBackgroundResource(R.drawable.his_walk_tab_click_bg);
                    getYear(yearIndex);
                }
                // The hourly block belongs to the day page only.
                if(position == 0){
                    hourlydll.setVisibility(View.VISIBLE);
                }else{
                    hourlydll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Today on the day page, which is the page the pager shows first.
        getDay(0);
    }

    /**
     * Bound to two views. Only a click from step_data_list_rl has an effect: it toggles the
     * per-hour list and turns the arrow. Any other id falls through the switch.
     */
    @OnClick({2131296949, 2131297921})
    void onClick(View v){
        switch (v.getId()){
            case R.id.step_data_list_rl:
                if(!isHide){
                    historyList.setVisibility(View.GONE);
                    stepArrowImg.setRotation(270);
                    isHide = true;
                }else{
                    historyList.setVisibility(View.VISIBLE);
                    stepArrowImg.setRotation(90);
                    isHide = false;
                }
                break;
        }
    }

    /**
     * Loads the day dayIndex days from today: the title as yyyy/MM/dd, a 24-bar hourly chart, the
     * day's totals and the per-hour list.
     */
    private void getDay(int index) {

        Date date = DateUtil.getTheDayAfter(new Date(), index);
        // This "yyyy-MM-dd" key feeds every step query below; the title shows it with slashes
        // instead of dashes.
        String showDate = DateUtils.YYYY_MM_DD_DATA.format(date);
        dayDateTime.setText(showDate.replace("-", "/"));
        // At offset 0 the right arrow is disabled through canDayNext; any earlier day enables it.
        if (index == 0) {
            canDayNext = false;
            ImageTintUtils.changeImageTint(this, dayRightImg,R.color.black_three_color);
        } else {
            canDayNext = true;
            ImageTintUtils.changeImageTint(this, dayRightImg,R.color.black_three_color);
        }
        // The day's minute records, oldest first.
        List<DayMinuteStepEntity> dayStepEntities = stepService.queryDayMinuteDataListAsc(showDate);
        if (dayStepEntities != null && dayStepEntities.size() > 0) {
            ArrayList<BarEntry> valueArrays = new ArrayList<>();
            // All 24 hours start at 0, so hours without records still get a bar. Each bar carries
            // its "HH:00" text.
            for (int i = 0; i < 24; i++) {
                valueArrays.add(new BarEntry(i, 0,StringUtils.formatStr("%02d:00" , i)));
            }
            for (DayMinuteStepEntity minuteStep : dayStepEntities) {
                // Four offsets map to one bar (offset / 4). setY replaces the value, so with
                // oldest-first records the last one in each hour sets that bar. An offset of 96 or
                // more has no bar and throws IndexOutOfBoundsException.
                valueArrays.get(minuteStep.getTimeOffset() / 4).setY(minuteStep.getSteps());
            }
            BarDataSet barDataSet = new BarDataSet(valueArrays, "");
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.setColor(ContextCompat.getColor(this, R.color.color_green_13));
            BarData data = new BarData(barDataSet);
            data.setDrawValues(false);
            // Bar width is a tenth of one x unit, which leaves wide gaps between the 24 bars.
            data.setBarWidth(0.1f);
            dayBarChart.setData(data);
            dayBarChart.animateY(500);
        } else {
            dayBarChart.clear();
        }
        // The totals come as strings. No record, or steps equal to "0", shows zeros and leaves the
        // per-hour list empty.
        DayStepEntity dayStepEntity = stepService.totalDataByMinuteData(showDate);
        dayStepEntityList.clear();
        if (dayStepEntity == null) {
            dayTotalStep.setText("0");
            dayTotalDistance.setText("0");
            dayTotalKcal.setText("0");
        } else {
            if ("0".equals(dayStepEntity.getSteps())) {
                dayTotalStep.setText("0");
                dayTotalDistance.setText("0");
                dayTotalKcal.setText("0");
            } else {
                dayTotalStep.setText(dayStepEntity.getSteps());
                // Distance is divided by 1000. For example, 8000 gives 8.0, shown as "8.00" in
                // metric or as 8.0 × 0.621 = 4.968, shown as "4.97". A zero distance skips
                // formatting and shows "0.0".
                float distance = Float.parseFloat(dayStepEntity.getDistance()) / 1000;
                if (distance == 0.0f) {
                    dayTotalDistance.setText("" + distance);
                } else {
                    dayTotalDistance.setText(isMetric ? Utils.getDecimalFormat("0.00").format(distance) : Utils.getDecimalFormat("0.00").format(distance * 0.621));
                }
                // Calories are divided by 1000 and truncated: 2500 gives 2 and 999 gives 0.
                int kcal = (int) (Float.parseFloat(dayStepEntity.getCalorie()) / 1000);
                if (kcal == 0.0f) {
                    dayTotalKcal.setText("" + kcal);
                } else {
                    dayTotalKcal.setText(String.valueOf(kcal));
                }

                // Newest first, so the per-hour pick below keeps each hour's latest record. Rows
                // with a negative calorie, distance or step count are dropped.
                List<DayMinuteStepEntity> dayListDesc = stepService.queryDayMinuteDataListDesc(showDate);
                if (dayListDesc != null && dayListDesc.size() > 0) {
                    for (DayMinuteStepEntity minuteStep : dayListDesc) {
                        if (minuteStep.getCalorie() >= 0 && minuteStep.getDistance() >= 0 && minuteStep.getSteps() >= 0) {
                            dayStepEntityList.add(minuteStep);
                        }
                    }
                }
            }
        }

        // Takes at most one record per hour value (offset / 4) from 23 down to 0: the first match
        // in dayStepEntityList order.
        List<DayMinuteStepEntity> dayStepLists = new ArrayList<>();
        for(int n =23;n>=0;n--) {
            for (int m = 0; m < dayStepEntityList.size(); m++) {
                // For each hour the whole list is scanned again, up to 24 passes.
                if((dayStepEntityList.get(m).getTimeOffset()/4) == n){
                    dayStepLists.add(dayStepEntityList.get(m));
                    break;
                }
            }
        }
        historyStepAdapter.listClear();
        // Hours are picked from 23 down to 0, so reversing the list puts the earliest hour first.
        Collections.reverse(dayStepLists);
        historyStepAdapter.updateData(dayStepLists);
    }

    /**
     * Loads the week at offset index. The title is built from the first and last dates of
     * Utils.getWeek2Date, the chart has one bar per date, and the totals come from service data
     * type 1.
     */
    private void getWeek(int index) {
        if (index == 0) {
            canWeekNext = false;
            ImageTintUtils.changeImageTint(this, weekRightImg,R.color.black_three_color);
        } else {
            canWeekNext = true;
            ImageTintUtils.changeImageTint(this, weekRightImg,R.color.black_three_color);
        }
        List<String> dateWeekLists = Utils.getWeek2Date(index);
        String endDate = dateWeekLists.get(dateWeekLists.size() - 1);
        // substring(5) drops the "yyyy/" part of the last date, giving a title such as
        // "yyyy/MM/dd-MM/dd".
        weekDateTime.setText(String.format("%s-%s", dateWeekLists.get(0).replace("-", "/"), endDate.replace("-", "/").substring(5, endDate.length())));
        List<HistoryStepDataBean> weekDataBeans = stepService.getWeekMonthAndYearData(1, index);
        if (weekDataBeans != null && weekDataBeans.size() > 0) {
            ArrayList<BarEntry> valueArrays = new ArrayList<>();
            int totalStep = 0, totalDistance = 0, totalCalorie = 0;
            // Each date, as "MM/dd", is compared with every record label. A match sets that bar,
            // replacing any earlier match, and adds to the totals each time.
            for (int i = 0; i < dateWeekLists.size(); i++) {
                valueArrays.add(new BarEntry(i, 0));
                for (int j = 0; j < weekDataBeans.size(); j++) {
                    if (dateWeekLists.get(i).replace("-", "/").substring(5).equals(weekDataBeans.get(j).getLabel())) {
                        // The record values are digit strings; anything else makes
                        // Integer.parseInt throw NumberFormatException.
                        totalStep += Integer.parseInt(weekDataBeans.get(j).getValue());
                        totalDistance += Integer.parseInt(weekDataBeans.get(j).getDistance());
                        totalCalorie += Integer.parseInt(weekDataBeans.get(j).getCalorie());
                        valueArrays.get(i).setY(Integer.parseInt(weekDataBeans.get(j).getValue()));
                    }
                }
            }

            // True exactly when totalStep is 0. Distance and calories then show 0 whatever they
            // sum to.
            if ("0".equals(String.valueOf(totalStep))) {
                weekTotalStep.setText("0");
                weekTotalDistance.setText("0");
                weekTotalKcal.setText("0");
            } else {
                weekTotalStep.setText(String.valueOf(totalStep));
                // Same scale as the day page: the sum is divided by 1000, then shown as kilometres
                // or multiplied by 0.621 for miles.
                float distance = Float.parseFloat(String.valueOf(totalDistance)) / 1000;
                if (distance == 0.0f) {
                    weekTotalDistance.setText("" + distance);
                } else {
                    weekTotalDistance.setText(isMetric ? Utils.getDecimalFormat("0.00").format(distance) : Utils.getDecimalFormat("0.00").format(distance * 0.621));
                }
                // Calories are divided by 1000 and truncated, as on the day page.
                int kcal = (int) (Float.parseFloat(String.valueOf(totalCalorie)) / 1000);
                // Calories are divided by 1000 and truncated, as on the day page.
                if (kcal == 0.0f) {
                    weekTotalKcal.setText("" + kcal);
                } else {
                    weekTotalKcal.setText(String.valueOf(kcal));
                }
            }

            BarDataSet barDataSet = new BarDataSet(valueArrays, "");
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.setColor(ContextCompat.getColor(this, R.color.color_green_13));
            // Only the week chart turns off tap highlighting.
            barDataSet.setHighlightEnabled(false);
            BarData data = new BarData(barDataSet);
            data.setDrawValues(false);
            data.setBarWidth(0.1f);
            weekBarChart.setData(data);

            weekBarChart.animateY(500);
        } else {
            // With no records the week shows an empty chart and zero totals.
            weekBarChart.clear();
            weekTotalStep.setText("0");
            weekTotalDistance.setText("0");
            weekTotalKcal.setText("0");
        }
    }

    /**
     * Loads the month at offset index from the dates of Utils.getMonthDate. The chart has one bar
     * per listed date, and the totals come from service data type 2.
     */
    private void getMonth(int index) {
        if (index == 0) {
            canMonthNext = false;
            ImageTintUtils.changeImageTint(this, monthRightImg,R.color.black_three_color);
        } else {
            canMonthNext = true;
            ImageTintUtils.changeImageTint(this, monthRightImg,R.color.black_three_color);
        }
        List<String> mothLists = Utils.getMonthDate(index);
        // Dropping the last three characters turns the first "yyyy-MM-dd" into a "yyyy-MM" title.
        String monthStr = mothLists.get(0).substring(0,mothLists.get(0).length() - 3);
        monthDateTime.setText(monthStr);
        List<HistoryStepDataBean> monthDataBeans = stepService.getWeekMonthAndYearData(2, index);
        if (monthDataBeans != null && monthDataBeans.size() > 0) {
            ArrayList<BarEntry> valueArrays = new ArrayList<>();
            int totalSteps = 0, totalDistance = 0, totalCalorie = 0;
            for (int i = 0; i < mothLists.size(); i++) {
                String traDate = mothLists.get(i).replace("-", "/");
                // Each bar carries its "MM/dd" text; the month axis formatter reads it back.
                String dateStr = traDate.substring(5, traDate.length());
                valueArrays.add(new BarEntry(i, 0, dateStr));
                for (int j = 0; j < monthDataBeans.size(); j++) {
                    // As on the week page, a matching label replaces the bar's value and adds to
                    // the totals.
                    if (mothLists.get(i).replace("-", "/").substring(5).equals(monthDataBeans.get(j).getLabel())) {
                        totalSteps += Integer.parseInt(monthDataBeans.get(j).getValue());
                        totalDistance += Integer.parseInt(monthDataBeans.get(j).getDistance());
                        totalCalorie += Integer.parseInt(monthDataBeans.get(j).getCalorie());
                        valueArrays.get(i).setY(Integer.parseInt(monthDataBeans.get(j).getValue()));
                    }
                }
            }
            // True exactly when totalSteps is 0, which zeroes all three totals.
            if ("0".equals(String.valueOf(totalSteps))) {
                monthTotalStep.setText("0");
                monthTotalDistance.setText("0");
                monthTotalKcal.setText("0");
            } else {
                monthTotalStep.setText(String.valueOf(totalSteps));
                // Distance is scaled by 1000 and optionally converted to miles, as on the other
                // pages.
                float distance = Float.parseFloat(String.valueOf(totalDistance)) / 1000;
                if (distance == 0.0f) {
                    monthTotalDistance.setText(distance+"");
                } else {
                    monthTotalDistance.setText(isMetric ? Utils.getDecimalFormat("0.00").format(distance) : Utils.getDecimalFormat("0.00").format(distance * 0.621));
                }
                // Calories are divided by 1000 and truncated, as on the other pages.
                int kcal = (int) (Float.parseFloat(String.valueOf(totalCalorie)) / 1000);
                if (kcal == 0.0f) {
                    monthTotalKcal.setText(kcal+"");
                } else {
                    monthTotalKcal.setText(String.valueOf(kcal));
                }
            }
            BarDataSet barDataSet = new BarDataSet(valueArrays, "");
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.setColor(ContextCompat.getColor(this, R.color.color_green_13));
            BarData data = new BarData(barDataSet);
            data.setDrawValues(false);
            data.setBarWidth(0.1f);
            monthBarChart.setData(data);
            monthBarChart.animateY(500);
        } else {
            // With no records the month shows an empty chart and zero totals.
            monthBarChart.clear();
            monthTotalStep.setText("0");
            monthTotalDistance.setText("0");
            monthTotalKcal.setText("0");
        }
    }

    /**
     * Loads the year at offset index: the title from Utils.getYear, 12 monthly bars and the year's
     * totals from service data type 3.
     */
    private void getYear(int index) {
        if (index == 0) {
            canYearNext = false;
            ImageTintUtils.changeImageTint(this, yearRightImg,R.color.black_three_color);
        } else {
            canYearNext = true;
            ImageTintUtils.changeImageTint(this, yearRightImg,R.color.black_three_color);
        }

        String yearTime = Utils.getYear(index);
        yearDateTime.setText(yearTime);
        List<HistoryStepDataBean> yearDataBeans = stepService.getWeekMonthAndYearData(3, index);
        if (yearDataBeans != null && yearDataBeans.size() > 0) {
            ArrayList<BarEntry> valueArrays = new ArrayList<>();
            int totalSteps = 0, totalDistance = 0, totalCalorie = 0;
            for (int i = 0; i < 12; i++) {
                // dateStr is "yyyy-MM" with the month zero-padded: i = 0 gives yearTime + "-01"
                // and i = 11 gives "-12". The label keeps only the "MM" after the slash.
                String dateStr = yearTime + "-" + ((i + 1) > 9 ? (i + 1) : ("0" + (i + 1)));
                String label = dateStr.replace("-", "/").substring(5);
                valueArrays.add(new BarEntry(i, 0, label));
                for (int j = 0; j < yearDataBeans.size(); j++) {
                    HistoryStepDataBean data = yearDataBeans.get(j);
                    // A record counts when its label starts with that "yyyy-MM", so labels need at
                    // least 7 characters or substring throws.
                    if (dateStr.equals(yearDataBeans.get(j).getLabel().substring(0, 7)) && yearTime.equals(yearDataBeans.get(j).getLabel().substring(0, 4))) {
                        totalSteps += Integer.parseInt(data.getValue());
                        totalDistance += Integer.parseInt(data.getDistance());
                        totalCalorie += Integer.parseInt(data.getCalorie());
                        // Unlike the week and month pages, this adds to the bar, so every record
                        // of a month stacks into one bar.
                        valueArrays.get(i).setY(valueArrays.get(i).getY() + Integer.parseInt(data.getValue()));
                    }
                }
            }
            // True exactly when totalSteps is 0, which zeroes all three totals.
            if ("0".equals(String.valueOf(totalSteps))) {
                yearTotalStep.setText("0");
                yearTotalDistance.setText("0");
                yearTotalKcal.setText("0");
            } else {
                yearTotalStep.setText(String.valueOf(totalSteps));
                // Distance is scaled and converted as on the other pages.
                float distance = Float.parseFloat(String.valueOf(totalDistance)) / 1000;
                if (distance == 0.0f) {
                    yearTotalDistance.setText("" + distance);
                } else {
                    yearTotalDistance.setText(isMetric ? Utils.getDecimalFormat("0.00").format(distance) : Utils.getDecimalFormat("0.00").format(distance * 0.621));
                }
                // Calories are divided by 1000 and truncated, as on the other pages.
                int kcal = (int) (Float.parseFloat(String.valueOf(totalCalorie)) / 1000);
                if (kcal == 0.0f) {
                    yearTotalKcal.setText("" + kcal);
                } else {
                    yearTotalKcal.setText(String.valueOf(kcal));
                }
            }
            BarDataSet barDataSet = new BarDataSet(valueArrays, "");
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.setColor(ContextCompat.getColor(this, R.color.color_green_13));
            BarData data = new BarData(barDataSet);
            data.setDrawValues(false);
            data.setBarWidth(0.1f);
            yearBarChart.setData(data);
            yearBarChart.animateY(500);
        } else {
            // With no records the year shows an empty chart and zero totals.
            yearBarChart.clear();
            yearTotalStep.setText("0");
            yearTotalDistance.setText("0");
            yearTotalKcal.setText("0");
        }
    }

    /**
     * Shared look of the four charts. Description and legend are off. Touch stays on, but drag,
     * pinch zoom and double-tap zoom are off. X labels sit at the bottom without grid lines.
     */
    private void setBarChart(BarChart barChart) {
        barChart.getDescription().setEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getLegend().setEnabled(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextSize(12);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.black));
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = barChart.getAxisLeft();
        // The left axis starts at 0 with five evenly forced labels and grey grid lines.
        leftAxis.setLabelCount(5, true);
        leftAxis.setYOffset(-5f);
        leftAxis.setXOffset(5f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.normal_textColor_light));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(ContextCompat.getColor(this, R.color.color_gray_12));
        leftAxis.setDrawAxisLine(false);
        // The right axis is styled here but disabled at the end, so only the left axis shows.
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setStartAtZero(true);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setTextColor(ContextCompat.getColor(this, R.color.normal_textColor_light));
        rightAxis.setGridColor(ContextCompat.getColor(this, R.color.color_gray_12));
        rightAxis.setDrawAxisLine(false);
        barChart.getAxisRight().setEnabled(false);
    }


}
