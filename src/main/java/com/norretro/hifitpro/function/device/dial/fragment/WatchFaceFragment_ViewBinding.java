/*
 * Binds the fragment's list view from the inflated layout and clears it on unbind, with the base
 * binding handling inherited views.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;

public class WatchFaceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WatchFaceFragment target;

  public WatchFaceFragment_ViewBinding(WatchFaceFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws when the layout lacks the watch_face_list view.
    target.watchFaceList = Utils.findRequiredViewAsType(source, R.id.watch_face_list, "field 'watchFaceList'", ListView.class);
  }

  @Override
  public void unbind() {
    WatchFaceFragment target = this.target;
    // A second unbind throws, since the first clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchFaceList = null;

    super.unbind();
  }
}
