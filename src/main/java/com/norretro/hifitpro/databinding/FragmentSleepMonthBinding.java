/*
 * Gives direct access to the fragment_sleep_month layout's LinearLayout root and eight views
 * inside it, including a BarChart from MPAndroidChart. bind is the only caller of the constructor:
 * it checks each ID in turn, and at the first absence it turns that ID into a readable resource
 * name for the exception. Both inflate methods build the view tree from the layout and return
 * whatever bind produces.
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

public final class FragmentSleepMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart historySleepMonthBarChart;

  @NonNull
  public final ImageView ivLeftMonth;

  @NonNull
  public final ImageView ivRightMonth;

  @NonNull
  public final TextView tvMonthTime;

  @NonNull
  public final TextView tvRemTip;

  @NonNull
  public final TextView tvSleepDate;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final View viewStatusBar;

  /**
   * Private, so callers cannot pair arbitrary views; bind supplies views already checked to be
   * non-null.
   */
  private FragmentSleepMonthBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart historySleepMonthBarChart, @NonNull ImageView ivLeftMonth,
      @NonNull ImageView ivRightMonth, @NonNull TextView tvMonthTime, @NonNull TextView tvRemTip,
      @NonNull TextView tvSleepDate, @NonNull TextView tvTotalTime, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.historySleepMonthBarChart = historySleepMonthBarChart;
    this.ivLeftMonth = ivLeftMonth;
    this.ivRightMonth = ivRightMonth;
    this.tvMonthTime = tvMonthTime;
    this.tvRemTip = tvRemTip;
    this.tvSleepDate = tvSleepDate;
    this.tvTotalTime = tvTotalTime;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating into a null parent without attaching.
   */
  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sleep_month, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepMonthBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nested ifs: any break skips the constructor call and lands on
    // the throw.
    missingId: {
      id = R.id.history_sleep_month_bar_chart;
      // The chart is looked up first, so a layout missing it fails before any other view is
      // checked.
      BarChart historySleepMonthBarChart = ViewBindings.findChildViewById(rootView, id);
      if (historySleepMonthBarChart == null) {
        break missingId;
      }

      id = R.id.iv_left_month;
      ImageView ivLeftMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMonth == null) {
        break missingId;
      }

      id = R.id.iv_right_month;
      ImageView ivRightMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMonth == null) {
        break missingId;
      }

      id = R.id.tv_monthTime;
      TextView tvMonthTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTime == null) {
        break missingId;
      }

      id = R.id.tv_rem_tip;
      TextView tvRemTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRemTip == null) {
        break missingId;
      }

      id = R.id.tv_sleepDate;
      TextView tvSleepDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDate == null) {
        break missingId;
      }

      id = R.id.tv_totalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Argument order matches the parameter list; swapping two TextViews would compile yet wire
      // the wrong views.
      return new FragmentSleepMonthBinding((LinearLayout) rootView, historySleepMonthBarChart,
          ivLeftMonth, ivRightMonth, tvMonthTime, tvRemTip, tvSleepDate, tvTotalTime,
          viewStatusBar);
    }
    // getResourceName turns the numeric id into text such as package:id/tv_rem_tip, for example
    // when tv_rem_tip is the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    // bind returns nothing in this case, so no binding ever exists with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
