package com.norretro.hifitpro.function.sport.adapter;

import android.content.Context;

import com.norretro.hifitpro.function.home.activity.adapter.PreviewTitleSelectAdapter;

import java.util.List;

/**
 * The sport history's title popup: the sport names, the chosen one marked, as the title list of
 * the measurement screens draws them.
 */
public class SportTitleSelectAdapter extends PreviewTitleSelectAdapter {

    public SportTitleSelectAdapter(Context context, int selectIndex, List<String> titles) {
        super(context, selectIndex, titles);
    }
}
