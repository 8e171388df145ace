/*
 * Binds the item_my_dial_7 layout. inflate builds the tree and passes its root to bind, which
 * finds one ImageView by ID and returns an instance whose fields cannot change. The root
 * RelativeLayout is exposed both by getRoot and as itemMyDialRl.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class ItemMyDial7Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMyDialHorizontalImg;

  /**
   * This is the same object as rootView, taken by a cast in bind rather than by an ID lookup, so
   * it cannot cause a missing-view error.
   */
  @NonNull
  public final RelativeLayout itemMyDialRl;

  private ItemMyDial7Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMyDialHorizontalImg, @NonNull RelativeLayout itemMyDialRl) {
    this.rootView = rootView;
    this.itemMyDialHorizontalImg = itemMyDialHorizontalImg;
    this.itemMyDialRl = itemMyDialRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDial7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDial7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_dial_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDial7Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_my_dial_horizontal_img;
      ImageView itemMyDialHorizontalImg = ViewBindings.findChildViewById(rootView, id);
      if (itemMyDialHorizontalImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout itemMyDialRl = (RelativeLayout) rootView;

      return new ItemMyDial7Binding((RelativeLayout) rootView, itemMyDialHorizontalImg,
          itemMyDialRl);
    }
    // Since the horizontal image is the only lookup, this always reports
    // R.id.item_my_dial_horizontal_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
