/*
 * Shows the signed-in account and offers profile editing, plus one button that logs in or out
 * depending on isLogin(). onResume redraws every row each time the screen comes back, so a login
 * or a profile save made on another screen shows up here. The button click branches on the same
 * isLogin() test. Logging out first looks for a stored watch, and only when there is none asks the
 * user to confirm before wiping the stored preferences.
 */
package com.norretro.hifitpro.function.userinfo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.function.login.activity.LoginActivity;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.ys.module.utils.ActivityCollectorUtils;
import com.norretro.hifitpro.utils.StringUtils;

/**
 * The account of the My tab's user row: who is signed in, the profile, and logging in or out.
 * Logging out is refused while a watch is bound; it clears what the app keeps, marks that a login
 * is needed and leaves only the login screen open.
 */
public class AccountActivity extends BaseActivity {

    private TextView nicknameTv;
    private TextView accountTv;
    private View profileRl;
    private Button loginBtn;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void init() {
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.text_account, Color.WHITE);
        titleBar.setLeftImage(R.mipmap.img_white_back);
        titleBar.setTitleBg(R.color.color_green_13);
        nicknameTv = findViewById(R.id.account_nickname_tv);
        accountTv = findViewById(R.id.account_email_tv);
        profileRl = findViewById(R.id.account_profile_rl);
        loginBtn = findViewById(R.id.account_login_btn);
        profileRl.setOnClickListener(v -> showActivity(UserInfoActivity.class));
        // isLogin() returning true is handled as signed out throughout this class. In that case
        // the button opens the login screen; otherwise it starts logout.
        loginBtn.setOnClickListener(v -> {
            if (isLogin()) {
                showActivity(LoginActivity.class);
            } else {
                logout();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Signed-out state: the account is blank, the profile row is hidden and the button reads
        // login. The return keeps the signed-in branch below from running.
        if (isLogin()) {
            nicknameTv.setText(R.string.text_not_logged_in);
            accountTv.setText("");
            profileRl.setVisibility(View.GONE);
            loginBtn.setText(R.string.login_text);
            return;
        }
        // With no stored account this is "", which then fills both rows.
        String account = (String) SpUtils.getData(Constans.SHAREDPREFERENCES_KEY_USER_ACCOUNT, "");
        UserInfoBean info = SpUtils.getShareData(Constans.SHAREDPREFERENCES_KEY_USER_INFO, UserInfoBean.class);
        // The profile's nickname is preferred. With no stored profile, or an empty nickname, the
        // account is shown instead. For example, an empty nickname and the account "runner" show
        // "runner" on both rows.
        nicknameTv.setText(info != null && !StringUtils.isEmpty(info.getNickname()) ? info.getNickname() : account);
        accountTv.setText(account);
        profileRl.setVisibility(View.VISIBLE);
        loginBtn.setText(R.string.text_logout);
    }

    private void logout() {
        // Any stored device blocks logout. This dialog only explains why and then closes.
        DeviceBean deviceBean = SharePreferenceDevice.readShareDevice(MyApp.getApplication());
        if (deviceBean != null) {
            new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle(R.string.hint_text)
                    .setMessage(R.string.msg_unbind_device_before_logout)
                    .addAction(R.string.text_confirm, (dialog, index) -> dialog.dismiss())
                    .create()
                    .show();
            return;
        }
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(R.string.hint_text)
                .setMessage(R.string.logout_confirm)
                .addAction(R.string.cancenl, (dialog, index) -> dialog.dismiss())
                .addAction(R.string.text_confirm, (dialog, index) -> {
                    // The flag is written after clearAllShareData, because saving it first would
                    // let the clear wipe it again.
                    SpUtils.clearAllShareData();
                    SpUtils.saveData(Constans.SHAREDPREFERENCES_KEY_IS_LOGIN, true);
                    // The login screen is started before finishOther runs, so it survives as the
                    // one activity left open.
                    startActivity(new Intent(this, LoginActivity.class).putExtra("showBackBtn", false));
                    dialog.dismiss();
                    ActivityCollectorUtils.finishOther(LoginActivity.class);
                })
                .create()
                .show();
    }
}
