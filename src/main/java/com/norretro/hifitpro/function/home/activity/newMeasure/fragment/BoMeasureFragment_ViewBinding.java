/*
 * Wires BoMeasureFragment to its layout. The constructor finds each annotated view by id, casts
 * it, and stores it in the fragment's fields. It also gives the three clickable views debounced
 * listeners that call the fragment's onClick. unbind undoes this in reverse and can run only once.
 */
package com.norretro.hifitpro.function.home.activity.newMeasure.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;
import com.norretro.hifitpro.view.calendar.MyCalendarView;

public class BoMeasureFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private BoMeasureFragment target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners.
     */
    private View startBoMeasureTvView;
    private View calendarIvView;
    private View boMeasureDateRlView;

    public BoMeasureFragment_ViewBinding(final BoMeasureFragment target, View source) {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        // If a view is missing or has the wrong type, ButterKnife throws, and the quoted text
        // names the field in the error.
        target.boProgress = Utils.findRequiredViewAsType(source, R.id.bo_progress, "field 'boProgress'", ProgressBar.class);
        target.tvBoMeasure = Utils.findRequiredViewAsType(source, R.id.bo_measure_tv, "field 'tvBoMeasure'", TextView.class);
        target.boHighTv = Utils.findRequiredViewAsType(source, R.id.bo_high_num_tv, "field 'boHighTv'", TextView.class);
        target.boLowTv = Utils.findRequiredViewAsType(source, R.id.bo_low_num_tv, "field 'boLowTv'", TextView.class);
        target.boDateTv = Utils.findRequiredViewAsType(source, R.id.bo_measure_date_tv, "field 'boDateTv'", TextView.class);
        target.boArrowImg = Utils.findRequiredViewAsType(source, R.id.bo_arrow_img, "field 'boArrowImg'", ImageView.class);
        // This view is both a field and a click target, so it is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.start_bo_measure_tv, "field 'startBoMeasureTv' and method 'onClick'");
        target.startBoMeasureTv = Utils.castView(view, R.id.start_bo_measure_tv, "field 'startBoMeasureTv'", TextView.class);
        startBoMeasureTvView = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.boRecycler = Utils.findRequiredViewAsType(source, R.id.measure_bo_history_recycler, "field 'boRecycler'", RecyclerView.class);
        target.boCalendarView = Utils.findRequiredViewAsType(source, R.id.bo_calendar_view, "field 'boCalendarView'", MyCalendarView.class);
        // calendar_iv has no field and is bound only for clicks.
        view = Utils.findRequiredView(source, R.id.calendar_iv, "method 'onClick'");
        calendarIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bo_measure_date_rl, "method 'onClick'");
        boMeasureDateRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BoMeasureFragment target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.boProgress = null;
        target.tvBoMeasure = null;
        target.boHighTv = null;
        target.boLowTv = null;
        target.boDateTv = null;
        target.boArrowImg = null;
        target.startBoMeasureTv = null;
        target.boRecycler = null;
        target.boCalendarView = null;

        // Removing the listeners ends the views' references to the fragment through the anonymous
        // listeners.
        startBoMeasureTvView.setOnClickListener(null);
        startBoMeasureTvView = null;
        calendarIvView.setOnClickListener(null);
        calendarIvView = null;
        boMeasureDateRlView.setOnClickListener(null);
        boMeasureDateRlView = null;

        // The base bindings are cleared last, reversing the order used in the constructor.
        super.unbind();
    }
}
