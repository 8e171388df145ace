/*
 * Shows one day's sleep history as a ring chart with time and percentage labels, and lets the user
 * move a day at a time with arrows or jump to a date from a calendar. The date text in tvDate is
 * the shared state: updateDate parses it, shifts it by dateIndex, writes it back, then loads that
 * day's DaySleepEntity from SleepServiceImpl. Stored deep, light and awake totals are used
 * directly; when all three are zero they are rebuilt from the entity's per-segment JSON details;
 * with no usable data every label is reset to zero. init must bind the views and set up the chart
 * before its first updateDate, because that call writes into them.
 */
package com.norretro.hifitpro.function.home.fragment.newHistory;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.reflect.TypeToken;
import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.databaseMoudle.sleep.DayMinuteSleepEntity;
import com.norretro.hifitpro.databaseMoudle.sleep.DaySleepEntity;
import com.norretro.hifitpro.databaseMoudle.sleep.SleepServiceImpl;
import com.norretro.hifitpro.utils.JsonUtils;
import com.norretro.hifitpro.view.calendar.MyCalendarView;
import com.ys.module.log.LogUtils;
import com.ys.module.utils.DateUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description: 睡眠历史
 */
public class HistoryOfSleepActivity extends BaseActivity implements MyCalendarView.OnDateSelectListener {
    private MyCalendarView mCalendarView;
    private TextView tvDate, tvTotalSleepTime, tvTotalAwakeTime, tvDeepTime, tvLightTime;
    private TextView total_time_tv, deep_pie_tv, light_pie_tv, awake_pie_tv;
    //图表
    private PieChart pieSleep;
    /**
     * Shared service instance used to look up each day's sleep record by a date key.
     */
    private SleepServiceImpl sleepService = SleepServiceImpl.getInstance();
    private View mLeftDataIv;//左边的箭头
    private View mRightDataIv;//右边的箭头
    private View mShowDateTimeTv;
    private TitleBar tb_title;
    /**
     * Day offset that updateDate adds to the currently shown date; arrows set it to -1 or 1, a
     * calendar pick sets it to 0, and init takes it from the "dayIndex" extra relative to today.
     */
    private int dateIndex = 0;
    /**
     * False while the shown day is today, which stops the right arrow from moving into the future.
     */
    private boolean canNext = false;

    @Override
    protected void beforeContent() {
        super.beforeContent();
        // Chooses between two theme resources by skin type; it runs in beforeContent so the theme
        // is set before the layout is built.
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT) {
            setTheme(2131952395);
        } else {
            setTheme(2131952394);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_history_of_sleep;
    }

