/*
 * Maps the activity_sleep_detail layout onto twenty typed view fields: five RelativeLayouts and
 * fifteen TextViews, all found beneath a LinearLayout root. Callers get an instance through
 * inflate, which builds the tree from the layout resource, or through bind on a tree they already
 * have; inflate also ends in bind. bind resolves the ids in the order the fields are declared and
 * creates a binding only when every one is found. On the first id that yields null, it throws a
 * NullPointerException carrying that id's resource name, so callers can read each field without a
 * null check.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

/**
 * Immutable once built: every field is final, and the only constructor is private and called from
 * bind after all lookups succeed.
 */
public final class ActivitySleepDetailBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; it is the same view object bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The five RelativeLayout fields come first in the declarations, in the constructor's
     * parameter list and in bind's lookup order. Keeping these three in step is what lets each
     * found view land in the right field.
     */
    @NonNull
    public final RelativeLayout rlAwake;

    @NonNull
    public final RelativeLayout rlDeep;

    @NonNull
    public final RelativeLayout rlLight;

    @NonNull
    public final RelativeLayout rlOccasionalNaps;

    @NonNull
    public final RelativeLayout rlRem;

    /**
     * The fifteen TextView fields follow in the same order their ids are searched in bind, grouped
     * by the name stems tv_deep, tv_light, tv_occasional, tv_rem and tv_wake.
     */
    @NonNull
    public final TextView tvDeep;

    @NonNull
    public final TextView tvDeepNums;

    @NonNull
    public final TextView tvDeepValue;

    @NonNull
    public final TextView tvLight;

    @NonNull
    public final TextView tvLightNums;

    @NonNull
    public final TextView tvLightValue;

    @NonNull
    public final TextView tvOccasionalNaps;

    @NonNull
    public final TextView tvOccasionalNums;

    @NonNull
    public final TextView tvRem;

    @NonNull
    public final TextView tvRemNums;

    @NonNull
    public final TextView tvRemValue;

    @NonNull
    public final TextView tvWake;

    @NonNull
    public final TextView tvWakeNums;

    @NonNull
    public final TextView tvWakeOccasionalNaps;

    @NonNull
    public final TextView tvWakeValue;

    /**
     * Takes the root and all twenty views by position. Since most parameters share the TextView
     * type, swapping two arguments would still compile and would bind the wrong views without any
     * error.
     */
    private ActivitySleepDetailBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlAwake, @NonNull RelativeLayout rlDeep,
            @NonNull RelativeLayout rlLight, @NonNull RelativeLayout rlOccasionalNaps,
            @NonNull RelativeLayout rlRem, @NonNull TextView tvDeep, @NonNull TextView tvDeepNums,
            @NonNull TextView tvDeepValue, @NonNull TextView tvLight, @NonNull TextView tvLightNums,
            @NonNull TextView tvLightValue, @NonNull TextView tvOccasionalNaps,
            @NonNull TextView tvOccasionalNums, @NonNull TextView tvRem,
            @NonNull TextView tvRemNums, @NonNull TextView tvRemValue, @NonNull TextView tvWake,
            @NonNull TextView tvWakeNums, @NonNull TextView tvWakeOccasionalNaps,
            @NonNull TextView tvWakeValue) {
        this.rootView = rootView;
        this.rlAwake = rlAwake;
        this.rlDeep = rlDeep;
        this.rlLight = rlLight;
        this.rlOccasionalNaps = rlOccasionalNaps;
        this.rlRem = rlRem;
        this.tvDeep = tvDeep;
        this.tvDeepNums = tvDeepNums;
        this.tvDeepValue = tvDeepValue;
        this.tvLight = tvLight;
        this.tvLightNums = tvLightNums;
        this.tvLightValue = tvLightValue;
        this.tvOccasionalNaps = tvOccasionalNaps;
        this.tvOccasionalNums = tvOccasionalNums;
        this.tvRem = tvRem;
        this.tvRemNums = tvRemNums;
        this.tvRemValue = tvRemValue;
        this.tvWake = tvWake;
        this.tvWakeNums = tvWakeNums;
        this.tvWakeOccasionalNaps = tvWakeOccasionalNaps;
        this.tvWakeValue = tvWakeValue;
    }

    /**
     * Covariant override: returns the LinearLayout root rather than a plain View, so callers need
     * no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySleepDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySleepDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only derives layout parameters from parent. The
        // explicit addView below attaches the root and needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_sleep_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySleepDetailBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id before searching, so when a search returns null the break leaves
        // id pointing at that view. Example: if tv_rem_nums is absent, the fourteen lookups before
        // it succeed, id holds R.id.tv_rem_nums, and the five after it are not run.
        missingId: {
            id = R.id.rl_awake;
            RelativeLayout rlAwake = ViewBindings.findChildViewById(rootView, id);
            if (rlAwake == null) {
                break missingId;
            }

            id = R.id.rl_deep;
            RelativeLayout rlDeep = ViewBindings.findChildViewById(rootView, id);
            if (rlDeep == null) {
                break missingId;
            }

            id = R.id.rl_light;
            RelativeLayout rlLight = ViewBindings.findChildViewById(rootView, id);
            if (rlLight == null) {
                break missingId;
            }

            id = R.id.rl_occasional_naps;
            RelativeLayout rlOccasionalNaps = ViewBindings.findChildViewById(rootView, id);
            if (rlOccasionalNaps == null) {
                break missingId;
            }

            id = R.id.rl_rem;
            RelativeLayout rlRem = ViewBindings.findChildViewById(rootView, id);
            if (rlRem == null) {
                break missingId;
            }

            id = R.id.tv_deep;
            TextView tvDeep = ViewBindings.findChildViewById(rootView, id);
            if (tvDeep == null) {
                break missingId;
            }

            id = R.id.tv_deep_nums;
            TextView tvDeepNums = ViewBindings.findChildViewById(rootView, id);
            if (tvDeepNums == null) {
                break missingId;
            }

            id = R.id.tv_deep_value;
            TextView tvDeepValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDeepValue == null) {
                break missingId;
            }

            id = R.id.tv_light;
            TextView tvLight = ViewBindings.findChildViewById(rootView, id);
            if (tvLight == null) {
                break missingId;
            }

            id = R.id.tv_light_nums;
            TextView tvLightNums = ViewBindings.findChildViewById(rootView, id);
            if (tvLightNums == null) {
                break missingId;
            }

            id = R.id.tv_light_value;
            TextView tvLightValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLightValue == null) {
                break missingId;
            }

            id = R.id.tv_occasional_naps;
            TextView tvOccasionalNaps = ViewBindings.findChildViewById(rootView, id);
            if (tvOccasionalNaps == null) {
                break missingId;
            }

            id = R.id.tv_occasional_nums;
            TextView tvOccasionalNums = ViewBindings.findChildViewById(rootView, id);
            if (tvOccasionalNums == null) {
                break missingId;
            }

            id = R.id.tv_rem;
            TextView tvRem = ViewBindings.findChildViewById(rootView, id);
            if (tvRem == null) {
                break missingId;
            }

            id = R.id.tv_rem_nums;
            TextView tvRemNums = ViewBindings.findChildViewById(rootView, id);
            if (tvRemNums == null) {
                break missingId;
            }

            id = R.id.tv_rem_value;
            TextView tvRemValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRemValue == null) {
                break missingId;
            }

            id = R.id.tv_wake;
            TextView tvWake = ViewBindings.findChildViewById(rootView, id);
            if (tvWake == null) {
                break missingId;
            }

            id = R.id.tv_wake_nums;
            TextView tvWakeNums = ViewBindings.findChildViewById(rootView, id);
            if (tvWakeNums == null) {
                break missingId;
            }

            id = R.id.tv_wake_occasional_naps;
            TextView tvWakeOccasionalNaps = ViewBindings.findChildViewById(rootView, id);
            if (tvWakeOccasionalNaps == null) {
                break missingId;
            }

            id = R.id.tv_wake_value;
            TextView tvWakeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvWakeValue == null) {
                break missingId;
            }

            // All twenty views are non-null here; the root must be a LinearLayout, or this cast
            // throws ClassCastException.
            return new ActivitySleepDetailBinding((LinearLayout) rootView, rlAwake, rlDeep, rlLight,
                    rlOccasionalNaps, rlRem, tvDeep, tvDeepNums, tvDeepValue, tvLight, tvLightNums,
                    tvLightValue, tvOccasionalNaps, tvOccasionalNums, tvRem, tvRemNums, tvRemValue,
                    tvWake, tvWakeNums, tvWakeOccasionalNaps, tvWakeValue);
        }
        // Reachable only through a break, because the block above ends in a return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
