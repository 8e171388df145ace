/*
 * Binds SleepMonthFragment's month label, monthly BarChart, total-time, date and tip text views.
 * Taps on the iv_left_month and iv_right_month arrows are routed to the fragment's onClick. The
 * BaseFragment_ViewBinding part is set up first and released last, wrapping this class's own
 * bindings.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;

public class SleepMonthFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SleepMonthFragment target;

  /**
   * Held only so unbind can detach the iv_left_month listener; the next field does the same for
   * iv_right_month.
   */
  private View view7f090435;

  private View view7f09043d;

  /**
   * There is no window-based constructor here, so the caller must supply the fragment's inflated
   * root as source.
   */
  public SleepMonthFragment_ViewBinding(final SleepMonthFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvMonthTime = Utils.findRequiredViewAsType(source, R.id.tv_monthTime, "field 'tvMonthTime'", TextView.class);
    target.historySleepMonthBarChart = Utils.findRequiredViewAsType(source, R.id.history_sleep_month_bar_chart, "field 'historySleepMonthBarChart'", BarChart.class);
    target.tv_totalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tv_totalTime'", TextView.class);
    target.tv_sleepDate = Utils.findRequiredViewAsType(source, R.id.tv_sleepDate, "field 'tv_sleepDate'", TextView.class);
    target.tvRemTip = Utils.findRequiredViewAsType(source, R.id.tv_rem_tip, "field 'tvRemTip'", TextView.class);
    view7f090435 = Utils.findRequiredView(source, R.id.iv_left_month, "method 'onClick'");
    // Debounced, so a rapid double tap reaches onClick once. Both arrows call the same handler
    // with the tapped view.
    view7f090435.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f09043d = Utils.findRequiredView(source, R.id.iv_right_month, "method 'onClick'");
    view7f09043d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SleepMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthTime = null;
    target.historySleepMonthBarChart = null;
    target.tv_totalTime = null;
    target.tv_sleepDate = null;
    target.tvRemTip = null;

    // Clearing the listeners breaks the views' hold on the captured fragment before super.unbind
    // runs last.
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f09043d.setOnClickListener(null);
    view7f09043d = null;

    super.unbind();
  }
}
