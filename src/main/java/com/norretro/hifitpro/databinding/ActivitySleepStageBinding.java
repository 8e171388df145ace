/*
 * Binds the sleep-stage layout, which exposes no child views, only its root held as a LinearLayout
 * and returned by getRoot. Both inflate overloads inflate the layout and pass it to bind, the only
 * caller of the private constructor.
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

public final class ActivitySleepStageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivitySleepStageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySleepStageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySleepStageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sleep_stage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySleepStageBinding bind(@NonNull View rootView) {
        // With no child lookups to fail first, this check is the only guard against a null root,
        // and the cast below then requires a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivitySleepStageBinding((LinearLayout) rootView);
    }
}
