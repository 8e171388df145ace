package com.norretro.hifitpro.function.home.fragment.newHistory.adapter;

import android.content.Context;

/**
 * The naps of a day on the sleep day page, shown as sleep parts are (time slot and length);
 * a tapped nap opens its description.
 */
public class OccasionalAdapter extends SleepDetailItemAdapter {

    public OccasionalAdapter(Context context) {
        super(context);
    }
}
