/*
 * Connects PreviewDialFragment's tab layout and pager fields to views in the inflated layout, and
 * clears them again on unbind. The constructor looks up each id in source and fails at once if a
 * view is missing or has the wrong type.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;

public class PreviewDialFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PreviewDialFragment target;

  public PreviewDialFragment_ViewBinding(PreviewDialFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.preview_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.preview_dial_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PreviewDialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // The base binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