    @Override
    protected void init() {
        initViewIds();
        tb_title.setTitle(R.string.home_tab_sleep, ContextCompat.getColor(this, R.color.white));
        tb_title.setLeftImage(R.mipmap.icon_left_white_arrow);
        tb_title.setTitleBg(R.color.color_green_13);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_green_13));
        initPieChart();
        // The label is first set to today so that the "dayIndex" extra acts as an offset from
        // today, e.g. -2 shows the day before yesterday.
        dateIndex = getIntent().getIntExtra("dayIndex", 0);
        tvDate.setText(DateUtils.YYYY_MM_DD_SHOW.format(new Date()));
        updateDate();
        mCalendarView.setOnDateSelectListener(this);
    }

    private void initPieChart() {
        // With an empty no-data text, a cleared chart shows nothing at all on days without data.
        pieSleep.setNoDataText("");
        pieSleep.setNoDataTextColor(Color.BLACK);
        // A hole radius of 80 percent turns the pie into a thin ring, leaving room for the total
        // time in the middle.
        pieSleep.setHoleRadius(80F);
        pieSleep.setTransparentCircleRadius(0);
        pieSleep.setRotationEnabled(false);//设置饼状图是否可旋转（默认是true）
        pieSleep.setHighlightPerTapEnabled(false);//设置piecahrt图表点击Item高亮是否可用
        pieSleep.setUsePercentValues(false);//设置是否使用百分比
        pieSleep.setDrawEntryLabels(false);
        pieSleep.getDescription().setEnabled(false);
        pieSleep.getLegend().setEnabled(false);
    }

    private void click(View view) {
        switch (view.getId()) {
            case R.id.left_data_iv:
                dateIndex = -1;
                updateDate();
                break;
            case R.id.right_data_iv:
                // Moving forward is allowed only from a day before today; on today the tap is
                // ignored.
                if (canNext) {
                    dateIndex = 1;
                    updateDate();
                }
                break;
            // The date label doubles as the button that opens the calendar.
            case R.id.show_date_time_tv: {
                mCalendarView.showView();
            }
            break;
        }
    }

    private void updateDate() {
        long format = 0;
        try {
            // If the label cannot be parsed, format stays 0 and the offset is applied to today
            // instead.
            format = DateUtils.YYYY_MM_DD_SHOW.parse(tvDate.getText().toString()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date targetDate;
        if (format != 0) {
            targetDate = DateUtils.getTheDayAfterDate(new Date(format), dateIndex);
        } else {
            targetDate = DateUtils.getTheDayAfterDate(new Date(), dateIndex);
        }
        String nowDate = DateUtils.YYYY_MM_DD_SHOW.format(targetDate);
        tvDate.setText(nowDate);
        String yearMonthDay = DateUtils.YYYY_MM_DD_SHOW.format(new Date());
        // For example, stepping forward from yesterday lands on today, so canNext becomes false
        // and the right arrow stops working.
        canNext = !nowDate.equals(yearMonthDay);
        // Clearing first means the empty-data paths leave no chart from the previous day on
        // screen.
        pieSleep.clear();
        // The lookup key uses the data date format, which is separate from the display format kept
        // in the label.
        DaySleepEntity sleepEntity = sleepService.getDaySleepData(DateUtils.YYYY_MM_DD_DATA.format(targetDate));
        if (sleepEntity == null) {
            emptySleepData();
        } else if ((sleepEntity.getAwake() == 0 && sleepEntity.getLight() == 0 && sleepEntity.getDeep() == 0)) {
            Type type = new TypeToken<List<DayMinuteSleepEntity>>() {
            }.getType();
            List<DayMinuteSleepEntity> list = JsonUtils.fromJson(sleepEntity.getJsonDetails(), type);
            // Fewer than six segments count as no data; size at least 6 already covers the other
            // two checks.
            if (list != null && list.size() > 0 && list.size() >= 6) {
                List<DayMinuteSleepEntity> dayList = new ArrayList<>();
                dayList.addAll(list);
                DaySleepEntity sleep = new DaySleepEntity();
                // Each segment's timeOffset is added to a bucket by mode: 1 is deep, 2 is light,
                // and any other mode counts as awake. For example, segments (1,90), (2,120),
                // (3,15), (1,60), (2,100), (3,10) give deep 150, light 220, awake 25.
                for (int i = 0; i < dayList.size(); i++) {
                    DayMinuteSleepEntity minuteEntity = dayList.get(i);
                    if (minuteEntity.getMode() == 1) {
                        sleep.setDeep(sleep.getDeep() + minuteEntity.getTimeOffset());
                    } else if (minuteEntity.getMode() == 2) {
                        sleep.setLight(sleep.getLight() + minuteEntity.getTimeOffset());
                    } else {
                        sleep.setAwake(sleep.getAwake() + minuteEntity.getTimeOffset());
                    }
                }
                updateSleepData(sleep);
                int totalCount = sleep.getDeep() + sleep.getLight() + sleep.getAwake();
                String totalTime = getStringByHm(totalCount);
                // getStringByHm returns "HH:MM", which is split on the colon and rebuilt, e.g. 395
                // becomes "06:35" and then "06H35M".
                total_time_tv.setText(String.format("%sH%sM", totalTime.split(":")[0], totalTime.split(":")[1]));
                tvTotalSleepTime.setText(getStringByHm(sleep.getDeep() + sleep.getLight() + sleep.getAwake()));
                tvTotalAwakeTime.setText(getStringByHm(sleep.getAwake()));
                tvDeepTime.setText(getStringByHm(sleep.getDeep()));
                tvLightTime.setText(getStringByHm(sleep.getLight()));
                // The percentages are truncated separately, so they can add up to less than 100;
                // with 150, 220 and 25 out of 395 they give 37, 55 and 6.
                deep_pie_tv.setText(calculatePercentage(sleep.getDeep(), totalCount) + "%");
                light_pie_tv.setText(calculatePercentage(sleep.getLight(), totalCount) + "%");
                awake_pie_tv.setText(calculatePercentage(sleep.getAwake(), totalCount) + "%");
            } else {
                emptySleepData();
            }
        } else {
            // Logs the stored totals before they are drawn as they are.
            LogUtils.e("=======有睡眠数据===>" + JsonUtils.toJson(sleepEntity));
            updateSleepData(sleepEntity);
            int totalCount = sleepEntity.getDeep() + sleepEntity.getLight() + sleepEntity.getAwake();
            String totalTime = getStringByHm(totalCount);
            total_time_tv.setText(String.format("%sH%sM", totalTime.split(":")[0], totalTime.split(":")[1]));
            tvTotalSleepTime.setText(getStringByHm(sleepEntity.getDeep() + sleepEntity.getLight() + sleepEntity.getAwake()));
            tvTotalAwakeTime.setText(getStringByHm(sleepEntity.getAwake()));
            tvDeepTime.setText(getStringByHm(sleepEntity.getDeep()));
            tvLightTime.setText(getStringByHm(sleepEntity.getLight()));
            deep_pie_tv.setText(calculatePercentage(sleepEntity.getDeep(), totalCount) + "%");
            light_pie_tv.setText(calculatePercentage(sleepEntity.getLight(), totalCount) + "%");
            awake_pie_tv.setText(calculatePercentage(sleepEntity.getAwake(), totalCount) + "%");
        }
    }

    /**
     * 修改睡眠数据
     */
    private void updateSleepData(DaySleepEntity sleepEntity) {
        int deep = sleepEntity.getDeep();
        int light = sleepEntity.getLight();
        int awake = sleepEntity.getAwake();
        //饼图
        List<PieEntry> values = new ArrayList<>();
        values.add(new PieEntry(deep, getString(R.string.data_show_deep)));
        values.add(new PieEntry(light, getString(R.string.data_show_light)));
        values.add(new PieEntry(awake, getString(R.string.data_show_awake)));
        PieDataSet dataSetPie = new PieDataSet(values, "");
        ArrayList<Integer> colorsPie = new ArrayList<>();
        dataSetPie.setSliceSpace(1f);//设置每块之间间隙的宽度
        dataSetPie.setDrawValues(false);
        dataSetPie.setValueLineColor(Color.WHITE);
        dataSetPie.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        colorsPie.add(Color.parseColor("#8A2BE1"));
        colorsPie.add(Color.parseColor("#E548E0"));
        colorsPie.add(Color.parseColor("#FC8281"));
        dataSetPie.setColors(colorsPie);
        PieData dataPie = new PieData(dataSetPie);
        // Because of setDrawValues(false) above, this formatter has no visible values to format.
        dataPie.setValueFormatter(new PercentFormatter(pieSleep));
        pieSleep.setData(dataPie);
        pieSleep.animateY(500);
    }

    /**
     * Treats time as minutes and formats it as zero-padded hours and minutes with no wrap at 24,
     * e.g. 1500 gives "25:00"; a value of 65535 is shown as "00:00".
     */
    String getStringByHm(int time) {
        if (time == 65535) {
            time = 0;
        }
        return String.format("%02d:%02d", time / 60, time % 60);
    }

    private void emptySleepData() {
        // Resets only the labels; the chart has already been cleared by updateDate.
        total_time_tv.setText("00H00M");
        tvTotalSleepTime.setText(getStringByHm(0));
        tvTotalAwakeTime.setText(getStringByHm(0));
        tvDeepTime.setText(getStringByHm(0));
        tvLightTime.setText(getStringByHm(0));
        deep_pie_tv.setText("0%");
        light_pie_tv.setText("0%");
        awake_pie_tv.setText("0%");
    }

    @Override
    public void onDateSelect(String s) {
        // The calendar string's dashes become slashes before it is stored, because updateDate
        // reads this label back as its base date; an offset of 0 then makes the chosen day the
        // target.
        tvDate.setText(s.replace('-', '/'));
        dateIndex = 0;
        updateDate();
    }

    private void initViewIds() {
        tb_title = findViewById(R.id.tb_title);
        // The date label and the calendar trigger are found through the same id, so tvDate and
        // mShowDateTimeTv refer to the same view.
        tvDate = findViewById(R.id.show_date_time_tv);
        pieSleep = findViewById(R.id.history_sleep_pie);
        tvTotalSleepTime = findViewById(R.id.total_sleep_time_tv);
        tvTotalAwakeTime = findViewById(R.id.total_wwakw_time_tv);
        tvDeepTime = findViewById(R.id.sleep_deep_time_tv);
        tvLightTime = findViewById(R.id.sleep_light_time_tv);
        total_time_tv = findViewById(R.id.total_time_tv);
        deep_pie_tv = findViewById(R.id.deep_pie_tv);
        light_pie_tv = findViewById(R.id.light_pie_tv);
        awake_pie_tv = findViewById(R.id.awake_pie_tv);
        mCalendarView = findViewById(R.id.sleep_calendar_view);
        mLeftDataIv = findViewById(R.id.left_data_iv);
        mRightDataIv = findViewById(R.id.right_data_iv);
        mShowDateTimeTv = findViewById(R.id.show_date_time_tv);
        // All three clickable views go to click, which tells them apart by id.
        mLeftDataIv.setOnClickListener(view -> click(view));
        mRightDataIv.setOnClickListener(view -> click(view));
        mShowDateTimeTv.setOnClickListener(view -> click(view));
    }

    /**
     * Returns the share of sum as a whole percent, truncated toward zero. When every part is zero,
     * 0/0 gives NaN, and the int cast turns that into 0.
     */
    public int calculatePercentage(double value, double sum) {
        // 计算比例
        double ratio = value / sum;
        // 将比例转换为百分比并截断取整
        return (int) (ratio * 100);
    }
}
