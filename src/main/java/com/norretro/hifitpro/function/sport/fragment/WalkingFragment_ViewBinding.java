/*
 * Wires WalkingFragment's view fields to the views of its inflated layout and clears them again.
 * The constructor first lets BaseFragment_ViewBinding bind its share, then looks up each id in
 * source and writes the view straight into the fragment's field. unbind undoes this in the same
 * way, nulling those fields before handing on to the base class.
 */
package com.norretro.hifitpro.function.sport.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;
import com.norretro.hifitpro.view.OverHorizontalScrollView;
import com.ys.module.view.MarqueeTextView;

/**
 * Binds WalkingFragment's @BindView fields by id and releases them in unbind.
 */
public class WalkingFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The fragment being bound. It is set from construction until unbind, and unbind's null check
     * depends on it being cleared there.
     */
    private WalkingFragment target;

    public WalkingFragment_ViewBinding(WalkingFragment target, View source) {
        // The base binding runs first, so its fields are set before this class adds its own.
        super(target, source);
        this.target = target;

        // Butterknife's findRequiredViewAsType fails when the id is missing from source or the
        // view has another type, and the quoted field name goes into that error.
        target.walkRecycle = Utils.findRequiredViewAsType(source, R.id.walking_recyclerview, "field 'walkRecycle'", RecyclerView.class);
        target.walkingWeekTab = Utils.findRequiredViewAsType(source, R.id.walking_sport_week_title_tv, "field 'walkingWeekTab'", MarqueeTextView.class);
        // The bars under the week, month and year tabs are kept as plain View, so findRequiredView
        // does no cast.
        target.walkingWeekV = Utils.findRequiredView(source, R.id.walking_sport_week_title_v, "field 'walkingWeekV'");
        target.walkingMonthTab = Utils.findRequiredViewAsType(source, R.id.walking_sport_month_title_tv, "field 'walkingMonthTab'", MarqueeTextView.class);
        target.walkingMonthV = Utils.findRequiredView(source, R.id.walking_sport_month_title_v, "field 'walkingMonthV'");
        target.walkingYearTab = Utils.findRequiredViewAsType(source, R.id.walking_sport_year_title_tv, "field 'walkingYearTab'", MarqueeTextView.class);
        target.walkingYearV = Utils.findRequiredView(source, R.id.walking_sport_year_title_v, "field 'walkingYearV'");
        target.barChart = Utils.findRequiredViewAsType(source, R.id.sport_statistics_chart_bar_chart, "field 'barChart'", BarChart.class);
        target.sportDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'sportDateTv'", TextView.class);
        target.sportTypeTv = Utils.findRequiredViewAsType(source, R.id.sport_type_tv, "field 'sportTypeTv'", TextView.class);
        target.sportDistanceTv = Utils.findRequiredViewAsType(source, R.id.sport_distance_tv, "field 'sportDistanceTv'", TextView.class);
        target.sportDurationTv = Utils.findRequiredViewAsType(source, R.id.sport_duration_tv, "field 'sportDurationTv'", TextView.class);
        target.sportBurnedTv = Utils.findRequiredViewAsType(source, R.id.sport_burned_tv, "field 'sportBurnedTv'", TextView.class);
        target.sportTimesTv = Utils.findRequiredViewAsType(source, R.id.sport_times_tv, "field 'sportTimesTv'", TextView.class);
        target.h_scrollview = Utils.findRequiredViewAsType(source, R.id.h_scrollview, "field 'h_scrollview'", OverHorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        WalkingFragment target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.walkRecycle = null;
        target.walkingWeekTab = null;
        target.walkingWeekV = null;
        target.walkingMonthTab = null;
        target.walkingMonthV = null;
        target.walkingYearTab = null;
        target.walkingYearV = null;
        target.barChart = null;
        target.sportDateTv = null;
        target.sportTypeTv = null;
        target.sportDistanceTv = null;
        target.sportDurationTv = null;
        target.sportBurnedTv = null;
        target.sportTimesTv = null;
        target.h_scrollview = null;

        // The base class clears its fields last, the reverse of the constructor, where it binds
        // first.
        super.unbind();
    }
}
