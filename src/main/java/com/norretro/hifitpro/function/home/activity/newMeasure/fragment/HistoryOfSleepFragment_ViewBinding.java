/*
 * Binds a HistoryOfSleepFragment's fields to the views of its layout and sends clicks on the
 * calendar icon to its onClick. Each field is found by id in the source view and cast to its
 * declared type. The icon's view is kept so unbind can detach its listener. unbind works only
 * once: it nulls the stored target first, so a second call throws IllegalStateException. It then
 * clears all fourteen fields and the listener, and calls the base unbind last.
 */
package com.norretro.hifitpro.function.home.activity.newMeasure.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;
import com.norretro.hifitpro.view.calendar.MyCalendarView;

public class HistoryOfSleepFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind.
   */
  private HistoryOfSleepFragment target;

  /**
   * Kept only so unbind can remove its click listener; the icon has no field in the fragment.
   */
  private View calendarIvView;

  public HistoryOfSleepFragment_ViewBinding(final HistoryOfSleepFragment target, View source) {
    super(target, source);

    this.target = target;

    // These are required lookups: a missing id or a view of the wrong type fails here, with the
    // quoted field name in the error message.
    target.sleepPieChart = Utils.findRequiredViewAsType(source, R.id.sleep_pie_chart, "field 'sleepPieChart'", PieChart.class);
    target.sleepTotalTv = Utils.findRequiredViewAsType(source, R.id.sleep_total_tv, "field 'sleepTotalTv'", TextView.class);
    target.sleepDeepTv = Utils.findRequiredViewAsType(source, R.id.sleep_deep_num_tv, "field 'sleepDeepTv'", TextView.class);
    target.sleepLightTv = Utils.findRequiredViewAsType(source, R.id.sleep_light_num_tv, "field 'sleepLightTv'", TextView.class);
    target.sleepAwakeTv = Utils.findRequiredViewAsType(source, R.id.sleep_awake_tv, "field 'sleepAwakeTv'", TextView.class);
    target.measureTotalTv = Utils.findRequiredViewAsType(source, R.id.measure_sleep_total_tv, "field 'measureTotalTv'", TextView.class);
    target.measureDeepTv = Utils.findRequiredViewAsType(source, R.id.measure_deep_tv, "field 'measureDeepTv'", TextView.class);
    target.measureLightTv = Utils.findRequiredViewAsType(source, R.id.measure_light_tv, "field 'measureLightTv'", TextView.class);
    target.measureAwakeTv = Utils.findRequiredViewAsType(source, R.id.measure_awake_tv, "field 'measureAwakeTv'", TextView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.measureDateTv = Utils.findRequiredViewAsType(source, R.id.sleep_measure_date_tv, "field 'measureDateTv'", TextView.class);
    target.todaySleepLl = Utils.findRequiredViewAsType(source, R.id.today_sleep_ll, "field 'todaySleepLl'", LinearLayout.class);
    target.measureDateRl = Utils.findRequiredViewAsType(source, R.id.sleep_measure_date_rl, "field 'measureDateRl'", RelativeLayout.class);
    target.sleepCalendarView = Utils.findRequiredViewAsType(source, R.id.sleep_calendar_view, "field 'sleepCalendarView'", MyCalendarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.calendar_iv, "method 'onClick'");
    calendarIvView = view;
    // The debounced listener forwards to onClick, where the fragment opens the calendar when the
    // clicked view's id matches the icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryOfSleepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the null check above.
    this.target = null;

    target.sleepPieChart = null;
    target.sleepTotalTv = null;
    target.sleepDeepTv = null;
    target.sleepLightTv = null;
    target.sleepAwakeTv = null;
    target.measureTotalTv = null;
    target.measureDeepTv = null;
    target.measureLightTv = null;
    target.measureAwakeTv = null;
    target.noDataTv = null;
    target.measureDateTv = null;
    target.todaySleepLl = null;
    target.measureDateRl = null;
    target.sleepCalendarView = null;

    // The listener is removed before the reference is dropped, because the anonymous listener
    // holds the fragment.
    calendarIvView.setOnClickListener(null);
    calendarIvView = null;

    super.unbind();
  }
}
