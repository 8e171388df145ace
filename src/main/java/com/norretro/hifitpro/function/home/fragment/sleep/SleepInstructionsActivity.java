/*
 * Static sleep-instructions screen. It only lays the content under a light status bar and
 * configures the title bar, and the text itself comes from the layout.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;

public class SleepInstructionsActivity extends BaseActivity {
    TitleBar tb_title;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sleep_instructions;
    }

    @Override
    protected void init() {
        //浅色状态栏，布局延伸到状态栏下
        View decorView = getWindow().getDecorView();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is only available from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tb_title = findViewById(R.id.tb_title);
        tb_title.setTitle(R.string.sleep_instructions, ContextCompat.getColor(this, R.color.title_textColor_light));
        tb_title.setLeftImage(R.mipmap.icon_left_arrow_grey);
        tb_title.setTitleBg(R.color.white);
    }
}
