/*
 * Connects CyclingFragment's annotated view fields to the views in its layout. The constructor
 * looks up each view by id in the source view and assigns it to the matching field on the target,
 * after the superclass binds its own fields. unbind reverses this by nulling every field, and then
 * lets the superclass release its part. The binding holds the target only until unbind is called.
 */
package com.norretro.hifitpro.function.sport.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;
import com.norretro.hifitpro.view.OverHorizontalScrollView;
import com.ys.module.view.MarqueeTextView;

public class CyclingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CyclingFragment target;

  /**
   * findRequiredView and findRequiredViewAsType throw when a view id is missing from the source,
   * using the quoted field description in the message, so a layout missing any of these ids fails
   * here.
   */
  public CyclingFragment_ViewBinding(CyclingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.cyclingningWeekTab = Utils.findRequiredViewAsType(source, R.id.cycling_sport_week_title_tv, "field 'cyclingningWeekTab'", MarqueeTextView.class);
    target.cyclingningMonthTab = Utils.findRequiredViewAsType(source, R.id.cycling_sport_month_title_tv, "field 'cyclingningMonthTab'", MarqueeTextView.class);
    target.cyclingningYearTab = Utils.findRequiredViewAsType(source, R.id.cycling_sport_year_title_tv, "field 'cyclingningYearTab'", MarqueeTextView.class);
    target.cyclingWeekV = Utils.findRequiredView(source, R.id.cycling_sport_week_title_v, "field 'cyclingWeekV'");
    target.cyclingMonthV = Utils.findRequiredView(source, R.id.cycling_sport_month_title_v, "field 'cyclingMonthV'");
    target.cyclingYearV = Utils.findRequiredView(source, R.id.cycling_sport_year_title_v, "field 'cyclingYearV'");
    target.barChart = Utils.findRequiredViewAsType(source, R.id.sport_statistics_chart_bar_chart, "field 'barChart'", BarChart.class);
    target.sportDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'sportDateTv'", TextView.class);
    target.sportTypeTv = Utils.findRequiredViewAsType(source, R.id.sport_type_tv, "field 'sportTypeTv'", TextView.class);
    target.sportDistanceTv = Utils.findRequiredViewAsType(source, R.id.sport_distance_tv, "field 'sportDistanceTv'", TextView.class);
    target.sportDurationTv = Utils.findRequiredViewAsType(source, R.id.sport_duration_tv, "field 'sportDurationTv'", TextView.class);
    target.sportBurnedTv = Utils.findRequiredViewAsType(source, R.id.sport_burned_tv, "field 'sportBurnedTv'", TextView.class);
    target.sportTimesTv = Utils.findRequiredViewAsType(source, R.id.sport_times_tv, "field 'sportTimesTv'", TextView.class);
    target.cyclingRecycle = Utils.findRequiredViewAsType(source, R.id.cycling_recyclerview, "field 'cyclingRecycle'", RecyclerView.class);
    target.h_scrollview = Utils.findRequiredViewAsType(source, R.id.h_scrollview, "field 'h_scrollview'", OverHorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    CyclingFragment target = this.target;
    // A second unbind on the same binding throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding no longer holds the fragment even before
    // super.unbind runs.
    this.target = null;

    target.cyclingningWeekTab = null;
    target.cyclingningMonthTab = null;
    target.cyclingningYearTab = null;
    target.cyclingWeekV = null;
    target.cyclingMonthV = null;
    target.cyclingYearV = null;
    target.barChart = null;
    target.sportDateTv = null;
    target.sportTypeTv = null;
    target.sportDistanceTv = null;
    target.sportDurationTv = null;
    target.sportBurnedTv = null;
    target.sportTimesTv = null;
    target.cyclingRecycle = null;
    target.h_scrollview = null;

    super.unbind();
  }
}
