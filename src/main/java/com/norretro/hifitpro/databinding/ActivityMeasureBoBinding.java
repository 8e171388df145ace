/*
 * Inflates activity_measure_bo and keeps its LinearLayout root plus a ProgressBar, a TextView, an
 * ImageView, a RelativeLayout and a Button as final fields. The one-argument inflate calls the
 * three-argument form, which calls bind. bind is the only path to the private constructor, so
 * every field is non-null once an instance exists.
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

public final class ActivityMeasureBoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar boProgress;

  @NonNull
  public final TextView homeBoMeasureResultTv;

  @NonNull
  public final ImageView homeStepHeartIv;

  @NonNull
  public final RelativeLayout measureBoRl;

  @NonNull
  public final Button measureBoStartBtn;

  private ActivityMeasureBoBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar boProgress, @NonNull TextView homeBoMeasureResultTv,
      @NonNull ImageView homeStepHeartIv, @NonNull RelativeLayout measureBoRl,
      @NonNull Button measureBoStartBtn) {
    this.rootView = rootView;
    this.boProgress = boProgress;
    this.homeBoMeasureResultTv = homeBoMeasureResultTv;
    this.homeStepHeartIv = homeStepHeartIv;
    this.measureBoRl = measureBoRl;
    this.measureBoStartBtn = measureBoStartBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasureBoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasureBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_measure_bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasureBoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bo_progress;
      // findChildViewById searches the children of rootView and their descendants and returns the
      // first match. A root that itself carried this ID would not be matched.
      ProgressBar boProgress = ViewBindings.findChildViewById(rootView, id);
      if (boProgress == null) {
        break missingId;
      }

      id = R.id.home_bo_measure_result_tv;
      TextView homeBoMeasureResultTv = ViewBindings.findChildViewById(rootView, id);
      if (homeBoMeasureResultTv == null) {
        break missingId;
      }

      id = R.id.home_step_heart_iv;
      ImageView homeStepHeartIv = ViewBindings.findChildViewById(rootView, id);
      if (homeStepHeartIv == null) {
        break missingId;
      }

      id = R.id.measure_bo_rl;
      RelativeLayout measureBoRl = ViewBindings.findChildViewById(rootView, id);
      if (measureBoRl == null) {
        break missingId;
      }

      id = R.id.measure_bo_start_btn;
      Button measureBoStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (measureBoStartBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails here with
      // ClassCastException, even after every lookup succeeded.
      return new ActivityMeasureBoBinding((LinearLayout) rootView, boProgress, homeBoMeasureResultTv,
          homeStepHeartIv, measureBoRl, measureBoStartBtn);
    }
    // getResourceName turns the number left in id into its full resource name for the message. For
    // example, if the first lookup fails, the text ends with id/bo_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
