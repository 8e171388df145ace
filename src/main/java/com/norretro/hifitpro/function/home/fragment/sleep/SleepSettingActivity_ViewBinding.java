/*
 * Binds SleepSettingActivity's cbIsOpen checkbox, title bar and the tv_goToBed and tv_getUp text
 * views. Taps on the ll_goToBed and ll_getUp rows go to the activity's onClick. Only the two
 * clickable rows are kept in fields of this class, since unbind needs them to remove their
 * listeners.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;

public class SleepSettingActivity_ViewBinding implements Unbinder {
  private SleepSettingActivity target;

  private View view7f090361;

  private View view7f090356;

  public SleepSettingActivity_ViewBinding(SleepSettingActivity target) {
    // Uses the window decor view as the root, so the layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because both anonymous listeners capture it and call target.onClick with the
   * tapped row.
   */
  public SleepSettingActivity_ViewBinding(final SleepSettingActivity target, View source) {
    this.target = target;

    target.cbIsOpen = Utils.findRequiredViewAsType(source, R.id.cb_isOpen, "field 'cbIsOpen'", CheckBox.class);
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.tv_goToBed = Utils.findRequiredViewAsType(source, R.id.tv_goToBed, "field 'tv_goToBed'", TextView.class);
    target.tv_getUp = Utils.findRequiredViewAsType(source, R.id.tv_getUp, "field 'tv_getUp'", TextView.class);
    view7f090361 = Utils.findRequiredView(source, R.id.ll_goToBed, "method 'onClick'");
    // The debounced listener ignores a click that arrives before the previous debounced click has
    // been released, so a quick double tap is handled once.
    view7f090361.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090356 = Utils.findRequiredView(source, R.id.ll_getUp, "method 'onClick'");
    view7f090356.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SleepSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbIsOpen = null;
    target.tb_title = null;
    target.tv_goToBed = null;
    target.tv_getUp = null;

    // The listeners are cleared because they still reference the captured activity even after
    // this.target is nulled.
    view7f090361.setOnClickListener(null);
    view7f090361 = null;
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
  }
}
