/*
 * Binds NewSportFragment's fields to views in the inflated layout and sends taps on the three
 * mode-title rows to the fragment's onClick. The constructor assigns every bound field and keeps
 * the three clickable rows so unbind can remove their listeners later. unbind sets the fields to
 * null and may run only once.
 */
package com.norretro.hifitpro.function.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;

public class NewSportFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a null here makes a second unbind call throw.
   */
  private NewSportFragment target;

  /**
   * Held apart from the fragment's fields so their listeners can still be removed after those
   * fields are cleared.
   */
  private View walkingTitleRlView;
  private View runTitleRlView;
  private View cyclingTitleRlView;

  public NewSportFragment_ViewBinding(final NewSportFragment target, View source) {
    super(target, source);

    this.target = target;

    target.walkingTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_sport_walking_title_tv, "field 'walkingTitleTv'", TextView.class);
    target.runTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_sport_run_title_tv, "field 'runTitleTv'", TextView.class);
    target.cyclingTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_sport_cycling_title_tv, "field 'cyclingTitleTv'", TextView.class);
    // The underline indicators are bound as plain Views, since changeIndicator only changes their
    // visibility.
    target.walkingTitleV = Utils.findRequiredView(source, R.id.fragment_sport_walking_title_v, "field 'walkingTitleV'");
    target.runTitleV = Utils.findRequiredView(source, R.id.fragment_sport_run_title_v, "field 'runTitleV'");
    target.cyclingTitleV = Utils.findRequiredView(source, R.id.fragment_sport_cycling_title_v, "field 'cyclingTitleV'");
    View view;
    // Each required lookup throws if its id is absent from source. The found view is cast for the
    // field and reused for the listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.fragment_sport_walking_title_rl, "field 'walkingTitleRl' and method 'onClick'");
    target.walkingTitleRl = Utils.castView(view, R.id.fragment_sport_walking_title_rl, "field 'walkingTitleRl'", LinearLayout.class);
    walkingTitleRlView = view;
    // Rapid taps are debounced, and the tapped row is passed on so onClick can choose the mode by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sport_run_title_rl, "field 'runTitleRL' and method 'onClick'");
    target.runTitleRL = Utils.castView(view, R.id.fragment_sport_run_title_rl, "field 'runTitleRL'", LinearLayout.class);
    runTitleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sport_cycling_title_rl, "field 'cyclingTitleRl' and method 'onClick'");
    target.cyclingTitleRl = Utils.castView(view, R.id.fragment_sport_cycling_title_rl, "field 'cyclingTitleRl'", LinearLayout.class);
    cyclingTitleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start button and settings row get no listeners here; the fragment's init sets their
    // click handlers.
    target.sportStartTv = Utils.findRequiredViewAsType(source, R.id.fragment_sport_start_tv, "field 'sportStartTv'", TextView.class);
    target.sportSettingRl = Utils.findRequiredViewAsType(source, R.id.fragment_sport_setting_rl, "field 'sportSettingRl'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_sport_view_pager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * Clears the fragment's fields, removes the three listeners so the rows no longer reference the
   * fragment, then releases the base class bindings.
   */
  @Override
  public void unbind() {
    NewSportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walkingTitleTv = null;
    target.runTitleTv = null;
    target.cyclingTitleTv = null;
    target.walkingTitleV = null;
    target.runTitleV = null;
    target.cyclingTitleV = null;
    target.walkingTitleRl = null;
    target.runTitleRL = null;
    target.cyclingTitleRl = null;
    target.sportStartTv = null;
    target.sportSettingRl = null;
    target.viewPager = null;

    walkingTitleRlView.setOnClickListener(null);
    walkingTitleRlView = null;
    runTitleRlView.setOnClickListener(null);
    runTitleRlView = null;
    cyclingTitleRlView.setOnClickListener(null);
    cyclingTitleRlView = null;

    super.unbind();
  }
}
