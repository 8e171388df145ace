/*
 * Binds the item_sleep_detail layout, a RelativeLayout root holding the ImageView ivJt and the
 * TextViews tvContent and tvNums. The inflate overloads create the view tree and pass its root to
 * bind. bind checks the three children in a fixed order and returns a binding only when all are
 * present; otherwise it throws NullPointerException carrying the resource name of the first
 * missing ID.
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

public final class ItemSleepDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivJt;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNums;

    /**
     * Private so that instances come only from bind, which has already confirmed that every
     * argument is non-null.
     */
    private ItemSleepDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivJt,
            @NonNull TextView tvContent, @NonNull TextView tvNums) {
        this.rootView = rootView;
        this.ivJt = ivJt;
        this.tvContent = tvContent;
        this.tvNums = tvNums;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSleepDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSleepDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned View is the inflated root and not the
        // parent; the parent still supplies layout params, and attaching happens below when
        // requested.
        View root = inflater.inflate(R.layout.item_sleep_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSleepDetailBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the constructor and
        // falling through to the exception with id still set to the failing ID.
        missingId: {
            id = R.id.iv_jt;
            ImageView ivJt = ViewBindings.findChildViewById(rootView, id);
            if (ivJt == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_nums;
            TextView tvNums = ViewBindings.findChildViewById(rootView, id);
            if (tvNums == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated or supplied root is not a
            // RelativeLayout.
            return new ItemSleepDetailBinding((RelativeLayout) rootView, ivJt, tvContent, tvNums);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
