/*
 * Binds SleepInstructionsActivity's single title bar field from its layout and clears it on
 * unbind.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;

public class SleepInstructionsActivity_ViewBinding implements Unbinder {
  private SleepInstructionsActivity target;

  public SleepInstructionsActivity_ViewBinding(SleepInstructionsActivity target) {
    // The decor-view root means the content view must be set before this runs, or the tb_title
    // lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public SleepInstructionsActivity_ViewBinding(SleepInstructionsActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
  }

  @Override
  public void unbind() {
    SleepInstructionsActivity target = this.target;
    // A second unbind throws rather than re-clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
  }
}
