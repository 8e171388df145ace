/*
 * Wires the home screen's views into a NewHomeFragment and later releases them. The constructor
 * looks up each view in the source hierarchy by id and stores it in a field on the target
 * fragment. For seven clickable views it also keeps a private reference and attaches a listener
 * that forwards the click to the fragment's single onClick method. unbind() reverses this: it
 * nulls the fragment's fields, detaches every listener it attached, and then hands off to the base
 * binding. It must be called at most once per instance.
 */
package com.norretro.hifitpro.function.home.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;
import com.norretro.hifitpro.view.CircleProgressView;
import com.norretro.hifitpro.view.SemicircleProgressBar;
import com.norretro.hifitpro.view.chart.BpChartView;

/**
 * One instance binds one fragment to one view hierarchy and then lives until unbind(); a new
 * instance is needed for each new hierarchy.
 */
public class NewHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind(); unbind() reads it as the marker for whether the
   * bindings have already been cleared.
   */
  private NewHomeFragment target;

  /**
   * This field and the six like it below hold each view that got a click listener, so that
   * unbind() can reach the view again to remove its listener.
   */
  private View setTargetIvView;

  private View refreshIvView;

  private View hrRlView;

  private View bpRlView;

  private View boRlView;

  private View healthRatingRlView;

  private View sleepRlView;

  /**
   * Runs the base binding first, then binds this class's views in the order they are listed here.
   */
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call either returns the view cast to the given class or throws.
    // The quoted field text is what appears in the error when the id is missing from the layout or
    // the view has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.weatherIconImg = Utils.findRequiredViewAsType(source, R.id.home_weather_icon_img, "field 'weatherIconImg'", ImageView.class);
    target.weatherTv = Utils.findRequiredViewAsType(source, R.id.home_weather_city_temp_tv, "field 'weatherTv'", TextView.class);
    // This single local is reused for every clickable view. Each use is copied into its own
    // private field before the variable is overwritten.
    View view;
    // The view is looked up once and cast separately, so the same View object serves as both the
    // fragment's ImageView field and the listener holder kept for unbind().
    view = Utils.findRequiredView(source, R.id.set_target_iv, "field 'setTargetIv' and method 'onClick'");
    target.setTargetIv = Utils.castView(view, R.id.set_target_iv, "field 'setTargetIv'", ImageView.class);
    setTargetIvView = view;
    // All seven listeners call the same target.onClick. The fragment must therefore tell the
    // sources apart by the id of the View it receives. The debouncing base class filters out rapid
    // repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_iv, "field 'refreshIv' and method 'onClick'");
    target.refreshIv = Utils.castView(view, R.id.refresh_iv, "field 'refreshIv'", ImageView.class);
    refreshIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stepNumTv = Utils.findRequiredViewAsType(source, R.id.step_num_tv, "field 'stepNumTv'", TextView.class);
    target.dayStepLl = Utils.findRequiredViewAsType(source, R.id.day_step_ll, "field 'dayStepLl'", LinearLayout.class);
    target.stepTargetTv = Utils.findRequiredViewAsType(source, R.id.step_target_tv, "field 'stepTargetTv'", TextView.class);
    target.textDistanceNum = Utils.findRequiredViewAsType(source, R.id.text_distance_num, "field 'textDistanceNum'", TextView.class);
    target.distanceUnitTv = Utils.findRequiredViewAsType(source, R.id.distance_km_tv, "field 'distanceUnitTv'", TextView.class);
    target.textKcalNum = Utils.findRequiredViewAsType(source, R.id.text_kcal_num, "field 'textKcalNum'", TextView.class);
    target.completeJudgeTv = Utils.findRequiredViewAsType(source, R.id.complete_judge_tv, "field 'completeJudgeTv'", TextView.class);
    target.sleepHourTv = Utils.findRequiredViewAsType(source, R.id.sleep_hour_tv, "field 'sleepHourTv'", TextView.class);
    target.sleepMinutesTv = Utils.findRequiredViewAsType(source, R.id.sleep_minutes_tv, "field 'sleepMinutesTv'", TextView.class);
    target.hrMaxNumTv = Utils.findRequiredViewAsType(source, R.id.hr_max_num_tv, "field 'hrMaxNumTv'", TextView.class);
    target.hrMinNumTv = Utils.findRequiredViewAsType(source, R.id.hr_min_num_tv, "field 'hrMinNumTv'", TextView.class);
    target.hrNumTv = Utils.findRequiredViewAsType(source, R.id.hr_num_tv, "field 'hrNumTv'", TextView.class);
    target.bpMaxNumTv = Utils.findRequiredViewAsType(source, R.id.bp_max_num_tv, "field 'bpMaxNumTv'", TextView.class);
    target.bpMinNumTv = Utils.findRequiredViewAsType(source, R.id.bp_min_num_tv, "field 'bpMinNumTv'", TextView.class);
    target.bpNumTv = Utils.findRequiredViewAsType(source, R.id.bp_num_tv, "field 'bpNumTv'", TextView.class);
    target.boMaxNumTv = Utils.findRequiredViewAsType(source, R.id.bo_max_num_tv, "field 'boMaxNumTv'", TextView.class);
    target.boMinNumTv = Utils.findRequiredViewAsType(source, R.id.bo_min_num_tv, "field 'boMinNumTv'", TextView.class);
    target.boNumTv = Utils.findRequiredViewAsType(source, R.id.bo_num_tv, "field 'boNumTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_nested_scroll, "field 'scrollView'", NestedScrollView.class);
    target.sleepProBar = Utils.findRequiredViewAsType(source, R.id.sleep_pro_bar, "field 'sleepProBar'", ProgressBar.class);
    target.hrLineChart = Utils.findRequiredViewAsType(source, R.id.hr_line_chart, "field 'hrLineChart'", LineChart.class);
    target.boLineChart = Utils.findRequiredViewAsType(source, R.id.bo_line_chart, "field 'boLineChart'", LineChart.class);
    target.bpChartView = Utils.findRequiredViewAsType(source, R.id.bp_chart_view, "field 'bpChartView'", BpChartView.class);
    target.stepProgress = Utils.findRequiredViewAsType(source, R.id.semicircle_Progress, "field 'stepProgress'", SemicircleProgressBar.class);
    target.healthIndexText = Utils.findRequiredViewAsType(source, R.id.home_health_index_text, "field 'healthIndexText'", TextView.class);
    // The five rating-star check boxes cb_1 to cb_5 map in order onto cb_stars_1 to cb_stars_5.
    target.cb_stars_1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb_stars_1'", CheckBox.class);
    target.cb_stars_2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb_stars_2'", CheckBox.class);
    target.cb_stars_3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb_stars_3'", CheckBox.class);
    target.cb_stars_4 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'cb_stars_4'", CheckBox.class);
    target.cb_stars_5 = Utils.findRequiredViewAsType(source, R.id.cb_5, "field 'cb_stars_5'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.hr_rl, "field 'hrRl' and method 'onClick'");
    target.hrRl = Utils.castView(view, R.id.hr_rl, "field 'hrRl'", RelativeLayout.class);
    hrRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bp_rl, "field 'bpRl' and method 'onClick'");
    target.bpRl = Utils.castView(view, R.id.bp_rl, "field 'bpRl'", RelativeLayout.class);
    bpRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bo_rl, "field 'boRl' and method 'onClick'");
    target.boRl = Utils.castView(view, R.id.bo_rl, "field 'boRl'", RelativeLayout.class);
    boRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dayStepRl = Utils.findRequiredViewAsType(source, R.id.day_step_rl, "field 'dayStepRl'", RelativeLayout.class);
    target.circleStep = Utils.findRequiredViewAsType(source, R.id.home_step_progress, "field 'circleStep'", CircleProgressView.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.step_progress_text, "field 'progressText'", TextView.class);
    // The health-rating row is bound only for its click. No fragment field receives it, so
    // unbind() has no field to null for it and only removes its listener.
    view = Utils.findRequiredView(source, R.id.health_rating_rl, "method 'onClick'");
    healthRatingRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sleep row is also click-only. Its reference is kept here solely so the listener can be
    // detached later.
    view = Utils.findRequiredView(source, R.id.sleep_rl, "method 'onClick'");
    sleepRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the fragment.
    NewHomeFragment target = this.target;
    // A second unbind() on the same instance fails fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeated call hits the check above even if
    // this call fails partway through.
    this.target = null;

    // Nulling each bound field lets the fragment drop its references to the destroyed view
    // hierarchy.
    target.refreshLayout = null;
    target.weatherIconImg = null;
    target.weatherTv = null;
    target.setTargetIv = null;
    target.refreshIv = null;
    target.stepNumTv = null;
    target.dayStepLl = null;
    target.stepTargetTv = null;
    target.textDistanceNum = null;
    target.distanceUnitTv = null;
    target.textKcalNum = null;
    target.completeJudgeTv = null;
    target.sleepHourTv = null;
    target.sleepMinutesTv = null;
    target.hrMaxNumTv = null;
    target.hrMinNumTv = null;
    target.hrNumTv = null;
    target.bpMaxNumTv = null;
    target.bpMinNumTv = null;
    target.bpNumTv = null;
    target.boMaxNumTv = null;
    target.boMinNumTv = null;
    target.boNumTv = null;
    target.scrollView = null;
    target.sleepProBar = null;
    target.hrLineChart = null;
    target.boLineChart = null;
    target.bpChartView = null;
    target.stepProgress = null;
    target.healthIndexText = null;
    target.cb_stars_1 = null;
    target.cb_stars_2 = null;
    target.cb_stars_3 = null;
    target.cb_stars_4 = null;
    target.cb_stars_5 = null;
    target.hrRl = null;
    target.bpRl = null;
    target.boRl = null;
    target.dayStepRl = null;
    target.circleStep = null;
    target.progressText = null;

    // Each anonymous listener captured the target fragment. Removing the listeners breaks the
    // view-to-fragment reference that would otherwise outlive this binding.
    setTargetIvView.setOnClickListener(null);
    setTargetIvView = null;
    refreshIvView.setOnClickListener(null);
    refreshIvView = null;
    hrRlView.setOnClickListener(null);
    hrRlView = null;
    bpRlView.setOnClickListener(null);
    bpRlView = null;
    boRlView.setOnClickListener(null);
    boRlView = null;
    healthRatingRlView.setOnClickListener(null);
    healthRatingRlView = null;
    sleepRlView.setOnClickListener(null);
    sleepRlView = null;

    // The base binding is released last, after this class has finished with its own fields.
    super.unbind();
  }
}
