/*
 * Inflates activity_measure_hr and keeps its LinearLayout root, a TextView, an ImageView, a
 * ProgressBar, a RelativeLayout and a Button. inflate delegates to bind. bind resolves each child
 * by ID, in order, and builds the instance only when all five are found; otherwise it reports the
 * first ID that was not found.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class ActivityMeasureHrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeHrMeasureResultTv;

  @NonNull
  public final ImageView homeStepHeartIv;

  @NonNull
  public final ProgressBar hrProgress;

  @NonNull
  public final RelativeLayout measureHrRl;

  @NonNull
  public final Button toggleHr;

  private ActivityMeasureHrBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeHrMeasureResultTv, @NonNull ImageView homeStepHeartIv,
      @NonNull ProgressBar hrProgress, @NonNull RelativeLayout measureHrRl,
      @NonNull Button toggleHr) {
    this.rootView = rootView;
    this.homeHrMeasureResultTv = homeHrMeasureResultTv;
    this.homeStepHeartIv = homeStepHeartIv;
    this.hrProgress = hrProgress;
    this.measureHrRl = measureHrRl;
    this.toggleHr = toggleHr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasureHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasureHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root. Adding it to parent
    // is done only on request below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_measure_hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasureHrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run result text first, then image, progress bar, layout and button. This order
      // decides which ID appears in the exception when several are absent.
      id = R.id.home_hr_measure_result_tv;
      TextView homeHrMeasureResultTv = ViewBindings.findChildViewById(rootView, id);
      if (homeHrMeasureResultTv == null) {
        break missingId;
      }

      // R.id.home_step_heart_iv is the same constant that activity_measure_bo binds. Each call
      // searches only under its own rootView, so the two bindings never share the view.
      id = R.id.home_step_heart_iv;
      ImageView homeStepHeartIv = ViewBindings.findChildViewById(rootView, id);
      if (homeStepHeartIv == null) {
        break missingId;
      }

      id = R.id.hr_progress;
      ProgressBar hrProgress = ViewBindings.findChildViewById(rootView, id);
      if (hrProgress == null) {
        break missingId;
      }

      id = R.id.measure_hr_rl;
      RelativeLayout measureHrRl = ViewBindings.findChildViewById(rootView, id);
      if (measureHrRl == null) {
        break missingId;
      }

      id = R.id.toggle_hr;
      Button toggleHr = ViewBindings.findChildViewById(rootView, id);
      if (toggleHr == null) {
        break missingId;
      }

      return new ActivityMeasureHrBinding((LinearLayout) rootView, homeHrMeasureResultTv,
          homeStepHeartIv, hrProgress, measureHrRl, toggleHr);
    }
    // The ID still held in id is resolved to its resource name, so the message shows a readable
    // name such as one ending in id/toggle_hr rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
