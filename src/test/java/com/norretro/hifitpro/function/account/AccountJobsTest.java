package com.norretro.hifitpro.function.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ServerTestSupport;
import com.norretro.hifitpro.function.login.activity.LoginActivity;
import com.norretro.hifitpro.function.login.activity.RegisterActivity;
import com.norretro.hifitpro.function.login.activity.RegisterCodeActivity;
import com.norretro.hifitpro.function.setting.activity.AccountCancelActivity;
import com.norretro.hifitpro.function.setting.activity.FeedbackActivity;
import com.norretro.hifitpro.function.setting.activity.SettingActivity;
import com.norretro.hifitpro.function.userinfo.activity.AccountActivity;
import com.norretro.hifitpro.function.userinfo.activity.UserInfoActivity;
import com.norretro.hifitpro.function.userinfo.update.UpdateInfoUtils;
import com.norretro.hifitpro.function.userinfo.update.UserListener;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The account jobs against the server stand-in, from the screens the My tab opens: the user row
 * (AccountActivity) and the about row (SettingActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ServerTestSupport {

    /** Logs in through the login screen that the account screen opens. */
    private static ActivityController<AccountActivity> logIn(String email, String password) {
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity account = controller.get();
        click(account, R.id.account_login_btn);
        LoginActivity login = next(account, LoginActivity.class);
        type(login, R.id.login_account_et, email);
        type(login, R.id.login_pwd_et, password);
        ((CheckBox) login.findViewById(R.id.privacy_user_cb)).setChecked(true);
        click(login, R.id.login_btn);
        await(login::isFinishing);
        return controller;
    }

    @Test
    public void registerByEmail() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        click(account, R.id.account_login_btn);
        LoginActivity login = next(account, LoginActivity.class);
        click(login, R.id.login_tv);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.register_account_et, "new@example.com");
        type(register, R.id.register_pwd_et, "secret12");
        type(register, R.id.register_confirm_pwd_et, "secret12");
        ((CheckBox) register.findViewById(R.id.privacy_user_cb)).setChecked(true);
        click(register, R.id.register_confirm_btn);
        RegisterCodeActivity code = next(register, RegisterCodeActivity.class);
        type(code, R.id.code_sp_et, server.lastCode("new@example.com"));
        click(code, R.id.register_confirm_btn);

        assertEquals(UserInfoActivity.class.getName(), next(code, UserInfoActivity.class).getClass().getName());
        assertTrue(server.hasAccount("new@example.com"));
        assertFalse(code.isLogin());
        assertEquals("new@example.com", SpUtils.getData("key_user_account", ""));
        assertTrue(login.isFinishing() && register.isFinishing() && code.isFinishing());
    }

    @Test
    public void registerRejectsBadInputWithTheCodesMessages() {
        server.addAccount("taken@example.com", "secret12");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_account_et, "taken@example.com");
        type(register, R.id.register_pwd_et, "123");
        type(register, R.id.register_confirm_pwd_et, "123");
        click(register, R.id.register_confirm_btn);
        assertEquals("Please read and agree to the privacy policy first", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.privacy_user_cb)).setChecked(true);
        click(register, R.id.register_confirm_btn);
        assertEquals("The password must have 6 to 16 characters", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_pwd_et, "secret12");
        type(register, R.id.register_confirm_pwd_et, "secret12");
        click(register, R.id.register_confirm_btn);
        await(() -> "This e-mail is already registered".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.register_account_et, "other@example.com");
        click(register, R.id.register_confirm_btn);
        RegisterCodeActivity code = next(register, RegisterCodeActivity.class);
        type(code, R.id.code_sp_et, "000000".equals(server.lastCode("other@example.com")) ? "111111" : "000000");
        click(code, R.id.register_confirm_btn);
        await(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.hasAccount("other@example.com"));
    }

    @Test
    public void logInAndOut() {
        server.addAccount("runner@example.com", "secret12");
        ActivityController<AccountActivity> controller = logIn("runner@example.com", "secret12");
        AccountActivity account = controller.pause().resume().get();
        assertFalse(account.isLogin());
        assertFalse(((String) SpUtils.getData("key_login_authcode", "")).isEmpty());
        assertEquals("runner@example.com", ((TextView) account.findViewById(R.id.account_email_tv)).getText().toString());

        click(account, R.id.account_login_btn);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm"));
        Intent loginAgain = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginAgain.getComponent().getClassName());
        assertFalse(loginAgain.getBooleanExtra("showBackBtn", true));
        assertTrue(account.isLogin());
        assertEquals("", SpUtils.getData("key_login_authcode", ""));
        assertTrue(account.isFinishing());
    }

    @Test
    public void editProfileIsKeptShownAndSent() {
        server.addAccount("walker@example.com", "secret12");
        ActivityController<AccountActivity> controller = logIn("walker@example.com", "secret12");
        AccountActivity account = controller.get();
        AtomicInteger shown = new AtomicInteger();
        UserListener myTab = shown::incrementAndGet;
        UpdateInfoUtils.init().addListener(myTab);
        click(account, R.id.account_profile_rl);
        UserInfoActivity info = next(account, UserInfoActivity.class);
        type(info, R.id.user_info_nickname_et, "Walker");
        type(info, R.id.user_info_height_et, "181");
        type(info, R.id.user_info_weight_et, "75");
        click(info, R.id.user_info_save_btn);
        await(info::isFinishing);
        UpdateInfoUtils.init().removeListener(myTab);

        assertEquals(1, shown.get());
        UserInfoBean kept = SpUtils.getShareData("key_user_info", UserInfoBean.class);
        assertEquals("Walker", kept.getNickname());
        assertEquals(181, kept.getStature());
        assertEquals("Walker", server.userInfo("walker@example.com").get("nickname"));
        assertEquals(181.0, server.userInfo("walker@example.com").get("stature"));
        controller.pause().resume();
        assertEquals("Walker", ((TextView) account.findViewById(R.id.account_nickname_tv)).getText().toString());
    }

    @Test
    public void deleteAccountFromSettings() {
        server.addAccount("gone@example.com", "secret12");
        logIn("gone@example.com", "secret12");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.setting_cancel_account_rl).getVisibility());
        click(setting, R.id.setting_cancel_account_rl);
        AccountCancelActivity cancel = next(setting, AccountCancelActivity.class);
        assertEquals("gone@example.com", ((TextView) cancel.findViewById(R.id.account_id_tv)).getText().toString());
        click(cancel, R.id.cancel_account_submit_btn);
        await(cancel::isFinishing);
        assertFalse(server.hasAccount("gone@example.com"));
        assertEquals("Your account has been deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowVersionPrivacyAndFeedback() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) setting.findViewById(R.id.tv_vesion_name)).getText().toString());
        assertEquals(View.GONE, setting.findViewById(R.id.setting_cancel_account_rl).getVisibility());

        click(setting, R.id.setting_privacy_rl);
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        Intent page = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://privacy.app.example/static/xofit/privacypolicy_en.html", page.getDataString());

        click(setting, R.id.setting_feedback_rl);
        FeedbackActivity feedback = next(setting, FeedbackActivity.class);
        type(feedback, R.id.feedback_content_et, "Please add a dark theme");
        click(feedback, R.id.feedback_submit_btn);
        await(feedback::isFinishing);
        assertEquals("Please add a dark theme", server.feedback().get(server.feedback().size() - 1).get("content"));
    }
}
