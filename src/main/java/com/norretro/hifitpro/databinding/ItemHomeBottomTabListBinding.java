/*
 * Binds the item_home_bottom_tab_list layout to seven typed fields. inflate builds the tree and
 * passes its root to bind, which finds six children by ID in a fixed order and wraps them, with
 * the root, in an instance whose fields cannot change. The root RelativeLayout is exposed twice,
 * through getRoot and through itemHomeTabRl. Binding stops at the first missing child with a
 * NullPointerException that names its ID.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;
import com.ys.module.view.MarqueeTextView;

public final class ItemHomeBottomTabListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemHomeTabDescriptionTv;

  @NonNull
  public final ImageView itemHomeTabIconImg;

  /**
   * Must be a MarqueeTextView or a subclass in the layout; otherwise the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MarqueeTextView itemHomeTabLastDateTv;

  /**
   * This is the same object as the private root. bind takes it from rootView by a cast rather than
   * by an ID lookup, so it is never reported as missing.
   */
  @NonNull
  public final RelativeLayout itemHomeTabRl;

  @NonNull
  public final TextView itemHomeTabUnitTv;

  @NonNull
  public final TextView itemHomeTabValueTv;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ItemHomeBottomTabListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemHomeTabDescriptionTv, @NonNull ImageView itemHomeTabIconImg,
      @NonNull MarqueeTextView itemHomeTabLastDateTv, @NonNull RelativeLayout itemHomeTabRl,
      @NonNull TextView itemHomeTabUnitTv, @NonNull TextView itemHomeTabValueTv,
      @NonNull LinearLayout llRight) {
    this.rootView = rootView;
    this.itemHomeTabDescriptionTv = itemHomeTabDescriptionTv;
    this.itemHomeTabIconImg = itemHomeTabIconImg;
    this.itemHomeTabLastDateTv = itemHomeTabLastDateTv;
    this.itemHomeTabRl = itemHomeTabRl;
    this.itemHomeTabUnitTv = itemHomeTabUnitTv;
    this.itemHomeTabValueTv = itemHomeTabValueTv;
    this.llRight = llRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBottomTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBottomTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens in addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_bottom_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBottomTabListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_home_tab_description_tv;
      TextView itemHomeTabDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTabDescriptionTv == null) {
        break missingId;
      }

      id = R.id.item_home_tab_icon_img;
      ImageView itemHomeTabIconImg = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTabIconImg == null) {
        break missingId;
      }

      id = R.id.item_home_tab_last_date_tv;
      MarqueeTextView itemHomeTabLastDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTabLastDateTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, and it does
      // so before the remaining lookups run. id is not changed here, so it is not touched by this
      // step.
      RelativeLayout itemHomeTabRl = (RelativeLayout) rootView;

      id = R.id.item_home_tab_unit_tv;
      TextView itemHomeTabUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTabUnitTv == null) {
        break missingId;
      }

      id = R.id.item_home_tab_value_tv;
      TextView itemHomeTabValueTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTabValueTv == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      return new ItemHomeBottomTabListBinding((RelativeLayout) rootView, itemHomeTabDescriptionTv,
          itemHomeTabIconImg, itemHomeTabLastDateTv, itemHomeTabRl, itemHomeTabUnitTv,
          itemHomeTabValueTv, llRight);
    }
    // Only the first missing ID is reported. If both item_home_tab_unit_tv and llRight are absent,
    // the break happens at the unit lookup, so id holds that ID and llRight is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
