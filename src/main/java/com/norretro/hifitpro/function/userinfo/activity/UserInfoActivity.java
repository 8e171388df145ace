/*
 * Loads the stored profile into a form, lets the user edit it and saves it back. init reads
 * key_user_info once into bean, and every later step edits that object in place. pickBirthday
 * writes the chosen date into bean at once, while save copies the text fields in only when the
 * button is tapped. save always stores the profile locally through UpdateInfoUtils. On the branch
 * that posts to the server, the screen closes only after the server's answer.
 */
package com.norretro.hifitpro.function.userinfo.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.function.userinfo.update.UpdateInfoUtils;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.ActivityCollectorUtils;

import java.util.Locale;

/**
 * The profile: nickname, sex, birthday, height (cm) and weight (kg). Saving keeps it under
 * key_user_info (the My tab shows it, the watch gets it at its next sync) and, when signed in,
 * sends it to the account on the server. Extra "isRegister": just registered, so the home screen
 * follows if it is not open.
 */
public class UserInfoActivity extends BaseActivity {

    private EditText nicknameEt;
    private RadioGroup sexRg;
    private TextView birthdayTv;
    private EditText heightEt;
    private EditText weightEt;
    /**
     * The profile being edited. It is never null after init.
     */
    private UserInfoBean bean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void init() {
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.text_personal_info, Color.WHITE);
        titleBar.setLeftImage(R.mipmap.img_white_back);
        titleBar.setTitleBg(R.color.color_green_13);
        nicknameEt = findViewById(R.id.user_info_nickname_et);
        sexRg = findViewById(R.id.user_info_sex_rg);
        birthdayTv = findViewById(R.id.user_info_birthday_tv);
        heightEt = findViewById(R.id.user_info_height_et);
        weightEt = findViewById(R.id.user_info_weight_et);
        Button saveBtn = findViewById(R.id.user_info_save_btn);

        bean = SpUtils.getShareData(Constans.SHAREDPREFERENCES_KEY_USER_INFO, UserInfoBean.class);
        // With no stored profile, a fresh one is made with institution 1, and postUserInfo later
        // sends that value unchanged.
        if (bean == null) {
            bean = new UserInfoBean();
            bean.setInstitution(1);
        }
        nicknameEt.setText(bean.getNickname());
        // Sex 1 checks the man button and any other non-zero value the woman button. Sex 0 leaves
        // both unchecked.
        if (bean.getSex() != 0) {
            sexRg.check(bean.getSex() == 1 ? R.id.user_info_sex_man_rb : R.id.user_info_sex_woman_rb);
        }
        birthdayTv.setText(bean.getBirthday());
        // A height or weight of zero leaves the field empty instead of showing 0, and save turns
        // an empty field back into 0.
        if (bean.getStature() != 0) heightEt.setText(String.valueOf(bean.getStature()));
        if (bean.getWeight() != 0) weightEt.setText(String.valueOf(bean.getWeight()));
        findViewById(R.id.user_info_birthday_rl).setOnClickListener(v -> pickBirthday());
        saveBtn.setOnClickListener(v -> save());
    }

    private void pickBirthday() {
        // The dialog opens on the stored birthday or, when there is none, on 1990-01-01. That
        // string is split on "-" into year, month and day.
        String birthday = StringUtils.isEmpty(bean.getBirthday()) ? "1990-01-01" : bean.getBirthday();
        String[] ymd = birthday.split("-");
        new DatePickerDialog(this, (picker, year, month, day) -> {
            // DatePickerDialog counts months from 0, so the parsed month is passed in minus 1 and
            // stored plus 1. For example, picking March 5 of 1990 gives month 2 and stores
            // "1990-03-05", zero-padded.
            bean.setBirthday(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day));
            birthdayTv.setText(bean.getBirthday());
        }, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2])).show();
    }

    private void save() {
        String nickname = nicknameEt.getText().toString().trim();
        // A nickname that is blank after trimming stops the save before bean is changed.
        if (StringUtils.isEmpty(nickname)) {
            ToastTool.showNormalShort(this, R.string.input_nickname_text);
            return;
        }
        bean.setNickname(nickname);
        int checked = sexRg.getCheckedRadioButtonId();
        // Maps the buttons back the other way: man gives 1, woman gives 2 and no choice gives 0.
        bean.setSex(checked == R.id.user_info_sex_man_rb ? 1 : checked == R.id.user_info_sex_woman_rb ? 2 : 0);
        bean.setStature(number(heightEt));
        bean.setWeight(number(weightEt));
        // The profile is stored and listeners are told before any network call, so the local copy
        // is kept even if the post below fails.
        UpdateInfoUtils.init().saveUserInfo(bean);
        // When isLogin() is true, the profile is only kept locally and the screen closes at once.
        // Otherwise it is also posted, and the screen stays open until the server answers.
        if (isLogin()) {
            saved();
            return;
        }
        UpdateInfoUtils.init().postUserInfo(bean, info -> saved(), o -> {
            // toSubscribe delivers every failure as an ApiException, which is what makes this cast
            // hold.
            ApiException e = (ApiException) o;
            // Code "1002" shows the generic network message, and any other code shows the
            // exception's own display message. Either way the screen stays open.
            if (e.getCode().equals("1002")) {
                ToastTool.showNormalLong(this, R.string.net_error);
            } else {
                ToastTool.showNormalLong(this, e.getDisplayMessage());
            }
        });
    }

    private static int number(EditText editText) {
        String text = editText.getText().toString().trim();
        // An empty field counts as 0.
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private void saved() {
        ToastTool.showNormalShort(this, R.string.save_success);
        // The home screen is started only when the screen was opened with isRegister true and no
        // MainActivity is alive. Either way the screen then closes.
        if (getIntent().getBooleanExtra("isRegister", false) && !ActivityCollectorUtils.isActivityExist(MainActivity.class)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
