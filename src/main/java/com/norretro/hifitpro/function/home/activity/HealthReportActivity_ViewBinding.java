/*
 * Binds HealthReportActivity's annotated view fields and later clears them. The constructor looks
 * up each view by id under a source view and assigns it straight into the activity's
 * package-visible fields. unbind then drops the activity reference and nulls the same eleven
 * fields, so it can run only once per binder.
 */
package com.norretro.hifitpro.function.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.view.CircleProgressBarView;
import com.norretro.hifitpro.view.MSeekBar;

public class HealthReportActivity_ViewBinding implements Unbinder {
  private HealthReportActivity target;

  public HealthReportActivity_ViewBinding(HealthReportActivity target) {
    // Without an explicit root view, the search starts at the window's decor view, which covers
    // the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public HealthReportActivity_ViewBinding(HealthReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so the layout and the field types must match.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'titleBar'", TitleBar.class);
    target.health_progress = Utils.findRequiredViewAsType(source, R.id.health_progress, "field 'health_progress'", CircleProgressBarView.class);
    target.againMeasure = Utils.findRequiredViewAsType(source, R.id.start_health_measure_tv, "field 'againMeasure'", TextView.class);
    target.bmiValue = Utils.findRequiredViewAsType(source, R.id.bmi_value, "field 'bmiValue'", TextView.class);
    target.healthMeasureTv = Utils.findRequiredViewAsType(source, R.id.health_measure_tv, "field 'healthMeasureTv'", TextView.class);
    target.healthProView = Utils.findRequiredViewAsType(source, R.id.health_pro_view, "field 'healthProView'", MSeekBar.class);
    target.cb_stars_1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb_stars_1'", CheckBox.class);
    target.cb_stars_2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb_stars_2'", CheckBox.class);
    target.cb_stars_3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb_stars_3'", CheckBox.class);
    target.cb_stars_4 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'cb_stars_4'", CheckBox.class);
    target.cb_stars_5 = Utils.findRequiredViewAsType(source, R.id.cb_5, "field 'cb_stars_5'", CheckBox.class);
  }

  @Override
  public void unbind() {
    HealthReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second call finds it null and throws
    // instead of clearing again.
    this.target = null;

    target.titleBar = null;
    target.health_progress = null;
    target.againMeasure = null;
    target.bmiValue = null;
    target.healthMeasureTv = null;
    target.healthProView = null;
    target.cb_stars_1 = null;
    target.cb_stars_2 = null;
    target.cb_stars_3 = null;
    target.cb_stars_4 = null;
    target.cb_stars_5 = null;
  }
}
