/*
 * Wires the fragment's views with Butter Knife: it finds the tab labels, underline views, tab
 * containers and pager under the source view and writes them to the fragment's fields. Clicks on
 * both tab containers go to the fragment's onClick. The two container views are also kept here so
 * that unbind can remove their listeners; unbind clears the fragment's fields, drops the listeners
 * and then runs the base unbind.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;

public class DialManageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DialManageFragment target;

  /**
   * These are kept separately because unbind nulls the fragment's fields before it detaches the
   * listeners.
   */
  private View localDialLlView;
  private View purchasedDialLlView;

  public DialManageFragment_ViewBinding(DialManageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.localV = Utils.findRequiredView(source, R.id.local_dial_v, "field 'localV'");
    target.purchasedV = Utils.findRequiredView(source, R.id.purchased_dial_v, "field 'purchasedV'");
    target.localDialTv = Utils.findRequiredViewAsType(source, R.id.local_dial_tv, "field 'localDialTv'", TextView.class);
    target.purchasedTV = Utils.findRequiredViewAsType(source, R.id.purchased_dial_tv, "field 'purchasedTV'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.local_dial_ll, "field 'localDialLl' and method 'onClick'");
    target.localDialLl = Utils.castView(view, R.id.local_dial_ll, "field 'localDialLl'", LinearLayout.class);
    localDialLlView = view;
    // After a click, this listener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchased_dial_ll, "field 'purchasedDialLl' and method 'onClick'");
    target.purchasedDialLl = Utils.castView(view, R.id.purchased_dial_ll, "field 'purchasedDialLl'", LinearLayout.class);
    purchasedDialLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Missing or wrongly typed views make findRequiredViewAsType throw with the quoted field name,
    // so a layout mismatch fails at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dial_manage_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DialManageFragment target = this.target;
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localV = null;
    target.purchasedV = null;
    target.localDialTv = null;
    target.purchasedTV = null;
    target.localDialLl = null;
    target.purchasedDialLl = null;
    target.viewPager = null;

    // Listeners are removed so the views stop holding the fragment through their click handlers
    // after unbind.
    localDialLlView.setOnClickListener(null);
    localDialLlView = null;
    purchasedDialLlView.setOnClickListener(null);
    purchasedDialLlView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
