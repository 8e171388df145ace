/*
 * Wraps the sleep-setting layout by inflating it and then binding, or by binding a view tree that
 * is already inflated. Binding resolves one CheckBox, two LinearLayouts and two TextViews into
 * public final fields. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so each instance holds non-null references found under the same root. If a
 * child is missing, construction stops with an exception that names its resource ID, rather than
 * leaving a null field.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class ActivitySleepSettingBinding implements ViewBinding {
    /**
     * The root is held as a LinearLayout because bind casts the given view to that type, so a
     * layout with any other root class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbIsOpen;

    @NonNull
    public final LinearLayout llGetUp;

    @NonNull
    public final LinearLayout llGoToBed;

    @NonNull
    public final TextView tvGetUp;

    @NonNull
    public final TextView tvGoToBed;

    private ActivitySleepSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbIsOpen,
            @NonNull LinearLayout llGetUp, @NonNull LinearLayout llGoToBed, @NonNull TextView tvGetUp,
            @NonNull TextView tvGoToBed) {
        this.rootView = rootView;
        this.cbIsOpen = cbIsOpen;
        this.llGetUp = llGetUp;
        this.llGoToBed = llGoToBed;
        this.tvGetUp = tvGetUp;
        this.tvGoToBed = tvGoToBed;
    }

    /**
     * Returns the root that was bound, typed as LinearLayout rather than plain View so callers get
     * layout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent-derived layout params and stays detached.
     */
    @NonNull
    public static ActivitySleepSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySleepSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent while attaching is done separately below, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_sleep_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySleepSettingBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.cb_isOpen;
            CheckBox cbIsOpen = ViewBindings.findChildViewById(rootView, id);
            if (cbIsOpen == null) {
                break missingId;
            }

            id = R.id.ll_getUp;
            LinearLayout llGetUp = ViewBindings.findChildViewById(rootView, id);
            if (llGetUp == null) {
                break missingId;
            }

            id = R.id.ll_goToBed;
            LinearLayout llGoToBed = ViewBindings.findChildViewById(rootView, id);
            if (llGoToBed == null) {
                break missingId;
            }

            id = R.id.tv_getUp;
            TextView tvGetUp = ViewBindings.findChildViewById(rootView, id);
            if (tvGetUp == null) {
                break missingId;
            }

            id = R.id.tv_goToBed;
            TextView tvGoToBed = ViewBindings.findChildViewById(rootView, id);
            if (tvGoToBed == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null, and the cast still requires
            // the root itself to be a LinearLayout.
            return new ActivitySleepSettingBinding((LinearLayout) rootView, cbIsOpen, llGetUp,
                    llGoToBed, tvGetUp, tvGoToBed);
        }
        // id still holds the last ID tried, so if cb_isOpen and ll_getUp are found but ll_goToBed
        // is not, the message names ll_goToBed and tv_getUp and tv_goToBed are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
