/*
 * Binds the item_year layout, a RelativeLayout root holding the LinearLayout itemLl and the
 * TextView tvYear. inflate builds the tree and passes its root to bind, which returns a binding
 * once both children are found and otherwise throws NullPointerException naming the missing ID.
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

public final class ItemYearBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A child container located by ID under the root, not the root itself.
     */
    @NonNull
    public final LinearLayout itemLl;

    @NonNull
    public final TextView tvYear;

    private ItemYearBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout itemLl,
            @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.itemLl = itemLl;
        this.tvYear = tvYear;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemYearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemYearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root parent-derived layout
        // params; addView then attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemYearBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // item_ll is checked before tv_year, so when both are missing only item_ll appears in
            // the message.
            id = R.id.item_ll;
            LinearLayout itemLl = ViewBindings.findChildViewById(rootView, id);
            if (itemLl == null) {
                break missingId;
            }

            id = R.id.tv_year;
            TextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or the cast throws ClassCastException.
            return new ItemYearBinding((RelativeLayout) rootView, itemLl, tvYear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
