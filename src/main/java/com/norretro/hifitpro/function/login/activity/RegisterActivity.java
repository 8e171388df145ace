/*
 * Screen that collects an email address and, unless opened for account binding, a password, its
 * confirmation and agreement to the privacy terms, then asks the server for a verification code
 * and passes the data on to RegisterCodeActivity. init() binds the views, reads the isBind extra
 * and hides the password and privacy rows in bind mode. The confirm button runs valid(), shows a
 * loading dialog that cannot be cancelled, disables itself and calls getCode(). Every exit of
 * getCode() calls enableGetCode() to close the dialog and re-enable the button. The fields
 * account, pwd and confirmPwd are filled by valid() and then read by getCode(), and clientId comes
 * from the verification-code response.
 */
package com.norretro.hifitpro.function.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.function.userinfo.activity.UserInfoActivity;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.network.request.RequestUtils;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.PhoneDeviceUtil;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.ActivityCollectorUtils;
import com.ys.module.view.MarqueeTextView;

import java.util.Map;

public class RegisterActivity extends BaseActivity {

    /**
     * account, pwd and confirmPwd hold trimmed input copied in by valid(); clientId is set from
     * the verification-code response in getCode().
     */
    private String account, pwd, confirmPwd, clientId, code; // 账号，密码，确认密码，clientId，code
    private QMUITipDialog mTipDialog; // 提示
    private LinearLayout privacy_user_rl, titleLl;
    private RelativeLayout login_or_register_ll,pwdLl, confirmPwdLl;
    private Button confirmBtn;
    /**
     * Read once in init() from the isBind intent extra, default false; true hides the password and
     * privacy rows, skips their checks in valid() and sends codeType 2 instead of 1.
     */
    private boolean isBind; // 是否从绑定跳进来
    private TitleBar titleBar;
    private EditText accountEt, pwdEt, confirmPwdEt;
    private TextView userPrivacyTv;
    private CheckBox privacy_user_cb, pwdVisibleCb, pwdConfirmVisibleCb;
    private MarqueeTextView tvConfirm, tvPwd;
    private View viewConfirm, viewPwd, mLoginTv, mRegisterConfirmBtn, mRegisterAccountDeleteImg;

