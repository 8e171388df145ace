/*
 * Binds the dialog_video_reward layout: a LinearLayout root holding button, get and points-number
 * TextViews. inflate creates the views and passes the root to bind. bind checks the three ids in
 * order and builds the instance through the private constructor only when all are present, so a
 * constructed binding never holds a null field.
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

public final class DialogVideoRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final: callers set text or listeners on it directly but cannot swap it for another
   * view.
   */
  @NonNull
  public final TextView dialogVideoRewardBtnTv;

  @NonNull
  public final TextView dialogVideoRewardGetTv;

  @NonNull
  public final TextView dialogVideoRewardPointsNumTv;

  private DialogVideoRewardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogVideoRewardBtnTv, @NonNull TextView dialogVideoRewardGetTv,
      @NonNull TextView dialogVideoRewardPointsNumTv) {
    this.rootView = rootView;
    this.dialogVideoRewardBtnTv = dialogVideoRewardBtnTv;
    this.dialogVideoRewardGetTv = dialogVideoRewardGetTv;
    this.dialogVideoRewardPointsNumTv = dialogVideoRewardPointsNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; the actual attach happens below, so this
    // call returns the layout root.
    View root = inflater.inflate(R.layout.dialog_video_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoRewardBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump to the shared throw with id still set to the missing
    // view. For example, a missing dialog_video_reward_get_tv reports that id even though the
    // button was found.
    missingId: {
      id = R.id.dialog_video_reward_btn_tv;
      TextView dialogVideoRewardBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogVideoRewardBtnTv == null) {
        break missingId;
      }

      id = R.id.dialog_video_reward_get_tv;
      TextView dialogVideoRewardGetTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogVideoRewardGetTv == null) {
        break missingId;
      }

      id = R.id.dialog_video_reward_points_num_tv;
      TextView dialogVideoRewardPointsNumTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogVideoRewardPointsNumTv == null) {
        break missingId;
      }

      return new DialogVideoRewardBinding((LinearLayout) rootView, dialogVideoRewardBtnTv,
          dialogVideoRewardGetTv, dialogVideoRewardPointsNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
