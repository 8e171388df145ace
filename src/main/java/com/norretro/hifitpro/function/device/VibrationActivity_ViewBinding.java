/*
 * Connects VibrationActivity's title bar and checkbox fields to their views by id and sets them
 * back to null on unbind, which may run only once.
 */
package com.norretro.hifitpro.function.device;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;

public class VibrationActivity_ViewBinding implements Unbinder {
  private VibrationActivity target;

  @UiThread
  public VibrationActivity_ViewBinding(VibrationActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VibrationActivity_ViewBinding(VibrationActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or its view has another type, and the error names the field.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.cb_vibration = Utils.findRequiredViewAsType(source, R.id.cb_vibration, "field 'cb_vibration'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VibrationActivity target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.cb_vibration = null;
  }
}
