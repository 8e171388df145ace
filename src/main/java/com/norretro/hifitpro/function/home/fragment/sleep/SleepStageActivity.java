/*
 * Shows a static sleep-stage screen from its layout: init only sets a fullscreen light status bar
 * on Android M and above and styles the title bar with the sleep-stage title, a grey back arrow
 * and a white background. It loads no data and keeps no state beyond the title bar.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;

public class SleepStageActivity extends BaseActivity {
    TitleBar tb_title;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sleep_stage;
    }

    @Override
    protected void init() {
        View decorView =  getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tb_title=findViewById(R.id.tb_title);
        tb_title.setTitle(R.string.sleep_stage,ContextCompat.getColor(this,R.color.title_textColor_light));
        tb_title.setLeftImage(R.mipmap.icon_left_arrow_grey);
        tb_title.setTitleBg(R.color.white);
    }

}
