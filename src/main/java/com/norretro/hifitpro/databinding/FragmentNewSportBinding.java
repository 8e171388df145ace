/*
 * Holds typed references to the root LinearLayout of the fragment_new_sport layout and to seven
 * views inside it. Both inflate overloads inflate that layout and pass the root to bind. bind
 * looks up each required child by ID in field order and passes them all to the private
 * constructor. When any lookup fails, bind throws instead of returning a partly filled object, and
 * getRoot hands back the same root that bind received.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Built only by bind, so each public field points at a view found under the root and none is null.
 */
public final class FragmentNewSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gpsSportDistanceTv;

  @NonNull
  public final TextView gpsSportMonthTv;

  @NonNull
  public final LinearLayout refDistance;

  @NonNull
  public final LinearLayout sportTopLayout;

  @NonNull
  public final ImageView startSportBtn;

  @NonNull
  public final SwipeMenuRecyclerView swipeMenuRecyclerView;

  @NonNull
  public final View viewStatusBar;

  private FragmentNewSportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gpsSportDistanceTv, @NonNull TextView gpsSportMonthTv,
      @NonNull LinearLayout refDistance, @NonNull LinearLayout sportTopLayout,
      @NonNull ImageView startSportBtn, @NonNull SwipeMenuRecyclerView swipeMenuRecyclerView,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.gpsSportDistanceTv = gpsSportDistanceTv;
    this.gpsSportMonthTv = gpsSportMonthTv;
    this.refDistance = refDistance;
    this.sportTopLayout = sportTopLayout;
    this.startSportBtn = startSportBtn;
    this.swipeMenuRecyclerView = swipeMenuRecyclerView;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only shapes the root's layout params; attaching, if
    // asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_new_sport, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSportBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below; reaching the
    // return means all seven views exist.
    missingId: {
      id = R.id.gps_sport_distance_tv;
      TextView gpsSportDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (gpsSportDistanceTv == null) {
        break missingId;
      }

      id = R.id.gps_sport_month_tv;
      TextView gpsSportMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (gpsSportMonthTv == null) {
        break missingId;
      }

      id = R.id.ref_distance;
      LinearLayout refDistance = ViewBindings.findChildViewById(rootView, id);
      if (refDistance == null) {
        break missingId;
      }

      id = R.id.sport_top_layout;
      LinearLayout sportTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportTopLayout == null) {
        break missingId;
      }

      id = R.id.start_sport_btn;
      ImageView startSportBtn = ViewBindings.findChildViewById(rootView, id);
      if (startSportBtn == null) {
        break missingId;
      }

      id = R.id.swipeMenuRecyclerView;
      SwipeMenuRecyclerView swipeMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentNewSportBinding((LinearLayout) rootView, gpsSportDistanceTv,
          gpsSportMonthTv, refDistance, sportTopLayout, startSportBtn, swipeMenuRecyclerView,
          viewStatusBar);
    }
    // id still holds the ID that failed: if start_sport_btn is absent, the four lookups before it
    // pass and the message names it in package:id/start_sport_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
