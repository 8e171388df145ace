/*
 * Wires the fragment's views with Butter Knife: it finds the frame image, the preview image and
 * the horizontal list under the source view and stores them in the fragment's fields; unbind
 * clears them and then runs the base unbind.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;

public class ItemPreviewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ItemPreviewFragment target;

  public ItemPreviewFragment_ViewBinding(ItemPreviewFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the view is missing or has another type.
    target.idImg = Utils.findRequiredViewAsType(source, R.id.my_dial_id_img, "field 'idImg'", ImageView.class);
    target.previewImg = Utils.findRequiredViewAsType(source, R.id.my_dial_preview_img, "field 'previewImg'", QMUIRadiusImageView2.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_dial_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemPreviewFragment target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImg = null;
    target.previewImg = null;
    target.recyclerView = null;

    super.unbind();
  }
}
