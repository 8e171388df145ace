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
import com.norretro.hifitpro.ble.bean.DevBloodBean;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.databaseMoudle.bp.BpDataHelper;
import com.norretro.hifitpro.databaseMoudle.bp.BpServiceImpl;
import com.norretro.hifitpro.databinding.ActivityMeasureBpBinding;
import com.ys.module.utils.DateUtils;

import java.util.Date;

/**
 * Blood-pressure measuring screen, as the heart-rate one: the toggle starts or stops a
 * measurement on the watch, and the reading arrives through BpDataHelper.
 */
public class BpMeasureActivity extends BaseActivity implements BpDataHelper.BpDataCallback {

    private ActivityMeasureBpBinding binding;
    private Animation measureAnim;
    /** True while a measurement started here runs. */
    private boolean isMeasure = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int setLayoutId() {
        return R.layout.activity_measure_bp;
    }

    @Override
    protected void init() {
        binding = ActivityMeasureBpBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.home_tab_blood, ContextCompat.getColor(this, R.color.white));
        titleBar.setLeftImage(R.mipmap.icon_left_white_arrow);
        titleBar.setTitleBg(R.color.color_green_13);
        view.setBackgroundResource(R.color.color_green_13);
        measureAnim = AnimationUtils.loadAnimation(this, R.anim.anim_measure);
        // Today's latest reading, or "--".
        DevBloodBean last = BpServiceImpl.getInstance().findLast(DateUtils.YYYY_MM_DD_DATA.format(new Date()));
        showValue(last);
        binding.toggleBp.setOnClickListener(v -> {
            if (!isConnect()) return;
            isMeasure = !isMeasure;
            setButtonBg(isMeasure);
            NotifyWriteUtils.getInstance().write(SettingIssuedUtils.switchBloodPressure(isMeasure));
            // After 30 s without a reading only the screen goes back to idle.
            handler.postDelayed(() -> {
                if (isMeasure) {
                    isMeasure = false;
                    setButtonBg(false);
                }
            }, 30000);
        });
    }

    private void showValue(DevBloodBean bean) {
        binding.homeBpMeasureHighTv.setText(bean == null ? "--" : bean.getBpH() + "");
        binding.homeBpMeasureLowTv.setText(bean == null ? "--" : bean.getBpL() + "");
    }

    private void setButtonBg(boolean isMeasure) {
        if (isMeasure) {
            binding.homeBpMeasureHighTv.setText("--");
            binding.homeBpMeasureLowTv.setText("--");
            binding.homeStepBpIv.startAnimation(measureAnim);
            binding.bpProgress.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.progressbar_circle_bp));
            binding.toggleBp.setText(R.string.text_stop);
        } else {
            binding.homeStepBpIv.clearAnimation();
            binding.bpProgress.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.mipmap.img_bp_measure));
            binding.toggleBp.setText(R.string.text_start);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BpDataHelper.getInstance().registerCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BpDataHelper.getInstance().unRegisterCallback(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMeasureResult(DevBloodBean bpEntity) {
        runOnUiThread(() -> {
            isMeasure = false;
            setButtonBg(false);
            showValue(bpEntity);
        });
    }

    @Override
    public int initColor() {
        return R.color.color_green_13;
    }
}
