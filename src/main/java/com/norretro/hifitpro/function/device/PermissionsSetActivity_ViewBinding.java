/*
 * Connects PermissionsSetActivity's annotated fields to the views in its layout and clears them
 * again. The constructors look up each required id under a root view and write the results into
 * the activity's fields. unbind sets those fields to null, and a second call throws.
 */
package com.norretro.hifitpro.function.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;

public class PermissionsSetActivity_ViewBinding implements Unbinder {
  private PermissionsSetActivity target;

  @UiThread
  public PermissionsSetActivity_ViewBinding(PermissionsSetActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionsSetActivity_ViewBinding(PermissionsSetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field description appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'titleBar'", TitleBar.class);
    target.phoneBrandTv = Utils.findRequiredViewAsType(source, R.id.phone_brand_tv, "field 'phoneBrandTv'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.permission_vp, "field 'viewPager'", ViewPager.class);
    target.selfStartingTv = Utils.findRequiredViewAsType(source, R.id.self_starting_tv, "field 'selfStartingTv'", TextView.class);
    // The indicator fields are plain Views, so only their presence is checked, not a specific
    // type.
    target.selfStartingView = Utils.findRequiredView(source, R.id.self_starting_view, "field 'selfStartingView'");
    target.notificationTv = Utils.findRequiredViewAsType(source, R.id.notification_tv, "field 'notificationTv'", TextView.class);
    target.notificationView = Utils.findRequiredView(source, R.id.notification_view, "field 'notificationView'");
    target.powerSavingTv = Utils.findRequiredViewAsType(source, R.id.power_saving_tv, "field 'powerSavingTv'", TextView.class);
    target.powerSavingView = Utils.findRequiredView(source, R.id.power_saving_view, "field 'powerSavingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionsSetActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer refers to the activity.
    this.target = null;

    target.titleBar = null;
    target.phoneBrandTv = null;
    target.viewPager = null;
    target.selfStartingTv = null;
    target.selfStartingView = null;
    target.notificationTv = null;
    target.notificationView = null;
    target.powerSavingTv = null;
    target.powerSavingView = null;
  }
}
