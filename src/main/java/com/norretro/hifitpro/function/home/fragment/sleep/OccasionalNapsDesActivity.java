/*
 * Shows the duration of one nap on a detail screen. init binds the views and styles the title bar.
 * It then reads a SleepPartData from the intent extra "value". Its sleepTime goes through
 * getStringByHm, which builds a fixed-width code, and then through setStringStyle, which splits
 * that code back into numbers and adds localized hour and minute words in smaller black text.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirolor.database.bean.health.SleepPartData;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;

/**
 * 打盹详情
 */
public class OccasionalNapsDesActivity extends BaseActivity {

    TitleBar tb_title;
    TextView tv_sleep_duration;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_occasional_naps_des;
    }

    @Override
    protected void init() {
        View decorView = getWindow().getDecorView();
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks for dark status-bar icons and lets the layout draw under the status bar. These
            // flags only exist from API 23, so the version check is needed.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        initViewIds();
        tb_title.setTitle(R.string.occasional_naps, ContextCompat.getColor(this,R.color.title_textColor_light));
        tb_title.setLeftImage(R.mipmap.icon_left_arrow_grey);
        tb_title.setTitleBg(R.color.white);
        // When the extra is missing, the duration text keeps what the layout sets.
        SleepPartData sleepPartData = (SleepPartData) getIntent().getSerializableExtra("value");
        if (sleepPartData != null){
            tv_sleep_duration.setText(setStringStyle(getStringByHm(sleepPartData.getSleepTime())));
        }


    }
    /**
     * Turns minutes into a code that setStringStyle reads by character position. For example, 42
     * gives "42M" (three characters) and 95 gives "01H35M". 65535 is shown as zero minutes.
     */
    String getStringByHm(int sleepTime) {

        if(sleepTime == 65535){
            sleepTime = 0;
        }
        if(sleepTime<60) {
            return String.format("%02dM",sleepTime%60);
        }else {
            return String.format("%02dH%02dM",sleepTime/60,sleepTime%60);
        }

    }

    private SpannableString setStringStyle(String sdhate) {
        if (TextUtils.isEmpty(sdhate))
            return null;

        String hour = "";
        String unistH = "";
        String min = "";
        // A three-character input is the minutes-only form. Otherwise hours are at index 0-1 and
        // minutes at index 3-4, so "01H35M" gives "01" and "35".
        if (sdhate.length()!=3){
            hour = sdhate.substring(0, 2);
        unistH = " "+getString(R.string.hour)+" ";
        min = sdhate.substring(3, 5);
        }else {

             min = sdhate.substring(0, 2);
        }

        String unistM = " "+getString(R.string.minute);
        String content = hour + unistH + min + unistM;
        SpannableString spannableString = new SpannableString(content);
        // Only the unit words get the 13 dp size and black color. The span offsets skip the
        // numbers, so with hour "01" the hour unit starts at index 2.
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), hour.length(), hour.length() + unistH.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.ys.module.R.color.black)), hour.length(), hour.length() + unistH.length(), 0);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), hour.length() + unistH.length() + min.length(), hour.length() + unistH.length() + min.length() + unistM.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.ys.module.R.color.black)), hour.length() + unistH.length() + min.length(), hour.length() + unistH.length() + min.length() + unistM.length(), 0);
        return spannableString;
    }


    private void initViewIds() {
        tb_title = findViewById(R.id.tb_title);
        tv_sleep_duration = findViewById(R.id.tv_sleep_duration);
    }
}
