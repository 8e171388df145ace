/*
 * Gives typed access to the views of the child_sleep_analysis layout: its sleep-stage rows, range
 * seek bars, texts, progress bar and SleepDataProgressView. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves every required child by ID and only then calls the
 * private constructor. A finished binding just stores those references, and getRoot returns the
 * LinearLayout at the top. If any child is absent, bind throws instead of returning a partly
 * filled binding.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.view.SleepDataProgressView;
import com.norretro.hifitpro.view.seekbar.RangeSeekBar;

public final class ChildSleepAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSeekBar awakeSeekBar;

  @NonNull
  public final RangeSeekBar deepSeekBar;

  @NonNull
  public final RangeSeekBar lightSeekBar;

  @NonNull
  public final ProgressBar pbAwake;

  @NonNull
  public final RangeSeekBar remSeekBar;

  @NonNull
  public final RelativeLayout rlAwake;

  @NonNull
  public final RelativeLayout rlDeep;

  @NonNull
  public final RelativeLayout rlEyeMovement;

  @NonNull
  public final RelativeLayout rlLight;

  @NonNull
  public final RelativeLayout rlRem;

  @NonNull
  public final SleepDataProgressView sleepProgressView;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvDeep;

  @NonNull
  public final TextView tvEyeMovement;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvRem;

  @NonNull
  public final TextView tvRemTip;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private ChildSleepAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull RangeSeekBar awakeSeekBar, @NonNull RangeSeekBar deepSeekBar,
      @NonNull RangeSeekBar lightSeekBar, @NonNull ProgressBar pbAwake,
      @NonNull RangeSeekBar remSeekBar, @NonNull RelativeLayout rlAwake,
      @NonNull RelativeLayout rlDeep, @NonNull RelativeLayout rlEyeMovement,
      @NonNull RelativeLayout rlLight, @NonNull RelativeLayout rlRem,
      @NonNull SleepDataProgressView sleepProgressView, @NonNull TextView tvAwake,
      @NonNull TextView tvDeep, @NonNull TextView tvEyeMovement, @NonNull TextView tvLight,
      @NonNull TextView tvRem, @NonNull TextView tvRemTip) {
    this.rootView = rootView;
    this.awakeSeekBar = awakeSeekBar;
    this.deepSeekBar = deepSeekBar;
    this.lightSeekBar = lightSeekBar;
    this.pbAwake = pbAwake;
    this.remSeekBar = remSeekBar;
    this.rlAwake = rlAwake;
    this.rlDeep = rlDeep;
    this.rlEyeMovement = rlEyeMovement;
    this.rlLight = rlLight;
    this.rlRem = rlRem;
    this.sleepProgressView = sleepProgressView;
    this.tvAwake = tvAwake;
    this.tvDeep = tvDeep;
    this.tvEyeMovement = tvEyeMovement;
    this.tvLight = tvLight;
    this.tvRem = tvRem;
    this.tvRemTip = tvRemTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no parent LayoutParams to resolve against,
   * and the view is returned detached.
   */
  @NonNull
  public static ChildSleepAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSleepAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return the parent, and bind
    // would then search the wrong root. The parent is passed only so the root gets matching
    // LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.child_sleep_analysis, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSleepAnalysisBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after a break it
    // still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.awake_seekBar;
      // findChildViewById searches below the root, not the root itself. A view with this ID but of
      // another class makes the assignment throw ClassCastException instead of returning null.
      RangeSeekBar awakeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (awakeSeekBar == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent the error names the earliest
      // one, e.g. awake_seekBar before deep_seekBar.
      id = R.id.deep_seekBar;
      RangeSeekBar deepSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (deepSeekBar == null) {
        break missingId;
      }

      id = R.id.light_seekBar;
      RangeSeekBar lightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.pb_awake;
      ProgressBar pbAwake = ViewBindings.findChildViewById(rootView, id);
      if (pbAwake == null) {
        break missingId;
      }

      id = R.id.rem_seekBar;
      RangeSeekBar remSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (remSeekBar == null) {
        break missingId;
      }

      id = R.id.rl_awake;
      RelativeLayout rlAwake = ViewBindings.findChildViewById(rootView, id);
      if (rlAwake == null) {
        break missingId;
      }

      id = R.id.rl_deep;
      RelativeLayout rlDeep = ViewBindings.findChildViewById(rootView, id);
      if (rlDeep == null) {
        break missingId;
      }

      id = R.id.rl_eye_movement;
      RelativeLayout rlEyeMovement = ViewBindings.findChildViewById(rootView, id);
      if (rlEyeMovement == null) {
        break missingId;
      }

      id = R.id.rl_light;
      RelativeLayout rlLight = ViewBindings.findChildViewById(rootView, id);
      if (rlLight == null) {
        break missingId;
      }

      id = R.id.rl_rem;
      RelativeLayout rlRem = ViewBindings.findChildViewById(rootView, id);
      if (rlRem == null) {
        break missingId;
      }

      id = R.id.sleepProgressView;
      SleepDataProgressView sleepProgressView = ViewBindings.findChildViewById(rootView, id);
      if (sleepProgressView == null) {
        break missingId;
      }

      id = R.id.tv_awake;
      TextView tvAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvAwake == null) {
        break missingId;
      }

      id = R.id.tv_deep;
      TextView tvDeep = ViewBindings.findChildViewById(rootView, id);
      if (tvDeep == null) {
        break missingId;
      }

      id = R.id.tv_eye_movement;
      TextView tvEyeMovement = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeMovement == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_rem;
      TextView tvRem = ViewBindings.findChildViewById(rootView, id);
      if (tvRem == null) {
        break missingId;
      }

      id = R.id.tv_rem_tip;
      TextView tvRemTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRemTip == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; the cast throws ClassCastException if the view
      // given to bind is not a LinearLayout.
      return new ChildSleepAnalysisBinding((LinearLayout) rootView, awakeSeekBar, deepSeekBar,
          lightSeekBar, pbAwake, remSeekBar, rlAwake, rlDeep, rlEyeMovement, rlLight, rlRem,
          sleepProgressView, tvAwake, tvDeep, tvEyeMovement, tvLight, tvRem, tvRemTip);
    }
    // Example: if only tv_rem_tip is absent, every earlier check passes, id equals
    // R.id.tv_rem_tip, and the resource name, and so the message, ends in id/tv_rem_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
