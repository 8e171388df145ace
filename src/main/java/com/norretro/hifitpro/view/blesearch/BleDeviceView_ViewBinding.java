/*
 * Connects a BleDeviceView to its name and MAC text views: the constructor finds each required
 * view by id inside the source view and stores it on the target, and unbind later nulls those
 * fields.
 */
package com.norretro.hifitpro.view.blesearch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;

public class BleDeviceView_ViewBinding implements Unbinder {
  private BleDeviceView target;

  public BleDeviceView_ViewBinding(BleDeviceView target) {
    this(target, target);
  }

  public BleDeviceView_ViewBinding(BleDeviceView target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.ble_device_name_tv, "field 'mNameTv'", TextView.class);
    target.mMacTv = Utils.findRequiredViewAsType(source, R.id.ble_device_mac_tv, "field 'mMacTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BleDeviceView target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mMacTv = null;
  }
}
