/*
 * Holds typed references to the LinearLayout root and the five required children of the
 * activity_register_code layout. inflate builds the tree and passes its root to bind. bind looks
 * up again_code_tv, code_sp_et, message_tv, register_confirm_btn and register_title in that order,
 * returns a binding only if all five are present, and otherwise throws with the name of the first
 * missing id.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.view.code.SplitEditText;

public final class ActivityRegisterCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView againCodeTv;

  @NonNull
  public final SplitEditText codeSpEt;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final Button registerConfirmBtn;

  /**
   * Typed only as View, so callers must cast it to reach anything beyond View methods.
   */
  @NonNull
  public final View registerTitle;

  private ActivityRegisterCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView againCodeTv, @NonNull SplitEditText codeSpEt, @NonNull TextView messageTv,
      @NonNull Button registerConfirmBtn, @NonNull View registerTitle) {
    this.rootView = rootView;
    this.againCodeTv = againCodeTv;
    this.codeSpEt = codeSpEt;
    this.messageTv = messageTv;
    this.registerConfirmBtn = registerConfirmBtn;
    this.registerTitle = registerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it; the
   * inflater itself is never asked to attach.
   */
  @NonNull
  public static ActivityRegisterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.again_code_tv;
      TextView againCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (againCodeTv == null) {
        break missingId;
      }

      // Example: with again_code_tv present and code_sp_et absent, the block exits at this second
      // step with id equal to R.id.code_sp_et, and the exception names code_sp_et.
      id = R.id.code_sp_et;
      SplitEditText codeSpEt = ViewBindings.findChildViewById(rootView, id);
      if (codeSpEt == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.register_confirm_btn;
      Button registerConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmBtn == null) {
        break missingId;
      }

      id = R.id.register_title;
      View registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is checked only here, after all lookups, so a root of
      // another type fails at this point with ClassCastException.
      return new ActivityRegisterCodeBinding((LinearLayout) rootView, againCodeTv, codeSpEt,
          messageTv, registerConfirmBtn, registerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
