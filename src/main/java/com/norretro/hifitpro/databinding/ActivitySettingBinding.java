/*
 * Binds the activity_setting layout to typed fields: a LinearLayout root holding two ImageViews,
 * four RelativeLayouts and one TextView. Inflation happens in the three-argument inflate, which
 * the one-argument form calls with no parent. The resulting tree, or any tree a caller supplies,
 * goes through bind. bind resolves the seven child ids one after another and stops at the first
 * that yields null, reporting that id in a NullPointerException instead of returning a partial
 * object.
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

/**
 * Instances come only from bind, after all seven lookups have returned a view.
 */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivVesionNext;

    @NonNull
    public final RelativeLayout rlVesion;

    @NonNull
    public final RelativeLayout settingCancelAccountRl;

    @NonNull
    public final RelativeLayout settingFeedbackRl;

    @NonNull
    public final ImageView settingNewAppVersionImg;

    @NonNull
    public final RelativeLayout settingPrivacyRl;

    @NonNull
    public final TextView tvVesionName;

    /**
     * Stores each reference unchanged; the constructor itself performs no checks and depends on
     * bind to pass non-null views.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVesionNext,
            @NonNull RelativeLayout rlVesion, @NonNull RelativeLayout settingCancelAccountRl,
            @NonNull RelativeLayout settingFeedbackRl, @NonNull ImageView settingNewAppVersionImg,
            @NonNull RelativeLayout settingPrivacyRl, @NonNull TextView tvVesionName) {
        this.rootView = rootView;
        this.ivVesionNext = ivVesionNext;
        this.rlVesion = rlVesion;
        this.settingCancelAccountRl = settingCancelAccountRl;
        this.settingFeedbackRl = settingFeedbackRl;
        this.settingNewAppVersionImg = settingNewAppVersionImg;
        this.settingPrivacyRl = settingPrivacyRl;
        this.tvVesionName = tvVesionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout object that was passed to bind.
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout parameters. Attaching is left to
        // the addView call, which runs only when attachToParent is true and then needs parent to
        // be non-null.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for a failed lookup: each step writes its id first,
        // so after a break id names the view that was not found. If setting_feedback_rl is
        // missing, the first three lookups have succeeded, id equals R.id.setting_feedback_rl, and
        // the last three are not attempted.
        missingId: {
            id = R.id.iv_vesion_next;
            ImageView ivVesionNext = ViewBindings.findChildViewById(rootView, id);
            if (ivVesionNext == null) {
                break missingId;
            }

            id = R.id.rl_vesion;
            RelativeLayout rlVesion = ViewBindings.findChildViewById(rootView, id);
            if (rlVesion == null) {
                break missingId;
            }

            id = R.id.setting_cancel_account_rl;
            RelativeLayout settingCancelAccountRl = ViewBindings.findChildViewById(rootView, id);
            if (settingCancelAccountRl == null) {
                break missingId;
            }

            id = R.id.setting_feedback_rl;
            RelativeLayout settingFeedbackRl = ViewBindings.findChildViewById(rootView, id);
            if (settingFeedbackRl == null) {
                break missingId;
            }

            id = R.id.setting_new_app_version_img;
            ImageView settingNewAppVersionImg = ViewBindings.findChildViewById(rootView, id);
            if (settingNewAppVersionImg == null) {
                break missingId;
            }

            id = R.id.setting_privacy_rl;
            RelativeLayout settingPrivacyRl = ViewBindings.findChildViewById(rootView, id);
            if (settingPrivacyRl == null) {
                break missingId;
            }

            id = R.id.tv_vesion_name;
            TextView tvVesionName = ViewBindings.findChildViewById(rootView, id);
            if (tvVesionName == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new ActivitySettingBinding((LinearLayout) rootView, ivVesionNext, rlVesion,
                    settingCancelAccountRl, settingFeedbackRl, settingNewAppVersionImg,
                    settingPrivacyRl, tvVesionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
