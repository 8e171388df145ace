/*
 * Connects DialFragment's annotated fields to views in the inflated layout and sends clicks on the
 * four tab labels and the edit label to DialFragment.onClick. The constructor fills the fields and
 * attaches the listeners, and unbind reverses both. unbind may run only once, because a second
 * call finds target null and throws. The superclass binds the base fragment's fields first and
 * releases them last.
 */
package com.norretro.hifitpro.function.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseStatusBarFragment_ViewBinding;
import com.norretro.hifitpro.view.ControlScrollViewPager;

public class DialFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  /**
   * Set to null by unbind; a null value means the bindings are already released.
   */
  private DialFragment target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View myDialEditView;
  private View dialManagerView;
  private View dialMallView;
  private View diyDialView;
  private View previewDialView;

  public DialFragment_ViewBinding(final DialFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // renamed view shows up when the binding is made.
    view = Utils.findRequiredView(source, R.id.my_dial_edit, "field 'my_dial_edit' and method 'onClick'");
    target.my_dial_edit = Utils.castView(view, R.id.my_dial_edit, "field 'my_dial_edit'", TextView.class);
    myDialEditView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then passes the clicked view on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dial_manager_tv, "field 'dialManagerTv' and method 'onClick'");
    target.dialManagerTv = Utils.castView(view, R.id.dial_manager_tv, "field 'dialManagerTv'", TextView.class);
    dialManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dial_mall_tv, "field 'dialMallTv' and method 'onClick'");
    target.dialMallTv = Utils.castView(view, R.id.dial_mall_tv, "field 'dialMallTv'", TextView.class);
    dialMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diy_dial_tv, "field 'diyDialTv' and method 'onClick'");
    target.diyDialTv = Utils.castView(view, R.id.diy_dial_tv, "field 'diyDialTv'", TextView.class);
    diyDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_dial_tv, "field 'previewDialTv' and method 'onClick'");
    target.previewDialTv = Utils.castView(view, R.id.preview_dial_tv, "field 'previewDialTv'", TextView.class);
    previewDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager gets no listener here; DialFragment.init adds its adapter and page listener.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dial_vp, "field 'viewPager'", ControlScrollViewPager.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and sets the field to null before clearing, so a repeated unbind
    // throws instead of touching released views.
    DialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_dial_edit = null;
    target.dialManagerTv = null;
    target.dialMallTv = null;
    target.diyDialTv = null;
    target.previewDialTv = null;
    target.viewPager = null;

    // Removes the listeners as well as dropping the references, so the views no longer call into
    // the fragment.
    myDialEditView.setOnClickListener(null);
    myDialEditView = null;
    dialManagerView.setOnClickListener(null);
    dialManagerView = null;
    dialMallView.setOnClickListener(null);
    dialMallView = null;
    diyDialView.setOnClickListener(null);
    diyDialView = null;
    previewDialView.setOnClickListener(null);
    previewDialView = null;

    // Releases the base bindings after this class's own, the reverse of the constructor's order.
    super.unbind();
  }
}
