/*
 * Binds the dialog_contact_delete layout's three TextViews and its cancel and confirm buttons
 * under a LinearLayout root. inflate produces the tree and calls bind. bind resolves each child by
 * ID in field order and throws, naming the first absent ID, instead of returning a binding with
 * gaps. The button IDs are the same R.id values that DialogBottomBinding uses, but each lookup
 * searches only the root handed to bind.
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

public final class DialogContactDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactNameTv;

  @NonNull
  public final Button dialogBottomCancelBtn;

  @NonNull
  public final Button dialogBottomConfirmBtn;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final TextView dialogNumberTv;

  private DialogContactDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactNameTv, @NonNull Button dialogBottomCancelBtn,
      @NonNull Button dialogBottomConfirmBtn, @NonNull TextView dialogContentTv,
      @NonNull TextView dialogNumberTv) {
    this.rootView = rootView;
    this.contactNameTv = contactNameTv;
    this.dialogBottomCancelBtn = dialogBottomCancelBtn;
    this.dialogBottomConfirmBtn = dialogBottomConfirmBtn;
    this.dialogContentTv = dialogContentTv;
    this.dialogNumberTv = dialogNumberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and bound. The
    // parent only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.dialog_contact_delete, parent, false);
    // parent must be non-null whenever attachToParent is true, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactDeleteBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves the failing ID here for the error message.
    int id;
    missingId: {
      id = R.id.contact_name_tv;
      TextView contactNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTv == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_cancel_btn;
      // R.id.dialog_bottom_cancel_btn is shared with DialogBottomBinding; whether it is found here
      // depends only on the tree under this root.
      Button dialogBottomCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_confirm_btn;
      Button dialogBottomConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_content_tv;
      TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_number_tv;
      TextView dialogNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogNumberTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogContactDeleteBinding((LinearLayout) rootView, contactNameTv,
          dialogBottomCancelBtn, dialogBottomConfirmBtn, dialogContentTv, dialogNumberTv);
    }
    // Example: with contact_name_tv present but the cancel button absent, id holds
    // R.id.dialog_bottom_cancel_btn, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
