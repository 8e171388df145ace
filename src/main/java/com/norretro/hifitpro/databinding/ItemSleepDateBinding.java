/*
 * Binds the item_sleep_date layout to typed fields: a RelativeLayout root, the ImageView ivOpen
 * and the TextView tvTitle. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up the children by ID and either returns a binding or throws NullPointerException
 * naming the first ID it could not find. The root is exposed twice, through getRoot and through
 * llRoot, so both refer to the same view.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class ItemSleepDateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivOpen;

    @NonNull
    public final RelativeLayout llRoot;

    @NonNull
    public final TextView tvTitle;

    private ItemSleepDateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOpen, @NonNull RelativeLayout llRoot, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivOpen = ivOpen;
        this.llRoot = llRoot;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSleepDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSleepDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but attaching is left to
        // the explicit addView below; with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.item_sleep_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSleepDateBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.iv_open;
            ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
            if (ivOpen == null) {
                break missingId;
            }

            // llRoot is the root itself rather than a looked-up child; the cast throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            RelativeLayout llRoot = (RelativeLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemSleepDateBinding((RelativeLayout) rootView, ivOpen, llRoot, tvTitle);
        }
        // Reached only by a break, so id holds the ID whose lookup returned null, e.g.
        // R.id.tv_title when ivOpen was found but tvTitle was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
