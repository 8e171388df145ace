/*
 * init first reads the saved settings and checks the matching buttons, and only then attaches the
 * listeners. That way the initial check neither saves nor sends anything. Each listener saves the
 * choice, writes a command only when a watch is connected, and then notifies UnitChangeHelper in
 * every case. So a change made offline is still kept and shown by the app. The temperature
 * listener also updates BleDataUtils.temperatureUnit.
 */
package com.norretro.hifitpro.function.home.activity;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.databinding.ActivitySetUnitBinding;
import com.norretro.hifitpro.observerModule.UnitChangeHelper;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

/**
 * Units: metric or imperial (key_device_unit, 1 metric) and Celsius or Fahrenheit
 * (key_device_temperature_unit, 1 Fahrenheit). A choice is kept, written to a connected watch
 * and announced to the screens that show figures.
 */
public class SetUnitActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_set_unit;
    }

    @Override
    protected void init() {
        ActivitySetUnitBinding binding = ActivitySetUnitBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        TitleBar titleBar = (TitleBar) binding.userInfoTitle;
        titleBar.setTitle(R.string.text_unit_setting, ContextCompat.getColor(this, R.color.color_black));
        titleBar.setLeftImage(R.mipmap.icon_back);
        // Without a saved value, units default to metric (1) and temperature to Celsius (0).
        binding.unitSystemRg.check((int) SpUtils.getData("key_device_unit", 1) == 1 ? R.id.unit_metric_rb : R.id.unit_imperial_rb);
        binding.temperatureUnitRg.check((int) SpUtils.getData("key_device_temperature_unit", 0) == 1 ? R.id.unit_fahrenheit_rb : R.id.unit_celsius_rb);
        binding.unitSystemRg.setOnCheckedChangeListener((group, checkedId) -> {
            boolean metric = checkedId == R.id.unit_metric_rb;
            // Saved before the watch write, so the choice stays even if no watch is connected.
            SpUtils.saveData("key_device_unit", metric ? 1 : 0);
            if (isConnectForNull()) {
                NotifyWriteUtils.getInstance().write(SettingIssuedUtils.settingUnit(metric));
            }
            // Sent whether or not a watch took the command.
            UnitChangeHelper.getInstance().notifyUnitChange();
        });
        binding.temperatureUnitRg.setOnCheckedChangeListener((group, checkedId) -> {
            int unit = checkedId == R.id.unit_fahrenheit_rb ? 1 : 0;
            SpUtils.saveData("key_device_temperature_unit", unit);
            // Keeps the static copy equal to the saved value, so code reading it needs no
            // preference lookup.
            BleDataUtils.temperatureUnit = unit;
            if (isConnectForNull()) {
                NotifyWriteUtils.getInstance().write(SettingIssuedUtils.settingTemperatureUnit(unit));
            }
            // The same notice as the unit change, so listeners cannot tell which setting changed.
            UnitChangeHelper.getInstance().notifyUnitChange();
        });
    }
}
