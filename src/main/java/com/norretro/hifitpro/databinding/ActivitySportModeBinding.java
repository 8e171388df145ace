/*
 * Binds the sport-mode layout, a RelativeLayout root under which bind finds seventeen children.
 * These are a MyCalendarView, a ListViewForScrollView, a step RelativeLayout, an untyped title
 * view, three icon ImageViews and ten TextViews for dates, time, duration, values and units. Both
 * inflate overloads lead to bind, the only caller of the private constructor. Lookups run in
 * alphabetical order of ID, and the first missing child ends bind with a NullPointerException
 * naming it, so a returned binding never holds a null field.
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
import com.norretro.hifitpro.view.calendar.MyCalendarView;
import com.ys.module.view.ListViewForScrollView;

public final class ActivitySportModeBinding implements ViewBinding {
    /**
     * Stored as RelativeLayout because bind casts the given root to it, so a layout with a
     * different root class fails with ClassCastException after all lookups pass.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * MyCalendarView and sportModeListView's ListViewForScrollView are assigned straight from the
     * lookup, so the layout must use these classes or subclasses for their IDs, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final MyCalendarView sportModeCalendarView;

    @NonNull
    public final ImageView sportModeCalorieIconImg;

    @NonNull
    public final TextView sportModeCalorieValueTv;

    @NonNull
    public final TextView sportModeDurationTv;

    @NonNull
    public final TextView sportModeHeaderDateTv;

    @NonNull
    public final ImageView sportModeHrIconImg;

    @NonNull
    public final TextView sportModeHrValueTv;

    @NonNull
    public final TextView sportModeListDateTv;

    @NonNull
    public final ListViewForScrollView sportModeListView;

    @NonNull
    public final TextView sportModeStartTimeTv;

    @NonNull
    public final RelativeLayout sportModeStepContainerRl;

    @NonNull
    public final ImageView sportModeStepIconImg;

    @NonNull
    public final TextView sportModeStepValueTv;

    /**
     * Typed as plain View, so any widget carrying this ID passes bind, and code that needs a
     * narrower type has to cast it itself.
     */
    @NonNull
    public final View sportModeTitleLayout;

    @NonNull
    public final TextView sportModeUnitDarkTv;

    @NonNull
    public final TextView sportModeUnitTv;

    @NonNull
    public final TextView sportModeValueTv;

    /**
     * Private, so instances come only from bind. The parameters follow the same alphabetical order
     * as the lookups and are passed positionally, so a new view needs a matching field, parameter,
     * assignment and argument.
     */
    private ActivitySportModeBinding(@NonNull RelativeLayout rootView,
            @NonNull MyCalendarView sportModeCalendarView, @NonNull ImageView sportModeCalorieIconImg,
            @NonNull TextView sportModeCalorieValueTv, @NonNull TextView sportModeDurationTv,
            @NonNull TextView sportModeHeaderDateTv, @NonNull ImageView sportModeHrIconImg,
            @NonNull TextView sportModeHrValueTv, @NonNull TextView sportModeListDateTv,
            @NonNull ListViewForScrollView sportModeListView, @NonNull TextView sportModeStartTimeTv,
            @NonNull RelativeLayout sportModeStepContainerRl, @NonNull ImageView sportModeStepIconImg,
            @NonNull TextView sportModeStepValueTv, @NonNull View sportModeTitleLayout,
            @NonNull TextView sportModeUnitDarkTv, @NonNull TextView sportModeUnitTv,
            @NonNull TextView sportModeValueTv) {
        this.rootView = rootView;
        this.sportModeCalendarView = sportModeCalendarView;
        this.sportModeCalorieIconImg = sportModeCalorieIconImg;
        this.sportModeCalorieValueTv = sportModeCalorieValueTv;
        this.sportModeDurationTv = sportModeDurationTv;
        this.sportModeHeaderDateTv = sportModeHeaderDateTv;
        this.sportModeHrIconImg = sportModeHrIconImg;
        this.sportModeHrValueTv = sportModeHrValueTv;
        this.sportModeListDateTv = sportModeListDateTv;
        this.sportModeListView = sportModeListView;
        this.sportModeStartTimeTv = sportModeStartTimeTv;
        this.sportModeStepContainerRl = sportModeStepContainerRl;
        this.sportModeStepIconImg = sportModeStepIconImg;
        this.sportModeStepValueTv = sportModeStepValueTv;
        this.sportModeTitleLayout = sportModeTitleLayout;
        this.sportModeUnitDarkTv = sportModeUnitDarkTv;
        this.sportModeUnitTv = sportModeUnitTv;
        this.sportModeValueTv = sportModeValueTv;
    }

    /**
     * Returns the root typed as RelativeLayout rather than View so callers can reach its layout
     * methods directly.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySportModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent lets the inflater compute the root's layout params without attaching it, and
     * attaching then happens by addView, which needs a non-null parent when attachToParent is
     * true.
     */
    @NonNull
    public static ActivitySportModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sport_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search at any depth below the root but not the root itself, so the step container
     * and its icon and value are found whether or not they are nested inside each other.
     */
    @NonNull
    public static ActivitySportModeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // This lookup is first, so a layout missing the calendar fails here and no other ID is
            // checked.
            id = R.id.sport_mode_calendar_view;
            MyCalendarView sportModeCalendarView = ViewBindings.findChildViewById(rootView, id);
            if (sportModeCalendarView == null) {
                break missingId;
            }

            id = R.id.sport_mode_calorie_icon_img;
            ImageView sportModeCalorieIconImg = ViewBindings.findChildViewById(rootView, id);
            if (sportModeCalorieIconImg == null) {
                break missingId;
            }

            id = R.id.sport_mode_calorie_value_tv;
            TextView sportModeCalorieValueTv = ViewBindings.findChildViewById(rootView, id);
            if (sportModeCalorieValueTv == null) {
                break missingId;
            }

            id = R.id.sport_mode_duration_tv;
            TextView sportModeDurationTv = ViewBindings.findChildViewById(rootView, id);
            if (sportModeDurationTv == null) {
                break missingId;
            }

            id = R.id.sport_mode_header_date_tv;
            TextView sportModeHeaderDateTv = ViewBindings.findChildViewById(rootView, id);
            if (sportModeHeaderDateTv == null) {
                break missingId;
            }

            // The three icons are ImageView fields, so each layout ID must point to an ImageView
            // or a subclass of it.
            id = R.id.sport_mode_hr_icon_img;
            ImageView sportModeHrIconImg = ViewBindings.findChildViewById(rootView, id);
            if (sportModeHrIconImg == null) {
                break missingId;
            }

            id = R.id.sport_mode_hr_value_tv;
            TextView sportModeHrValueTv = ViewBindings.findChildViewById(rootView, id);
            if (sportModeHrValueTv == null) {
                break missingId;
            }

            id = R.id.sport_mode_list_date_tv;
            TextView sportModeListDateTv = ViewBindings.findChildViewById(rootView, id);
            if (sportModeListDateTv == null) {
                break missingId;
            }

            // A different list class under this ID raises ClassCastException here, because the
            // assignment fixes the type the generic lookup must return.
            id = R.id.sport_mode_list_view;
            ListViewForScrollView sportModeListView = ViewBindings.findChildViewById(rootView, id);
            if (sportModeListView == null) {
                break missingId;
            }

            id = R.id.sport_mode_start_time_tv;
            TextView sportModeStartTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (sportModeStartTimeTv == null) {
                break missingId;
            }

            // The step container RelativeLayout is looked up before its own icon and value only
            // because of name order.
            id = R.id.sport_mode_step_container_rl;
            RelativeLayout sportModeStepContainerRl = ViewBindings.findChildViewById(rootView, id);
            if (sportModeStepContainerRl == null) {
                break missingId;
            }

            id = R.id.sport_mode_step_icon_img;
            ImageView sportModeStepIconImg = ViewBindings.findChildViewById(rootView, id);
            if (sportModeStepIconImg == null) {
                break missingId;
            }

            id = R.id.sport_mode_step_value_tv;
            TextView sportModeStepValueTv = ViewBindings.findChildViewById(rootView, id);
            if (sportModeStepValueTv == null) {
                break missingId;
            }

            // This can fail only when the ID is absent, never because of the widget's type, since
            // the target is plain View.
            id = R.id.sport_mode_title_layout;
            View sportModeTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (sportModeTitleLayout == null) {
                break missingId;
            }

            id = R.id.sport_mode_unit_dark_tv;
            TextView sportModeUnitDarkTv = ViewBindings.findChildViewById(rootView, id);
            if (sportModeUnitDarkTv == null) {
                break missingId;
            }

            id = R.id.sport_mode_unit_tv;
            TextView sportModeUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (sportModeUnitTv == null) {
                break missingId;
            }

            // This is the last lookup, and passing it means all seventeen children exist with
            // matching types.
            id = R.id.sport_mode_value_tv;
            TextView sportModeValueTv = ViewBindings.findChildViewById(rootView, id);
            if (sportModeValueTv == null) {
                break missingId;
            }

            // The root cast is done last, so a missing child is reported by ID before any
            // root-type mismatch.
            return new ActivitySportModeBinding((RelativeLayout) rootView, sportModeCalendarView,
                    sportModeCalorieIconImg, sportModeCalorieValueTv, sportModeDurationTv,
                    sportModeHeaderDateTv, sportModeHrIconImg, sportModeHrValueTv,
                    sportModeListDateTv, sportModeListView, sportModeStartTimeTv,
                    sportModeStepContainerRl, sportModeStepIconImg, sportModeStepValueTv,
                    sportModeTitleLayout, sportModeUnitDarkTv, sportModeUnitTv, sportModeValueTv);
        }
        // If sport_mode_step_container_rl is missing, ten lookups succeed first, id holds that ID,
        // and the message names it. The six IDs after it are left unchecked, so further missing
        // views surface one at a time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
