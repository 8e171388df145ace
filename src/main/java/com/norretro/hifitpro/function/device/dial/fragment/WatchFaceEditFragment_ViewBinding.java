/*
 * Connects WatchFaceEditFragment's view fields and click handling to its inflated layout, and
 * undoes all of it on unbind. The constructor fills eighteen view fields and attaches click
 * listeners to seven views. Each of those listeners forwards to the fragment's single onClick. Two
 * clickable views also become fields, and five are held only here. unbind nulls every field,
 * detaches each stored listener and then releases the base binding. A second unbind throws.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;
import com.norretro.hifitpro.view.DialDownloadProgress;
import com.norretro.hifitpro.view.DragView;
import com.ys.module.view.MarqueeTextView;

public class WatchFaceEditFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WatchFaceEditFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, including the views
   * the fragment never stores.
   */
  private View timePositionRlView;
  private View saveTvView;
  private View selectTvView;
  private View aboveTimeRlView;
  private View belowTimeRlView;
  private View resetTvView;
  private View textSwatchesRbView;

  public WatchFaceEditFragment_ViewBinding(final WatchFaceEditFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view so it can get both a listener and, where needed, a typed
    // field.
    View view;
    target.selectedImg = Utils.findRequiredViewAsType(source, R.id.watch_face_edit_selected_img, "field 'selectedImg'", ImageView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.watch_face_time_edit_time_area_view, "field 'dragView'", DragView.class);
    target.timePositionTv = Utils.findRequiredViewAsType(source, R.id.watch_face_edit_time_position_tv, "field 'timePositionTv'", TextView.class);
    target.timeAboveTv = Utils.findRequiredViewAsType(source, R.id.watch_face_edit_time_above_tv, "field 'timeAboveTv'", MarqueeTextView.class);
    target.timeBelowTv = Utils.findRequiredViewAsType(source, R.id.watch_face_edit_time_below_tv, "field 'timeBelowTv'", MarqueeTextView.class);
    target.textColorRg = Utils.findRequiredViewAsType(source, R.id.watch_face_edit_text_color_rg, "field 'textColorRg'", RadioGroup.class);
    target.timeAboveImg = Utils.findRequiredViewAsType(source, R.id.watch_face_edit_time_above_img, "field 'timeAboveImg'", ImageView.class);
    target.timeBelowImg = Utils.findRequiredViewAsType(source, R.id.watch_face_edit_time_below_img, "field 'timeBelowImg'", ImageView.class);
    target.timeImg = Utils.findRequiredViewAsType(source, R.id.watch_face_edit_time_img, "field 'timeImg'", ImageView.class);
    target.previewRl = Utils.findRequiredViewAsType(source, R.id.watch_face_edit_preview_rl, "field 'previewRl'", RelativeLayout.class);
    // The view is first looked up as a plain View so it can carry the listener, then cast to the
    // field's type. The message names both the field and the method so a missing id is easy to
    // trace.
    view = Utils.findRequiredView(source, R.id.watch_face_edit_time_position_rl, "field 'timePositionRl' and method 'onClick'");
    target.timePositionRl = Utils.castView(view, R.id.watch_face_edit_time_position_rl, "field 'timePositionRl'", RelativeLayout.class);
    timePositionRlView = view;
    // ButterKnife's debouncing listener drops clicks until its posted re-enable runs, and that
    // flag is shared by all such listeners. A fast second tap on any of these views is therefore
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven handlers pass the clicked view to the same onClick, which has to tell them
        // apart by id.
        target.onClick(p0);
      }
    });
    target.editTimeCb = Utils.findRequiredViewAsType(source, R.id.watch_face_edit_time_cb, "field 'editTimeCb'", CheckBox.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.watch_face_time_progress, "field 'progressView'", DialDownloadProgress.class);
    target.containerRl = Utils.findRequiredViewAsType(source, R.id.watch_face_img_container_rl, "field 'containerRl'", RelativeLayout.class);
    target.newDownloadProgress = Utils.findRequiredViewAsType(source, R.id.new_down_progress, "field 'newDownloadProgress'", ProgressBar.class);
    target.downProgressRl = Utils.findRequiredViewAsType(source, R.id.down_progress_rl, "field 'downProgressRl'", RelativeLayout.class);
    target.downText = Utils.findRequiredViewAsType(source, R.id.down_progress_text, "field 'downText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.watch_face_edit_save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = Utils.castView(view, R.id.watch_face_edit_save_tv, "field 'saveTv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a listener but no field, so the fragment cannot reach it except through
    // onClick.
    view = Utils.findRequiredView(source, R.id.watch_face_edit_select_tv, "method 'onClick'");
    selectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_face_edit_above_time_rl, "method 'onClick'");
    aboveTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_face_edit_below_time_rl, "method 'onClick'");
    belowTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_face_edit_reset_tv, "method 'onClick'");
    resetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is a radio button but is bound with a click listener, so it fires on every tap, not
    // only when the checked state changes.
    view = Utils.findRequiredView(source, R.id.watch_face_edit_text_swatches_rb, "method 'onClick'");
    textSwatchesRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WatchFaceEditFragment target = this.target;
    // Same one-time guard as the other bindings: target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.selectedImg = null;
    target.dragView = null;
    target.timePositionTv = null;
    target.timeAboveTv = null;
    target.timeBelowTv = null;
    target.textColorRg = null;
    target.timeAboveImg = null;
    target.timeBelowImg = null;
    target.timeImg = null;
    target.previewRl = null;
    target.timePositionRl = null;
    target.editTimeCb = null;
    target.progressView = null;
    target.containerRl = null;
    target.newDownloadProgress = null;
    target.downProgressRl = null;
    target.downText = null;
    target.saveTv = null;

    // Each listener references the fragment, so detaching it breaks that link from the views. Each
    // held view reference is then dropped.
    timePositionRlView.setOnClickListener(null);
    timePositionRlView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
    selectTvView.setOnClickListener(null);
    selectTvView = null;
    aboveTimeRlView.setOnClickListener(null);
    aboveTimeRlView = null;
    belowTimeRlView.setOnClickListener(null);
    belowTimeRlView = null;
    resetTvView.setOnClickListener(null);
    resetTvView = null;
    textSwatchesRbView.setOnClickListener(null);
    textSwatchesRbView = null;

    // The base binding is released last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
