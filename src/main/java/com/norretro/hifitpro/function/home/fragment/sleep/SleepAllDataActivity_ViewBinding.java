/*
 * Attaches SleepAllDataActivity's title bar and RecyclerView to its fields when constructed, and
 * detaches them in unbind. No click listeners are installed, so unbind only has to null the two
 * fields; calling it twice throws IllegalStateException.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;

public class SleepAllDataActivity_ViewBinding implements Unbinder {
  private SleepAllDataActivity target;

  public SleepAllDataActivity_ViewBinding(SleepAllDataActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's layout must already
    // be inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SleepAllDataActivity_ViewBinding(SleepAllDataActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SleepAllDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.recyclerView = null;
  }
}
