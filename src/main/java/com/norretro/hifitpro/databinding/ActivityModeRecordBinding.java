/*
 * Inflates activity_mode_record and binds its LinearLayout root and a single ListView. Each
 * inflate overload passes through bind, which throws NullPointerException with the resource name
 * if the ListView ID cannot be found under the root.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class ActivityModeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView modeRecordListView;

  private ActivityModeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ListView modeRecordListView) {
    this.rootView = rootView;
    this.modeRecordListView = modeRecordListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own LinearLayout. A true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_mode_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModeRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mode_record_list_view;
      ListView modeRecordListView = ViewBindings.findChildViewById(rootView, id);
      if (modeRecordListView == null) {
        break missingId;
      }

      // This is reached only when the single lookup succeeded. The cast still requires the root to
      // be a LinearLayout, or it throws ClassCastException.
      return new ActivityModeRecordBinding((LinearLayout) rootView, modeRecordListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
