/*
 * Inflates activity_measure_temp and keeps its LinearLayout root, an ImageView, a TextView and a
 * Button as final fields. Callers go through inflate or bind. bind checks the three IDs in order
 * and returns an instance only when all are present, so the fields are never null.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class ActivityMeasureTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tempMeasureAnimImg;

  @NonNull
  public final TextView tempMeasureResultTv;

  @NonNull
  public final Button tempMeasureStartBtn;

  private ActivityMeasureTempBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tempMeasureAnimImg, @NonNull TextView tempMeasureResultTv,
      @NonNull Button tempMeasureStartBtn) {
    this.rootView = rootView;
    this.tempMeasureAnimImg = tempMeasureAnimImg;
    this.tempMeasureResultTv = tempMeasureResultTv;
    this.tempMeasureStartBtn = tempMeasureStartBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasureTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. Placing getRoot() in the view tree is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasureTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The actual add happens below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_measure_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasureTempBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.temp_measure_anim_img;
      // The result is cast to the declared type on assignment. If the view found under this ID is
      // not an ImageView, a ClassCastException occurs instead of the null-check path.
      ImageView tempMeasureAnimImg = ViewBindings.findChildViewById(rootView, id);
      if (tempMeasureAnimImg == null) {
        break missingId;
      }

      id = R.id.temp_measure_result_tv;
      TextView tempMeasureResultTv = ViewBindings.findChildViewById(rootView, id);
      if (tempMeasureResultTv == null) {
        break missingId;
      }

      id = R.id.temp_measure_start_btn;
      Button tempMeasureStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (tempMeasureStartBtn == null) {
        break missingId;
      }

      return new ActivityMeasureTempBinding((LinearLayout) rootView, tempMeasureAnimImg,
          tempMeasureResultTv, tempMeasureStartBtn);
    }
    // If the three lookups fail in turn, this names the first unresolved ID, for example one
    // ending in id/temp_measure_anim_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
