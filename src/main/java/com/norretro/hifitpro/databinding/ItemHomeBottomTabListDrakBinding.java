/*
 * Binds the item_home_bottom_tab_list_drak layout to seven typed fields. inflate builds the tree
 * and hands its root to bind, which finds six children by ID in a fixed order and stores them,
 * with the root, in an instance whose fields cannot change. The root RelativeLayout is reachable
 * both through getRoot and through itemHomeTabRl. The first child that is not found ends binding
 * with a NullPointerException that names its ID.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;
import com.ys.module.view.MarqueeTextView;

public final class ItemHomeBottomTabListDrakBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemHomeTabDescriptionTv;

  @NonNull
  public final ImageView itemHomeTabIconImg;

  @NonNull
  public final ImageView itemHomeTabImg;

  /**
   * Here the last-date view is a plain TextView, while the value and suggestion views below must
   * be MarqueeTextView.
   */
  @NonNull
  public final TextView itemHomeTabLastDateTv;

  /**
   * This is the same object as rootView, taken by a cast in bind rather than found by ID, so it
   * can never be the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout itemHomeTabRl;

  /**
   * Must be a MarqueeTextView or a subclass at this ID; otherwise the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MarqueeTextView itemHomeTabSuggestionTv;

  @NonNull
  public final MarqueeTextView itemHomeTabValueTv;

  /**
   * Private so that every instance comes from bind, which passes only views that were actually
   * found.
   */
  private ItemHomeBottomTabListDrakBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemHomeTabDescriptionTv, @NonNull ImageView itemHomeTabIconImg,
      @NonNull ImageView itemHomeTabImg, @NonNull TextView itemHomeTabLastDateTv,
      @NonNull RelativeLayout itemHomeTabRl, @NonNull MarqueeTextView itemHomeTabSuggestionTv,
      @NonNull MarqueeTextView itemHomeTabValueTv) {
    this.rootView = rootView;
    this.itemHomeTabDescriptionTv = itemHomeTabDescriptionTv;
    this.itemHomeTabIconImg = itemHomeTabIconImg;
    this.itemHomeTabImg = itemHomeTabImg;
    this.itemHomeTabLastDateTv = itemHomeTabLastDateTv;
    this.itemHomeTabRl = itemHomeTabRl;
    this.itemHomeTabSuggestionTv = itemHomeTabSuggestionTv;
    this.itemHomeTabValueTv = itemHomeTabValueTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBottomTabListDrakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBottomTabListDrakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attaching is done separately by addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_bottom_tab_list_drak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBottomTabListDrakBinding bind(@NonNull View rootView) {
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

      id = R.id.item_home_tab_img;
      ImageView itemHomeTabImg = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTabImg == null) {
        break missingId;
      }

      id = R.id.item_home_tab_last_date_tv;
      TextView itemHomeTabLastDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTabLastDateTv == null) {
        break missingId;
      }

      // If the layout root is not a RelativeLayout, this cast throws ClassCastException before the
      // suggestion and value lookups run.
      RelativeLayout itemHomeTabRl = (RelativeLayout) rootView;

      id = R.id.item_home_tab_suggestion_tv;
      MarqueeTextView itemHomeTabSuggestionTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTabSuggestionTv == null) {
        break missingId;
      }

      id = R.id.item_home_tab_value_tv;
      MarqueeTextView itemHomeTabValueTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTabValueTv == null) {
        break missingId;
      }

      return new ItemHomeBottomTabListDrakBinding((RelativeLayout) rootView,
          itemHomeTabDescriptionTv, itemHomeTabIconImg, itemHomeTabImg, itemHomeTabLastDateTv,
          itemHomeTabRl, itemHomeTabSuggestionTv, itemHomeTabValueTv);
    }
    // For example, if the description and both image views are found but
    // item_home_tab_last_date_tv is not, id holds that ID and the message names it; the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
