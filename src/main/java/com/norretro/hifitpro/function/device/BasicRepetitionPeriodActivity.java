/*
 * Edits an alarm's weekday repeat mask using seven checkboxes. init reads the "value" extra and
 * ticks each box whose bit is set. Confirm rebuilds the mask from the boxes and returns it under
 * "report" with result code 2000, then finishes.
 */
package com.norretro.hifitpro.function.device;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;

public class BasicRepetitionPeriodActivity extends BaseActivity {
private TitleBar tb_title;
private CheckBox cb_one;
private CheckBox cb_two;
private CheckBox cb_three;
private CheckBox cb_four;
private CheckBox cb_five;
private CheckBox cb_six;
private CheckBox cb_seven;
private TextView tv_confirm;
/**
 * Bits 1, 2, 4, 8, 16, 32 and 64 belong to cb_one through cb_seven; 127 means all seven are set.
 */
private int report = 127;
@Override
protected void beforeContent() {
    super.beforeContent();
    if( SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT){
        setTheme(R.style.AppTheme);
    }else{
        setTheme(R.style.AppThemeDark);
    }
}

@Override
protected int setLayoutId() {
    return R.layout.activity_basic_repetition_period;
}

@Override
protected void init() {
    if( SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT){
        View docorView = getWindow().getDecorView() ;
        if( Build.VERSION.SDK_INT >= 23){
            int options = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN ;
            docorView.setSystemUiVisibility(options);
        }
    }
    initViewIds() ;

    tb_title.setTitle(R.string.tv_repetition_period, ContextCompat.getColor(this,
                    SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT
                            ? R.color.white : R.color.color_blue_B));
    tb_title.setLeftImage( SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ?
            R.mipmap.icon_left_white_arrow : R.mipmap.icon_back);

    tb_title.setTitleBg(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ?
            R.color.color_green_13 : com.brirolor.skin.R.color.color_bg_page_dark);

    tv_confirm.setOnClickListener(view -> {
        // Rebuilt from zero so that unchecked boxes clear their bits. For example, with one, three
        // and seven checked the mask is 1+4+64=69.
        report = 0;
        report += cb_one.isChecked() ? 1 : 0;
        report += cb_two.isChecked() ? 2 : 0;
        report += cb_three.isChecked() ? 4 : 0;
        report += cb_four.isChecked() ? 8 : 0;
        report += cb_five.isChecked() ? 16 : 0;
        report += cb_six.isChecked() ? 32 : 0;
        report += cb_seven.isChecked() ? 64 : 0;
        // 2000 is the result code that AlarmclocktimeSetingActivity checks for in
        // onActivityResult.
        setResult(2000,new Intent().putExtra("report",report));
        finish();
    });
    // A missing extra gives 127, so every box starts ticked; a value of 0 starts with none ticked.
    report = getIntent().getIntExtra("value", 127);
    initReport();
}

private void initReport(){
    // Only the low seven bits are read. For example, 69 ticks one, three and seven.
    cb_one.setChecked((report & 1) != 0);
    cb_two.setChecked((report & 2) != 0);
    cb_three.setChecked((report & 4) != 0);
    cb_four.setChecked((report & 8) != 0);
    cb_five.setChecked((report & 16) != 0);
    cb_six.setChecked((report & 32) != 0);
    cb_seven.setChecked((report & 64) != 0);
}

/**
 * 获取控件
 */
private void initViewIds() {
    tb_title = (TitleBar) findViewById(R.id.tb_title);
    cb_one = (CheckBox) findViewById(R.id.cb_one);
    cb_two = (CheckBox) findViewById(R.id.cb_two);
    cb_three = (CheckBox) findViewById(R.id.cb_three);
    cb_four = (CheckBox) findViewById(R.id.cb_four);
    cb_five = (CheckBox) findViewById(R.id.cb_five);
    cb_six = (CheckBox) findViewById(R.id.cb_six);
    cb_seven = (CheckBox) findViewById(R.id.cb_seven);
    tv_confirm = findViewById(R.id.tv_confirm);
}

@Override
public int initColor() {
    return R.color.white;
}

}
