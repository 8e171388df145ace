/*
 * Binds DialDetailActivity's views by id from a root view and wires the get button's taps to the
 * activity's click method. The constructor looks up each required view and stores it in the
 * activity's fields. unbind later clears those fields and removes the button listener. The binding
 * therefore holds the activity and the button view between the two calls, and unbind may run only
 * once.
 */
package com.norretro.hifitpro.function.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.view.DialDownloadProgress;

/**
 * Fills the views of DialDetailActivity and sends taps on the get button to its click method.
 */
public class DialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private DialDetailActivity target;

  /**
   * Kept separately so unbind can remove the click listener after the activity's getBtn field has
   * been cleared.
   */
  private View getBtnView;

  /**
   * Uses the window's decor view as the search root, so every bound id must be somewhere in the
   * activity's window.
   */
  @UiThread
  public DialDetailActivity_ViewBinding(DialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialDetailActivity_ViewBinding(final DialDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'titleBar'", TitleBar.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.dial_detail_title, "field 'titleLl'", LinearLayout.class);
    target.previewImg = Utils.findRequiredViewAsType(source, R.id.dial_detail_preview_img, "field 'previewImg'", QMUIRadiusImageView2.class);
    target.idImg = Utils.findRequiredViewAsType(source, R.id.dial_detail_id_img, "field 'idImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dial_detail_title_tv, "field 'titleTv'", TextView.class);
    target.dialSizeTv = Utils.findRequiredViewAsType(source, R.id.dial_detail_size_tv, "field 'dialSizeTv'", TextView.class);
    target.pointsImg = Utils.findRequiredViewAsType(source, R.id.dial_detail_points_img, "field 'pointsImg'", ImageView.class);
    target.marketPriceTv = Utils.findRequiredViewAsType(source, R.id.dial_detail_market_price_tv, "field 'marketPriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.dial_detail_price_tv, "field 'priceTv'", TextView.class);
    // The button is found once and used for both the field and the listener, so its message names
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.dial_detail_get_btn, "field 'getBtn' and method 'click'");
    target.getBtn = Utils.castView(view, R.id.dial_detail_get_btn, "field 'getBtn'", Button.class);
    getBtnView = view;
    // The debouncing listener drops rapid repeat taps, so click is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.dial_detail_empty_view, "field 'emptyView'", QMUIEmptyView.class);
    target.detailIdRl = Utils.findRequiredViewAsType(source, R.id.dial_detail_id_rl, "field 'detailIdRl'", RelativeLayout.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.dial_detail_download_progress, "field 'downloadProgress'", DialDownloadProgress.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.dial_detail_progress_tv, "field 'progressTv'", TextView.class);
    target.downText = Utils.findRequiredViewAsType(source, R.id.down_progress_text, "field 'downText'", TextView.class);
    target.newDownloadProgress = Utils.findRequiredViewAsType(source, R.id.new_down_progress, "field 'newDownloadProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialDetailActivity target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titleLl = null;
    target.previewImg = null;
    target.idImg = null;
    target.titleTv = null;
    target.dialSizeTv = null;
    target.pointsImg = null;
    target.marketPriceTv = null;
    target.priceTv = null;
    target.getBtn = null;
    target.emptyView = null;
    target.detailIdRl = null;
    target.downloadProgress = null;
    target.progressTv = null;
    target.downText = null;
    target.newDownloadProgress = null;

    // Without removing the listener, the button would keep a reference through it to the target
    // activity after unbinding.
    getBtnView.setOnClickListener(null);
    getBtnView = null;
  }
}
