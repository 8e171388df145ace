/*
 * Binds NewMyFragment's views from an inflated layout and sends taps on five rows to the
 * fragment's click method. The constructor looks up each view, stores it in a field of the
 * fragment, and keeps its own references to the clickable views. unbind later clears those
 * fragment fields and removes the listeners. The constructor must run first, and unbind may run
 * only once per instance.
 */
package com.norretro.hifitpro.function.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;

import me.panpf.sketch.SketchImageView;

public class NewMyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private NewMyFragment target;

  /**
   * These clickable views are held here so unbind can still remove their listeners after the
   * fragment's own fields have been set to null.
   */
  private View profileRlView;
  private View aboutRlView;
  private View feedbackRlView;
  private View loginBtnView;
  /**
   * The watch-face row is bound only for its click; the fragment has no field for it, so this is
   * the only reference kept.
   */
  private View watchFaceRlView;

  /**
   * Each required lookup throws if its id is missing from source, so binding fails unless every
   * view below is in the layout.
   */
  public NewMyFragment_ViewBinding(final NewMyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.myHeadImg = Utils.findRequiredViewAsType(source, R.id.fragment_my_head_img, "field 'myHeadImg'", SketchImageView.class);
    target.weekStep = Utils.findRequiredViewAsType(source, R.id.text_week_step_num, "field 'weekStep'", TextView.class);
    target.myNickNameTV = Utils.findRequiredViewAsType(source, R.id.fragment_my_nickname_tv, "field 'myNickNameTV'", TextView.class);
    target.weekDistance = Utils.findRequiredViewAsType(source, R.id.text_week_distance_num, "field 'weekDistance'", TextView.class);
    target.weekOptimumStep = Utils.findRequiredViewAsType(source, R.id.week_optimum_step_tv, "field 'weekOptimumStep'", TextView.class);
    View view;
    // The view is found once and then cast, so the myProfileRl field and the click listener use
    // the same instance.
    view = Utils.findRequiredView(source, R.id.fragment_my_profile_rl, "field 'myProfileRl' and method 'click'");
    target.myProfileRl = Utils.castView(view, R.id.fragment_my_profile_rl, "field 'myProfileRl'", RelativeLayout.class);
    profileRlView = view;
    // Rapid repeated taps are debounced, then the tapped view is passed on, so one click method
    // can serve every row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_about_rl, "field 'myAboutRl' and method 'click'");
    target.myAboutRl = Utils.castView(view, R.id.fragment_my_about_rl, "field 'myAboutRl'", RelativeLayout.class);
    aboutRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_feedback_rl, "field 'myFeedbackRl' and method 'click'");
    target.myFeedbackRl = Utils.castView(view, R.id.fragment_my_feedback_rl, "field 'myFeedbackRl'", RelativeLayout.class);
    feedbackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login_ll, "field 'loginBtn' and method 'click'");
    target.loginBtn = Utils.castView(view, R.id.exit_login_ll, "field 'loginBtn'", LinearLayout.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.exit_or_login_tv, "field 'loginTv'", TextView.class);
    // Only the listener is wired here; the view is found as a plain View, with no cast and no
    // field.
    view = Utils.findRequiredView(source, R.id.my_watch_face_rl, "method 'click'");
    watchFaceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the fragment's fields first, then removes each listener so the views no longer point
   * back at the fragment, then lets the base class release its own bindings.
   */
  @Override
  public void unbind() {
    NewMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myHeadImg = null;
    target.weekStep = null;
    target.myNickNameTV = null;
    target.weekDistance = null;
    target.weekOptimumStep = null;
    target.myProfileRl = null;
    target.myAboutRl = null;
    target.myFeedbackRl = null;
    target.loginBtn = null;
    target.loginTv = null;

    profileRlView.setOnClickListener(null);
    profileRlView = null;
    aboutRlView.setOnClickListener(null);
    aboutRlView = null;
    feedbackRlView.setOnClickListener(null);
    feedbackRlView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    watchFaceRlView.setOnClickListener(null);
    watchFaceRlView = null;

    super.unbind();
  }
}
