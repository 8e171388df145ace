/*
 * Binds the three child views of activity_login_safe, whose root is a LinearLayout, to final
 * fields. inflate hands the new hierarchy to bind. bind looks up the IDs in order and throws a
 * NullPointerException naming the first one missing, so only a full set reaches the constructor.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class ActivityLoginSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout loginSafeBindRl;

  @NonNull
  public final RelativeLayout loginSafeChangePwdRl;

  @NonNull
  public final View loginSafeTitle;

  private ActivityLoginSafeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout loginSafeBindRl, @NonNull RelativeLayout loginSafeChangePwdRl,
      @NonNull View loginSafeTitle) {
    this.rootView = rootView;
    this.loginSafeBindRl = loginSafeBindRl;
    this.loginSafeChangePwdRl = loginSafeChangePwdRl;
    this.loginSafeTitle = loginSafeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always receives the layout's root and not parent.
    View root = inflater.inflate(R.layout.activity_login_safe, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSafeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if login_safe_change_pwd_rl is absent, the first lookup succeeds, id is left at
    // that ID, and the title lookup never runs.
    missingId: {
      id = R.id.login_safe_bind_rl;
      RelativeLayout loginSafeBindRl = ViewBindings.findChildViewById(rootView, id);
      if (loginSafeBindRl == null) {
        break missingId;
      }

      id = R.id.login_safe_change_pwd_rl;
      RelativeLayout loginSafeChangePwdRl = ViewBindings.findChildViewById(rootView, id);
      if (loginSafeChangePwdRl == null) {
        break missingId;
      }

      id = R.id.login_safe_title;
      View loginSafeTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginSafeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; it runs only after
      // all three lookups succeed.
      return new ActivityLoginSafeBinding((LinearLayout) rootView, loginSafeBindRl,
          loginSafeChangePwdRl, loginSafeTitle);
    }
    // Runs only after a break, converting the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
