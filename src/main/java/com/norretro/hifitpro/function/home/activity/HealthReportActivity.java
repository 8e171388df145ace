/*
 * Shows a BMI-based health report: a BMI value, a 1–5 star rating, a rounded health index on a
 * circular progress view and a marker on a segmented seek bar. On start it redraws from the report
 * saved under "health" in shared preferences, or else derives a BMI from the stored user profile.
 * A new measurement returned by HealthAssessmentActivity also feeds in. Each path that has a BMI
 * ends in setHealth_progress, which picks the band, calls setButton, setCheck and setProgressBg to
 * restyle the stars and bar, saves the new report and posts it on the default EventBus.
 */
package com.norretro.hifitpro.function.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brirolor.skin.SkinManager;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.function.home.activity.newMeasure.HealthAssessmentActivity;
import com.norretro.hifitpro.function.home.activity.newMeasure.bean.HealthBean;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.view.CircleProgressBarView;
import com.norretro.hifitpro.view.MSeekBar;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class HealthReportActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar      titleBar;
    @BindView(R.id.health_progress)
    CircleProgressBarView health_progress;
    @BindView(R.id.start_health_measure_tv)
    TextView againMeasure;

    @BindView(R.id.bmi_value)
    TextView      bmiValue;
    @Override
    protected int setLayoutId() {

        return R.layout.activity_health_report;
    }

    @BindView(R.id.health_measure_tv)
    TextView      healthMeasureTv;
    @BindView(R.id.health_pro_view)
    MSeekBar      healthProView;

    /**
     * Last BMI returned by the assessment screen; stays 0.0 until then and is the fallback when a
     * result lacks the "BMI" extra.
     */
    private double bmi = 0.0D;

    /**
     * Current rating, from 1 to 5 once setHealth_progress has run and 0 before that.
     */
    private int stars = 0;
    private UserInfoBean userInfoBean;
    private int getBMI = 0;

    /**
     * Report most recently loaded or built; each setHealth_progress call replaces it with a new
     * instance.
     */
    private HealthBean healthBean;

    @BindView(R.id.cb_1)
    CheckBox      cb_stars_1;
    @BindView(R.id.cb_2)
    CheckBox      cb_stars_2;
    @BindView(R.id.cb_3)
    CheckBox      cb_stars_3;
    @BindView(R.id.cb_4)
    CheckBox      cb_stars_4;
    @BindView(R.id.cb_5)
    CheckBox      cb_stars_5;

    @Override
    protected void init() {
        View decorView = this.getWindow().getDecorView();
        // The flags are applied only on API 23 and up, the level where the light status bar flag
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        SkinManager.getInstance().getCurSkinType();
        titleBar.setTitle(R.string.health_report_text, ContextCompat.getColor(this,
                R.color.color_text_title_dark));
        SkinManager.getInstance().getCurSkinType();
        titleBar.setLeftImage(R.mipmap.img_white_back);
        SkinManager.getInstance().getCurSkinType();
        titleBar.setTitleBg(R.color.color_green_13);

        // The assessment screen is opened for a result; onActivityResult checks its result code,
        // not this request code.
        againMeasure.setOnClickListener(v -> startActivityForResult(new Intent(this, HealthAssessmentActivity.class), 1001));

        // Placeholder until a BMI is known: the field bmi is still 0.0 here, so the bar reads
        // "0.0" at progress 0.
        healthProView.setBarText(StringUtils.formatStr("%.1f",bmi));
        healthProView.setProgress((int) bmi);

        // Use the saved report if there is one, otherwise compute the BMI from the user profile
        userInfoBean = SpUtils.getShareData("key_user_info", UserInfoBean.class);
        healthBean = SpUtils.getShareData("health", HealthBean.class);
        // Redrawing from the saved report also re-saves it and posts it again, because
        // setHealth_progress always does both; the two setText calls after it overwrite its text
        // with the double-formatted value.
        if (healthBean != null) {

            setHealth_progress(healthBean.getBmi());
            bmiValue.setText(StringUtils.formatStr("%.1f",healthBean.getBmi()));
            healthProView.setBarText(StringUtils.formatStr("%.1f",healthBean.getBmi()));
        } else {

            // With neither a saved report nor a profile, the placeholder values stay on screen.
            if (userInfoBean != null) {
                int weight;
                double height;
                // Institution 1 is treated as metric: weight is already in kilograms and stature
                // in centimetres, divided by 100 for metres.
                if (userInfoBean.getInstitution() == 1) {
                    weight = userInfoBean.getWeight();
                    height = userInfoBean.getStature() / 100.0d;
                } else {
                    // Imperial units: inches to cm, pounds to kg
                    BigDecimal bigDecimal = new BigDecimal(userInfoBean.getStature() * 2.54);
                    BigDecimal bigDecimal2 = new BigDecimal(userInfoBean.getWeight() * 0.453);
                    // Both conversions round half-up to whole units first; for example 70 in
                    // becomes 177.8, then 178 cm and 1.78 m, and 150 lb becomes 67.95, then 68 kg.
                    height = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue() /
                            100.0d;
                    weight = bigDecimal2.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                }

                // Continuing the example, 68 / (1.78 × 1.78) ≈ 21.46. A zero stature with a
                // positive weight gives an infinite BMI, which the int cast in setHealth_progress
                // turns into Integer.MAX_VALUE, so it lands in the one-star band with index 20.
                double bmi = weight / (height * height);

                setHealth_progress(bmi);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1001 is handled; when the "BMI" extra is absent, the previous
        // value is kept.
        if (resultCode == 1001) {
            bmi = data.getDoubleExtra("BMI", bmi);

            // Rounding to one decimal happens before banding, so 23.96 becomes 24.0 and counts in
            // the 4-star band rather than the 5-star one.
            bmi = setDoubleValue(bmi);
            setHealth_progress(bmi);
        }
    }

    /**
     * Rounds half-up to one decimal. The BigDecimal is built from the exact binary value of the
     * double, so a value whose decimal form ends in 5 can round down if its stored double lies
     * just below it.
     */
    private double setDoubleValue(double bmi) {
        BigDecimal bigDecimal = new BigDecimal(bmi);
        bmi = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return bmi;
    }

    /**
     * Maps the BMI to a star rating and a health index, updates the views and stores the result.
     */
    private void setHealth_progress(double bmi) {

        double healthIndex = 0;
        // Truncated to tenths, so 18.49 gives 184 and stays in the first band; the bands are below
        // 18.5, 18.5 to below 24, 24 to below 28, 28 to below 32, and 32 and up.
        int bmiChange = (int) (bmi * 10);
        if (bmiChange < 185) {

            // Below 18.5 scores 3 stars. The index is 76 at the boundary and grows as BMI falls,
            // for example 17.0 gives 76 + 1.5 × 1.0588 ≈ 77.6, shown as 78.
            stars = 3;
            setButton(stars);
            setCheck(stars);
            setProgressBg(stars);

            healthIndex = 76.0d;
            // Below a BMI of 1.0 the index stays at a flat 76.
            if (bmiChange >= 10){
                healthIndex = 76.0d + (18.5-bmi)*1.0588235294117647;
            }
            // Each band moves the seek bar to a fixed step, 20 to 100 from the lowest to the
            // highest BMI band, not to the exact BMI.
            healthProView.setProgress(20);
            health_progress.setmInColor(ContextCompat.getColor(this, R.color.blue_1));
            health_progress.setmOutColor(ContextCompat.getColor(this, R.color.blue_2));
            healthMeasureTv.setTextColor(ContextCompat.getColor(this, R.color.blue_2));
        }
        else if (bmiChange < 240) {
            // The 18.5 to 24 range earns 5 stars: 22.0 gives 96 + 3.5 × 0.7407 ≈ 98.6, shown as
            // 99.
            stars = 5;
            setButton(stars);
            setCheck(stars);
            setProgressBg(stars);
            healthIndex = 96.0d + (bmi - 18.5) * 0.7407407407407407;

            healthProView.setProgress(40);

            health_progress.setmInColor(ContextCompat.getColor(this, R.color.green_1));
            health_progress.setmOutColor(ContextCompat.getColor(this, R.color.green_2));
            healthMeasureTv.setTextColor(ContextCompat.getColor(this, R.color.green_2));

        }
        else if (bmiChange < 280) {
            // 24 up to 28 gives 4 stars: 26.0 gives 86 + 2 × 2.3077 ≈ 90.6, shown as 91.
            stars = 4;
            setButton(stars);
            setCheck(stars);
            setProgressBg(stars);
            healthIndex = 86.0d + (bmi - 24.0) * 2.307692307692308;
            healthProView.setProgress(60);
            health_progress.setmInColor(ContextCompat.getColor(this, R.color.blue_3));
            health_progress.setmOutColor(ContextCompat.getColor(this, R.color.blue_4));
            healthMeasureTv.setTextColor(ContextCompat.getColor(this, R.color.blue_4));
        }
        else if (bmiChange < 320) {
            // 28 up to 32 gives 2 stars: 30.0 gives 61 + 2 × 3.5 = 68.
            stars = 2;
            setButton(stars);
            setCheck(stars);
            setProgressBg(stars);
            healthIndex = 61.0d + (bmi - 28.0) * 3.5;
            healthProView.setProgress(80);
            health_progress.setmInColor(ContextCompat.getColor(this, R.color.orange_1));
            health_progress.setmOutColor(ContextCompat.getColor(this, R.color.orange_2));
            healthMeasureTv.setTextColor(ContextCompat.getColor(this, R.color.orange_2));
        }
        else if (bmiChange >= 320) {
            stars = 1;
            setButton(stars);
            setCheck(stars);
            setProgressBg(stars);
            // Above 400 tenths (BMI 40.1 and up) the index is a flat 20; from 32 up to that point
            // it rises 2.5 per BMI unit, so 36.0 gives 30.
            if (bmiChange>400){
                healthIndex = 20.0d;
            }else {
                healthIndex = 20.0d + (bmi - 32.0) * (20.0d / (40.0 - 32.0));
            }
            healthProView.setProgress(100);
            health_progress.setmInColor(ContextCompat.getColor(this, R.color.orange_3));
            health_progress.setmOutColor(ContextCompat.getColor(this, R.color.orange_4));
            healthMeasureTv.setTextColor(ContextCompat.getColor(this, R.color.orange_4));
        }

        BigDecimal healthDouble = new BigDecimal(healthIndex);
        // Rounded half-up to a whole number, for example 98.59 becomes "99"; the parseInt call
        // below relies on this string having no fraction.
        String hi = String.valueOf(healthDouble.setScale(0, BigDecimal.ROUND_HALF_UP));
        // Preferences get the unrounded index, while the bean keeps the rounded string; both carry
        // the same star count.
        SpUtils.saveData("stars", stars);
        SpUtils.saveData("healthIndex", healthIndex);

        healthBean = new HealthBean();
        healthBean.setHealthIndex(hi);
        healthBean.setStars(stars);
        healthBean.setBmi(bmi);
        // Saved under the same "health" key that init reads, so the next launch restores this
        // report.
        SpUtils.saveJsonData("health", healthBean);

        health_progress.setProgress(Integer.parseInt(hi));
        healthMeasureTv.setText(hi);
        bmiValue.setText(StringUtils.formatStr("%.1f",(float) bmi));
        healthProView.setBarText(StringUtils.formatStr("%.1f",(float) bmi));

        // Posted after the views are updated; subscribers for HealthBean on the default bus
        // receive the same instance that was just saved.
        EventBus.getDefault().post(healthBean);
    }

    /**
     * Checks the first {@code stars} star boxes.
     */
    private void setCheck(int stars) {

        // All five boxes are cleared first so a lower rating after a higher one leaves no stale
        // stars; values outside 1 to 5 leave every box unchecked.
        cb_stars_1.setChecked(false);
        cb_stars_2.setChecked(false);
        cb_stars_3.setChecked(false);
        cb_stars_4.setChecked(false);
        cb_stars_5.setChecked(false);
        switch (stars) {
            case 1:
                cb_stars_1.setChecked(true);
                break;
            case 2:
                cb_stars_1.setChecked(true);
                cb_stars_2.setChecked(true);
                break;
            case 3:
                cb_stars_1.setChecked(true);
                cb_stars_2.setChecked(true);
                cb_stars_3.setChecked(true);
                break;
            case 4:
                cb_stars_1.setChecked(true);
                cb_stars_2.setChecked(true);
                cb_stars_3.setChecked(true);
                cb_stars_4.setChecked(true);
                break;
            case 5:
                cb_stars_1.setChecked(true);
                cb_stars_2.setChecked(true);
                cb_stars_3.setChecked(true);
                cb_stars_4.setChecked(true);
                cb_stars_5.setChecked(true);
                break;
        }
    }

    // Star drawable colour for the rating
    private void setButton(int stars) {
        // All five boxes share one drawable chosen by the rating, so unchecked stars take the same
        // style; 5 uses the base drawable and 1 uses the one suffixed 5. Other values leave the
        // drawables unchanged.
        switch (stars){
            case 1:
                cb_stars_1.setButtonDrawable(R.drawable.stars_grade_cb5);
                cb_stars_2.setButtonDrawable(R.drawable.stars_grade_cb5);
                cb_stars_3.setButtonDrawable(R.drawable.stars_grade_cb5);
                cb_stars_4.setButtonDrawable(R.drawable.stars_grade_cb5);
                cb_stars_5.setButtonDrawable(R.drawable.stars_grade_cb5);
                break;
            case 2:
                cb_stars_1.setButtonDrawable(R.drawable.stars_grade_cb2);
                cb_stars_2.setButtonDrawable(R.drawable.stars_grade_cb2);
                cb_stars_3.setButtonDrawable(R.drawable.stars_grade_cb2);
                cb_stars_4.setButtonDrawable(R.drawable.stars_grade_cb2);
                cb_stars_5.setButtonDrawable(R.drawable.stars_grade_cb2);
                break;
            case 3:
                cb_stars_1.setButtonDrawable(R.drawable.stars_grade_cb3);
                cb_stars_2.setButtonDrawable(R.drawable.stars_grade_cb3);
                cb_stars_3.setButtonDrawable(R.drawable.stars_grade_cb3);
                cb_stars_4.setButtonDrawable(R.drawable.stars_grade_cb3);
                cb_stars_5.setButtonDrawable(R.drawable.stars_grade_cb3);
                break;
            case 4:
                cb_stars_1.setButtonDrawable(R.drawable.stars_grade_cb4);
                cb_stars_2.setButtonDrawable(R.drawable.stars_grade_cb4);
                cb_stars_3.setButtonDrawable(R.drawable.stars_grade_cb4);
                cb_stars_4.setButtonDrawable(R.drawable.stars_grade_cb4);
                cb_stars_5.setButtonDrawable(R.drawable.stars_grade_cb4);
                break;
            case 5:
                cb_stars_1.setButtonDrawable(R.drawable.stars_grade_cb);
                cb_stars_2.setButtonDrawable(R.drawable.stars_grade_cb);
                cb_stars_3.setButtonDrawable(R.drawable.stars_grade_cb);
                cb_stars_4.setButtonDrawable(R.drawable.stars_grade_cb);
                cb_stars_5.setButtonDrawable(R.drawable.stars_grade_cb);
                break;
        }
    }

    /**
     * Seek bar progress drawable and background for the rating.
     */
    private void setProgressBg(int stars) {
        Bitmap srcbitmap;
        // Each call decodes a fresh bitmap from resources and hands it to the seek bar; ratings
        // outside 1 to 5 change nothing.
        switch (stars){
            case 1:
                healthProView.setProgressDrawable(getResources().getDrawable(R.drawable.bg_seekbar_progress_drawable1));
                srcbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_seekbar_display_1);
                healthProView.setmBackgroundBitmap(srcbitmap);
                break;
            case 2:
                healthProView.setProgressDrawable(getResources().getDrawable(R.drawable.bg_seekbar_progress_drawable2));
                srcbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_seekbar_display_2);
                healthProView.setmBackgroundBitmap(srcbitmap);
                break;
            case 3:
                healthProView.setProgressDrawable(getResources().getDrawable(R.drawable.bg_seekbar_progress_drawable3));
                srcbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_seekbar_display_3);
                healthProView.setmBackgroundBitmap(srcbitmap);
                break;
            case 4:
                healthProView.setProgressDrawable(getResources().getDrawable(R.drawable.bg_seekbar_progress_drawable4));
                srcbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_seekbar_display_4);
                healthProView.setmBackgroundBitmap(srcbitmap);
                break;
            case 5:
                healthProView.setProgressDrawable(getResources().getDrawable(R.drawable.bg_seekbar_progress_drawable));
                srcbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_seekbar_display);
                healthProView.setmBackgroundBitmap(srcbitmap);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
