/*
 * Turns a battery level into one of six battery icons and sets it on an ImageView; every level
 * except the lowest band uses a light variant when the current skin is the light list skin.
 */
package com.norretro.hifitpro.function.device.utils;

import android.widget.ImageView;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.R;

public class BatteryUtils {
    // Shows the battery icon for the given level, using the light variants under the light skin
    public static void setBattery(ImageView battery, int step) {
        // The bands are tested from highest to lowest, so each level matches exactly one: 85 or
        // more gives icon 6, 70 gives icon 5, 50 gives icon 4, and 30 gives icon 3.
        if (step > 84) {
            battery.setImageResource(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.mipmap.icon_device_battery_6_light : R.mipmap.icon_device_battery_6);
        } else if (step > 69) {
            battery.setImageResource(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.mipmap.icon_device_battery_5_light : R.mipmap.icon_device_battery_5);
        } else if (step > 49) {
            battery.setImageResource(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.mipmap.icon_device_battery_4_light : R.mipmap.icon_device_battery_4);
        } else if (step > 29) {
            battery.setImageResource(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.mipmap.icon_device_battery_3_light : R.mipmap.icon_device_battery_3);
        } else if (step > 9) {
            battery.setImageResource(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.mipmap.icon_device_battery_2_light : R.mipmap.icon_device_battery_2);
        } else {
            // Levels of 9 or less, negatives included, end up here, and this band has no light
            // variant, so the same icon shows under every skin.
            battery.setImageResource(R.mipmap.icon_device_battery_1);
        }

    }
}
