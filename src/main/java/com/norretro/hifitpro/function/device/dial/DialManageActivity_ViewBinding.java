/*
 * Wires the activity's views with Butter Knife: it finds the title bar and the pager under a root
 * view and stores them in the activity's fields, and unbind clears those fields again.
 */
package com.norretro.hifitpro.function.device.dial;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.view.ControlScrollViewPager;

public class DialManageActivity_ViewBinding implements Unbinder {
  private DialManageActivity target;

  public DialManageActivity_ViewBinding(DialManageActivity target) {
    // The window's decor view is the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DialManageActivity_ViewBinding(DialManageActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dial_vp, "field 'viewPager'", ControlScrollViewPager.class);
  }

  @Override
  public void unbind() {
    DialManageActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.viewPager = null;
  }
}
