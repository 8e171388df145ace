/*
 * Binds the two EditText inputs of the dialog_add_contact layout to final fields under a
 * LinearLayout root. Both inflate overloads end in bind, which looks up each input by ID and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class DialogAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogAddContactNameEt;

  @NonNull
  public final EditText dialogAddContactNumEt;

  private DialogAddContactBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogAddContactNameEt, @NonNull EditText dialogAddContactNumEt) {
    this.rootView = rootView;
    this.dialogAddContactNameEt = dialogAddContactNameEt;
    this.dialogAddContactNumEt = dialogAddContactNumEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the inflated root rather than the parent reaches bind.
    // The parent only supplies LayoutParams, and addView below attaches only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddContactBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID for the failure path after the block; the name input is
    // checked before the number input.
    int id;
    missingId: {
      id = R.id.dialog_add_contact_name_et;
      EditText dialogAddContactNameEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddContactNameEt == null) {
        break missingId;
      }

      id = R.id.dialog_add_contact_num_et;
      EditText dialogAddContactNumEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddContactNumEt == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, else ClassCastException.
      return new DialogAddContactBinding((LinearLayout) rootView, dialogAddContactNameEt,
          dialogAddContactNumEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
