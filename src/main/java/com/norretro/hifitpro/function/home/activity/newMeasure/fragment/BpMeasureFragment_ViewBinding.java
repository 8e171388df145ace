/*
 * Binds the views of a BpMeasureFragment's layout to its fields and routes clicks on three views
 * to its onClick. The constructor finds each view by id in the source view and casts it to the
 * field's type. It also keeps the three clickable views in its own fields so unbind can detach
 * their listeners later. unbind works only once: it nulls the stored target first, so a second
 * call throws IllegalStateException. It then clears every bound field and listener before calling
 * the base unbind.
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

public class BpMeasureFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set from construction until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private BpMeasureFragment target;

  private View startBpMeasureTvView;

  private View calendarIvView;

  private View bpMeasureDateRlView;

  public BpMeasureFragment_ViewBinding(final BpMeasureFragment target, View source) {
    super(target, source);

    this.target = target;

    target.bpProgress = Utils.findRequiredViewAsType(source, R.id.bp_progress, "field 'bpProgress'", ProgressBar.class);
    target.tvBpMeasure = Utils.findRequiredViewAsType(source, R.id.bp_measure_tv, "field 'tvBpMeasure'", TextView.class);
    target.bpSpTv = Utils.findRequiredViewAsType(source, R.id.bp_sp_num_tv, "field 'bpSpTv'", TextView.class);
    target.bpDpTv = Utils.findRequiredViewAsType(source, R.id.bp_dp_num_tv, "field 'bpDpTv'", TextView.class);
    target.bpDateTv = Utils.findRequiredViewAsType(source, R.id.bp_measure_date_tv, "field 'bpDateTv'", TextView.class);
    target.bpArrowImg = Utils.findRequiredViewAsType(source, R.id.bp_arrow_img, "field 'bpArrowImg'", ImageView.class);
    View view;
    // The start view is both a field and a click source, so it is found once as a plain View. It
    // is then cast for the field and also kept uncast for removing its listener.
    view = Utils.findRequiredView(source, R.id.start_bp_measure_tv, "field 'startBpMeasureTv' and method 'onClick'");
    target.startBpMeasureTv = Utils.castView(view, R.id.start_bp_measure_tv, "field 'startBpMeasureTv'", TextView.class);
    startBpMeasureTvView = view;
    // The debounced listener passes the click to target.onClick, which must tell the three click
    // sources apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bpRecycler = Utils.findRequiredViewAsType(source, R.id.measure_bp_history_recycler, "field 'bpRecycler'", RecyclerView.class);
    target.bpCalendarView = Utils.findRequiredViewAsType(source, R.id.bp_calendar_view, "field 'bpCalendarView'", MyCalendarView.class);
    // The calendar icon and the date row have no fields in the fragment; they are bound only for
    // their clicks.
    view = Utils.findRequiredView(source, R.id.calendar_iv, "method 'onClick'");
    calendarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bp_measure_date_rl, "method 'onClick'");
    bpMeasureDateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpMeasureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the null check instead of
    // touching the views again.
    this.target = null;

    target.bpProgress = null;
    target.tvBpMeasure = null;
    target.bpSpTv = null;
    target.bpDpTv = null;
    target.bpDateTv = null;
    target.bpArrowImg = null;
    target.startBpMeasureTv = null;
    target.bpRecycler = null;
    target.bpCalendarView = null;

    // Each listener is removed before its view reference is dropped, since the anonymous listeners
    // hold the fragment.
    startBpMeasureTvView.setOnClickListener(null);
    startBpMeasureTvView = null;
    calendarIvView.setOnClickListener(null);
    calendarIvView = null;
    bpMeasureDateRlView.setOnClickListener(null);
    bpMeasureDateRlView = null;

    // The base binding is unbound last, after this subclass has cleared its own fields.
    super.unbind();
  }
}
