/*
 * Binds the views of the activity_register layout to typed fields, so callers reach each required
 * child without doing their own lookups. An instance comes either from inflate, which builds the
 * view tree from the layout and hands its root to bind, or from bind called directly on an
 * existing tree. bind looks up all twenty child ids in a fixed order and constructs the object
 * only when every one is found; otherwise it throws and names the first missing id. The instance
 * holds nothing beyond the final view references, which the private constructor sets once.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;
import com.ys.module.view.MarqueeTextView;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to RelativeLayout, so the
   * layout's top element must be one or the cast fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarqueeTextView goLoginTv;

  @NonNull
  public final RelativeLayout loginOrRegisterLl;

  @NonNull
  public final MarqueeTextView loginTv;

  @NonNull
  public final CheckBox privacyUserCb;

  @NonNull
  public final LinearLayout privacyUserRl;

  @NonNull
  public final ImageView registerAccountDeleteImg;

  @NonNull
  public final EditText registerAccountEt;

  @NonNull
  public final Button registerConfirmBtn;

  @NonNull
  public final EditText registerConfirmPwdEt;

  @NonNull
  public final RelativeLayout registerConfirmPwdRl;

  @NonNull
  public final CheckBox registerPwdConfirmVisibleCb;

  @NonNull
  public final EditText registerPwdEt;

  @NonNull
  public final RelativeLayout registerPwdRl;

  @NonNull
  public final CheckBox registerPwdVisibleCb;

  /**
   * Typed as a plain View, so the caller must cast it to use anything beyond View methods;
   * viewConfirm and viewPwd below are held the same way.
   */
  @NonNull
  public final View registerTitle;

  @NonNull
  public final MarqueeTextView tvConfirm;

  @NonNull
  public final MarqueeTextView tvPwd;

  @NonNull
  public final TextView userPrivacyTv;

  @NonNull
  public final View viewConfirm;

  @NonNull
  public final View viewPwd;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * argument; the fields are final and never reassigned afterwards.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull MarqueeTextView goLoginTv,
      @NonNull RelativeLayout loginOrRegisterLl, @NonNull MarqueeTextView loginTv,
      @NonNull CheckBox privacyUserCb, @NonNull LinearLayout privacyUserRl,
      @NonNull ImageView registerAccountDeleteImg, @NonNull EditText registerAccountEt,
      @NonNull Button registerConfirmBtn, @NonNull EditText registerConfirmPwdEt,
      @NonNull RelativeLayout registerConfirmPwdRl, @NonNull CheckBox registerPwdConfirmVisibleCb,
      @NonNull EditText registerPwdEt, @NonNull RelativeLayout registerPwdRl,
      @NonNull CheckBox registerPwdVisibleCb, @NonNull View registerTitle,
      @NonNull MarqueeTextView tvConfirm, @NonNull MarqueeTextView tvPwd,
      @NonNull TextView userPrivacyTv, @NonNull View viewConfirm, @NonNull View viewPwd) {
    this.rootView = rootView;
    this.goLoginTv = goLoginTv;
    this.loginOrRegisterLl = loginOrRegisterLl;
    this.loginTv = loginTv;
    this.privacyUserCb = privacyUserCb;
    this.privacyUserRl = privacyUserRl;
    this.registerAccountDeleteImg = registerAccountDeleteImg;
    this.registerAccountEt = registerAccountEt;
    this.registerConfirmBtn = registerConfirmBtn;
    this.registerConfirmPwdEt = registerConfirmPwdEt;
    this.registerConfirmPwdRl = registerConfirmPwdRl;
    this.registerPwdConfirmVisibleCb = registerPwdConfirmVisibleCb;
    this.registerPwdEt = registerPwdEt;
    this.registerPwdRl = registerPwdRl;
    this.registerPwdVisibleCb = registerPwdVisibleCb;
    this.registerTitle = registerTitle;
    this.tvConfirm = tvConfirm;
    this.tvPwd = tvPwd;
    this.userPrivacyTv = userPrivacyTv;
    this.viewConfirm = viewConfirm;
    this.viewPwd = viewPwd;
  }

  /**
   * Returns the same root that was passed to bind, narrowed to RelativeLayout, and every view held
   * by the other fields sits beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container until it is added somewhere.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly; when it is false, parent may be null.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always giving false lets the inflater build layout parameters suited to
    // parent for the root, while any attachment happens through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built after any attachment, so if bind fails on a missing view, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * No partial binding is ever returned, because construction happens only after all twenty
   * lookups succeed.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order; if several views are missing, only the first one in this
      // sequence is reported.
      id = R.id.go_login_tv;
      // The generic lookup result is assigned to the declared type without a check, so a view with
      // this id but of another class fails here with ClassCastException.
      MarqueeTextView goLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (goLoginTv == null) {
        break missingId;
      }

      id = R.id.login_or_register_ll;
      RelativeLayout loginOrRegisterLl = ViewBindings.findChildViewById(rootView, id);
      if (loginOrRegisterLl == null) {
        break missingId;
      }

      id = R.id.login_tv;
      MarqueeTextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.privacy_user_cb;
      CheckBox privacyUserCb = ViewBindings.findChildViewById(rootView, id);
      if (privacyUserCb == null) {
        break missingId;
      }

      id = R.id.privacy_user_rl;
      LinearLayout privacyUserRl = ViewBindings.findChildViewById(rootView, id);
      if (privacyUserRl == null) {
        break missingId;
      }

      id = R.id.register_account_delete_img;
      ImageView registerAccountDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (registerAccountDeleteImg == null) {
        break missingId;
      }

      id = R.id.register_account_et;
      EditText registerAccountEt = ViewBindings.findChildViewById(rootView, id);
      if (registerAccountEt == null) {
        break missingId;
      }

      id = R.id.register_confirm_btn;
      Button registerConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmBtn == null) {
        break missingId;
      }

      id = R.id.register_confirm_pwd_et;
      EditText registerConfirmPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmPwdEt == null) {
        break missingId;
      }

      id = R.id.register_confirm_pwd_rl;
      RelativeLayout registerConfirmPwdRl = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmPwdRl == null) {
        break missingId;
      }

      id = R.id.register_pwd_confirm_visible_cb;
      CheckBox registerPwdConfirmVisibleCb = ViewBindings.findChildViewById(rootView, id);
      if (registerPwdConfirmVisibleCb == null) {
        break missingId;
      }

      id = R.id.register_pwd_et;
      EditText registerPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (registerPwdEt == null) {
        break missingId;
      }

      id = R.id.register_pwd_rl;
      RelativeLayout registerPwdRl = ViewBindings.findChildViewById(rootView, id);
      if (registerPwdRl == null) {
        break missingId;
      }

      id = R.id.register_pwd_visible_cb;
      CheckBox registerPwdVisibleCb = ViewBindings.findChildViewById(rootView, id);
      if (registerPwdVisibleCb == null) {
        break missingId;
      }

      id = R.id.register_title;
      View registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      MarqueeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      MarqueeTextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.user_privacy_tv;
      TextView userPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacyTv == null) {
        break missingId;
      }

      id = R.id.view_confirm;
      View viewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirm == null) {
        break missingId;
      }

      id = R.id.view_pwd;
      View viewPwd = ViewBindings.findChildViewById(rootView, id);
      if (viewPwd == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The RelativeLayout cast of
      // rootView is first checked here, so a root of another type throws ClassCastException at
      // this point.
      return new ActivityRegisterBinding((RelativeLayout) rootView, goLoginTv, loginOrRegisterLl,
          loginTv, privacyUserCb, privacyUserRl, registerAccountDeleteImg, registerAccountEt,
          registerConfirmBtn, registerConfirmPwdEt, registerConfirmPwdRl, registerPwdConfirmVisibleCb,
          registerPwdEt, registerPwdRl, registerPwdVisibleCb, registerTitle, tvConfirm, tvPwd,
          userPrivacyTv, viewConfirm, viewPwd);
    }
    // Example: if go_login_tv through login_tv are found but privacy_user_cb is absent, id still
    // holds R.id.privacy_user_cb, and getResourceName turns it into its full name ending in
    // id/privacy_user_cb.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and the message carries
    // the resolved resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
