/*
 * Binds the ten views of a watch face list row to the matching WatchFaceAdapter.ViewHolder fields
 * and releases them again. The holder's constructor reaches this class through ButterKnife.bind,
 * and it fills every field from the row view. unbind nulls the same fields and can run only once
 * per binding.
 */
package com.norretro.hifitpro.function.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;

public class WatchFaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WatchFaceAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class. The
   * quoted field name is used in that error message.
   */
  public WatchFaceAdapter$ViewHolder_ViewBinding(WatchFaceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.previewRl = Utils.findRequiredViewAsType(source, R.id.item_watch_face_preview_rl, "field 'previewRl'", RelativeLayout.class);
    target.watchFaceImg = Utils.findRequiredViewAsType(source, R.id.item_watch_face_img, "field 'watchFaceImg'", ImageView.class);
    target.selectRb = Utils.findRequiredViewAsType(source, R.id.item_watch_face_select_rb, "field 'selectRb'", RadioButton.class);
    target.watchFaceNameTv = Utils.findRequiredViewAsType(source, R.id.item_watch_face_name_tv, "field 'watchFaceNameTv'", TextView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.item_watch_face_customize_edit_tv, "field 'editTv'", TextView.class);
    target.timeAreaLl = Utils.findRequiredViewAsType(source, R.id.item_watch_face_time_area_ll, "field 'timeAreaLl'", LinearLayout.class);
    target.itemWatchFaceLl = Utils.findRequiredViewAsType(source, R.id.item_watch_face_ll, "field 'itemWatchFaceLl'", LinearLayout.class);
    target.timeAboveImg = Utils.findRequiredViewAsType(source, R.id.item_watch_face_time_above_img, "field 'timeAboveImg'", ImageView.class);
    target.timeBelowImg = Utils.findRequiredViewAsType(source, R.id.item_watch_face_time_below_img, "field 'timeBelowImg'", ImageView.class);
    target.timeImg = Utils.findRequiredViewAsType(source, R.id.item_watch_face_time_img, "field 'timeImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    WatchFaceAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewRl = null;
    target.watchFaceImg = null;
    target.selectRb = null;
    target.watchFaceNameTv = null;
    target.editTv = null;
    target.timeAreaLl = null;
    target.itemWatchFaceLl = null;
    target.timeAboveImg = null;
    target.timeBelowImg = null;
    target.timeImg = null;
  }
}
