/*
 * Binds the dialog_video_reward_prompt layout, a RelativeLayout root with button, title and
 * message TextViews. Construction goes inflate, then bind, then the private constructor. bind is
 * the only place that checks the views exist, and it raises a NullPointerException naming the
 * first missing id.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class DialogVideoRewardPromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogVideoRewardPromptBtnTv;

  @NonNull
  public final TextView dialogVideoRewardPromptTitleTv;

  @NonNull
  public final TextView dialogVideoRewardPromptTv;

  private DialogVideoRewardPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogVideoRewardPromptBtnTv,
      @NonNull TextView dialogVideoRewardPromptTitleTv, @NonNull TextView dialogVideoRewardPromptTv) {
    this.rootView = rootView;
    this.dialogVideoRewardPromptBtnTv = dialogVideoRewardPromptBtnTv;
    this.dialogVideoRewardPromptTitleTv = dialogVideoRewardPromptTitleTv;
    this.dialogVideoRewardPromptTv = dialogVideoRewardPromptTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoRewardPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller places getRoot wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoRewardPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root rather than parent, which
    // keeps the later RelativeLayout cast valid; attaching happens separately when attachToParent
    // is set.
    View root = inflater.inflate(R.layout.dialog_video_reward_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoRewardPromptBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button, title, message, and id is overwritten before each one, so the throw after
    // the block always reports the id that just failed.
    missingId: {
      id = R.id.dialog_video_reward_prompt_btn_tv;
      TextView dialogVideoRewardPromptBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogVideoRewardPromptBtnTv == null) {
        break missingId;
      }

      id = R.id.dialog_video_reward_prompt_title_tv;
      TextView dialogVideoRewardPromptTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogVideoRewardPromptTitleTv == null) {
        break missingId;
      }

      id = R.id.dialog_video_reward_prompt_tv;
      TextView dialogVideoRewardPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogVideoRewardPromptTv == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new DialogVideoRewardPromptBinding((RelativeLayout) rootView,
          dialogVideoRewardPromptBtnTv, dialogVideoRewardPromptTitleTv, dialogVideoRewardPromptTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
