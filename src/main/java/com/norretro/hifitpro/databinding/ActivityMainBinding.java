/*
 * Inflates the activity_main layout and keeps typed references to its LinearLayout root, a
 * RadioGroup, a ViewPager and four RadioButtons. Both inflate overloads end in bind, which finds
 * every child by ID and then either returns a fully filled instance or throws. Because of that, no
 * instance ever holds a null field, and callers can show getRoot() and read the public fields
 * directly.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norretro.hifitpro.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup mainBottomNavigatorRg;

  @NonNull
  public final ViewPager mainContainerVp;

  @NonNull
  public final RadioButton mainTabDataRbtn;

  @NonNull
  public final RadioButton mainTabHealthRbtn;

  @NonNull
  public final RadioButton mainTabMyRbtn;

  @NonNull
  public final RadioButton mainTabSportRbtn;

  /**
   * The constructor is private, so bind is the only way to build an instance and every argument
   * has already passed its null check.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup mainBottomNavigatorRg, @NonNull ViewPager mainContainerVp,
      @NonNull RadioButton mainTabDataRbtn, @NonNull RadioButton mainTabHealthRbtn,
      @NonNull RadioButton mainTabMyRbtn, @NonNull RadioButton mainTabSportRbtn) {
    this.rootView = rootView;
    this.mainBottomNavigatorRg = mainBottomNavigatorRg;
    this.mainContainerVp = mainContainerVp;
    this.mainTabDataRbtn = mainTabDataRbtn;
    this.mainTabHealthRbtn = mainTabHealthRbtn;
    this.mainTabMyRbtn = mainTabMyRbtn;
    this.mainTabSportRbtn = mainTabSportRbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // matching layout params, and the attaching happens below, so root stays the layout's own top
    // view rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this labelled block therefore
    // leaves id holding the first view that was not found. Lookups run in the listed order, so if
    // several are absent, main_bottom_navigator_rg is reported before main_container_vp.
    missingId: {
      id = R.id.main_bottom_navigator_rg;
      RadioGroup mainBottomNavigatorRg = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigatorRg == null) {
        break missingId;
      }

      id = R.id.main_container_vp;
      ViewPager mainContainerVp = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerVp == null) {
        break missingId;
      }

      id = R.id.main_tab_data_rbtn;
      RadioButton mainTabDataRbtn = ViewBindings.findChildViewById(rootView, id);
      if (mainTabDataRbtn == null) {
        break missingId;
      }

      id = R.id.main_tab_health_rbtn;
      RadioButton mainTabHealthRbtn = ViewBindings.findChildViewById(rootView, id);
      if (mainTabHealthRbtn == null) {
        break missingId;
      }

      id = R.id.main_tab_my_rbtn;
      RadioButton mainTabMyRbtn = ViewBindings.findChildViewById(rootView, id);
      if (mainTabMyRbtn == null) {
        break missingId;
      }

      id = R.id.main_tab_sport_rbtn;
      RadioButton mainTabSportRbtn = ViewBindings.findChildViewById(rootView, id);
      if (mainTabSportRbtn == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, mainBottomNavigatorRg,
          mainContainerVp, mainTabDataRbtn, mainTabHealthRbtn, mainTabMyRbtn, mainTabSportRbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
