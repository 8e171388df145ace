/*
 * Fills MeasureActivity's hooks for blood oxygen. switchCommand supplies the watch command, and
 * showMeasuring swaps the progress drawable between an animated circle and a still image.
 * onMeasureResult hands each reading to onReading, which ends the measuring state on the UI thread
 * before showing the value. The callback is registered in onResume but removed only in onDestroy,
 * so readings still reach the screen while it is paused.
 */
package com.norretro.hifitpro.function.home.activity;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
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
public class BoMeasureActivity extends MeasureActivity implements BoDataHelper.BoDataCallback {

    private ActivityMeasureBoBinding binding;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_measure_bo;
    }

    @Override
    protected void init() {
        // Binds to the layout that setLayoutId inflated. This must come before initMeasure, which
        // needs the button and the pulse view.
        binding = ActivityMeasureBoBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initMeasure(R.string.ox_text, binding.measureBoStartBtn, binding.homeStepHeartIv);
        // Today's latest reading, or "--".
        DayBoEntity last = BoServiceImpl.getInstance().findLast(DateUtils.YYYY_MM_DD_DATA.format(new Date()));
        // A stored 97 shows as "97%".
        binding.homeBoMeasureResultTv.setText(last == null ? "--" : last.getBo() + "%");
    }

    @Override
    protected byte[] switchCommand(boolean open) {
        return SettingIssuedUtils.switchBloodOxygen(open);
    }

    @Override
    protected void showMeasuring(boolean measuring) {
        if (measuring) {
            binding.homeBoMeasureResultTv.setText("--");
            // While measuring, the old value is blanked and the circle drawable animates.
            binding.boProgress.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.progressbar_circle_bo));
        } else {
            binding.boProgress.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.mipmap.img_bo_measure));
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
        // Removed after super.onDestroy, pairing with the registration in onResume.
        BoDataHelper.getInstance().unRegisterCallback(this);
    }

    @Override
    public void onMeasureResult(DayBoEntity entity) {
        // The reading may arrive off the main thread, and onReading posts the text change to the
        // UI thread. For example, 98 shows as "98%".
        onReading(() -> binding.homeBoMeasureResultTv.setText(entity.getBo() + "%"));
    }
}
