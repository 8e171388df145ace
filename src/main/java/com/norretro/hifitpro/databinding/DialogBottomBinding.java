/*
 * Binds the dialog_bottom layout: a title TextView, a FrameLayout content slot, cancel and confirm
 * buttons, and the root LinearLayout, which is exposed a second time as dialogBottomContainerLl.
 * Callers go through inflate or bind. bind looks up each child by ID in field order and builds the
 * binding only when all are present. rootView and dialogBottomContainerLl refer to one object, so
 * changes made through either field affect the same view.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class DialogBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogBottomCancelBtn;

  @NonNull
  public final Button dialogBottomConfirmBtn;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout dialogBottomContainerLl;

  @NonNull
  public final FrameLayout dialogBottomContentView;

  @NonNull
  public final TextView dialogBottomTitleTv;

  private DialogBottomBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogBottomCancelBtn, @NonNull Button dialogBottomConfirmBtn,
      @NonNull LinearLayout dialogBottomContainerLl,
      @NonNull FrameLayout dialogBottomContentView, @NonNull TextView dialogBottomTitleTv) {
    this.rootView = rootView;
    this.dialogBottomCancelBtn = dialogBottomCancelBtn;
    this.dialogBottomConfirmBtn = dialogBottomConfirmBtn;
    this.dialogBottomContainerLl = dialogBottomContainerLl;
    this.dialogBottomContentView = dialogBottomContentView;
    this.dialogBottomTitleTv = dialogBottomTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, which bind would otherwise search as
    // if it were this layout's root.
    View root = inflater.inflate(R.layout.dialog_bottom, parent, false);
    // Needs a non-null parent when attachToParent is true; a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_bottom_cancel_btn;
      Button dialogBottomCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_confirm_btn;
      Button dialogBottomConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomConfirmBtn == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only below the root, so the root itself could
      // never be found. For the same reason there is no null check and id is not updated.
      LinearLayout dialogBottomContainerLl = (LinearLayout) rootView;

      id = R.id.dialog_bottom_content_view;
      FrameLayout dialogBottomContentView = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomContentView == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_title_tv;
      TextView dialogBottomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomTitleTv == null) {
        break missingId;
      }

      // Both the first argument and dialogBottomContainerLl come from the same rootView, and the
      // cast fails with ClassCastException if it is not a LinearLayout.
      return new DialogBottomBinding((LinearLayout) rootView, dialogBottomCancelBtn,
          dialogBottomConfirmBtn, dialogBottomContainerLl, dialogBottomContentView,
          dialogBottomTitleTv);
    }
    // Example: if dialog_bottom_title_tv is the only absent view, the three earlier steps pass,
    // and the message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
