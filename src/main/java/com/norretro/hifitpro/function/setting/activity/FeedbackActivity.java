/*
 * Collects feedback text and a contact field, then posts them with the saved authcode in a signed
 * request. The contact field starts with the saved account. The screen closes on success; on
 * failure it shows a toast and keeps the typed text.
 */
package com.norretro.hifitpro.function.setting.activity;

import android.graphics.Color;
import android.widget.EditText;

import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.ys.module.toast.ToastTool;

import java.util.Map;

/**
 * Sends the user's feedback and a way to reach them to the server, with the account if signed in.
 */
public class FeedbackActivity extends BaseActivity {

    private EditText contentEt;
    private EditText contactEt;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.text_feedback, Color.WHITE);
        titleBar.setLeftImage(R.mipmap.img_white_back);
        titleBar.setTitleBg(R.color.color_green_13);
        contentEt = findViewById(R.id.feedback_content_et);
        contactEt = findViewById(R.id.feedback_contact_et);
        // The saved account fills the contact field, or an empty string when none is saved; the
        // user can edit it before sending.
        contactEt.setText((String) SpUtils.getData(Constans.SHAREDPREFERENCES_KEY_USER_ACCOUNT, ""));
        findViewById(R.id.feedback_submit_btn).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = contentEt.getText().toString().trim();
        // Text that is empty after trimming is rejected before any request is made.
        if (StringUtils.isEmpty(content)) {
            ToastTool.showNormalShort(this, R.string.input_feedback_text);
            return;
        }
        Map<String, String> map = Constans.getPubQueryMap();
        // With no saved session the authcode is an empty string, and the request is still sent.
        map.put("authcode", (String) SpUtils.getData(Constans.SHAREDPREFERENCES_KEY_LOGIN_AUTHCODE, ""));
        map.put("content", content);
        map.put("contact", contactEt.getText().toString().trim());
        // The sign is added last so that it covers the authcode, content and contact.
        map.put("sign", SignUtils.getSign(map, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().postFeedback(map), result -> {
            ToastTool.showNormalLong(this, R.string.feedback_success);
            // Only success closes the screen; on failure the typed feedback stays in place for
            // another try.
            finish();
        }, o -> {
            // The cast assumes an ApiException. Code "1002" gives the generic network message, and
            // anything else gives the server's display text.
            ApiException e = (ApiException) o;
            if (e.getCode().equals("1002")) {
                ToastTool.showNormalLong(this, R.string.net_error);
            } else {
                ToastTool.showNormalLong(this, e.getDisplayMessage());
            }
        });
    }
}
