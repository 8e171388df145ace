/*
 * Wraps the dialog_ble_connect layout, exposing a Lottie animation view and a status TextView
 * under a LinearLayout root. inflate builds the view tree and hands it to bind. bind resolves both
 * children by ID before calling the private constructor, so a returned binding always has both
 * references set.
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

import com.airbnb.lottie.LottieAnimationView;
import com.norretro.hifitpro.R;

public final class DialogBleConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView bleConnectAnimationView;

  @NonNull
  public final TextView bleConnectStateTv;

  private DialogBleConnectBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView bleConnectAnimationView, @NonNull TextView bleConnectStateTv) {
    this.rootView = rootView;
    this.bleConnectAnimationView = bleConnectAnimationView;
    this.bleConnectStateTv = bleConnectStateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBleConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBleConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.dialog_ble_connect, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBleConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ble_connect_animation_view;
      // If the view with this ID is not a LottieAnimationView, the generic lookup's assignment
      // throws ClassCastException.
      LottieAnimationView bleConnectAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (bleConnectAnimationView == null) {
        break missingId;
      }

      id = R.id.ble_connect_state_tv;
      TextView bleConnectStateTv = ViewBindings.findChildViewById(rootView, id);
      if (bleConnectStateTv == null) {
        break missingId;
      }

      return new DialogBleConnectBinding((LinearLayout) rootView, bleConnectAnimationView,
          bleConnectStateTv);
    }
    // Example: if only ble_connect_state_tv is absent, id still holds R.id.ble_connect_state_tv
    // from the last assignment, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
