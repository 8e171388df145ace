/*
 * Binds the fragment_sleep_day layout: a LinearLayout root plus ten views under it, among them a
 * RecyclerView and the app's own SleepDataView. inflate turns the layout into views and delegates
 * to bind, which resolves the ten IDs one after another and constructs the binding only when every
 * one is present. Fields are final and public, so callers read the views directly; nothing here
 * sets text, adapters or listeners.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.view.SleepDataView;

/**
 * Every field is assigned once in the private constructor and never changes, so a binding stays
 * tied to the one view tree it was built from.
 */
public final class FragmentSleepDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final ImageView leftDataIv;

  @NonNull
  public final LinearLayout llOccasionalNaps;

  @NonNull
  public final RecyclerView rcvOccasionalNaps;

  @NonNull
  public final ImageView rightDataIv;

  @NonNull
  public final TextView showDateTimeTv;

  @NonNull
  public final SleepDataView sleepDataView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTotalSleepTime;

  @NonNull
  public final View viewStatusBar;

  private FragmentSleepDayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWatch,
      @NonNull ImageView leftDataIv, @NonNull LinearLayout llOccasionalNaps,
      @NonNull RecyclerView rcvOccasionalNaps, @NonNull ImageView rightDataIv,
      @NonNull TextView showDateTimeTv, @NonNull SleepDataView sleepDataView,
      @NonNull TextView tvDeviceName, @NonNull TextView tvTotalSleepTime,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.ivWatch = ivWatch;
    this.leftDataIv = leftDataIv;
    this.llOccasionalNaps = llOccasionalNaps;
    this.rcvOccasionalNaps = rcvOccasionalNaps;
    this.rightDataIv = rightDataIv;
    this.showDateTimeTv = showDateTimeTv;
    this.sleepDataView = sleepDataView;
    this.tvDeviceName = tvDeviceName;
    this.tvTotalSleepTime = tvTotalSleepTime;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root carries no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentSleepDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, and the root then goes
    // through the same bind path as an existing view.
    View root = inflater.inflate(R.layout.fragment_sleep_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepDayBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on failure it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_watch;
      // findChildViewById returns null when no view under rootView has this ID, which sends
      // control to the error path.
      ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.left_data_iv;
      ImageView leftDataIv = ViewBindings.findChildViewById(rootView, id);
      if (leftDataIv == null) {
        break missingId;
      }

      id = R.id.ll_occasional_naps;
      LinearLayout llOccasionalNaps = ViewBindings.findChildViewById(rootView, id);
      if (llOccasionalNaps == null) {
        break missingId;
      }

      id = R.id.rcv_occasional_naps;
      RecyclerView rcvOccasionalNaps = ViewBindings.findChildViewById(rootView, id);
      if (rcvOccasionalNaps == null) {
        break missingId;
      }

      id = R.id.right_data_iv;
      ImageView rightDataIv = ViewBindings.findChildViewById(rootView, id);
      if (rightDataIv == null) {
        break missingId;
      }

      id = R.id.show_date_time_tv;
      TextView showDateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (showDateTimeTv == null) {
        break missingId;
      }

      id = R.id.sleepDataView;
      // The view under this ID must be a SleepDataView; if the layout declared another class, the
      // assignment throws ClassCastException before the null check is reached.
      SleepDataView sleepDataView = ViewBindings.findChildViewById(rootView, id);
      if (sleepDataView == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_totalSleepTime;
      TextView tvTotalSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSleepTime == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only after all ten checks pass; the cast assumes the inflated root is a
      // LinearLayout.
      return new FragmentSleepDayBinding((LinearLayout) rootView, ivWatch, leftDataIv,
          llOccasionalNaps, rcvOccasionalNaps, rightDataIv, showDateTimeTv, sleepDataView,
          tvDeviceName, tvTotalSleepTime, viewStatusBar);
    }
    // Example: a layout lacking rcv_occasional_naps passes the first three lookups and leaves id
    // at R.id.rcv_occasional_naps, so the exception message ends with that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
