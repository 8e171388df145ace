/*
 * Wraps the dialog_sleep_setting layout so callers reach its three TextViews and two plain Views
 * through typed fields instead of repeated id lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind checks every required child and passes them to the private
 * constructor, and it can also be called directly on a tree inflated elsewhere. Once built, the
 * instance only holds the references and never re-checks them.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class DialogSleepSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllData;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvSleepSetting;

  @NonNull
  public final View viewLiew2;

  @NonNull
  public final View viewLine1;

  private DialogSleepSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAllData,
      @NonNull TextView tvDescribe, @NonNull TextView tvSleepSetting, @NonNull View viewLiew2,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.tvAllData = tvAllData;
    this.tvDescribe = tvDescribe;
    this.tvSleepSetting = tvSleepSetting;
    this.viewLiew2 = viewLiew2;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSleepSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSleepSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand keeps the return value equal to the layout's own
    // root, which bind needs; with true, LayoutInflater would return parent instead. parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_sleep_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleepSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id holding the first absent view in the
    // order tv_all_data, tv_describe, tv_sleep_setting, view_liew2, view_line1; later ids go
    // unchecked.
    missingId: {
      id = R.id.tv_all_data;
      TextView tvAllData = ViewBindings.findChildViewById(rootView, id);
      if (tvAllData == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_sleep_setting;
      TextView tvSleepSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSetting == null) {
        break missingId;
      }

      id = R.id.view_liew2;
      View viewLiew2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLiew2 == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even when every
      // child was found.
      return new DialogSleepSettingBinding((LinearLayout) rootView, tvAllData, tvDescribe,
          tvSleepSetting, viewLiew2, viewLine1);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
