/*
 * Takes the e-mail and passwords passed in by the previous screen, then sends them with the typed
 * code in a signed registration request. A 60-second CountDownTimer keeps the resend link
 * disabled; a successful resend replaces clientId and starts the count again. On success the
 * session is saved through LoginActivity.keepLogin, UserInfoActivity opens with isRegister, and
 * the login and register screens are closed along with this one.
 */
package com.norretro.hifitpro.function.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.databinding.ActivityRegisterCodeBinding;
import com.norretro.hifitpro.function.userinfo.activity.UserInfoActivity;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.network.request.RequestUtils;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.ActivityCollectorUtils;

import java.util.Map;

/**
 * Step two of registering: the code mailed to the address of RegisterActivity (extras email,
 * password, checkpass, clientId). With the right code the account is made and signed in, as
 * RegisterActivity.register() describes, and the profile screen follows. The code can be mailed
 * again after 60 s.
 */
public class RegisterCodeActivity extends BaseActivity {

    private ActivityRegisterCodeBinding binding;
    private QMUITipDialog mTipDialog;
    /**
     * The current countdown; onDestroy cancels it so its callbacks stop touching the views.
     */
    private CountDownTimer timer;
    /**
     * Read from the intent extras; clientId is replaced after each successful resend.
     */
    private String email, pwd, confirmPwd, clientId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register_code;
    }

    @Override
    protected void init() {
        binding = ActivityRegisterCodeBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        email = getIntent().getStringExtra("email");
        pwd = getIntent().getStringExtra("password");
        confirmPwd = getIntent().getStringExtra("checkpass");
        clientId = getIntent().getStringExtra("clientId");
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.text_verify_code, Color.WHITE);
        titleBar.setLeftImage(R.mipmap.img_white_back);
        titleBar.setTitleBg(R.color.color_green_13);
        binding.messageTv.setText(getString(R.string.msg_code_sent_to, email));
        mTipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create();
        mTipDialog.setCancelable(false);
        binding.againCodeTv.setOnClickListener(v -> getCodeAgain());
        binding.registerConfirmBtn.setOnClickListener(v -> register());
        // The countdown starts as soon as the screen opens, so the resend link is disabled for the
        // first 60 seconds.
        startCountDown();
    }

    private void startCountDown() {
        binding.againCodeTv.setEnabled(false);
        // Runs for 60000 ms and ticks every 1000 ms. A tick with 42500 ms left shows 42, because
        // the integer division drops the fraction.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.againCodeTv.setText(getString(R.string.text_code_again_in, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                binding.againCodeTv.setEnabled(true);
                binding.againCodeTv.setText(R.string.text_code_again);
            }
        }.start();
    }

    private void getCodeAgain() {
        NetWorkManager.toSubscribe(RequestUtils.getVerifyCodeRequest(email, 0), bean -> {
            // The server's new client id is kept, so the next register() call sends the id
            // returned with the latest code.
            clientId = bean.getClient_id();
            ToastTool.showNormalLong(this, getString(com.ys.module.R.string.code_success_text));
            startCountDown();
        }, this::showError);
    }

    private void register() {
        String code = binding.codeSpEt.getText().toString().trim();
        // Codes shorter than 6 characters are rejected here; longer ones are sent as typed.
        if (code.length() < 6) {
            ToastTool.showNormalShort(this, R.string.input_code_text);
            return;
        }
        mTipDialog.show();
        Map<String, String> pubQueryMap = Constans.getPubQueryMap();
        pubQueryMap.put("uuid", (String) SpUtils.getData(Constans.SHAREDPREFERENCES_KEY_LOGIN_UUID, ""));
        // Both passwords are sent as MD5 hashes, and sign is added last so that it covers every
        // other field.
        pubQueryMap.put("checkpass", StringUtils.md5Encode32(confirmPwd));
        pubQueryMap.put("client_id", clientId);
        pubQueryMap.put("code", code);
        pubQueryMap.put("email", email);
        pubQueryMap.put("password", StringUtils.md5Encode32(pwd));
        pubQueryMap.put("sign", SignUtils.getSign(pubQueryMap, false));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().postRegisterEmail(pubQueryMap), bean -> {
            ToastTool.showNormalLong(this, getString(R.string.register_success));
            LoginActivity.keepLogin(bean);
            startActivity(new Intent(this, UserInfoActivity.class).putExtra("isRegister", true));
            mTipDialog.dismiss();
            // Finishes any login or register screen still open, so Back from the profile screen
            // does not return to them.
            for (Class<?> clazz : new Class<?>[]{LoginActivity.class, RegisterActivity.class}) {
                Activity activity = ActivityCollectorUtils.getActivity(clazz);
                if (activity != null) activity.finish();
            }
            finish();
        }, o -> {
            mTipDialog.dismiss();
            showError(o);
        });
    }

    private void showError(Throwable o) {
        // The cast assumes an ApiException. Code "1002" shows the generic network message, and
        // anything else shows the server's display text.
        ApiException e = (ApiException) o;
        if (e.getCode().equals("1002")) {
            ToastTool.showNormalLong(this, R.string.net_error);
        } else {
            ToastTool.showNormalLong(this, e.getDisplayMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
    }
}
