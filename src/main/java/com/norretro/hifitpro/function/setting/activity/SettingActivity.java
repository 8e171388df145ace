/*
 * Settings screen showing the installed version name and rows that open the language-specific
 * privacy page, FeedbackActivity and AccountCancelActivity. The account cancellation row is shown
 * or hidden in onResume from isLogin(), so it updates each time the screen comes back into view.
 */
package com.norretro.hifitpro.function.setting.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.databinding.ActivitySettingBinding;
import com.norretro.hifitpro.utils.PhoneDeviceUtil;

/**
 * The My tab's about row: the app's version, the privacy policy, feedback and, for a signed-in
 * user, deleting the account.
 */
public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding binding;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        binding = ActivitySettingBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.text_setting, Color.WHITE);
        titleBar.setLeftImage(R.mipmap.img_white_back);
        titleBar.setTitleBg(R.color.color_green_13);
        try {
            // The version name reported by the package manager, prefixed with "V".
            binding.tvVesionName.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails the label is left empty rather than showing a partial
            // value.
            binding.tvVesionName.setText("");
        }
        // Any system language containing "zh" opens the "cn" page and every other language opens
        // "en"; the language is read at tap time.
        binding.settingPrivacyRl.setOnClickListener(v -> showActivityForWebView(getString(R.string.user_privacy_url),
                "https://privacy.app.example/static/xofit/privacypolicy_"
                        + (PhoneDeviceUtil.getSystemLanguage().contains("zh") ? "cn" : "en") + ".html"));
        binding.settingFeedbackRl.setOnClickListener(v -> showActivity(FeedbackActivity.class));
        binding.settingCancelAccountRl.setOnClickListener(v -> showActivity(AccountCancelActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The row is visible when isLogin() returns false and hidden when it returns true.
        // Checking here instead of in init updates it after returning from another screen.
        binding.settingCancelAccountRl.setVisibility(isLogin() ? View.GONE : View.VISIBLE);
    }
}