    /**
     * Looks up the views from activity_register and routes the three clickable views to
     * onClick(View); init() calls it before it touches any of these fields. confirmBtn and
     * mRegisterConfirmBtn are both looked up by register_confirm_btn, so they refer to the same
     * view.
     */
    private void initViewIds() {
        titleLl = findViewById(R.id.register_title);
        titleBar = findViewById(R.id.tb_title);
        accountEt = findViewById(R.id.register_account_et);
        pwdEt = findViewById(R.id.register_pwd_et);
        confirmPwdEt = findViewById(R.id.register_confirm_pwd_et);
        pwdVisibleCb = findViewById(R.id.register_pwd_visible_cb);
        pwdConfirmVisibleCb = findViewById(R.id.register_pwd_confirm_visible_cb);
        pwdLl = findViewById(R.id.register_pwd_rl);
        confirmPwdLl = findViewById(R.id.register_confirm_pwd_rl);
        confirmBtn = findViewById(R.id.register_confirm_btn);
        login_or_register_ll = findViewById(R.id.login_or_register_ll);
        privacy_user_rl = findViewById(R.id.privacy_user_rl);
        userPrivacyTv = findViewById(R.id.user_privacy_tv);
        privacy_user_cb = findViewById(R.id.privacy_user_cb);
        mRegisterConfirmBtn = findViewById(R.id.register_confirm_btn);
        mLoginTv = findViewById(R.id.login_tv);
        mRegisterAccountDeleteImg = findViewById(R.id.register_account_delete_img);
        tvPwd = findViewById(R.id.tv_pwd);
        viewPwd = findViewById(R.id.view_pwd);
        tvConfirm = findViewById(R.id.tv_confirm);
        viewConfirm = findViewById(R.id.view_confirm);

        mRegisterConfirmBtn.setOnClickListener(view -> onClick(view));
        mLoginTv.setOnClickListener(view -> onClick(view));
        mRegisterAccountDeleteImg.setOnClickListener(view -> onClick(view));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {

        // 状态栏字体颜色，白色模式
        View decorView = getWindow().getDecorView();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar; the fullscreen layout flag lets the content draw under the status
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }

        initViewIds();
        isBind = getIntent().getBooleanExtra("isBind", false);
        view.setBackgroundColor(ContextCompat.getColor(RegisterActivity.this, 2131100673));
        // In bind mode only the title changes here; the rest of the bind layout is applied further
        // down, after the dialog is built.
        if (isBind) {
            titleBar.setTitle(R.string.text_account_bind, Color.WHITE);
        }
        titleBar.setLeftImage(R.mipmap.icon_left_white_arrow);
        titleBar.setTitleBg(R.color.color_green_13);
        // Checked shows the password as plain text, unchecked masks it; setSelection puts the
        // cursor back at the end of the text after the transformation method is swapped.
        pwdVisibleCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            pwdEt.setSelection(pwdEt.getText().toString().length());
        });
        // Same toggle for the confirmation field, driven by its own checkbox so the two fields can
        // be revealed independently.
        pwdConfirmVisibleCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                confirmPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                confirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            confirmPwdEt.setSelection(confirmPwdEt.getText().toString().length());
        });
        // A loading spinner marked non-cancelable so a back press cannot close it while the
        // request is pending; on the code path only enableGetCode() dismisses it.
        mTipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create();
        mTipDialog.setCancelable(false);

        // Binding needs only the email, so the password rows with their labels and dividers, the
        // privacy row and the login/register row are hidden, and the button text switches to next.
        if(isBind) {
            tvPwd.setVisibility(View.GONE);
            viewPwd.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
            viewConfirm.setVisibility(View.GONE);
            pwdLl.setVisibility(View.GONE);
            confirmPwdLl.setVisibility(View.GONE);
            privacy_user_rl.setVisibility(View.GONE);
            login_or_register_ll.setVisibility(View.GONE);
            confirmBtn.setText(R.string.next_text);
        }
        //设置用户须知样式
        setUserPrivacyStyle();
    }

    /**
     * Shared handler for the three listeners set in initViewIds(), chosen by view id.
     */
    private void onClick(View view) {
        int id = view.getId();
        // 登录
        if (id == R.id.login_tv) {
            // Finishing returns to whichever activity is beneath this one in the back stack.
            finish();
        } else if (id == R.id.register_account_delete_img) {
            accountEt.setText("");
        } else if (id == R.id.register_confirm_btn) {
            // valid() also copies the trimmed inputs into the fields that getCode() forwards. The
            // button is made unclickable before the request so a second tap cannot start another
            // one, and each exit of getCode() calls enableGetCode() to undo this.
            if (valid()) {
                mTipDialog.show();
                confirmBtn.setClickable(false);
                getCode();
            }
        }
    }

    /**
     * 设置用户须知样式
     */
    private void setUserPrivacyStyle() {
        //关键，文字
        final String and = getString(R.string.and_text);
        String read_and_agree = getString(R.string.text_read_and_agree);
        String user_privacy_url = getString(R.string.user_privacy_url);
        String user_agreement = getString(R.string.user_agreement);
        // The text is read_and_agree, then the privacy label, then and, then the agreement label,
        // and the span bounds below are computed from those lengths in that order. With lengths
        // 10, 4, 1 and 4, the privacy span covers [10, 14) and the agreement span covers [15, 19),
        // ending at the full string length of 19.
        SpannableString spannableString = new SpannableString(read_and_agree + user_privacy_url +and + user_agreement);
        //关键，隐私政策字段的显示
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Both links are drawn in color_green_13 and underlined, on top of the default
                // link drawing from super.
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.color_green_13));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                String privacyUrl;
                // The page is chosen by whether the system language string contains zh; every
                // other language gets the English page.
                if (PhoneDeviceUtil.getSystemLanguage().contains("zh")) {                                        // 隐私
                    privacyUrl = "https://privacy.app.example/static/xofit/privacypolicy_cn.html";
                } else {                                                                                         // 隐私
                    privacyUrl = "https://privacy.app.example/static/xofit/privacypolicy_en.html";
                }
                showActivityForWebView(getString(R.string.user_privacy_url), privacyUrl);
            }
        }, read_and_agree.length() , read_and_agree.length() + user_privacy_url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //关键，用户协议字段的显示
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.color_green_13));
                ds.setUnderlineText(true);
            }
            @Override
            public void onClick(@NonNull View widget) {
                String protocolUrl = "";
                if (PhoneDeviceUtil.getSystemLanguage().contains("zh")) {                                         // 协议
                    protocolUrl = "https://privacy.app.example/static/xofit/useragreement_cn.html";
                } else {                                            // 协议
                    protocolUrl = "https://privacy.app.example/static/xofit/useragreement_en.html";
                }
                showActivityForWebView(getString(R.string.user_agreement),protocolUrl);
            }
        }, (read_and_agree.length() + user_privacy_url.length() + and.length()), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userPrivacyTv.setText(spannableString);
        // LinkMovementMethod lets taps reach the ClickableSpan onClick callbacks; without it the
        // spans would only be styled, not clickable.
        userPrivacyTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Re-checks the email and requests a verification code with type argument 0. On success it
     * opens RegisterCodeActivity with the email, both passwords, the returned client id and a
     * codeType of 2 in bind mode or 1 otherwise.
     */
    private void getCode() {
        // 获取验证码
        account = accountEt.getText().toString().trim();
        // 验证邮箱格式
        if (!StringUtils.isEmail(account)) {
            // An invalid address returns before any request is sent, so enableGetCode() must run
            // here to close the dialog and restore the button that onClick disabled.
            enableGetCode();
            ToastTool.showNormalShort(this, com.ys.module.R.string.input_vaild_email_text);
            return;
        }
        // 获取验证码，去步骤二输入验证码
        NetWorkManager.toSubscribe(RequestUtils.getVerifyCodeRequest(account, 0),
                bean -> {
                    enableGetCode();
                    clientId = bean.getClient_id();
                    ToastTool.showNormalLong(RegisterActivity.this, getString(com.ys.module.R.string.code_success_text));
                    // 输入验证码页面
                    Intent intent = new Intent(RegisterActivity.this, RegisterCodeActivity.class);
                    intent.putExtra("email", account);
                    // In bind mode these are the trimmed contents of the hidden password fields,
                    // which valid() still reads, so they may be empty.
                    intent.putExtra("password", pwd);
                    intent.putExtra("checkpass", confirmPwd);
                    intent.putExtra("clientId", clientId);
                    if(isBind) {
                        intent.putExtra("codeType", 2);
                    }else {
                        intent.putExtra("codeType", 1);
                    }

                    startActivity(intent);
                },
                o -> {
                    enableGetCode();
                    // The failure value is cast to ApiException; error code "1002" shows the
                    // net_error string, and any other code shows the exception's display message.
                    ApiException e = (ApiException) o;
                    if (e.getCode().equals("1002")) {
                        ToastTool.showNormalLong(RegisterActivity.this, R.string.net_error);
                    } else {
                        ToastTool.showNormalLong(RegisterActivity.this, e.getDisplayMessage());
                    }
                });
    }

    private void register() {
        //用户注册，提交数据给服务器，注册成功并登录成功后保存authcode，跳转完善个人信息
        String uuid = (String) SpUtils.getData("key_login_uuid", "");
        Map<String, String> pubQueryMap = Constans.getPubQueryMap();
        pubQueryMap.put("uuid", uuid);
        pubQueryMap.put("checkpass", StringUtils.md5Encode32(confirmPwd));
        pubQueryMap.put("client_id", clientId);
        pubQueryMap.put("code", code);
        pubQueryMap.put("email", account);
        pubQueryMap.put("password", StringUtils.md5Encode32(pwd));
        pubQueryMap.put("sign", SignUtils.getSign(pubQueryMap, false));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().postRegisterEmail(pubQueryMap),
                bean -> {
                    // 返回authcode，保存sp，进入下一页面
                    ToastTool.showNormalLong(RegisterActivity.this, getString(R.string.register_success));
                    SpUtils.saveData("key_login_authcode", bean.getAuthcode());
                    SpUtils.saveData("key_last_login_time", System.currentTimeMillis());
                    SpUtils.saveData("key_login_expire_time", bean.getExpires_in());
                    SpUtils.saveData("key_user_account", bean.getAccount());
                    SpUtils.saveData("key_user_id", bean.getUid());
                    SpUtils.saveData("key_is_login", false);
                    Intent intent = new Intent(RegisterActivity.this, UserInfoActivity.class);
                    intent.putExtra("isRegister", true);
                    startActivity(intent);
                    mTipDialog.dismiss();
                    // 关闭登录页面
                    ActivityCollectorUtils.getActivity(LoginActivity.class).finish();
                    finish(); // 自己关闭自己
                },
                o -> {
                    mTipDialog.dismiss();
                    ApiException e = (ApiException) o;
                    if (e.getCode().equals("1002")) {
                        ToastTool.showNormalLong(RegisterActivity.this, R.string.net_error);
                    } else {
                        ToastTool.showNormalLong(RegisterActivity.this, e.getDisplayMessage());
                    }
                });

    }


    /**
     * Copies the trimmed inputs into account, pwd and confirmPwd, then checks them in order and
     * stops at the first failure with a toast. The email is checked in both modes. Outside bind
     * mode it then checks the privacy box, a non-empty password, a length of 6 to 16, a non-empty
     * confirmation, its length, and that the two match.
     */
    private boolean valid() {
        account = accountEt.getText().toString().trim();
        pwd = pwdEt.getText().toString().trim();
        confirmPwd = confirmPwdEt.getText().toString().trim();
        // 验证邮箱格式
        if (!StringUtils.isEmail(account)) {
            ToastTool.showNormalShort(this, com.ys.module.R.string.input_vaild_email_text);
            return false;
        }
        if(!isBind) {
            // 判断是否选中复选框
            if (!privacy_user_cb.isChecked()) {
                ToastTool.showNormalShort(this, R.string.msg_read_and_agree_privacy_first);
                return false;
            }
            if (StringUtils.isEmpty(pwd)) {
                ToastTool.showNormalShort(this, com.ys.module.R.string.input_pswd_text);
                return false;
            }
            // Length is measured after trim, so " abc12 " counts as 5 and is rejected, while 16
            // characters pass and 17 fail.
            if (pwd.length() < 6 || pwd.length() > 16) {
                ToastTool.showNormalShort(this, com.ys.module.R.string.input_vaild_pswd_text);
                return false;
            }
            if (StringUtils.isEmpty(confirmPwd)) {
                ToastTool.showNormalShort(this, R.string.pwd_error_text);
                return false;
            }
            // 判断密码位数
            if (confirmPwd.length() < 6 || confirmPwd.length() > 16) {
                ToastTool.showNormalShort(this, R.string.pwd_error_text);
                return false;
            }
            // 判断密码是否一致
            if (!(pwd.equals(confirmPwd))) {
                ToastTool.showNormalShort(this, R.string.pwd_error_text);
                return false;
            }
        }
        return true;
    }

    /**
     * Undoes what onClick did before the request: closes the loading dialog and makes the confirm
     * button clickable again.
     */
    private void enableGetCode() {
        mTipDialog.dismiss();
        confirmBtn.setClickable(true);
    }

}
