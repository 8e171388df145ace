/*
 * Checks the e-mail, password and agreement box, then posts a signed login request. The returned
 * session is saved to preferences by the static keepLogin, which RegisterCodeActivity also calls.
 * A second signed request then fetches the profile, and loggedIn closes the screen whether or not
 * that fetch succeeds. The loading dialog and the disabled login button stay that way until the
 * first request fails or loggedIn runs.
 */
package com.norretro.hifitpro.function.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.databinding.ActivityLoginBinding;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.function.userinfo.update.UpdateInfoUtils;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.bean.LoginBean;
import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.PhoneDeviceUtil;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.ActivityCollectorUtils;

import java.util.Map;

/**
 * Log in with e-mail and password. The session is kept as RegisterActivity keeps it
 * (key_login_authcode...), then the account's profile is fetched into key_user_info. Extra
 * "showBackBtn" false: nothing is left behind this screen, so the home screen is opened after.
 */
public class LoginActivity extends BaseActivity {

    /**
     * View binding for the layout set in setLayoutId; it is bound in init to the first child of
     * the content view.
     */
    private ActivityLoginBinding binding;
    /**
     * Loading dialog built once in init and shown for the whole login round trip.
     */
    private QMUITipDialog mTipDialog;
    /**
     * Read from the intent in init, true when the extra is absent. It controls both the title
     * bar's back button and whether loggedIn opens MainActivity.
     */
    private boolean showBackBtn;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        binding = ActivityLoginBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        showBackBtn = getIntent().getBooleanExtra("showBackBtn", true);
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.login_text, Color.WHITE);
        titleBar.setLeftImage(R.mipmap.img_white_back);
        titleBar.setTitleBg(R.color.color_green_13);
        titleBar.setVis(showBackBtn);
        binding.loginPwdVisibleCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A checked box shows the password in plain text; an unchecked box masks it again.
            binding.loginPwdEt.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Places the cursor at the end of the text after the transformation changes.
            binding.loginPwdEt.setSelection(binding.loginPwdEt.getText().length());
        });
        binding.loginAccountDeleteImg.setOnClickListener(v -> binding.loginAccountEt.setText(""));
        binding.loginTv.setOnClickListener(v -> showActivity(RegisterActivity.class));
        binding.loginBtn.setOnClickListener(v -> login());
        mTipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create();
        // The dialog cannot be cancelled, so it stays up until a network callback dismisses it.
        mTipDialog.setCancelable(false);
        setUserPrivacy();
    }

    /** The privacy policy and user agreement in the agreement line open their pages. */
    private void setUserPrivacy() {
        String read = getString(R.string.text_read_and_agree);
        String privacy = getString(R.string.user_privacy_url);
        String and = getString(R.string.and_text);
        String agreement = getString(R.string.user_agreement);
        // Any system language containing "zh" gets the "cn" page; every other language gets "en".
        String lang = PhoneDeviceUtil.getSystemLanguage().contains("zh") ? "cn" : "en";
        // The spans are placed by character offsets within this concatenation. If read is 10
        // characters and privacy is 14, the privacy link covers 10 to 24, and the agreement link
        // always covers the last agreement.length() characters.
        SpannableString text = new SpannableString(read + privacy + and + agreement);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showActivityForWebView(privacy, "https://privacy.app.example/static/xofit/privacypolicy_" + lang + ".html");
            }
        }, read.length(), read.length() + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showActivityForWebView(agreement, "https://privacy.app.example/static/xofit/useragreement_" + lang + ".html");
            }
        }, text.length() - agreement.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.userPrivacyTv.setText(text);
        // Without LinkMovementMethod the TextView ignores taps on the ClickableSpans.
        binding.userPrivacyTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void login() {
        String account = binding.loginAccountEt.getText().toString().trim();
        String pwd = binding.loginPwdEt.getText().toString().trim();
        // Checks run in this order and each one stops at its own toast, so only the first problem
        // is reported.
        if (!StringUtils.isEmail(account)) {
            ToastTool.showNormalShort(this, com.ys.module.R.string.input_vaild_email_text);
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastTool.showNormalShort(this, com.ys.module.R.string.input_pswd_text);
            return;
        }
        // The length is counted after trimming, so 5 characters are rejected and 6 to 16 are
        // accepted.
        if (pwd.length() < 6 || pwd.length() > 16) {
            ToastTool.showNormalShort(this, com.ys.module.R.string.input_vaild_pswd_text);
            return;
        }
        if (!binding.privacyUserCb.isChecked()) {
            ToastTool.showNormalShort(this, R.string.msg_read_and_agree_privacy_first);
            return;
        }
        mTipDialog.show();
        // Blocks a second tap while the request is in flight. Only the failure path enables the
        // button again, because success finishes the screen.
        binding.loginBtn.setClickable(false);
        Map<String, String> map = Constans.getPubQueryMap();
        map.put("uuid", (String) SpUtils.getData(Constans.SHAREDPREFERENCES_KEY_LOGIN_UUID, ""));
        map.put("email", account);
        // Only the 32-character MD5 of the password goes into the request.
        map.put("password", StringUtils.md5Encode32(pwd));
        // The sign is computed last so that it covers every field already in the map. Adding a
        // field after this line leaves that field out of the signature.
        map.put("sign", SignUtils.getSign(map, false));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().postLoginEmail(map), bean -> {
            keepLogin(bean);
            // The profile request uses the authcode from this response, because keepLogin has only
            // just saved it.
            getUserInfo(bean.getAuthcode());
        }, o -> {
            mTipDialog.dismiss();
            binding.loginBtn.setClickable(true);
            // The cast assumes every error delivered here is an ApiException; code "1002" shows
            // the generic network message, and any other code shows the server's display text.
            ApiException e = (ApiException) o;
            if (e.getCode().equals("1002")) {
                ToastTool.showNormalLong(this, R.string.net_error);
            } else {
                ToastTool.showNormalLong(this, e.getDisplayMessage());
            }
        });
    }

    /** Keeps a new session the way the app reads it: signed in, with its authcode and account. */
    static void keepLogin(LoginBean bean) {
        // Saves the authcode, the login time in epoch milliseconds, the expiry returned by the
        // server, the account and the uid, each under its own preference key.
        SpUtils.saveData(Constans.SHAREDPREFERENCES_KEY_LOGIN_AUTHCODE, bean.getAuthcode());
        SpUtils.saveData(Constans.SHAREDPREFERENCES_KEY_LAST_LOGIN_TIME, System.currentTimeMillis());
        SpUtils.saveData(Constans.SHAREDPREFERENCES_KEY_LOGIN_EXPIRE_TIME, bean.getExpires_in());
        SpUtils.saveData(Constans.SHAREDPREFERENCES_KEY_USER_ACCOUNT, bean.getAccount());
        SpUtils.saveData(Constans.SHAREDPREFERENCES_KEY_USER_ID, bean.getUid());
        SpUtils.saveData(Constans.SHAREDPREFERENCES_KEY_IS_LOGIN, false);
    }

    /** The account's profile becomes the kept one; without it the login still stands. */
    private void getUserInfo(String authcode) {
        Map<String, String> map = Constans.getPubQueryMap();
        map.put("authcode", authcode);
        map.put("sign", SignUtils.getSign(map, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getUserInfo(map), info -> {
            UpdateInfoUtils.init().saveUserInfo(info);
            // Both the success and the error callback end in loggedIn, so a failed profile fetch
            // still completes the login.
            loggedIn();
        }, e -> loggedIn());
    }

    private void loggedIn() {
        mTipDialog.dismiss();
        ToastTool.showNormalShort(this, R.string.login_success);
        // MainActivity is started when the screen was opened without a back button, or when no
        // MainActivity is running; otherwise finishing returns to the one already open.
        if (!showBackBtn || !ActivityCollectorUtils.isActivityExist(MainActivity.class)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
