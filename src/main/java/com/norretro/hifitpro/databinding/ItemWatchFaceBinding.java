/*
 * Binds the item_watch_face layout: a LinearLayout root holding nine required children. These are
 * a MarqueeTextView, a QMUIRadiusImageView2, a TextView, a RelativeLayout, a RadioButton, a
 * LinearLayout and three ImageViews. The inflate overloads create the tree from the layout and
 * feed its root to bind, and bind can also be used alone on an already inflated root. bind
 * searches for the children one by one and returns a binding only when all nine are present.
 * Otherwise it throws NullPointerException naming the first missing ID, and a child of the wrong
 * type causes ClassCastException.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.norretro.hifitpro.R;
import com.ys.module.view.MarqueeTextView;

public final class ItemWatchFaceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as MarqueeTextView rather than TextView, so bind fails with ClassCastException if the
     * layout puts a plain TextView under this ID.
     */
    @NonNull
    public final MarqueeTextView itemWatchFaceCustomizeEditTv;

    @NonNull
    public final QMUIRadiusImageView2 itemWatchFaceImg;

    @NonNull
    public final TextView itemWatchFaceNameTv;

    @NonNull
    public final RelativeLayout itemWatchFacePreviewRl;

    @NonNull
    public final RadioButton itemWatchFaceSelectRb;

    @NonNull
    public final ImageView itemWatchFaceTimeAboveImg;

    /**
     * A LinearLayout child found by ID, separate from the LinearLayout root returned by getRoot.
     */
    @NonNull
    public final LinearLayout itemWatchFaceTimeAreaLl;

    @NonNull
    public final ImageView itemWatchFaceTimeBelowImg;

    @NonNull
    public final ImageView itemWatchFaceTimeImg;

    /**
     * Private, so a binding exists only after bind has found every one of the nine views.
     */
    private ItemWatchFaceBinding(@NonNull LinearLayout rootView,
            @NonNull MarqueeTextView itemWatchFaceCustomizeEditTv,
            @NonNull QMUIRadiusImageView2 itemWatchFaceImg,
            @NonNull TextView itemWatchFaceNameTv,
            @NonNull RelativeLayout itemWatchFacePreviewRl,
            @NonNull RadioButton itemWatchFaceSelectRb,
            @NonNull ImageView itemWatchFaceTimeAboveImg,
            @NonNull LinearLayout itemWatchFaceTimeAreaLl,
            @NonNull ImageView itemWatchFaceTimeBelowImg, @NonNull ImageView itemWatchFaceTimeImg) {
        this.rootView = rootView;
        this.itemWatchFaceCustomizeEditTv = itemWatchFaceCustomizeEditTv;
        this.itemWatchFaceImg = itemWatchFaceImg;
        this.itemWatchFaceNameTv = itemWatchFaceNameTv;
        this.itemWatchFacePreviewRl = itemWatchFacePreviewRl;
        this.itemWatchFaceSelectRb = itemWatchFaceSelectRb;
        this.itemWatchFaceTimeAboveImg = itemWatchFaceTimeAboveImg;
        this.itemWatchFaceTimeAreaLl = itemWatchFaceTimeAreaLl;
        this.itemWatchFaceTimeBelowImg = itemWatchFaceTimeBelowImg;
        this.itemWatchFaceTimeImg = itemWatchFaceTimeImg;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params for the root, while the inflater leaves attaching to
        // the addView call; that call needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_watch_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWatchFaceBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Lookup order follows the ID names alphabetically; e.g. if item_watch_face_name_tv
            // and item_watch_face_time_img are both missing, only item_watch_face_name_tv is
            // reported.
            id = R.id.item_watch_face_customize_edit_tv;
            MarqueeTextView itemWatchFaceCustomizeEditTv = ViewBindings.findChildViewById(rootView, id);
            if (itemWatchFaceCustomizeEditTv == null) {
                break missingId;
            }

            id = R.id.item_watch_face_img;
            // The generic lookup casts to the declared type, so the view under item_watch_face_img
            // must be a QMUIRadiusImageView2 or a subclass of it.
            QMUIRadiusImageView2 itemWatchFaceImg = ViewBindings.findChildViewById(rootView, id);
            if (itemWatchFaceImg == null) {
                break missingId;
            }

            id = R.id.item_watch_face_name_tv;
            TextView itemWatchFaceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (itemWatchFaceNameTv == null) {
                break missingId;
            }

            id = R.id.item_watch_face_preview_rl;
            RelativeLayout itemWatchFacePreviewRl = ViewBindings.findChildViewById(rootView, id);
            if (itemWatchFacePreviewRl == null) {
                break missingId;
            }

            id = R.id.item_watch_face_select_rb;
            RadioButton itemWatchFaceSelectRb = ViewBindings.findChildViewById(rootView, id);
            if (itemWatchFaceSelectRb == null) {
                break missingId;
            }

            id = R.id.item_watch_face_time_above_img;
            ImageView itemWatchFaceTimeAboveImg = ViewBindings.findChildViewById(rootView, id);
            if (itemWatchFaceTimeAboveImg == null) {
                break missingId;
            }

            id = R.id.item_watch_face_time_area_ll;
            LinearLayout itemWatchFaceTimeAreaLl = ViewBindings.findChildViewById(rootView, id);
            if (itemWatchFaceTimeAreaLl == null) {
                break missingId;
            }

            id = R.id.item_watch_face_time_below_img;
            ImageView itemWatchFaceTimeBelowImg = ViewBindings.findChildViewById(rootView, id);
            if (itemWatchFaceTimeBelowImg == null) {
                break missingId;
            }

            id = R.id.item_watch_face_time_img;
            ImageView itemWatchFaceTimeImg = ViewBindings.findChildViewById(rootView, id);
            if (itemWatchFaceTimeImg == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; all nine children have been confirmed
            // non-null before the constructor runs.
            return new ItemWatchFaceBinding((LinearLayout) rootView, itemWatchFaceCustomizeEditTv,
                    itemWatchFaceImg, itemWatchFaceNameTv, itemWatchFacePreviewRl,
                    itemWatchFaceSelectRb, itemWatchFaceTimeAboveImg, itemWatchFaceTimeAreaLl,
                    itemWatchFaceTimeBelowImg, itemWatchFaceTimeImg);
        }
        // id holds the last ID assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
