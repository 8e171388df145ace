/*
 * Fills MeasureActivity's hooks for body temperature. switchCommand supplies the temperature
 * command, and showMeasuring only blanks the value because this screen swaps no progress drawable.
 * Readings reach onMeasureResult through TempDataHelper between onResume and onDestroy, and
 * onReading then shows them with ℃ on the UI thread.
 */
package com.norretro.hifitpro.function.home.activity;

import android.view.ViewGroup;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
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
public class TempMeasureActivity extends MeasureActivity implements TempDataHelper.TempDataCallback {

    private ActivityMeasureTempBinding binding;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_measure_temp;
    }

    @Override
    protected void init() {
        binding = ActivityMeasureTempBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initMeasure(R.string.text_temperature, binding.tempMeasureStartBtn, binding.tempMeasureAnimImg);
        // Today's latest reading, or "--".
        List<DayTempEntity> today = TempServiceImpl.getInstance().listTempListByDesc(DateUtils.YYYY_MM_DD_DATA.format(new Date()));
        binding.tempMeasureResultTv.setText(today.isEmpty() ? "--" : today.get(0).getCount() + "℃");
    }

    @Override
    protected byte[] switchCommand(boolean open) {
        return SettingIssuedUtils.switchTemperature(open);
    }

    @Override
    protected void showMeasuring(boolean measuring) {
        // Going idle leaves the text alone, so the last value stays until the next reading
        // replaces it.
        if (measuring) {
            binding.tempMeasureResultTv.setText("--");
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
        // Removed only here, so a reading that arrives while paused still updates the screen.
        TempDataHelper.getInstance().unRegisterCallback(this);
    }

    @Override
    public void onMeasureResult(DayTempEntity entity) {
        // Shows the count followed by ℃, the unit this screen always uses.
        onReading(() -> binding.tempMeasureResultTv.setText(entity.getCount() + "℃"));
    }
}
