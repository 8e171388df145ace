/*
 * Wires SleepDayFragment's text views, seek bars, sleep chart views and naps list to its fields,
 * and routes taps on the left_data_iv and right_data_iv arrows to the fragment's onClick. The
 * base-class binding is built first and unbound last, so the fragment's own fields are cleared
 * before the base releases its part. Only the two clickable arrows are kept in fields here,
 * because unbind needs them to detach their listeners.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;
import com.norretro.hifitpro.view.SleepDataProgressView;
import com.norretro.hifitpro.view.SleepDataView;
import com.norretro.hifitpro.view.seekbar.RangeSeekBar;

public class SleepDayFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SleepDayFragment target;

  /**
   * The left_data_iv view, held only so unbind can remove its click listener.
   */
  private View view7f0904e3;

  /**
   * The right_data_iv view, held for the same reason.
   */
  private View view7f09052c;

  /**
   * target is final because the anonymous listeners below capture it. source is the fragment's
   * root view, supplied by the caller. Any missing id or wrong view type throws
   * IllegalStateException naming the field or method.
   */
  public SleepDayFragment_ViewBinding(final SleepDayFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.show_date_time_tv, "field 'tvDate'", TextView.class);
    target.awakeSeekBar = Utils.findRequiredViewAsType(source, R.id.awake_seekBar, "field 'awakeSeekBar'", RangeSeekBar.class);
    target.sleepDataView = Utils.findRequiredViewAsType(source, R.id.sleepDataView, "field 'sleepDataView'", SleepDataView.class);
    target.sleepProgressView = Utils.findRequiredViewAsType(source, R.id.sleepProgressView, "field 'sleepProgressView'", SleepDataProgressView.class);
    target.tvAwake = Utils.findRequiredViewAsType(source, R.id.tv_awake, "field 'tvAwake'", TextView.class);
    target.tvRem = Utils.findRequiredViewAsType(source, R.id.tv_rem, "field 'tvRem'", TextView.class);
    target.remSeekBar = Utils.findRequiredViewAsType(source, R.id.rem_seekBar, "field 'remSeekBar'", RangeSeekBar.class);
    target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
    target.lightSeekBar = Utils.findRequiredViewAsType(source, R.id.light_seekBar, "field 'lightSeekBar'", RangeSeekBar.class);
    target.tvDeep = Utils.findRequiredViewAsType(source, R.id.tv_deep, "field 'tvDeep'", TextView.class);
    // rangeSeekBar receives the view with id deep_seekBar; this field's name does not follow its
    // id as the others do.
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.deep_seekBar, "field 'rangeSeekBar'", RangeSeekBar.class);
    target.rcvOccasionalNaps = Utils.findRequiredViewAsType(source, R.id.rcv_occasional_naps, "field 'rcvOccasionalNaps'", RecyclerView.class);
    target.tv_totalSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_totalSleepTime, "field 'tv_totalSleepTime'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvEyeMovement = Utils.findRequiredViewAsType(source, R.id.tv_eye_movement, "field 'tvEyeMovement'", TextView.class);
    target.rlEyeMovement = Utils.findRequiredViewAsType(source, R.id.rl_eye_movement, "field 'rlEyeMovement'", RelativeLayout.class);
    target.tvRemTip = Utils.findRequiredViewAsType(source, R.id.tv_rem_tip, "field 'tvRemTip'", TextView.class);
    target.llOccasionalNaps = Utils.findRequiredViewAsType(source, R.id.ll_occasional_naps, "field 'llOccasionalNaps'", LinearLayout.class);
    view7f0904e3 = Utils.findRequiredView(source, R.id.left_data_iv, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap reaches onClick once.
    view7f0904e3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f09052c = Utils.findRequiredView(source, R.id.right_data_iv, "method 'onClick'");
    // Both arrows forward to the same target.onClick with the clicked view, so one handler serves
    // both directions.
    view7f09052c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SleepDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.awakeSeekBar = null;
    target.sleepDataView = null;
    target.sleepProgressView = null;
    target.tvAwake = null;
    target.tvRem = null;
    target.remSeekBar = null;
    target.tvLight = null;
    target.lightSeekBar = null;
    target.tvDeep = null;
    target.rangeSeekBar = null;
    target.rcvOccasionalNaps = null;
    target.tv_totalSleepTime = null;
    target.tvDeviceName = null;
    target.tvEyeMovement = null;
    target.rlEyeMovement = null;
    target.tvRemTip = null;
    target.llOccasionalNaps = null;

    // Removing the listeners drops the views' references to the captured fragment. These fields
    // are the only handles to the views here, so this must happen before they are nulled.
    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
    view7f09052c.setOnClickListener(null);
    view7f09052c = null;

    // Called last, after the fragment's own state is cleared. A repeated unbind throws above and
    // never reaches it.
    super.unbind();
  }
}
