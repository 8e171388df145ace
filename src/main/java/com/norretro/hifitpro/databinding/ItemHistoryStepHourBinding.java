/*
 * Binds the item_history_step_hour layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds three required children by ID and stores them, with the
 * RelativeLayout root, in an instance whose fields cannot change. Callers either inflate a new row
 * or bind a view that was inflated elsewhere, then work through the public fields.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;
import com.ys.module.view.MarqueeTextView;

public final class ItemHistoryStepHourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView stepHourCountTv;

  /**
   * Typed as MarqueeTextView, so the view at this ID must be that class or a subclass; otherwise
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MarqueeTextView stepHourDistanceCalorieTv;

  @NonNull
  public final TextView stepHourTimeTv;

  private ItemHistoryStepHourBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView stepHourCountTv, @NonNull MarqueeTextView stepHourDistanceCalorieTv,
      @NonNull TextView stepHourTimeTv) {
    this.rootView = rootView;
    this.stepHourCountTv = stepHourCountTv;
    this.stepHourDistanceCalorieTv = stepHourDistanceCalorieTv;
    this.stepHourTimeTv = stepHourTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryStepHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryStepHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is left to addView below;
    // that call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_history_step_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryStepHourBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.step_hour_count_tv;
      TextView stepHourCountTv = ViewBindings.findChildViewById(rootView, id);
      if (stepHourCountTv == null) {
        break missingId;
      }

      id = R.id.step_hour_distance_calorie_tv;
      MarqueeTextView stepHourDistanceCalorieTv = ViewBindings.findChildViewById(rootView, id);
      if (stepHourDistanceCalorieTv == null) {
        break missingId;
      }

      id = R.id.step_hour_time_tv;
      TextView stepHourTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (stepHourTimeTv == null) {
        break missingId;
      }

      return new ItemHistoryStepHourBinding((RelativeLayout) rootView, stepHourCountTv,
          stepHourDistanceCalorieTv, stepHourTimeTv);
    }
    // id still holds the lookup that failed. For example, if the first two views exist and the
    // third does not, it holds R.id.step_hour_time_tv. getResourceName turns that ID into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
