/*
 * Binds the fifteen view fields of RunningFragment to views looked up by id in the given root
 * view, and clears them again. The constructor runs the base binding first and then assigns each
 * field; unbind empties the target reference first, nulls every field and calls the base unbind
 * last.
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

public class RunningFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; null marks that the bindings are gone.
     */
    private RunningFragment target;

    /**
     * Every lookup is required: Butter Knife's findRequiredView throws when the id is absent, and
     * the AsType variant also fails when the view has another class; the quoted field text appears
     * in those error messages.
     */
    public RunningFragment_ViewBinding(RunningFragment target, View source) {
        super(target, source);

        this.target = target;

        target.runningWeekTab = Utils.findRequiredViewAsType(source, R.id.run_sport_week_title_tv, "field 'runningWeekTab'", MarqueeTextView.class);
        target.runningMonthTab = Utils.findRequiredViewAsType(source, R.id.run_sport_month_title_tv, "field 'runningMonthTab'", MarqueeTextView.class);
        target.runningYearTab = Utils.findRequiredViewAsType(source, R.id.run_sport_year_title_tv, "field 'runningYearTab'", MarqueeTextView.class);
        target.runningWeekV = Utils.findRequiredView(source, R.id.run_sport_week_title_v, "field 'runningWeekV'");
        target.runningMonthV = Utils.findRequiredView(source, R.id.run_sport_month_title_v, "field 'runningMonthV'");
        target.runningYearV = Utils.findRequiredView(source, R.id.run_sport_year_title_v, "field 'runningYearV'");
        target.barChart = Utils.findRequiredViewAsType(source, R.id.sport_statistics_chart_bar_chart, "field 'barChart'", BarChart.class);
        target.sportDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'sportDateTv'", TextView.class);
        target.sportTypeTv = Utils.findRequiredViewAsType(source, R.id.sport_type_tv, "field 'sportTypeTv'", TextView.class);
        target.sportDistanceTv = Utils.findRequiredViewAsType(source, R.id.sport_distance_tv, "field 'sportDistanceTv'", TextView.class);
        target.sportDurationTv = Utils.findRequiredViewAsType(source, R.id.sport_run_duration_tv, "field 'sportDurationTv'", TextView.class);
        target.sportBurnedTv = Utils.findRequiredViewAsType(source, R.id.sport_run_burned_tv, "field 'sportBurnedTv'", TextView.class);
        target.sportTimesTv = Utils.findRequiredViewAsType(source, R.id.sport_times_tv, "field 'sportTimesTv'", TextView.class);
        target.runRecycle = Utils.findRequiredViewAsType(source, R.id.running_recycleview, "field 'runRecycle'", RecyclerView.class);
        target.h_scrollview = Utils.findRequiredViewAsType(source, R.id.h_scrollview, "field 'h_scrollview'", OverHorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        // Moving target into a local and nulling the field first means a second unbind finds null
        // and throws instead of clearing twice.
        RunningFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the unbound views; any later use of these fields in
        // RunningFragment meets null.
        target.runningWeekTab = null;
        target.runningMonthTab = null;
        target.runningYearTab = null;
        target.runningWeekV = null;
        target.runningMonthV = null;
        target.runningYearV = null;
        target.barChart = null;
        target.sportDateTv = null;
        target.sportTypeTv = null;
        target.sportDistanceTv = null;
        target.sportDurationTv = null;
        target.sportBurnedTv = null;
        target.sportTimesTv = null;
        target.runRecycle = null;
        target.h_scrollview = null;

        // Base bindings are released after this class's own.
        super.unbind();
    }
}
