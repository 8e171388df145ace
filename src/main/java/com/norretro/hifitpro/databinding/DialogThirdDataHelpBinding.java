/*
 * Binds the dialog_third_data_help layout, whose only required child is the go_it_tv TextView
 * under a LinearLayout root. inflate builds the tree and calls bind, which finds that child or
 * throws, then wraps both views in an instance whose fields never change.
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

public final class DialogThirdDataHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goItTv;

  private DialogThirdDataHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView goItTv) {
    this.rootView = rootView;
    this.goItTv = goItTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThirdDataHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThirdDataHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so the returned view is always the layout root;
    // attachToParent alone decides whether it is added to parent.
    View root = inflater.inflate(R.layout.dialog_third_data_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThirdDataHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.go_it_tv;
      TextView goItTv = ViewBindings.findChildViewById(rootView, id);
      if (goItTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogThirdDataHelpBinding((LinearLayout) rootView, goItTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
