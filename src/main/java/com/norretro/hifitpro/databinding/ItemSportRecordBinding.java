/*
 * Binds the item_sport_record layout, whose LinearLayout root contains a RelativeLayout
 * itemSportRl, the ImageView sportTypeImg and three TextViews. The inflate overloads inflate the
 * layout and route its root through bind, which looks up the five children in sequence and builds
 * the binding once all exist. A missing child stops bind with a NullPointerException naming its
 * ID, so a partially filled binding is never returned.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class ItemSportRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A child container found by ID, distinct from the LinearLayout returned by getRoot.
     */
    @NonNull
    public final RelativeLayout itemSportRl;

    @NonNull
    public final TextView sportCalorieTv;

    @NonNull
    public final TextView sportDurationTv;

    @NonNull
    public final ImageView sportTypeImg;

    @NonNull
    public final TextView sportTypeNameTv;

    private ItemSportRecordBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout itemSportRl, @NonNull TextView sportCalorieTv,
            @NonNull TextView sportDurationTv, @NonNull ImageView sportTypeImg,
            @NonNull TextView sportTypeNameTv) {
        this.rootView = rootView;
        this.itemSportRl = itemSportRl;
        this.sportCalorieTv = sportCalorieTv;
        this.sportDurationTv = sportDurationTv;
        this.sportTypeImg = sportTypeImg;
        this.sportTypeNameTv = sportTypeNameTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSportRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false, so the root is
        // neither attached nor given parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSportRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sport_record, parent, false);
        // Attaching requires a non-null parent; adding here, rather than inside inflate, keeps
        // root as the item view instead of the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSportRecordBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Lookups run in this order; with item_sport_rl present but sport_calorie_tv and
            // sport_type_img missing, the exception names sport_calorie_tv.
            id = R.id.item_sport_rl;
            RelativeLayout itemSportRl = ViewBindings.findChildViewById(rootView, id);
            if (itemSportRl == null) {
                break missingId;
            }

            id = R.id.sport_calorie_tv;
            TextView sportCalorieTv = ViewBindings.findChildViewById(rootView, id);
            if (sportCalorieTv == null) {
                break missingId;
            }

            id = R.id.sport_duration_tv;
            TextView sportDurationTv = ViewBindings.findChildViewById(rootView, id);
            if (sportDurationTv == null) {
                break missingId;
            }

            id = R.id.sport_type_img;
            ImageView sportTypeImg = ViewBindings.findChildViewById(rootView, id);
            if (sportTypeImg == null) {
                break missingId;
            }

            id = R.id.sport_type_name_tv;
            TextView sportTypeNameTv = ViewBindings.findChildViewById(rootView, id);
            if (sportTypeNameTv == null) {
                break missingId;
            }

            // The cast demands a LinearLayout root; any other root type throws ClassCastException.
            return new ItemSportRecordBinding((LinearLayout) rootView, itemSportRl, sportCalorieTv,
                    sportDurationTv, sportTypeImg, sportTypeNameTv);
        }
        // Reached only via break, with id left at the failed lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
