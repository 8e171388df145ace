/*
 * Binds the item_mode_record layout, whose root is a LinearLayout, to eleven typed children.
 * inflate builds the tree and hands the root to bind. bind finds each child by ID in a fixed
 * order, breaking out at the first one that is missing, and otherwise passes all of them to the
 * private constructor. The result is an instance whose fields cannot change and which also exposes
 * the root through getRoot. The month header RelativeLayout is an ordinary child here, not the
 * root, so it is checked like the others.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.norretro.hifitpro.R;

public final class ItemModeRecordBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns that type and bind casts rootView to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemModeRecordCalorieTv;

  @NonNull
  public final TextView itemModeRecordDateTv;

  @NonNull
  public final TextView itemModeRecordDistanceTv;

  @NonNull
  public final TextView itemModeRecordDistanceUnitTv;

  @NonNull
  public final TextView itemModeRecordDurationTv;

  @NonNull
  public final TextView itemModeRecordMonthDistanceTv;

  /**
   * Found by ID inside the root rather than being the root itself, so its absence is reported like
   * that of any other child.
   */
  @NonNull
  public final RelativeLayout itemModeRecordMonthHeaderRl;

  @NonNull
  public final TextView itemModeRecordMonthTimesTv;

  @NonNull
  public final TextView itemModeRecordMonthTitleTv;

  @NonNull
  public final TextView itemModeRecordPaceTv;

  /**
   * The layout must put a QMUIRadiusImageView2 or a subclass at this ID; otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final QMUIRadiusImageView2 modeRecordImg;

  /**
   * Private so that every instance comes from bind, after all eleven lookups have returned views.
   */
  private ItemModeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemModeRecordCalorieTv, @NonNull TextView itemModeRecordDateTv,
      @NonNull TextView itemModeRecordDistanceTv, @NonNull TextView itemModeRecordDistanceUnitTv,
      @NonNull TextView itemModeRecordDurationTv, @NonNull TextView itemModeRecordMonthDistanceTv,
      @NonNull RelativeLayout itemModeRecordMonthHeaderRl,
      @NonNull TextView itemModeRecordMonthTimesTv, @NonNull TextView itemModeRecordMonthTitleTv,
      @NonNull TextView itemModeRecordPaceTv, @NonNull QMUIRadiusImageView2 modeRecordImg) {
    this.rootView = rootView;
    this.itemModeRecordCalorieTv = itemModeRecordCalorieTv;
    this.itemModeRecordDateTv = itemModeRecordDateTv;
    this.itemModeRecordDistanceTv = itemModeRecordDistanceTv;
    this.itemModeRecordDistanceUnitTv = itemModeRecordDistanceUnitTv;
    this.itemModeRecordDurationTv = itemModeRecordDurationTv;
    this.itemModeRecordMonthDistanceTv = itemModeRecordMonthDistanceTv;
    this.itemModeRecordMonthHeaderRl = itemModeRecordMonthHeaderRl;
    this.itemModeRecordMonthTimesTv = itemModeRecordMonthTimesTv;
    this.itemModeRecordMonthTitleTv = itemModeRecordMonthTitleTv;
    this.itemModeRecordPaceTv = itemModeRecordPaceTv;
    this.modeRecordImg = modeRecordImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mode_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_mode_record_calorie_tv;
      TextView itemModeRecordCalorieTv = ViewBindings.findChildViewById(rootView, id);
      if (itemModeRecordCalorieTv == null) {
        break missingId;
      }

      id = R.id.item_mode_record_date_tv;
      TextView itemModeRecordDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemModeRecordDateTv == null) {
        break missingId;
      }

      id = R.id.item_mode_record_distance_tv;
      TextView itemModeRecordDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemModeRecordDistanceTv == null) {
        break missingId;
      }

      id = R.id.item_mode_record_distance_unit_tv;
      TextView itemModeRecordDistanceUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (itemModeRecordDistanceUnitTv == null) {
        break missingId;
      }

      id = R.id.item_mode_record_duration_tv;
      TextView itemModeRecordDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (itemModeRecordDurationTv == null) {
        break missingId;
      }

      id = R.id.item_mode_record_month_distance_tv;
      TextView itemModeRecordMonthDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemModeRecordMonthDistanceTv == null) {
        break missingId;
      }

      // This is the seventh lookup. Reaching it means the first six succeeded, so a failure here
      // reports item_mode_record_month_header_rl even if later views are missing too.
      id = R.id.item_mode_record_month_header_rl;
      RelativeLayout itemModeRecordMonthHeaderRl = ViewBindings.findChildViewById(rootView, id);
      if (itemModeRecordMonthHeaderRl == null) {
        break missingId;
      }

      id = R.id.item_mode_record_month_times_tv;
      TextView itemModeRecordMonthTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (itemModeRecordMonthTimesTv == null) {
        break missingId;
      }

      id = R.id.item_mode_record_month_title_tv;
      TextView itemModeRecordMonthTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemModeRecordMonthTitleTv == null) {
        break missingId;
      }

      id = R.id.item_mode_record_pace_tv;
      TextView itemModeRecordPaceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemModeRecordPaceTv == null) {
        break missingId;
      }

      id = R.id.mode_record_img;
      QMUIRadiusImageView2 modeRecordImg = ViewBindings.findChildViewById(rootView, id);
      if (modeRecordImg == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemModeRecordBinding((LinearLayout) rootView, itemModeRecordCalorieTv,
          itemModeRecordDateTv, itemModeRecordDistanceTv, itemModeRecordDistanceUnitTv,
          itemModeRecordDurationTv, itemModeRecordMonthDistanceTv, itemModeRecordMonthHeaderRl,
          itemModeRecordMonthTimesTv, itemModeRecordMonthTitleTv, itemModeRecordPaceTv,
          modeRecordImg);
    }
    // id holds the last ID assigned before the break. For example, if only mode_record_img is
    // missing, all ten earlier lookups ran and the message names R.id.mode_record_img, rendered by
    // getResourceName as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
