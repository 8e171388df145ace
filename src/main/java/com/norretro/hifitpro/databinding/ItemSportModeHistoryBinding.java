/*
 * Binds the item_sport_mode_history layout: a RelativeLayout root holding two ImageViews and four
 * TextViews whose fields carry the itemSportModeHistory prefix. Callers either inflate the layout,
 * optionally attaching it to a parent, or pass an existing root to bind. bind looks up the six
 * children in the order arrow_img, des_tv, icon_img, start_time_tv, unit_tv, value_tv and returns
 * a binding only when every one is found. The first missing ID ends the search and is reported in
 * a NullPointerException.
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

public final class ItemSportModeHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field here, this is non-null once bind returns, because bind throws before
     * constructing a binding with any view absent.
     */
    @NonNull
    public final ImageView itemSportModeHistoryArrowImg;

    @NonNull
    public final TextView itemSportModeHistoryDesTv;

    @NonNull
    public final ImageView itemSportModeHistoryIconImg;

    @NonNull
    public final TextView itemSportModeHistoryStartTimeTv;

    @NonNull
    public final TextView itemSportModeHistoryUnitTv;

    @NonNull
    public final TextView itemSportModeHistoryValueTv;

    private ItemSportModeHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView itemSportModeHistoryArrowImg,
            @NonNull TextView itemSportModeHistoryDesTv,
            @NonNull ImageView itemSportModeHistoryIconImg,
            @NonNull TextView itemSportModeHistoryStartTimeTv,
            @NonNull TextView itemSportModeHistoryUnitTv,
            @NonNull TextView itemSportModeHistoryValueTv) {
        this.rootView = rootView;
        this.itemSportModeHistoryArrowImg = itemSportModeHistoryArrowImg;
        this.itemSportModeHistoryDesTv = itemSportModeHistoryDesTv;
        this.itemSportModeHistoryIconImg = itemSportModeHistoryIconImg;
        this.itemSportModeHistoryStartTimeTv = itemSportModeHistoryStartTimeTv;
        this.itemSportModeHistoryUnitTv = itemSportModeHistoryUnitTv;
        this.itemSportModeHistoryValueTv = itemSportModeHistoryValueTv;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSportModeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSportModeHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params to the inflated root but is not attached by the inflater;
        // addView below does that only when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_sport_mode_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSportModeHistoryBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Order matters for diagnostics: if des_tv and unit_tv are both missing, the search
            // stops at des_tv and the exception names only that ID.
            id = R.id.item_sport_mode_history_arrow_img;
            // findChildViewById returns the view with its type inferred from the variable, so a
            // view of another type under this ID causes ClassCastException on this assignment
            // instead of a null.
            ImageView itemSportModeHistoryArrowImg = ViewBindings.findChildViewById(rootView, id);
            if (itemSportModeHistoryArrowImg == null) {
                break missingId;
            }

            id = R.id.item_sport_mode_history_des_tv;
            TextView itemSportModeHistoryDesTv = ViewBindings.findChildViewById(rootView, id);
            if (itemSportModeHistoryDesTv == null) {
                break missingId;
            }

            id = R.id.item_sport_mode_history_icon_img;
            ImageView itemSportModeHistoryIconImg = ViewBindings.findChildViewById(rootView, id);
            if (itemSportModeHistoryIconImg == null) {
                break missingId;
            }

            id = R.id.item_sport_mode_history_start_time_tv;
            TextView itemSportModeHistoryStartTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (itemSportModeHistoryStartTimeTv == null) {
                break missingId;
            }

            id = R.id.item_sport_mode_history_unit_tv;
            TextView itemSportModeHistoryUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (itemSportModeHistoryUnitTv == null) {
                break missingId;
            }

            id = R.id.item_sport_mode_history_value_tv;
            TextView itemSportModeHistoryValueTv = ViewBindings.findChildViewById(rootView, id);
            if (itemSportModeHistoryValueTv == null) {
                break missingId;
            }

            // Casting the root requires the layout's root element to be a RelativeLayout.
            return new ItemSportModeHistoryBinding((RelativeLayout) rootView,
                    itemSportModeHistoryArrowImg, itemSportModeHistoryDesTv,
                    itemSportModeHistoryIconImg, itemSportModeHistoryStartTimeTv,
                    itemSportModeHistoryUnitTv, itemSportModeHistoryValueTv);
        }
        // id still holds the ID that failed, since each lookup sets it just before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
