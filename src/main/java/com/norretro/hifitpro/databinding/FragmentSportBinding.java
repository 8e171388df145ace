/*
 * Binds the fragment_sport layout: a LinearLayout root holding four MarqueeTextViews, an
 * app-defined CustomViewPager and a plain View. Each inflate overload inflates the layout and
 * passes the root to bind. bind finds the six children by ID and stores them in public final
 * fields; if any is missing, bind throws and no binding is made. Nothing here configures the views
 * themselves.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.view.CustomViewPager;
import com.ys.module.view.MarqueeTextView;

/**
 * Field types follow the classes declared in the layout; changing a tag there without changing the
 * field would make bind throw ClassCastException.
 */
public final class FragmentSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeTextView fragmentSportCyclingTitleTv;

  @NonNull
  public final MarqueeTextView fragmentSportIndoorTitleTv;

  @NonNull
  public final MarqueeTextView fragmentSportRunTitleTv;

  @NonNull
  public final CustomViewPager fragmentSportViewPager;

  @NonNull
  public final MarqueeTextView fragmentSportWalkingTitleTv;

  @NonNull
  public final View viewStatusBar;

  private FragmentSportBinding(@NonNull LinearLayout rootView,
      @NonNull MarqueeTextView fragmentSportCyclingTitleTv,
      @NonNull MarqueeTextView fragmentSportIndoorTitleTv,
      @NonNull MarqueeTextView fragmentSportRunTitleTv,
      @NonNull CustomViewPager fragmentSportViewPager,
      @NonNull MarqueeTextView fragmentSportWalkingTitleTv, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.fragmentSportCyclingTitleTv = fragmentSportCyclingTitleTv;
    this.fragmentSportIndoorTitleTv = fragmentSportIndoorTitleTv;
    this.fragmentSportRunTitleTv = fragmentSportRunTitleTv;
    this.fragmentSportViewPager = fragmentSportViewPager;
    this.fragmentSportWalkingTitleTv = fragmentSportWalkingTitleTv;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached and without a parent, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing parent only lets it create fitting layout params.
    View root = inflater.inflate(R.layout.fragment_sport, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error path knows which one was missing.
    int id;
    missingId: {
      id = R.id.fragment_sport_cycling_title_tv;
      // Null when no view below rootView carries this ID; the check right after turns that into a
      // break.
      MarqueeTextView fragmentSportCyclingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportCyclingTitleTv == null) {
        break missingId;
      }

      id = R.id.fragment_sport_indoor_title_tv;
      MarqueeTextView fragmentSportIndoorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportIndoorTitleTv == null) {
        break missingId;
      }

      id = R.id.fragment_sport_run_title_tv;
      MarqueeTextView fragmentSportRunTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportRunTitleTv == null) {
        break missingId;
      }

      id = R.id.fragment_sport_view_pager;
      // The layout must declare a CustomViewPager under this ID, not a plain ViewPager, or the
      // assignment throws ClassCastException.
      CustomViewPager fragmentSportViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportViewPager == null) {
        break missingId;
      }

      id = R.id.fragment_sport_walking_title_tv;
      MarqueeTextView fragmentSportWalkingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportWalkingTitleTv == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Each argument sits in the position of the constructor parameter with the same name, and
      // the root cast requires a LinearLayout at the top of the layout.
      return new FragmentSportBinding((LinearLayout) rootView, fragmentSportCyclingTitleTv,
          fragmentSportIndoorTitleTv, fragmentSportRunTitleTv, fragmentSportViewPager,
          fragmentSportWalkingTitleTv, viewStatusBar);
    }
    // With fragment_sport_view_pager missing, three lookups succeed and id stays
    // R.id.fragment_sport_view_pager, so the message carries its
    // package:id/fragment_sport_view_pager name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
