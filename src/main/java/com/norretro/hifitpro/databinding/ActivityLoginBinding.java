/*
 * Gives typed access to the login layout's views, resolving them once when the binding is built.
 * inflate produces the hierarchy and passes it to bind, which looks up thirteen child IDs in order
 * and takes the container field from the root itself. An ID that is not found halts bind with a
 * NullPointerException naming it; otherwise the private constructor stores all fourteen views plus
 * the root. The container and the root are one object, so a change made through loginContainerRl
 * also shows on getRoot.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loginAccountDeleteImg;

  @NonNull
  public final EditText loginAccountEt;

  @NonNull
  public final Button loginBtn;

  /**
   * Holds the same object as rootView; bind sets it from the root instead of finding it by ID.
   */
  @NonNull
  public final RelativeLayout loginContainerRl;

  @NonNull
  public final MarqueeTextView loginForgetPasswordTv;

  @NonNull
  public final RelativeLayout loginOrRegisterLl;

  @NonNull
  public final EditText loginPwdEt;

  @NonNull
  public final CheckBox loginPwdVisibleCb;

  @NonNull
  public final MarqueeTextView loginThirdEmailImg;

  @NonNull
  public final View loginTitle;

  @NonNull
  public final MarqueeTextView loginTv;

  @NonNull
  public final CheckBox privacyUserCb;

  @NonNull
  public final LinearLayout privacyUserRl;

  @NonNull
  public final TextView userPrivacyTv;

  /**
   * Receives the root twice, as rootView and as loginContainerRl; both refer to the same
   * RelativeLayout.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loginAccountDeleteImg, @NonNull EditText loginAccountEt,
      @NonNull Button loginBtn, @NonNull RelativeLayout loginContainerRl,
      @NonNull MarqueeTextView loginForgetPasswordTv, @NonNull RelativeLayout loginOrRegisterLl,
      @NonNull EditText loginPwdEt, @NonNull CheckBox loginPwdVisibleCb,
      @NonNull MarqueeTextView loginThirdEmailImg, @NonNull View loginTitle,
      @NonNull MarqueeTextView loginTv, @NonNull CheckBox privacyUserCb,
      @NonNull LinearLayout privacyUserRl, @NonNull TextView userPrivacyTv) {
    this.rootView = rootView;
    this.loginAccountDeleteImg = loginAccountDeleteImg;
    this.loginAccountEt = loginAccountEt;
    this.loginBtn = loginBtn;
    this.loginContainerRl = loginContainerRl;
    this.loginForgetPasswordTv = loginForgetPasswordTv;
    this.loginOrRegisterLl = loginOrRegisterLl;
    this.loginPwdEt = loginPwdEt;
    this.loginPwdVisibleCb = loginPwdVisibleCb;
    this.loginThirdEmailImg = loginThirdEmailImg;
    this.loginTitle = loginTitle;
    this.loginTv = loginTv;
    this.privacyUserCb = privacyUserCb;
    this.privacyUserRl = privacyUserRl;
    this.userPrivacyTv = userPrivacyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the value passed to bind is the layout's own root and
    // not parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it at the first ID whose lookup returned
    // null; findChildViewById searches only descendants of rootView.
    missingId: {
      id = R.id.login_account_delete_img;
      ImageView loginAccountDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountDeleteImg == null) {
        break missingId;
      }

      id = R.id.login_account_et;
      EditText loginAccountEt = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountEt == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // Taken directly from the root with no ID lookup; findChildViewById examines only
      // descendants, so no lookup could return the root. The cast throws ClassCastException if the
      // root is not a RelativeLayout, before the remaining lookups run.
      RelativeLayout loginContainerRl = (RelativeLayout) rootView;

      // id is not changed for the container, so it still holds R.id.login_btn until this
      // assignment.
      id = R.id.login_forget_password_tv;
      MarqueeTextView loginForgetPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (loginForgetPasswordTv == null) {
        break missingId;
      }

      id = R.id.login_or_register_ll;
      RelativeLayout loginOrRegisterLl = ViewBindings.findChildViewById(rootView, id);
      if (loginOrRegisterLl == null) {
        break missingId;
      }

      id = R.id.login_pwd_et;
      EditText loginPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEt == null) {
        break missingId;
      }

      id = R.id.login_pwd_visible_cb;
      CheckBox loginPwdVisibleCb = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdVisibleCb == null) {
        break missingId;
      }

      id = R.id.login_third_email_img;
      MarqueeTextView loginThirdEmailImg = ViewBindings.findChildViewById(rootView, id);
      if (loginThirdEmailImg == null) {
        break missingId;
      }

      id = R.id.login_title;
      View loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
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

      id = R.id.user_privacy_tv;
      TextView userPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacyTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups return non-null; rootView is cast again for the
      // root field.
      return new ActivityLoginBinding((RelativeLayout) rootView, loginAccountDeleteImg,
          loginAccountEt, loginBtn, loginContainerRl, loginForgetPasswordTv, loginOrRegisterLl,
          loginPwdEt, loginPwdVisibleCb, loginThirdEmailImg, loginTitle, loginTv, privacyUserCb,
          privacyUserRl, userPrivacyTv);
    }
    // Example: if login_pwd_visible_cb is missing, six lookups and the container step succeed, id
    // stays at that ID, and the message ends in id/login_pwd_visible_cb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
