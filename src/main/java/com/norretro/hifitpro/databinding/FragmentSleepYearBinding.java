/*
 * Wraps the fragment_sleep_year layout: its LinearLayout root, a BarChart, two ImageViews, four
 * TextViews and a plain View. The inflate methods create the views and call bind, which can also
 * be used on a root inflated elsewhere. bind finds each child by ID and either returns a complete
 * binding or throws NullPointerException naming the first ID it failed to find. getRoot returns
 * the root view bind was given.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.norretro.hifitpro.R;

/**
 * Stores only view references taken at bind time and does not follow later changes to the tree, so
 * a child replaced after binding is not picked up.
 */
public final class FragmentSleepYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart historySleepYearBarChart;

  @NonNull
  public final ImageView ivLeftYear;

  @NonNull
  public final ImageView ivRightYear;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvRemTip;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvYearTime;

  @NonNull
  public final View viewStatusBar;

  private FragmentSleepYearBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart historySleepYearBarChart, @NonNull ImageView ivLeftYear,
      @NonNull ImageView ivRightYear, @NonNull TextView tvMonth, @NonNull TextView tvRemTip,
      @NonNull TextView tvTotalTime, @NonNull TextView tvYearTime, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.historySleepYearBarChart = historySleepYearBarChart;
    this.ivLeftYear = ivLeftYear;
    this.ivRightYear = ivRightYear;
    this.tvMonth = tvMonth;
    this.tvRemTip = tvRemTip;
    this.tvTotalTime = tvTotalTime;
    this.tvYearTime = tvYearTime;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sleep_year, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent cannot be null; a null parent throws here before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepYearBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to building the error
    // message.
    missingId: {
      id = R.id.history_sleep_year_bar_chart;
      // The declared BarChart type must match the class in the layout; any other class under this
      // ID throws ClassCastException at this assignment.
      BarChart historySleepYearBarChart = ViewBindings.findChildViewById(rootView, id);
      if (historySleepYearBarChart == null) {
        break missingId;
      }

      id = R.id.iv_left_year;
      ImageView ivLeftYear = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftYear == null) {
        break missingId;
      }

      id = R.id.iv_right_year;
      ImageView ivRightYear = ViewBindings.findChildViewById(rootView, id);
      if (ivRightYear == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_rem_tip;
      TextView tvRemTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRemTip == null) {
        break missingId;
      }

      id = R.id.tv_totalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_yearTime;
      TextView tvYearTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTime == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Only reached with every lookup non-null, so the constructor never receives a null view.
      return new FragmentSleepYearBinding((LinearLayout) rootView, historySleepYearBarChart,
          ivLeftYear, ivRightYear, tvMonth, tvRemTip, tvTotalTime, tvYearTime, viewStatusBar);
    }
    // For a layout missing tv_yearTime, six lookups succeed and id ends as R.id.tv_yearTime, which
    // getResourceName turns into its package:id/tv_yearTime name.
    String missingId = rootView.getResources().getResourceName(id);
    // Later IDs are not checked once one is missing, so two absent views are reported one at a
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
