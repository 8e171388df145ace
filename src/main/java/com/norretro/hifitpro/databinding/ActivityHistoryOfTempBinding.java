/*
 * Binds the views of the activity_history_of_temp layout to typed final fields so callers can use
 * them without their own lookups. Either inflate overload builds the hierarchy and passes it to
 * bind. bind resolves eleven child IDs in a fixed order and constructs the binding only when every
 * one is found. The first missing ID stops the search and throws a NullPointerException naming
 * that resource, so a binding never holds a null field. The root must be a RelativeLayout, because
 * bind casts it before constructing.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.view.calendar.MyCalendarView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class ActivityHistoryOfTempBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, exposed only through getRoot, whose return type narrows
   * ViewBinding's View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView historyTempAverTv;

  @NonNull
  public final MyCalendarView historyTempCalendarView;

  @NonNull
  public final ImageView historyTempDateLeftImg;

  @NonNull
  public final ImageView historyTempDateRightImg;

  @NonNull
  public final TextView historyTempDateTv;

  @NonNull
  public final LineChart historyTempLineChart;

  @NonNull
  public final TextView historyTempMaxTv;

  @NonNull
  public final TextView historyTempMinTv;

  @NonNull
  public final SwipeMenuRecyclerView historyTempRecyclerView;

  @NonNull
  public final TextView historyTemperatureRecentTv;

  /**
   * Typed only as View, so reaching anything inside it needs a cast or a separate lookup.
   */
  @NonNull
  public final View hrTitleLayout;

  private ActivityHistoryOfTempBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView historyTempAverTv, @NonNull MyCalendarView historyTempCalendarView,
      @NonNull ImageView historyTempDateLeftImg, @NonNull ImageView historyTempDateRightImg,
      @NonNull TextView historyTempDateTv, @NonNull LineChart historyTempLineChart,
      @NonNull TextView historyTempMaxTv, @NonNull TextView historyTempMinTv,
      @NonNull SwipeMenuRecyclerView historyTempRecyclerView,
      @NonNull TextView historyTemperatureRecentTv, @NonNull View hrTitleLayout) {
    this.rootView = rootView;
    this.historyTempAverTv = historyTempAverTv;
    this.historyTempCalendarView = historyTempCalendarView;
    this.historyTempDateLeftImg = historyTempDateLeftImg;
    this.historyTempDateRightImg = historyTempDateRightImg;
    this.historyTempDateTv = historyTempDateTv;
    this.historyTempLineChart = historyTempLineChart;
    this.historyTempMaxTv = historyTempMaxTv;
    this.historyTempMinTv = historyTempMinTv;
    this.historyTempRecyclerView = historyTempRecyclerView;
    this.historyTemperatureRecentTv = historyTemperatureRecentTv;
    this.hrTitleLayout = hrTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryOfTempBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; the caller attaches getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryOfTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attaching, LayoutInflater would return the parent
    // instead of the layout, so attaching by hand below keeps the inflated layout as the value
    // passed to bind.
    View root = inflater.inflate(R.layout.activity_history_of_temp, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryOfTempBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so after a break id holds the first ID that
    // was not found. findChildViewById searches only the root's descendants and returns null when
    // nothing matches. For example, if history_temp_line_chart is absent, the five earlier lookups
    // succeed, id is left at R.id.history_temp_line_chart, and the later views are never searched.
    missingId: {
      id = R.id.history_temp_aver_tv;
      TextView historyTempAverTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTempAverTv == null) {
        break missingId;
      }

      id = R.id.history_temp_calendar_view;
      MyCalendarView historyTempCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (historyTempCalendarView == null) {
        break missingId;
      }

      id = R.id.history_temp_date_left_img;
      ImageView historyTempDateLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (historyTempDateLeftImg == null) {
        break missingId;
      }

      id = R.id.history_temp_date_right_img;
      ImageView historyTempDateRightImg = ViewBindings.findChildViewById(rootView, id);
      if (historyTempDateRightImg == null) {
        break missingId;
      }

      id = R.id.history_temp_date_tv;
      TextView historyTempDateTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTempDateTv == null) {
        break missingId;
      }

      id = R.id.history_temp_line_chart;
      LineChart historyTempLineChart = ViewBindings.findChildViewById(rootView, id);
      if (historyTempLineChart == null) {
        break missingId;
      }

      id = R.id.history_temp_max_tv;
      TextView historyTempMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTempMaxTv == null) {
        break missingId;
      }

      id = R.id.history_temp_min_tv;
      TextView historyTempMinTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTempMinTv == null) {
        break missingId;
      }

      id = R.id.history_temp_recyclerView;
      SwipeMenuRecyclerView historyTempRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyTempRecyclerView == null) {
        break missingId;
      }

      id = R.id.history_temperature_recent_tv;
      TextView historyTemperatureRecentTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTemperatureRecentTv == null) {
        break missingId;
      }

      id = R.id.hr_title_layout;
      View hrTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrTitleLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityHistoryOfTempBinding((RelativeLayout) rootView, historyTempAverTv,
          historyTempCalendarView, historyTempDateLeftImg, historyTempDateRightImg,
          historyTempDateTv, historyTempLineChart, historyTempMaxTv, historyTempMinTv,
          historyTempRecyclerView, historyTemperatureRecentTv, hrTitleLayout);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message
    // identifies the view, for example ending in id/history_temp_line_chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
