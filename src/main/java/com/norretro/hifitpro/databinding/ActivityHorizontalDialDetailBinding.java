/*
 * Exposes the twelve child views of activity_horizontal_dial_detail, plus its RelativeLayout root,
 * as non-null fields. Construction runs one way: inflate produces the hierarchy, bind looks up
 * each ID in declaration order, and the private constructor receives the results only when none is
 * missing. The first absent ID ends the search and is reported by resource name in a
 * NullPointerException, so a partly filled binding is never returned. All fields are final and
 * assigned once, so a binding stays tied to the hierarchy it was built from; a newly inflated
 * layout needs a new bind.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.norretro.hifitpro.R;

public final class ActivityHorizontalDialDetailBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot returns it with that narrower
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIEmptyView horizontalDialDetailEmptyView;

  @NonNull
  public final Button horizontalDialDetailGetBtn;

  @NonNull
  public final ImageView horizontalDialDetailIdImg;

  @NonNull
  public final RelativeLayout horizontalDialDetailIdRl;

  @NonNull
  public final TextView horizontalDialDetailMarketPriceTv;

  @NonNull
  public final ImageView horizontalDialDetailPointsImg;

  @NonNull
  public final ImageView horizontalDialDetailPreviewImg;

  @NonNull
  public final TextView horizontalDialDetailPriceTv;

  @NonNull
  public final RecyclerView horizontalDialDetailRecycler;

  @NonNull
  public final TextView horizontalDialDetailSizeTv;

  /**
   * Bound as plain View, unlike the title TextView below, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View horizontalDialDetailTitle;

  @NonNull
  public final TextView horizontalDialDetailTitleTv;

  /**
   * Private, so bind is the only path to an instance, and bind passes none of these arguments as
   * null.
   */
  private ActivityHorizontalDialDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIEmptyView horizontalDialDetailEmptyView, @NonNull Button horizontalDialDetailGetBtn,
      @NonNull ImageView horizontalDialDetailIdImg, @NonNull RelativeLayout horizontalDialDetailIdRl,
      @NonNull TextView horizontalDialDetailMarketPriceTv,
      @NonNull ImageView horizontalDialDetailPointsImg,
      @NonNull ImageView horizontalDialDetailPreviewImg,
      @NonNull TextView horizontalDialDetailPriceTv,
      @NonNull RecyclerView horizontalDialDetailRecycler,
      @NonNull TextView horizontalDialDetailSizeTv, @NonNull View horizontalDialDetailTitle,
      @NonNull TextView horizontalDialDetailTitleTv) {
    this.rootView = rootView;
    this.horizontalDialDetailEmptyView = horizontalDialDetailEmptyView;
    this.horizontalDialDetailGetBtn = horizontalDialDetailGetBtn;
    this.horizontalDialDetailIdImg = horizontalDialDetailIdImg;
    this.horizontalDialDetailIdRl = horizontalDialDetailIdRl;
    this.horizontalDialDetailMarketPriceTv = horizontalDialDetailMarketPriceTv;
    this.horizontalDialDetailPointsImg = horizontalDialDetailPointsImg;
    this.horizontalDialDetailPreviewImg = horizontalDialDetailPreviewImg;
    this.horizontalDialDetailPriceTv = horizontalDialDetailPriceTv;
    this.horizontalDialDetailRecycler = horizontalDialDetailRecycler;
    this.horizontalDialDetailSizeTv = horizontalDialDetailSizeTv;
    this.horizontalDialDetailTitle = horizontalDialDetailTitle;
    this.horizontalDialDetailTitleTv = horizontalDialDetailTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorizontalDialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the root has no container layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorizontalDialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A non-null parent is still used to build the root's layout params,
    // and attachment happens below only when requested.
    View root = inflater.inflate(R.layout.activity_horizontal_dial_detail, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root rather than parent, so getRoot on the result is the layout's own top
    // view in both branches.
    return bind(root);
  }

  @NonNull
  public static ActivityHorizontalDialDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every failed lookup one exit. id is assigned before each search so
    // the code after the block knows which lookup failed. Only the root's descendants are
    // searched, from the empty view down to the title text.
    missingId: {
      id = R.id.horizontal_dial_detail_empty_view;
      QMUIEmptyView horizontalDialDetailEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialDetailEmptyView == null) {
        break missingId;
      }

      id = R.id.horizontal_dial_detail_get_btn;
      Button horizontalDialDetailGetBtn = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialDetailGetBtn == null) {
        break missingId;
      }

      id = R.id.horizontal_dial_detail_id_img;
      ImageView horizontalDialDetailIdImg = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialDetailIdImg == null) {
        break missingId;
      }

      id = R.id.horizontal_dial_detail_id_rl;
      RelativeLayout horizontalDialDetailIdRl = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialDetailIdRl == null) {
        break missingId;
      }

      id = R.id.horizontal_dial_detail_market_price_tv;
      TextView horizontalDialDetailMarketPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialDetailMarketPriceTv == null) {
        break missingId;
      }

      id = R.id.horizontal_dial_detail_points_img;
      ImageView horizontalDialDetailPointsImg = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialDetailPointsImg == null) {
        break missingId;
      }

      id = R.id.horizontal_dial_detail_preview_img;
      ImageView horizontalDialDetailPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialDetailPreviewImg == null) {
        break missingId;
      }

      id = R.id.horizontal_dial_detail_price_tv;
      TextView horizontalDialDetailPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialDetailPriceTv == null) {
        break missingId;
      }

      // Example: if a layout lacks only horizontal_dial_detail_recycler, eight lookups succeed,
      // the ninth returns null, and the exception names the recycler ID; the size and title views
      // are never searched.
      id = R.id.horizontal_dial_detail_recycler;
      RecyclerView horizontalDialDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialDetailRecycler == null) {
        break missingId;
      }

      id = R.id.horizontal_dial_detail_size_tv;
      TextView horizontalDialDetailSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialDetailSizeTv == null) {
        break missingId;
      }

      id = R.id.horizontal_dial_detail_title;
      View horizontalDialDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialDetailTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_dial_detail_title_tv;
      TextView horizontalDialDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialDetailTitleTv == null) {
        break missingId;
      }

      // The cast runs only after all twelve views are found, so a root that is not a
      // RelativeLayout shows up as ClassCastException, not as the missing-ID error.
      return new ActivityHorizontalDialDetailBinding((RelativeLayout) rootView,
          horizontalDialDetailEmptyView, horizontalDialDetailGetBtn, horizontalDialDetailIdImg,
          horizontalDialDetailIdRl, horizontalDialDetailMarketPriceTv, horizontalDialDetailPointsImg,
          horizontalDialDetailPreviewImg, horizontalDialDetailPriceTv, horizontalDialDetailRecycler,
          horizontalDialDetailSizeTv, horizontalDialDetailTitle, horizontalDialDetailTitleTv);
    }
    // Reached only by a break, so id always holds an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
