/*
 * Fills MeasureActivity's hooks for blood pressure. switchCommand gives the blood-pressure
 * command, and showMeasuring blanks both values and swaps the progress drawable. onMeasureResult
 * passes the reading to onReading, which resets the toggle on the UI thread and then shows the
 * high and low values. The callback stays registered from onResume until onDestroy.
 */
package com.norretro.hifitpro.function.home.activity;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.bean.DevBloodBean;
import com.norretro.hifitpro.databaseMoudle.bp.BpDataHelper;
import com.norretro.hifitpro.databaseMoudle.bp.BpServiceImpl;
import com.norretro.hifitpro.databinding.ActivityMeasureBpBinding;
import com.ys.module.utils.DateUtils;

import java.util.Date;

/**
 * Blood-pressure measuring screen, as the heart-rate one: the toggle starts or stops a
 * measurement on the watch, and the reading arrives through BpDataHelper.
 */
public class BpMeasureActivity extends MeasureActivity implements BpDataHelper.BpDataCallback {

    private ActivityMeasureBpBinding binding;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_measure_bp;
    }

    @Override
    protected void init() {
        // The binding must exist before initMeasure and showValue touch its views.
        binding = ActivityMeasureBpBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initMeasure(R.string.home_tab_blood, binding.toggleBp, binding.homeStepBpIv);
        // Today's latest reading, or "--".
        showValue(BpServiceImpl.getInstance().findLast(DateUtils.YYYY_MM_DD_DATA.format(new Date())));
    }

    private void showValue(DevBloodBean bean) {
        // The + "" turns the number into text. Otherwise setText(int) would read it as a string
        // resource id. A reading of 120 over 80 shows "120" and "80", and null shows "--" in both
        // fields.
        binding.homeBpMeasureHighTv.setText(bean == null ? "--" : bean.getBpH() + "");
        binding.homeBpMeasureLowTv.setText(bean == null ? "--" : bean.getBpL() + "");
    }

    @Override
    protected byte[] switchCommand(boolean open) {
        return SettingIssuedUtils.switchBloodPressure(open);
    }

    @Override
    protected void showMeasuring(boolean measuring) {
        if (measuring) {
            // Passing null reuses showValue to blank both fields.
            showValue(null);
            binding.bpProgress.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.progressbar_circle_bp));
        } else {
            binding.bpProgress.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.mipmap.img_bp_measure));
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
        // Unregistered only here, so readings are still taken while the screen is paused.
        BpDataHelper.getInstance().unRegisterCallback(this);
    }

    @Override
    public void onMeasureResult(DevBloodBean bpEntity) {
        // Runs on the UI thread through onReading, after the toggle has gone back to idle.
        onReading(() -> showValue(bpEntity));
    }
}
