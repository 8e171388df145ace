/*
 * Connects HrMeasureFragment's annotated view fields and its onClick method to the inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it on the target. Clicks on three views are routed through DebouncingOnClickListener to
 * target.onClick. unbind reverses this: it nulls the fields, detaches the listeners and then calls
 * the parent's unbind.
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

public class HrMeasureFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HrMeasureFragment target;

  /**
   * Kept only so that unbind can detach the listeners again.
   */
  private View startHrMeasureTvView;

  private View calendarIvView;

  private View hrMeasureDateRlView;

  public HrMeasureFragment_ViewBinding(HrMeasureFragment target, View source) {
    super(target, source);

    this.target = target;

    target.imgMeasure = Utils.findRequiredViewAsType(source, R.id.img_hr_measure, "field 'imgMeasure'", ImageView.class);
    target.text_progress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'text_progress'", ProgressBar.class);
    target.tvHrMeasure = Utils.findRequiredViewAsType(source, R.id.hr_measure_tv, "field 'tvHrMeasure'", TextView.class);
    target.hrMaxTv = Utils.findRequiredViewAsType(source, R.id.hr_max_num_tv, "field 'hrMaxTv'", TextView.class);
    target.hrMinTv = Utils.findRequiredViewAsType(source, R.id.hr_min_num_tv, "field 'hrMinTv'", TextView.class);
    target.hrDateTv = Utils.findRequiredViewAsType(source, R.id.hr_measure_date_tv, "field 'hrDateTv'", TextView.class);
    target.hrArrowImg = Utils.findRequiredViewAsType(source, R.id.hr_arrow_img, "field 'hrArrowImg'", ImageView.class);
    // One lookup serves both the field and the click handler, and castView checks that the view is
    // a TextView.
    View view = Utils.findRequiredView(source, R.id.start_hr_measure_tv, "field 'startHrMeasureTv' and method 'onClick'");
    target.startHrMeasureTv = Utils.castView(view, R.id.start_hr_measure_tv, "field 'startHrMeasureTv'", TextView.class);
    startHrMeasureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hrRecycler = Utils.findRequiredViewAsType(source, R.id.measure_hr_history_recycler, "field 'hrRecycler'", RecyclerView.class);
    target.hrCalendarView = Utils.findRequiredViewAsType(source, R.id.hr_calendar_view, "field 'hrCalendarView'", MyCalendarView.class);
    // calendar_iv and hr_measure_date_rl have no field in the fragment; only their click listeners
    // are bound.
    view = Utils.findRequiredView(source, R.id.calendar_iv, "method 'onClick'");
    calendarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hr_measure_date_rl, "method 'onClick'");
    hrMeasureDateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HrMeasureFragment target = this.target;
    // Because target is cleared before anything else, a second call to unbind throws instead of
    // detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, which is what the tvHrMeasure
    // check in onMeasureResult tests for.
    target.imgMeasure = null;
    target.text_progress = null;
    target.tvHrMeasure = null;
    target.hrMaxTv = null;
    target.hrMinTv = null;
    target.hrDateTv = null;
    target.hrArrowImg = null;
    target.startHrMeasureTv = null;
    target.hrRecycler = null;
    target.hrCalendarView = null;

    startHrMeasureTvView.setOnClickListener(null);
    startHrMeasureTvView = null;
    calendarIvView.setOnClickListener(null);
    calendarIvView = null;
    hrMeasureDateRlView.setOnClickListener(null);
    hrMeasureDateRlView = null;

    // The parent unbinds last, after this class has released its own views.
    super.unbind();
  }
}
