/*
 * Gives typed access to the dialog_unbind layout: a ConstraintLayout root with four TextViews for
 * cancel, hint, text and title. Both inflate overloads create the tree and defer to bind. bind
 * resolves each child by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. The resulting object keeps final references and adds no state or
 * behaviour beyond getRoot.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class DialogUnbindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelDialog;

  @NonNull
  public final TextView unbindDialogHint;

  @NonNull
  public final TextView unbindDialogText;

  @NonNull
  public final TextView unbindDialogTitle;

  private DialogUnbindBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelDialog,
      @NonNull TextView unbindDialogHint, @NonNull TextView unbindDialogText,
      @NonNull TextView unbindDialogTitle) {
    this.rootView = rootView;
    this.cancelDialog = cancelDialog;
    this.unbindDialogHint = unbindDialogHint;
    this.unbindDialogText = unbindDialogText;
    this.unbindDialogTitle = unbindDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnbindBinding bind(@NonNull View rootView) {
    int id;
    // Example: if unbind_dialog_hint and unbind_dialog_title are both absent, the hint check
    // breaks first, so the message names only the hint id.
    missingId: {
      id = R.id.cancel_dialog;
      TextView cancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelDialog == null) {
        break missingId;
      }

      id = R.id.unbind_dialog_hint;
      TextView unbindDialogHint = ViewBindings.findChildViewById(rootView, id);
      if (unbindDialogHint == null) {
        break missingId;
      }

      id = R.id.unbind_dialog_text;
      TextView unbindDialogText = ViewBindings.findChildViewById(rootView, id);
      if (unbindDialogText == null) {
        break missingId;
      }

      id = R.id.unbind_dialog_title;
      TextView unbindDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (unbindDialogTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogUnbindBinding((ConstraintLayout) rootView, cancelDialog, unbindDialogHint,
          unbindDialogText, unbindDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
