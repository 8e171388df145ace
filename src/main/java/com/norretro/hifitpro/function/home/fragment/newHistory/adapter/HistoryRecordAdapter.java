package com.norretro.hifitpro.function.home.fragment.newHistory.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.adapter.BaseRecylerAdapter;

/**
 * The readings of a day on the heart-rate, blood-pressure and temperature history screens: each
 * row is {time, value, unit}.
 */
public class HistoryRecordAdapter extends BaseRecylerAdapter<String[]> {

    public HistoryRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_hr_info;
    }

    @Override
    protected void convert(ViewHolder holder, String[] item, int position) {
        ((TextView) holder.getView(R.id.left_time)).setText(item[0]);
        ((TextView) holder.getView(R.id.right_value)).setText(item[1]);
        ((TextView) holder.getView(R.id.right_unit)).setText(item[2]);
    }
}
