/*
 * Binds the activity_select_contact layout to its LinearLayout root and three required children: a
 * ListView, a SearchView and a TitleBar. inflate builds the tree and forwards the root to bind.
 * bind finds select_contact_list, select_contact_search_view and tb_title in that order and
 * returns a binding only if none is missing.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;

public final class ActivitySelectContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView selectContactList;

  @NonNull
  public final SearchView selectContactSearchView;

  @NonNull
  public final TitleBar tbTitle;

  private ActivitySelectContactBinding(@NonNull LinearLayout rootView,
      @NonNull ListView selectContactList, @NonNull SearchView selectContactSearchView,
      @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.selectContactList = selectContactList;
    this.selectContactSearchView = selectContactSearchView;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is created without layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive suitable layout parameters. Attachment is
    // done separately, and calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectContactBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.select_contact_list;
      ListView selectContactList = ViewBindings.findChildViewById(rootView, id);
      if (selectContactList == null) {
        break missingId;
      }

      id = R.id.select_contact_search_view;
      SearchView selectContactSearchView = ViewBindings.findChildViewById(rootView, id);
      if (selectContactSearchView == null) {
        break missingId;
      }

      id = R.id.tb_title;
      // A view with id tb_title that is not a TitleBar fails on this assignment with
      // ClassCastException, because the lookup's generic result is cast without a check.
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      return new ActivitySelectContactBinding((LinearLayout) rootView, selectContactList,
          selectContactSearchView, tbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
