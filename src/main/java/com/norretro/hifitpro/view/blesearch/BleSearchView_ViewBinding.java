/*
 * Connects a BleSearchView to four circle views and one image view found by id inside a source
 * view, and later releases them. The constructor fills the target's fields and throws if a
 * required view is absent; unbind nulls them and forgets the target.
 */
package com.norretro.hifitpro.view.blesearch;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;

public class BleSearchView_ViewBinding implements Unbinder {
  private BleSearchView target;

  public BleSearchView_ViewBinding(BleSearchView target) {
    // Passing the view as its own source means the ids are searched within its own hierarchy.
    this(target, target);
  }

  public BleSearchView_ViewBinding(BleSearchView target, View source) {
    this.target = target;

    target.bg1 = Utils.findRequiredView(source, R.id.view_ble_search_circle_img1, "field 'bg1'");
    target.bg2 = Utils.findRequiredView(source, R.id.view_ble_search_circle_img2, "field 'bg2'");
    target.bg3 = Utils.findRequiredView(source, R.id.view_ble_search_circle_img3, "field 'bg3'");
    target.bg4 = Utils.findRequiredView(source, R.id.view_ble_search_circle_img4, "field 'bg4'");
    target.mBTImg = Utils.findRequiredViewAsType(source, R.id.ble_search_bt_img, "field 'mBTImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    BleSearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg1 = null;
    target.bg2 = null;
    target.bg3 = null;
    target.bg4 = null;
    target.mBTImg = null;
  }
}
