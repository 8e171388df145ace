/*
 * Connects and releases the three view fields of PreviewTitleSelectAdapter.ViewHolder. The
 * constructor finds each view by id in the row and assigns it to the holder. unbind clears those
 * fields and drops the holder reference, so it can be called only once.
 */
package com.norretro.hifitpro.function.home.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;

public class PreviewTitleSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreviewTitleSelectAdapter.ViewHolder target;

  public PreviewTitleSelectAdapter$ViewHolder_ViewBinding(PreviewTitleSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type; the quoted field name appears in that message.
    target.containerRl = Utils.findRequiredViewAsType(source, R.id.dial_preview_select_title_container, "field 'containerRl'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.dial_preview_select_title_name_tv, "field 'nameTv'", TextView.class);
    target.selectedImg = Utils.findRequiredViewAsType(source, R.id.dial_preview_select_title_img, "field 'selectedImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreviewTitleSelectAdapter.ViewHolder target = this.target;
    // A second unbind lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerRl = null;
    target.nameTv = null;
    target.selectedImg = null;
  }
}
