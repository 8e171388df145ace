/*
 * Binds the activity_scan_code layout: a LinearLayout root holding a ScanCodeView and a title
 * view. inflate creates the tree and passes it to bind. bind requires both children, checks
 * scan_code_scan_view first, and throws a NullPointerException naming the first absent id.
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
import com.norretro.hifitpro.view.ScanCodeView;

public final class ActivityScanCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScanCodeView scanCodeScanView;

  @NonNull
  public final View scanCodeTitle;

  private ActivityScanCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ScanCodeView scanCodeScanView, @NonNull View scanCodeTitle) {
    this.rootView = rootView;
    this.scanCodeScanView = scanCodeScanView;
    this.scanCodeTitle = scanCodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    // Attachment is done by hand here, after inflating with attachment off, so parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.scan_code_scan_view;
      ScanCodeView scanCodeScanView = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeScanView == null) {
        break missingId;
      }

      // Reached only if the scan view was found, so an error naming scan_code_title means the
      // first lookup succeeded.
      id = R.id.scan_code_title;
      View scanCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeTitle == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is unchecked until here, so a root of another type
      // throws ClassCastException at this point.
      return new ActivityScanCodeBinding((LinearLayout) rootView, scanCodeScanView, scanCodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
