/*
 * Binds SleepDetailActivity's title bar and five tappable rows (rl_awake, rl_rem, rl_light,
 * rl_deep, rl_occasional_naps), each with a value and a count text view, and sends taps on every
 * row to the activity's onClick. Each row view is looked up once and used as both a typed field
 * and a click source. Its reference is also kept here so unbind can detach the listener. unbind
 * nulls all sixteen activity fields, clears the five listeners and refuses a second call.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;

public class SleepDetailActivity_ViewBinding implements Unbinder {
  private SleepDetailActivity target;

  /**
   * The row views are kept only so unbind can clear their listeners. In constructor order, each
   * matches one rl_ field.
   */
  private View view7f0902c3;

  private View view7f0902a9;

  private View view7f0902c5;

  private View view7f09029c;

  private View view7f0902c6;

  public SleepDetailActivity_ViewBinding(SleepDetailActivity target) {
    // Searches the window decor view, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public SleepDetailActivity_ViewBinding(final SleepDetailActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    // One local is reused for each row, so the same view instance serves the cast field, the
    // listener and the saved reference.
    View view;
    // The description names both the field and the method, so a missing rl_awake id reports both
    // in the IllegalStateException.
    view = Utils.findRequiredView(source, R.id.rl_awake, "field 'rl_awake' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout, and throws IllegalStateException if
    // the layout declares another type.
    target.rl_awake = Utils.castView(view, R.id.rl_awake, "field 'rl_awake'", RelativeLayout.class);
    view7f0902c3 = view;
    // The debounced listener drops a click that arrives before the previous debounced click is
    // released on the main thread. It then forwards the tapped view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_wake_value = Utils.findRequiredViewAsType(source, R.id.tv_wake_value, "field 'tv_wake_value'", TextView.class);
    target.tv_wake_nums = Utils.findRequiredViewAsType(source, R.id.tv_wake_nums, "field 'tv_wake_nums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_rem, "field 'rl_rem' and method 'onClick'");
    target.rl_rem = Utils.castView(view, R.id.rl_rem, "field 'rl_rem'", RelativeLayout.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field tv_rem is bound to id tv_rem_value, unlike the other value fields, whose names
    // match their ids.
    target.tv_rem = Utils.findRequiredViewAsType(source, R.id.tv_rem_value, "field 'tv_rem'", TextView.class);
    target.tv_rem_nums = Utils.findRequiredViewAsType(source, R.id.tv_rem_nums, "field 'tv_rem_nums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_light, "field 'rl_light' and method 'onClick'");
    target.rl_light = Utils.castView(view, R.id.rl_light, "field 'rl_light'", RelativeLayout.class);
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_light_value = Utils.findRequiredViewAsType(source, R.id.tv_light_value, "field 'tv_light_value'", TextView.class);
    target.tv_light_nums = Utils.findRequiredViewAsType(source, R.id.tv_light_nums, "field 'tv_light_nums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_deep, "field 'rl_deep' and method 'onClick'");
    target.rl_deep = Utils.castView(view, R.id.rl_deep, "field 'rl_deep'", RelativeLayout.class);
    view7f09029c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_deep_value = Utils.findRequiredViewAsType(source, R.id.tv_deep_value, "field 'tv_deep_value'", TextView.class);
    target.tv_deep_nums = Utils.findRequiredViewAsType(source, R.id.tv_deep_nums, "field 'tv_deep_nums'", TextView.class);
    // Same lookup, cast, save and listener steps as the four rows above.
    view = Utils.findRequiredView(source, R.id.rl_occasional_naps, "field 'rl_occasional_naps' and method 'onClick'");
    target.rl_occasional_naps = Utils.castView(view, R.id.rl_occasional_naps, "field 'rl_occasional_naps'", RelativeLayout.class);
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_wake_occasional_naps = Utils.findRequiredViewAsType(source, R.id.tv_wake_occasional_naps, "field 'tv_wake_occasional_naps'", TextView.class);
    target.tv_occasional_nums = Utils.findRequiredViewAsType(source, R.id.tv_occasional_nums, "field 'tv_occasional_nums'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepDetailActivity target = this.target;
    // Checking before any work makes a double unbind fail fast rather than touch an activity
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.rl_awake = null;
    target.tv_wake_value = null;
    target.tv_wake_nums = null;
    target.rl_rem = null;
    target.tv_rem = null;
    target.tv_rem_nums = null;
    target.rl_light = null;
    target.tv_light_value = null;
    target.tv_light_nums = null;
    target.rl_deep = null;
    target.tv_deep_value = null;
    target.tv_deep_nums = null;
    target.rl_occasional_naps = null;
    target.tv_wake_occasional_naps = null;
    target.tv_occasional_nums = null;

    // The listeners hold the final target captured in the constructor. Clearing them is what stops
    // the views from referencing the activity once this.target is nulled.
    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f09029c.setOnClickListener(null);
    view7f09029c = null;
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
  }
}
