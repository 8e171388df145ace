package com.norretro.hifitpro.function.sport;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.brirolor.sportmodule.SportActivity;
import com.brirolor.sportmodule.utils.SportSpUtils;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;

/**
 * The Sport tab's settings: whether a workout starts after a three-second count, and whether the
 * screen stays on during it. Each switch is kept as soon as it is turned.
 */
public class SportSettingActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sport_setting;
    }

    @Override
    protected void init() {
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.sport_setting, Color.WHITE);
        titleBar.setLeftImage(R.mipmap.img_white_back);
        titleBar.setTitleBg(R.color.color_green_13);
        keep(findViewById(R.id.sport_setting_countdown_switch), SportActivity.KEY_COUNTDOWN);
        keep(findViewById(R.id.sport_setting_screen_on_switch), SportActivity.KEY_SCREEN_ON);
    }

    /** Shows the setting on the switch (on by default) and keeps each change. */
    private void keep(CompoundButton button, String key) {
        button.setChecked(SportSpUtils.getData(key, true));
        button.setOnCheckedChangeListener((v, checked) -> SportSpUtils.saveData(key, checked));
    }
}
