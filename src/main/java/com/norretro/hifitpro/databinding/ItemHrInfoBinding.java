/*
 * Binds the item_hr_info layout. inflate builds the tree and calls bind, which finds three
 * TextView children by ID in order and wraps them, with the RelativeLayout root, in an instance
 * whose fields cannot change. A missing child ends binding with a NullPointerException that names
 * its ID.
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

public final class ItemHrInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView leftTime;

  @NonNull
  public final TextView rightUnit;

  @NonNull
  public final TextView rightValue;

  /**
   * Private so that instances come only from bind, which passes only views that were actually
   * found.
   */
  private ItemHrInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView leftTime,
      @NonNull TextView rightUnit, @NonNull TextView rightValue) {
    this.rootView = rootView;
    this.leftTime = leftTime;
    this.rightUnit = rightUnit;
    this.rightValue = rightValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHrInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent fails at the
    // addView below.
    View root = inflater.inflate(R.layout.item_hr_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHrInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.left_time;
      TextView leftTime = ViewBindings.findChildViewById(rootView, id);
      if (leftTime == null) {
        break missingId;
      }

      id = R.id.right_unit;
      TextView rightUnit = ViewBindings.findChildViewById(rootView, id);
      if (rightUnit == null) {
        break missingId;
      }

      id = R.id.right_value;
      TextView rightValue = ViewBindings.findChildViewById(rootView, id);
      if (rightValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemHrInfoBinding((RelativeLayout) rootView, leftTime, rightUnit, rightValue);
    }
    // If right_value alone is missing, both earlier lookups succeeded and id holds
    // R.id.right_value, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
