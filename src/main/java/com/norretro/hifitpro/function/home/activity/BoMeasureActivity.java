package com.norretro.hifitpro.function.home.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.databaseMoudle.bo.BoDataHelper;
import com.norretro.hifitpro.databaseMoudle.bo.BoServiceImpl;
import com.norretro.hifitpro.databaseMoudle.bo.DayBoEntity;
import com.norretro.hifitpro.databinding.ActivityMeasureBoBinding;
import com.ys.module.utils.DateUtils;

import java.util.Date;

/**
 * Blood-oxygen measuring screen, as the heart-rate one: the button starts or stops a measurement
 * on the watch, and the reading (percent) arrives through BoDataHelper.
 */
public class BoMeasureActivity extends BaseActivity implements BoDataHelper.BoDataCallback {

    private ActivityMeasureBoBinding binding;
    private Animation measureAnim;
    /** True while a measurement started here runs. */
    private boolean isMeasure = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int setLayoutId() {
        return R.layout.activity_measure_bo;
    }

    @Override
    protected void init() {
        binding = ActivityMeasureBoBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.ox_text, ContextCompat.getColor(this, R.color.white));
        titleBar.setLeftImage(R.mipmap.icon_left_white_arrow);
        titleBar.setTitleBg(R.color.color_green_13);
        view.setBackgroundResource(R.color.color_green_13);
        measureAnim = AnimationUtils.loadAnimation(this, R.anim.anim_measure);
        // Today's latest reading, or "--".
        DayBoEntity last = BoServiceImpl.getInstance().findLast(DateUtils.YYYY_MM_DD_DATA.format(new Date()));
        binding.homeBoMeasureResultTv.setText(last == null ? "--" : last.getBo() + "%");
        binding.measureBoStartBtn.setOnClickListener(v -> {
            if (!isConnect()) return;
            isMeasure = !isMeasure;
            setButtonBg(isMeasure);
            NotifyWriteUtils.getInstance().write(SettingIssuedUtils.switchBloodOxygen(isMeasure));
            // After 30 s without a reading only the screen goes back to idle.
            handler.postDelayed(() -> {
                if (isMeasure) {
                    isMeasure = false;
                    setButtonBg(false);
                }
            }, 30000);
        });
    }

    private void setButtonBg(boolean isMeasure) {
        if (isMeasure) {
            binding.homeBoMeasureResultTv.setText("--");
            binding.homeStepHeartIv.startAnimation(measureAnim);
            binding.boProgress.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.progressbar_circle_bo));
            binding.measureBoStartBtn.setText(R.string.text_stop);
        } else {
            binding.homeStepHeartIv.clearAnimation();
            binding.boProgress.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.mipmap.img_bo_measure));
            binding.measureBoStartBtn.setText(R.string.text_start);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BoDataHelper.getInstance().registerCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BoDataHelper.getInstance().unRegisterCallback(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMeasureResult(DayBoEntity entity) {
        runOnUiThread(() -> {
            isMeasure = false;
            setButtonBg(false);
            binding.homeBoMeasureResultTv.setText(entity.getBo() + "%");
        });
    }

    @Override
    public int initColor() {
        return R.color.color_green_13;
    }
}
