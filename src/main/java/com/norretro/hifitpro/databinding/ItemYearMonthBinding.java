/*
 * Binds the item_year_month layout, a LinearLayout root with the single TextView tvMonth. inflate
 * builds the tree and passes its root to bind, which returns a binding when tvMonth is found and
 * otherwise throws NullPointerException naming tv_month.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class ItemYearMonthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvMonth;

    private ItemYearMonthBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMonth) {
        this.rootView = rootView;
        this.tvMonth = tvMonth;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemYearMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemYearMonthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_year_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemYearMonthBinding bind(@NonNull View rootView) {
        // Assigned before the lookup so the exception after the block can report which ID was
        // missing.
        int id;
        missingId: {
            id = R.id.tv_month;
            // A view of the wrong type under tv_month causes ClassCastException on this assignment
            // rather than a null result.
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new ItemYearMonthBinding((LinearLayout) rootView, tvMonth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
