/*
 * Collects the fragment_sleep_week layout's LinearLayout root and eight named views beneath it,
 * including a BarChart, into one object with public final fields. Views reach the object only
 * through bind, which both inflate overloads call once the layout is inflated. bind tries each ID
 * in a fixed sequence and gives up with an exception at the first one it cannot find.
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
 * IDs like tv_rem_tip and view_status_bar are also resolved by the other sleep bindings in this
 * package, and R.id holds one constant per name. Removing one from this layout alone therefore
 * still compiles and only fails at runtime in bind.
 */
public final class FragmentSleepWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart historySleepWeekBarChart;

  @NonNull
  public final ImageView ivLeftWeek;

  @NonNull
  public final ImageView ivRightWeek;

  @NonNull
  public final TextView tvRemTip;

  @NonNull
  public final TextView tvSleepDate;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvWeekTime;

  @NonNull
  public final View viewStatusBar;

  private FragmentSleepWeekBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart historySleepWeekBarChart, @NonNull ImageView ivLeftWeek,
      @NonNull ImageView ivRightWeek, @NonNull TextView tvRemTip, @NonNull TextView tvSleepDate,
      @NonNull TextView tvTotalTime, @NonNull TextView tvWeekTime, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.historySleepWeekBarChart = historySleepWeekBarChart;
    this.ivLeftWeek = ivLeftWeek;
    this.ivRightWeek = ivRightWeek;
    this.tvRemTip = tvRemTip;
    this.tvSleepDate = tvSleepDate;
    this.tvTotalTime = tvTotalTime;
    this.tvWeekTime = tvWeekTime;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still gives the root layout params suited to
    // parent's type; adding the root is left to the next lines.
    View root = inflater.inflate(R.layout.fragment_sleep_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepWeekBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it holds the ID that failed.
    int id;
    missingId: {
      id = R.id.history_sleep_week_bar_chart;
      // A null result means no descendant of rootView carries this ID.
      BarChart historySleepWeekBarChart = ViewBindings.findChildViewById(rootView, id);
      if (historySleepWeekBarChart == null) {
        break missingId;
      }

      id = R.id.iv_left_week;
      ImageView ivLeftWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftWeek == null) {
        break missingId;
      }

      id = R.id.iv_right_week;
      ImageView ivRightWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivRightWeek == null) {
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

      id = R.id.tv_weekTime;
      TextView tvWeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTime == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast succeeds only when the week layout's top element is a LinearLayout.
      return new FragmentSleepWeekBinding((LinearLayout) rootView, historySleepWeekBarChart,
          ivLeftWeek, ivRightWeek, tvRemTip, tvSleepDate, tvTotalTime, tvWeekTime, viewStatusBar);
    }
    // Example: with tv_weekTime missing, six lookups succeed and id equals R.id.tv_weekTime, so
    // the message reads Missing required view with ID: followed by its package:id/tv_weekTime
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
