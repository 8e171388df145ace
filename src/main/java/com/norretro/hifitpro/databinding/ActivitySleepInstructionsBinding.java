/*
 * Wraps the activity_sleep_instructions layout, which this binding exposes only through its
 * LinearLayout root. It has no child view fields, so bind does no id lookups.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretro.hifitpro.R;

public final class ActivitySleepInstructionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivitySleepInstructionsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySleepInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySleepInstructionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only contributes layout parameters; addView runs only when attachToParent is
        // true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_sleep_instructions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySleepInstructionsBinding bind(@NonNull View rootView) {
        // With no ids to resolve, the only check is for a null root; a root that is not a
        // LinearLayout fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivitySleepInstructionsBinding((LinearLayout) rootView);
    }
}
