/*
 * Binds AccountCancelActivity's title bar and account text to its layout. Taps on
 * cancel_account_submit_btn go to the activity's onClick through a debounced listener. The button
 * is kept in view7f0900e4 only so that unbind, which may run once, can remove its listener after
 * clearing the two fields.
 */
package com.norretro.hifitpro.function.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;

public class AccountCancelActivity_ViewBinding implements Unbinder {
  private AccountCancelActivity target;

  private View view7f0900e4;

  public AccountCancelActivity_ViewBinding(AccountCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancelActivity_ViewBinding(final AccountCancelActivity target, View source) {
    this.target = target;

    View view;
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.accountId = Utils.findRequiredViewAsType(source, R.id.account_id_tv, "field 'accountId'", TextView.class);
    // The button is needed only as a click source, so no activity field holds it.
    view = Utils.findRequiredView(source, R.id.cancel_account_submit_btn, "method 'onClick'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountCancelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.accountId = null;

    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
  }
}
