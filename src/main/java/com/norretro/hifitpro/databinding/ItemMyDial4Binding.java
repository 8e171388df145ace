/*
 * Binds the item_my_dial_4 layout. inflate builds the tree and passes its root to bind, which
 * finds two image children by ID and stores them in an instance whose fields cannot change. The
 * root RelativeLayout is exposed both by getRoot and as itemMyDialRl. A missing child ends binding
 * with a NullPointerException that names its ID.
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.norretro.hifitpro.R;

public final class ItemMyDial4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMyDialDeleteImg;

  /**
   * Must be a QMUIRadiusImageView2 or a subclass at this ID; otherwise the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final QMUIRadiusImageView2 itemMyDialImg;

  /**
   * This is the same object as rootView, taken by a cast in bind rather than by an ID lookup, so
   * it is never reported as missing.
   */
  @NonNull
  public final RelativeLayout itemMyDialRl;

  private ItemMyDial4Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMyDialDeleteImg, @NonNull QMUIRadiusImageView2 itemMyDialImg,
      @NonNull RelativeLayout itemMyDialRl) {
    this.rootView = rootView;
    this.itemMyDialDeleteImg = itemMyDialDeleteImg;
    this.itemMyDialImg = itemMyDialImg;
    this.itemMyDialRl = itemMyDialRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDial4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDial4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_dial_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDial4Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_my_dial_delete_img;
      ImageView itemMyDialDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (itemMyDialDeleteImg == null) {
        break missingId;
      }

      id = R.id.item_my_dial_img;
      QMUIRadiusImageView2 itemMyDialImg = ViewBindings.findChildViewById(rootView, id);
      if (itemMyDialImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout itemMyDialRl = (RelativeLayout) rootView;

      return new ItemMyDial4Binding((RelativeLayout) rootView, itemMyDialDeleteImg, itemMyDialImg,
          itemMyDialRl);
    }
    // For example, if the delete image is found but item_my_dial_img is not, id holds
    // R.id.item_my_dial_img and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
