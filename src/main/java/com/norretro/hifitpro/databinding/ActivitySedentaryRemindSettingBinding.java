/*
 * Gives typed access to the thirteen required children of the activity_sedentary_remind_setting
 * layout under its LinearLayout root: two check boxes, three text views, six relative layouts and
 * two MarqueeTextView labels. An instance comes either from inflate, which creates the tree and
 * then delegates to bind, or from bind called on an existing tree. bind looks up each id in a
 * fixed order and constructs the binding only after all thirteen are found, so every public field
 * is non-null. A missing child stops the process with a NullPointerException that names it.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;
import com.ys.module.view.MarqueeTextView;

public final class ActivitySedentaryRemindSettingBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayout by the cast in bind; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNoDisturbing;

  @NonNull
  public final CheckBox cbSedentarySwitch;

  @NonNull
  public final TextView itemTvSedentaryEndTime;

  @NonNull
  public final TextView itemTvSedentaryStartTime;

  @NonNull
  public final TextView itemTvSedentaryTime;

  /**
   * The six RelativeLayout fields from here down are looked up by id just like the leaf views, so
   * each container id must be present in the layout, not only the views inside it.
   */
  @NonNull
  public final RelativeLayout rlNoDisturbingSwitch;

  @NonNull
  public final RelativeLayout rlSedentaryEndTime;

  @NonNull
  public final RelativeLayout rlSedentaryRepeatTime;

  @NonNull
  public final RelativeLayout rlSedentaryStartTime;

  @NonNull
  public final RelativeLayout rlSedentarySwitch;

  @NonNull
  public final RelativeLayout rlSedentaryTime;

  @NonNull
  public final MarqueeTextView tvReportKey;

  @NonNull
  public final MarqueeTextView tvReportValue;

  /**
   * Private: only bind calls it, and only after every lookup has succeeded, so no argument is ever
   * null.
   */
  private ActivitySedentaryRemindSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbNoDisturbing, @NonNull CheckBox cbSedentarySwitch,
      @NonNull TextView itemTvSedentaryEndTime, @NonNull TextView itemTvSedentaryStartTime,
      @NonNull TextView itemTvSedentaryTime, @NonNull RelativeLayout rlNoDisturbingSwitch,
      @NonNull RelativeLayout rlSedentaryEndTime, @NonNull RelativeLayout rlSedentaryRepeatTime,
      @NonNull RelativeLayout rlSedentaryStartTime, @NonNull RelativeLayout rlSedentarySwitch,
      @NonNull RelativeLayout rlSedentaryTime, @NonNull MarqueeTextView tvReportKey,
      @NonNull MarqueeTextView tvReportValue) {
    this.rootView = rootView;
    this.cbNoDisturbing = cbNoDisturbing;
    this.cbSedentarySwitch = cbSedentarySwitch;
    this.itemTvSedentaryEndTime = itemTvSedentaryEndTime;
    this.itemTvSedentaryStartTime = itemTvSedentaryStartTime;
    this.itemTvSedentaryTime = itemTvSedentaryTime;
    this.rlNoDisturbingSwitch = rlNoDisturbingSwitch;
    this.rlSedentaryEndTime = rlSedentaryEndTime;
    this.rlSedentaryRepeatTime = rlSedentaryRepeatTime;
    this.rlSedentaryStartTime = rlSedentaryStartTime;
    this.rlSedentarySwitch = rlSedentarySwitch;
    this.rlSedentaryTime = rlSedentaryTime;
    this.tvReportKey = tvReportKey;
    this.tvReportValue = tvReportValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySedentaryRemindSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it; the root
   * is inflated against parent but never attached by the inflater.
   */
  @NonNull
  public static ActivitySedentaryRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sedentary_remind_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing, the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySedentaryRemindSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order starting here; the first null skips the rest, so any later
      // missing ids go unreported.
      id = R.id.cb_no_disturbing;
      CheckBox cbNoDisturbing = ViewBindings.findChildViewById(rootView, id);
      if (cbNoDisturbing == null) {
        break missingId;
      }

      id = R.id.cb_sedentary_switch;
      CheckBox cbSedentarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbSedentarySwitch == null) {
        break missingId;
      }

      id = R.id.item_tv_sedentary_end_time;
      TextView itemTvSedentaryEndTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvSedentaryEndTime == null) {
        break missingId;
      }

      id = R.id.item_tv_sedentary_start_time;
      TextView itemTvSedentaryStartTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvSedentaryStartTime == null) {
        break missingId;
      }

      id = R.id.item_tv_sedentary_time;
      TextView itemTvSedentaryTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvSedentaryTime == null) {
        break missingId;
      }

      // Example: if all five views above are found but rl_no_disturbing_switch is absent, the
      // block exits at this sixth step and the message names rl_no_disturbing_switch, even if
      // later ids are missing too.
      id = R.id.rl_no_disturbing_switch;
      RelativeLayout rlNoDisturbingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlNoDisturbingSwitch == null) {
        break missingId;
      }

      id = R.id.rl_sedentary_end_time;
      RelativeLayout rlSedentaryEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSedentaryEndTime == null) {
        break missingId;
      }

      id = R.id.rl_sedentary_repeat_time;
      RelativeLayout rlSedentaryRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSedentaryRepeatTime == null) {
        break missingId;
      }

      id = R.id.rl_sedentary_start_time;
      RelativeLayout rlSedentaryStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSedentaryStartTime == null) {
        break missingId;
      }

      id = R.id.rl_sedentary_switch;
      RelativeLayout rlSedentarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSedentarySwitch == null) {
        break missingId;
      }

      id = R.id.rl_sedentary_time;
      RelativeLayout rlSedentaryTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSedentaryTime == null) {
        break missingId;
      }

      id = R.id.tv_report_key;
      MarqueeTextView tvReportKey = ViewBindings.findChildViewById(rootView, id);
      if (tvReportKey == null) {
        break missingId;
      }

      id = R.id.tv_report_value;
      MarqueeTextView tvReportValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReportValue == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The LinearLayout cast is checked
      // here and throws ClassCastException for a root of another type.
      return new ActivitySedentaryRemindSettingBinding((LinearLayout) rootView, cbNoDisturbing,
          cbSedentarySwitch, itemTvSedentaryEndTime, itemTvSedentaryStartTime, itemTvSedentaryTime,
          rlNoDisturbingSwitch, rlSedentaryEndTime, rlSedentaryRepeatTime, rlSedentaryStartTime,
          rlSedentarySwitch, rlSedentaryTime, tvReportKey, tvReportValue);
    }
    // getResourceName converts the numeric id to its package:type/entry name, so the message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
