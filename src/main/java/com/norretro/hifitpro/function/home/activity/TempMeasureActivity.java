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
import com.norretro.hifitpro.databaseMoudle.temp.DayTempEntity;
import com.norretro.hifitpro.databaseMoudle.temp.TempDataHelper;
import com.norretro.hifitpro.databaseMoudle.temp.TempServiceImpl;
import com.norretro.hifitpro.databinding.ActivityMeasureTempBinding;
import com.ys.module.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * Body-temperature measuring screen, as the heart-rate one: the button starts or stops a
 * measurement on the watch, and the reading (degrees Celsius) arrives through TempDataHelper.
 */
public class TempMeasureActivity extends BaseActivity implements TempDataHelper.TempDataCallback {

    private ActivityMeasureTempBinding binding;
    private Animation measureAnim;
    /** True while a measurement started here runs. */
    private boolean isMeasure = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int setLayoutId() {
        return R.layout.activity_measure_temp;
    }

    @Override
    protected void init() {
        binding = ActivityMeasureTempBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.text_temperature, ContextCompat.getColor(this, R.color.white));
        titleBar.setLeftImage(R.mipmap.icon_left_white_arrow);
        titleBar.setTitleBg(R.color.color_green_13);
        view.setBackgroundResource(R.color.color_green_13);
        measureAnim = AnimationUtils.loadAnimation(this, R.anim.anim_measure);
        // Today's latest reading, or "--".
        List<DayTempEntity> today = TempServiceImpl.getInstance().listTempListByDesc(DateUtils.YYYY_MM_DD_DATA.format(new Date()));
        binding.tempMeasureResultTv.setText(today.isEmpty() ? "--" : today.get(0).getCount() + "℃");
        binding.tempMeasureStartBtn.setOnClickListener(v -> {
            if (!isConnect()) return;
            isMeasure = !isMeasure;
            setButtonBg(isMeasure);
            NotifyWriteUtils.getInstance().write(SettingIssuedUtils.switchTemperature(isMeasure));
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
            binding.tempMeasureResultTv.setText("--");
            binding.tempMeasureAnimImg.startAnimation(measureAnim);
            binding.tempMeasureStartBtn.setText(R.string.text_stop);
        } else {
            binding.tempMeasureAnimImg.clearAnimation();
            binding.tempMeasureStartBtn.setText(R.string.text_start);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TempDataHelper.getInstance().registerCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TempDataHelper.getInstance().unRegisterCallback(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMeasureResult(DayTempEntity entity) {
        runOnUiThread(() -> {
            isMeasure = false;
            setButtonBg(false);
            binding.tempMeasureResultTv.setText(entity.getCount() + "℃");
        });
    }

    @Override
    public int initColor() {
        return R.color.color_green_13;
    }
}
