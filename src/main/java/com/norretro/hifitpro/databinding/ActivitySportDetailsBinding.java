/*
 * Binds the sport-details layout, a LinearLayout root under which bind finds a LineChart, the avg,
 * max and min heart-rate TextViews, duration and record-time TextViews, and three groups named
 * calorie, distance and heart rate. Each group has a RelativeLayout, an ImageView and its text
 * views. The inflate overloads inflate the layout and call bind, and bind is the only caller of
 * the private constructor, so a binding carries all nineteen child references or is never created.
 * Lookups run in alphabetical order of ID, and the first that fails ends bind with a
 * NullPointerException naming that ID.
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

import com.github.mikephil.charting.charts.LineChart;
import com.norretro.hifitpro.R;
import com.ys.module.view.MarqueeTextView;

public final class ActivitySportDetailsBinding implements ViewBinding {
    /**
     * Kept as LinearLayout because bind casts the root to that type, so a layout with a different
     * root class fails with ClassCastException before any child is read.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView avgHrTv;

    /**
     * The chart type comes from the MPAndroidChart library, and the view under this ID must be a
     * LineChart or a subclass, or bind throws at the assignment.
     */
    @NonNull
    public final LineChart historyWorkoutLineChart;

    @NonNull
    public final TextView maxHrTv;

    @NonNull
    public final TextView minHrTv;

    @NonNull
    public final ImageView sportCalorieImg;

    @NonNull
    public final RelativeLayout sportCalorieRl;

    /**
     * The group labels and values are mostly MarqueeTextView, but sportDistanceUnitTv and
     * sportHeartRateValueTv are plain TextView, and each declared type must match the widget in
     * the layout because bind assigns each lookup result straight to it.
     */
    @NonNull
    public final MarqueeTextView sportCalorieTv;

    @NonNull
    public final MarqueeTextView sportCalorieValueTv;

    @NonNull
    public final ImageView sportDistanceImg;

    @NonNull
    public final RelativeLayout sportDistanceRl;

    @NonNull
    public final MarqueeTextView sportDistanceTv;

    @NonNull
    public final TextView sportDistanceUnitTv;

    @NonNull
    public final MarqueeTextView sportDistanceValueTv;

    @NonNull
    public final TextView sportDurationTv;

    @NonNull
    public final ImageView sportHeartRateImg;

    @NonNull
    public final RelativeLayout sportHeartRateRl;

    @NonNull
    public final MarqueeTextView sportHeartRateTv;

    @NonNull
    public final TextView sportHeartRateValueTv;

    @NonNull
    public final TextView sportRecordTimeTv;

    /**
     * Private, so bind is the only way to build an instance. Arguments are positional in the same
     * order as the lookups, so adding or removing a view means changing this list and the call in
     * bind together.
     */
    private ActivitySportDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView avgHrTv,
            @NonNull LineChart historyWorkoutLineChart, @NonNull TextView maxHrTv,
            @NonNull TextView minHrTv, @NonNull ImageView sportCalorieImg,
            @NonNull RelativeLayout sportCalorieRl, @NonNull MarqueeTextView sportCalorieTv,
            @NonNull MarqueeTextView sportCalorieValueTv, @NonNull ImageView sportDistanceImg,
            @NonNull RelativeLayout sportDistanceRl, @NonNull MarqueeTextView sportDistanceTv,
            @NonNull TextView sportDistanceUnitTv, @NonNull MarqueeTextView sportDistanceValueTv,
            @NonNull TextView sportDurationTv, @NonNull ImageView sportHeartRateImg,
            @NonNull RelativeLayout sportHeartRateRl, @NonNull MarqueeTextView sportHeartRateTv,
            @NonNull TextView sportHeartRateValueTv, @NonNull TextView sportRecordTimeTv) {
        this.rootView = rootView;
        this.avgHrTv = avgHrTv;
        this.historyWorkoutLineChart = historyWorkoutLineChart;
        this.maxHrTv = maxHrTv;
        this.minHrTv = minHrTv;
        this.sportCalorieImg = sportCalorieImg;
        this.sportCalorieRl = sportCalorieRl;
        this.sportCalorieTv = sportCalorieTv;
        this.sportCalorieValueTv = sportCalorieValueTv;
        this.sportDistanceImg = sportDistanceImg;
        this.sportDistanceRl = sportDistanceRl;
        this.sportDistanceTv = sportDistanceTv;
        this.sportDistanceUnitTv = sportDistanceUnitTv;
        this.sportDistanceValueTv = sportDistanceValueTv;
        this.sportDurationTv = sportDurationTv;
        this.sportHeartRateImg = sportHeartRateImg;
        this.sportHeartRateRl = sportHeartRateRl;
        this.sportHeartRateTv = sportHeartRateTv;
        this.sportHeartRateValueTv = sportHeartRateValueTv;
        this.sportRecordTimeTv = sportRecordTimeTv;
    }

    /**
     * Returns the bound root typed as LinearLayout so callers can use layout methods without
     * casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to the inflater, and the explicit addView below does
     * the attaching, so attachToParent true with a null parent fails there.
     */
    @NonNull
    public static ActivitySportDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sport_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches at any depth below the root, not the root itself, so the rows inside
     * the RelativeLayout groups are found as long as they sit somewhere under this root.
     */
    @NonNull
    public static ActivitySportDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // This is the first lookup, so if it fails nothing else is searched and the message
            // names avg_hr_tv.
            id = R.id.avg_hr_tv;
            TextView avgHrTv = ViewBindings.findChildViewById(rootView, id);
            if (avgHrTv == null) {
                break missingId;
            }

            // The lookup is generic and takes its type from the assignment, so a view with this ID
            // that is not a LineChart raises ClassCastException here instead of the missing-view
            // exception.
            id = R.id.history_workout_line_chart;
            LineChart historyWorkoutLineChart = ViewBindings.findChildViewById(rootView, id);
            if (historyWorkoutLineChart == null) {
                break missingId;
            }

            id = R.id.max_hr_tv;
            TextView maxHrTv = ViewBindings.findChildViewById(rootView, id);
            if (maxHrTv == null) {
                break missingId;
            }

            id = R.id.min_hr_tv;
            TextView minHrTv = ViewBindings.findChildViewById(rootView, id);
            if (minHrTv == null) {
                break missingId;
            }

            // The calorie group starts here: its image is looked up before its RelativeLayout
            // because IDs are checked in name order, not by nesting.
            id = R.id.sport_calorie_img;
            ImageView sportCalorieImg = ViewBindings.findChildViewById(rootView, id);
            if (sportCalorieImg == null) {
                break missingId;
            }

            id = R.id.sport_calorie_rl;
            RelativeLayout sportCalorieRl = ViewBindings.findChildViewById(rootView, id);
            if (sportCalorieRl == null) {
                break missingId;
            }

            id = R.id.sport_calorie_tv;
            MarqueeTextView sportCalorieTv = ViewBindings.findChildViewById(rootView, id);
            if (sportCalorieTv == null) {
                break missingId;
            }

            id = R.id.sport_calorie_value_tv;
            MarqueeTextView sportCalorieValueTv = ViewBindings.findChildViewById(rootView, id);
            if (sportCalorieValueTv == null) {
                break missingId;
            }

            // The distance group has five views, one more than the other groups because of its
            // separate unit TextView.
            id = R.id.sport_distance_img;
            ImageView sportDistanceImg = ViewBindings.findChildViewById(rootView, id);
            if (sportDistanceImg == null) {
                break missingId;
            }

            id = R.id.sport_distance_rl;
            RelativeLayout sportDistanceRl = ViewBindings.findChildViewById(rootView, id);
            if (sportDistanceRl == null) {
                break missingId;
            }

            id = R.id.sport_distance_tv;
            MarqueeTextView sportDistanceTv = ViewBindings.findChildViewById(rootView, id);
            if (sportDistanceTv == null) {
                break missingId;
            }

            // Declared as plain TextView, unlike the MarqueeTextView fields around it, so the
            // layout may use a TextView or any subclass for this ID.
            id = R.id.sport_distance_unit_tv;
            TextView sportDistanceUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (sportDistanceUnitTv == null) {
                break missingId;
            }

            id = R.id.sport_distance_value_tv;
            MarqueeTextView sportDistanceValueTv = ViewBindings.findChildViewById(rootView, id);
            if (sportDistanceValueTv == null) {
                break missingId;
            }

            // Comes between the distance and heart-rate groups only because of the alphabetical
            // order of the IDs.
            id = R.id.sport_duration_tv;
            TextView sportDurationTv = ViewBindings.findChildViewById(rootView, id);
            if (sportDurationTv == null) {
                break missingId;
            }

            id = R.id.sport_heart_rate_img;
            ImageView sportHeartRateImg = ViewBindings.findChildViewById(rootView, id);
            if (sportHeartRateImg == null) {
                break missingId;
            }

            id = R.id.sport_heart_rate_rl;
            RelativeLayout sportHeartRateRl = ViewBindings.findChildViewById(rootView, id);
            if (sportHeartRateRl == null) {
                break missingId;
            }

            id = R.id.sport_heart_rate_tv;
            MarqueeTextView sportHeartRateTv = ViewBindings.findChildViewById(rootView, id);
            if (sportHeartRateTv == null) {
                break missingId;
            }

            // The heart-rate value is a plain TextView, whereas the calorie and distance values
            // are MarqueeTextView.
            id = R.id.sport_heart_rate_value_tv;
            TextView sportHeartRateValueTv = ViewBindings.findChildViewById(rootView, id);
            if (sportHeartRateValueTv == null) {
                break missingId;
            }

            // This is the last lookup, and passing it means all nineteen children were found.
            id = R.id.sport_record_time_tv;
            TextView sportRecordTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (sportRecordTimeTv == null) {
                break missingId;
            }

            // The root cast happens only after every child lookup, so a layout that is missing a
            // child reports the missing ID even if its root type is also wrong.
            return new ActivitySportDetailsBinding((LinearLayout) rootView, avgHrTv,
                    historyWorkoutLineChart, maxHrTv, minHrTv, sportCalorieImg, sportCalorieRl,
                    sportCalorieTv, sportCalorieValueTv, sportDistanceImg, sportDistanceRl,
                    sportDistanceTv, sportDistanceUnitTv, sportDistanceValueTv, sportDurationTv,
                    sportHeartRateImg, sportHeartRateRl, sportHeartRateTv, sportHeartRateValueTv,
                    sportRecordTimeTv);
        }
        // If sport_heart_rate_rl is missing, the fifteen lookups before it succeed, id holds that
        // ID, and the message ends with its resource name. The three later IDs are never checked,
        // so a second missing view shows up only once the first is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
