/*
 * Inflates activity_my_dial and binds a RelativeLayout root to seven children: the app's
 * CoverView, a QMUIEmptyView, an ImageView, a QMUIRadiusImageView2, a RecyclerView, a plain View
 * and a LinearLayout. inflate always routes through bind. bind resolves the IDs in a fixed order
 * and throws with the first unresolved name, so a returned instance has all seven fields set.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.view.CoverView;

public final class ActivityMyDialBinding implements ViewBinding {
  /**
   * The field is typed RelativeLayout to match the cast in bind, which lets getRoot return the
   * concrete type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoverView myDialCoverView;

  @NonNull
  public final QMUIEmptyView myDialEmptyView;

  @NonNull
  public final ImageView myDialIdImg;

  @NonNull
  public final QMUIRadiusImageView2 myDialPreviewImg;

  @NonNull
  public final RecyclerView myDialRecycler;

  @NonNull
  public final View myDialTitle;

  @NonNull
  public final LinearLayout myDialToMall;

  private ActivityMyDialBinding(@NonNull RelativeLayout rootView,
      @NonNull CoverView myDialCoverView, @NonNull QMUIEmptyView myDialEmptyView,
      @NonNull ImageView myDialIdImg, @NonNull QMUIRadiusImageView2 myDialPreviewImg,
      @NonNull RecyclerView myDialRecycler, @NonNull View myDialTitle,
      @NonNull LinearLayout myDialToMall) {
    this.rootView = rootView;
    this.myDialCoverView = myDialCoverView;
    this.myDialEmptyView = myDialEmptyView;
    this.myDialIdImg = myDialIdImg;
    this.myDialPreviewImg = myDialPreviewImg;
    this.myDialRecycler = myDialRecycler;
    this.myDialTitle = myDialTitle;
    this.myDialToMall = myDialToMall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's RelativeLayout itself. The manual
    // addView below runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_my_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with the CoverView and end with my_dial_to_mall. If several are absent, the
      // exception reports my_dial_cover_view first.
      id = R.id.my_dial_cover_view;
      CoverView myDialCoverView = ViewBindings.findChildViewById(rootView, id);
      if (myDialCoverView == null) {
        break missingId;
      }

      id = R.id.my_dial_empty_view;
      QMUIEmptyView myDialEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (myDialEmptyView == null) {
        break missingId;
      }

      id = R.id.my_dial_id_img;
      ImageView myDialIdImg = ViewBindings.findChildViewById(rootView, id);
      if (myDialIdImg == null) {
        break missingId;
      }

      id = R.id.my_dial_preview_img;
      QMUIRadiusImageView2 myDialPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (myDialPreviewImg == null) {
        break missingId;
      }

      id = R.id.my_dial_recycler;
      RecyclerView myDialRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myDialRecycler == null) {
        break missingId;
      }

      id = R.id.my_dial_title;
      // myDialTitle is declared as View, so any view type carrying this ID is accepted without a
      // cast error.
      View myDialTitle = ViewBindings.findChildViewById(rootView, id);
      if (myDialTitle == null) {
        break missingId;
      }

      id = R.id.my_dial_to_mall;
      LinearLayout myDialToMall = ViewBindings.findChildViewById(rootView, id);
      if (myDialToMall == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here. A LinearLayout root, as used by the other layouts,
      // would throw ClassCastException once all seven lookups had succeeded.
      return new ActivityMyDialBinding((RelativeLayout) rootView, myDialCoverView, myDialEmptyView,
          myDialIdImg, myDialPreviewImg, myDialRecycler, myDialTitle, myDialToMall);
    }
    // The message uses the resource name of the ID left in id, for example one ending in
    // id/my_dial_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
