/*
 * Binds OccasionalNapsDesActivity's title bar and sleep-duration text view to its fields, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view, so it must run after the content view is set. A missing or wrongly typed view throws
 * IllegalStateException naming the field.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;

public class OccasionalNapsDesActivity_ViewBinding implements Unbinder {
  private OccasionalNapsDesActivity target;

  public OccasionalNapsDesActivity_ViewBinding(OccasionalNapsDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OccasionalNapsDesActivity_ViewBinding(OccasionalNapsDesActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.tv_sleep_duration = Utils.findRequiredViewAsType(source, R.id.tv_sleep_duration, "field 'tv_sleep_duration'", TextView.class);
  }

  @Override
  public void unbind() {
    OccasionalNapsDesActivity target = this.target;
    // A second unbind call fails here rather than silently re-nulling fields of an activity
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.tv_sleep_duration = null;
  }
}
