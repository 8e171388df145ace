/*
 * Binds the splash-ad layout, a RelativeLayout root holding a FrameLayout and an ImageView that
 * are found by ID and exposed as public final fields. Inflating always goes through bind, the only
 * caller of the private constructor, so a built binding has both children. If either child is
 * absent, bind throws a NullPointerException that names the missing ID.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class ActivitySplashAdBinding implements ViewBinding {
    /**
     * Stored as RelativeLayout because bind casts the root to that type, so any other root class
     * makes bind throw ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout splashAdContainer;

    @NonNull
    public final ImageView splashAdLogoImg;

    private ActivitySplashAdBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout splashAdContainer, @NonNull ImageView splashAdLogoImg) {
        this.rootView = rootView;
        this.splashAdContainer = splashAdContainer;
        this.splashAdLogoImg = splashAdLogoImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only to derive layout params, and attaching is done by hand below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashAdBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The container is checked before the logo, so if both are absent the error names
            // splash_ad_container.
            id = R.id.splash_ad_container;
            FrameLayout splashAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (splashAdContainer == null) {
                break missingId;
            }

            id = R.id.splash_ad_logo_img;
            ImageView splashAdLogoImg = ViewBindings.findChildViewById(rootView, id);
            if (splashAdLogoImg == null) {
                break missingId;
            }

            return new ActivitySplashAdBinding((RelativeLayout) rootView, splashAdContainer, splashAdLogoImg);
        }
        // getResourceName gives the full package, type and entry name of the ID that failed, and
        // that name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
