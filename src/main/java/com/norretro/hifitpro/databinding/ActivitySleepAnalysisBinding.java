/*
 * Wraps the activity_sleep_analysis layout, exposing its TabLayout and NoScrollViewPager as fields
 * beside the LinearLayout root. The inflate overloads build the tree and delegate to bind. bind
 * finds tabLayout first and viewPager second, and throws a NullPointerException naming whichever
 * id it fails on first.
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

import com.google.android.material.tabs.TabLayout;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.view.NoScrollViewPager;

public final class ActivitySleepAnalysisBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final NoScrollViewPager viewPager;

    private ActivitySleepAnalysisBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySleepAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root carries no container layout parameters
        // until someone adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySleepAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sleep_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySleepAnalysisBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order matters only for the error. If both ids are missing, the exception names
            // tabLayout, because that lookup breaks out first and viewPager is not searched.
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Both views are non-null at this point; the root is cast to LinearLayout to match the
            // field and the getRoot type.
            return new ActivitySleepAnalysisBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
