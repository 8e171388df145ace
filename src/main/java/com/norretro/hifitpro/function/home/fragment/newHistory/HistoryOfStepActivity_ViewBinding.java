/*
 * Wires HistoryOfStepActivity's fields to the views in its layout and sends clicks on two of those
 * views to the activity's onClick. The constructor finds each view under the given source and
 * stores it in the activity. It keeps the two clickable views in its own fields so that unbind can
 * remove their listeners later. unbind may run only once after binding, and it clears the
 * activity's view fields and both listeners.
 */
package com.norretro.hifitpro.function.home.fragment.newHistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;
import com.ys.module.view.ListViewForScrollView;

public class HistoryOfStepActivity_ViewBinding implements Unbinder {
  private HistoryOfStepActivity target;

  private View view7f0902b5;

  private View view7f090681;

  /**
   * Searches from the window's decor view, so the activity's content must already be set. If a
   * required view is not found there, ButterKnife throws IllegalStateException.
   */
  public HistoryOfStepActivity_ViewBinding(HistoryOfStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryOfStepActivity_ViewBinding(final HistoryOfStepActivity target, View source) {
    this.target = target;

    View view;
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.sportYearTv = Utils.findRequiredViewAsType(source, R.id.sport_statistics_indicator_year_rb, "field 'sportYearTv'", TextView.class);
    target.sportMonthTv = Utils.findRequiredViewAsType(source, R.id.sport_statistics_indicator_month_rb, "field 'sportMonthTv'", TextView.class);
    target.sportWeekTv = Utils.findRequiredViewAsType(source, R.id.sport_statistics_indicator_week_rb, "field 'sportWeekTv'", TextView.class);
    target.sportDayTv = Utils.findRequiredViewAsType(source, R.id.sport_statistics_indicator_day_rb, "field 'sportDayTv'", TextView.class);
    target.stepArrowImg = Utils.findRequiredViewAsType(source, R.id.step_arrow_img, "field 'stepArrowImg'", ImageView.class);
    target.sportDataVp = Utils.findRequiredViewAsType(source, R.id.sport_statistics_vp, "field 'sportDataVp'", ViewPager.class);
    // hourly_dynamic_ll is both a field and a click target. It is looked up once as a plain View,
    // cast to LinearLayout for the field, and kept in view7f0902b5 for unbind.
    view = Utils.findRequiredView(source, R.id.hourly_dynamic_ll, "field 'hourlydll' and method 'onClick'");
    target.hourlydll = Utils.castView(view, R.id.hourly_dynamic_ll, "field 'hourlydll'", LinearLayout.class);
    view7f0902b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_step_list_view, "field 'historyList'", ListViewForScrollView.class);
    // step_data_list_rl is bound only for clicks. It calls the same target.onClick as hourlydll,
    // so that method must tell the two apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.step_data_list_rl, "method 'onClick'");
    view7f090681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryOfStepActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.sportYearTv = null;
    target.sportMonthTv = null;
    target.sportWeekTv = null;
    target.sportDayTv = null;
    target.stepArrowImg = null;
    target.sportDataVp = null;
    target.hourlydll = null;
    target.historyList = null;

    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f090681.setOnClickListener(null);
    view7f090681 = null;
  }
}
