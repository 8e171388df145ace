/*
 * Inflates activity_measure_bp and binds its LinearLayout root to a ProgressBar, two TextViews, an
 * ImageView, a RelativeLayout and a Button. Control flows from either inflate overload into bind.
 * bind checks six IDs in a fixed order and builds the immutable instance only when all six
 * resolve; otherwise it throws NullPointerException naming the first ID it could not find.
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

public final class ActivityMeasureBpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar bpProgress;

  @NonNull
  public final TextView homeBpMeasureHighTv;

  @NonNull
  public final TextView homeBpMeasureLowTv;

  @NonNull
  public final ImageView homeStepBpIv;

  @NonNull
  public final RelativeLayout measureBpRl;

  @NonNull
  public final Button toggleBp;

  private ActivityMeasureBpBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar bpProgress,
      @NonNull TextView homeBpMeasureHighTv, @NonNull TextView homeBpMeasureLowTv,
      @NonNull ImageView homeStepBpIv, @NonNull RelativeLayout measureBpRl,
      @NonNull Button toggleBp) {
    this.rootView = rootView;
    this.bpProgress = bpProgress;
    this.homeBpMeasureHighTv = homeBpMeasureHighTv;
    this.homeBpMeasureLowTv = homeBpMeasureLowTv;
    this.homeStepBpIv = homeStepBpIv;
    this.measureBpRl = measureBpRl;
    this.toggleBp = toggleBp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasureBpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasureBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get layout params. Attaching is left to the
    // branch below, so root is the layout's top view, which is what bind and its LinearLayout cast
    // expect.
    View root = inflater.inflate(R.layout.activity_measure_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasureBpBinding bind(@NonNull View rootView) {
    int id;
    // If bp_progress is absent, the block exits at once, the five later lookups never run, and
    // only that one ID is reported.
    missingId: {
      id = R.id.bp_progress;
      ProgressBar bpProgress = ViewBindings.findChildViewById(rootView, id);
      if (bpProgress == null) {
        break missingId;
      }

      id = R.id.home_bp_measure_high_tv;
      // The high and low TextViews use separate IDs. If one ID were reused in the layout, each
      // lookup would return the first match, and both fields could end up pointing at the same
      // view.
      TextView homeBpMeasureHighTv = ViewBindings.findChildViewById(rootView, id);
      if (homeBpMeasureHighTv == null) {
        break missingId;
      }

      id = R.id.home_bp_measure_low_tv;
      TextView homeBpMeasureLowTv = ViewBindings.findChildViewById(rootView, id);
      if (homeBpMeasureLowTv == null) {
        break missingId;
      }

      id = R.id.home_step_bp_iv;
      ImageView homeStepBpIv = ViewBindings.findChildViewById(rootView, id);
      if (homeStepBpIv == null) {
        break missingId;
      }

      id = R.id.measure_bp_rl;
      RelativeLayout measureBpRl = ViewBindings.findChildViewById(rootView, id);
      if (measureBpRl == null) {
        break missingId;
      }

      id = R.id.toggle_bp;
      Button toggleBp = ViewBindings.findChildViewById(rootView, id);
      if (toggleBp == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout. Otherwise this cast throws
      // ClassCastException instead of the NullPointerException used for absent children.
      return new ActivityMeasureBpBinding((LinearLayout) rootView, bpProgress, homeBpMeasureHighTv,
          homeBpMeasureLowTv, homeStepBpIv, measureBpRl, toggleBp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
