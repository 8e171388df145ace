/*
 * Binds the item_sleep_detail_item layout, whose RelativeLayout root contains the TextViews
 * tvDuration and tvTimeSlot. inflate builds the tree and delegates to bind, which returns a
 * binding only after both children are found and otherwise throws NullPointerException naming the
 * missing ID.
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

public final class ItemSleepDetailItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvTimeSlot;

    private ItemSleepDetailItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvDuration, @NonNull TextView tvTimeSlot) {
        this.rootView = rootView;
        this.tvDuration = tvDuration;
        this.tvTimeSlot = tvTimeSlot;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSleepDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSleepDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sleep_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSleepDetailItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // tv_duration is checked first, so if both children are absent the message names
            // tv_duration.
            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_time_slot;
            TextView tvTimeSlot = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeSlot == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so bind rejects a root of any other view type
            // with ClassCastException.
            return new ItemSleepDetailItemBinding((RelativeLayout) rootView, tvDuration,
                    tvTimeSlot);
        }
        // getResourceName turns the integer ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
