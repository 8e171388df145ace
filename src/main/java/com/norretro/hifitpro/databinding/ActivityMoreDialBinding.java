/*
 * Inflates activity_more_dial and keeps its LinearLayout root, a RecyclerView, a
 * SwipeRefreshLayout and a plain View. Both inflate paths call bind. bind looks up the three IDs
 * in order and returns an immutable instance only when every one resolves, so callers can use the
 * fields without null checks.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class ActivityMoreDialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialMoreRv;

  @NonNull
  public final SwipeRefreshLayout myDialRefreshView;

  @NonNull
  public final View onlineDialTitle;

  private ActivityMoreDialBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialMoreRv, @NonNull SwipeRefreshLayout myDialRefreshView,
      @NonNull View onlineDialTitle) {
    this.rootView = rootView;
    this.dialMoreRv = dialMoreRv;
    this.myDialRefreshView = myDialRefreshView;
    this.onlineDialTitle = onlineDialTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's top view. Attaching to a
    // non-null parent is done explicitly below when asked.
    View root = inflater.inflate(R.layout.activity_more_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreDialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dial_more_rv;
      RecyclerView dialMoreRv = ViewBindings.findChildViewById(rootView, id);
      if (dialMoreRv == null) {
        break missingId;
      }

      id = R.id.my_dial_refresh_view;
      // findChildViewById returns the first matching descendant, so it does not matter how the two
      // widgets are nested.
      SwipeRefreshLayout myDialRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (myDialRefreshView == null) {
        break missingId;
      }

      id = R.id.online_dial_title;
      // onlineDialTitle is typed as plain View, so any widget with this ID passes the lookup.
      // Callers must cast it themselves to use anything more specific.
      View onlineDialTitle = ViewBindings.findChildViewById(rootView, id);
      if (onlineDialTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException at
      // this point.
      return new ActivityMoreDialBinding((LinearLayout) rootView, dialMoreRv, myDialRefreshView,
          onlineDialTitle);
    }
    // The failing ID is turned into its resource name for the message, such as one ending in
    // id/dial_more_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
