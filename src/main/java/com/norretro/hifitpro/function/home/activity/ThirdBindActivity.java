/*
 * Entry screen for third-party binding: it applies the current skin's colors to the status bar,
 * background and title bar, and tapping the Strava row opens ThirdAuthActivity.
 */
package com.norretro.hifitpro.function.home.activity;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;

public class ThirdBindActivity extends BaseActivity {
    private TitleBar titleBar;
    private View stravaLayout;
    private void initViewIds() {
        titleBar = findViewById(R.id.tb_title);
        stravaLayout = findViewById(R.id.bind_strava_ly);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_third_bind;
    }

    @Override
    protected void init() {
        initViewIds();
        // The light skin gets dark status bar icons, set only on API 23 and up where the flag
        // exists.
        if(SkinManager.getInstance().getCurSkinType()== SkinType.SKIN_LIST_LIGHT){
            View decorView = getWindow().getDecorView();
            //设置StatusBar字体颜色
            if (Build.VERSION.SDK_INT >= 23) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // Each title bar setting below checks the skin type again and uses the green palette for
        // the light skin.
        view.setBackgroundColor(SkinManager.getInstance().getCurSkinType()==SkinType.SKIN_LIST_LIGHT?
                ContextCompat.getColor(this,R.color.color_green_13):
                ContextCompat.getColor(this,com.brirolor.skin.R.color.color_bg_home_data_top_dark));
        titleBar.setTitle(R.string.third_bind_text,ContextCompat.getColor(this,SkinManager.getInstance().getCurSkinType()==SkinType.SKIN_LIST_LIGHT?
                R.color.white
                :2131099866));
        titleBar.setLeftImage(SkinManager.getInstance().getCurSkinType()==SkinType.SKIN_LIST_LIGHT?
                R.mipmap.icon_left_white_arrow
                :R.mipmap.icon_back);
        titleBar.setTitleBg(SkinManager.getInstance().getCurSkinType()==SkinType.SKIN_LIST_LIGHT?
                R.color.color_green_13
                :com.brirolor.skin.R.color.color_bg_page_dark);
        // The account is neither bound nor checked here; ThirdAuthActivity does all of that.
        stravaLayout.setOnClickListener(v->{
            showActivity(ThirdAuthActivity.class);
        });


    }
}
