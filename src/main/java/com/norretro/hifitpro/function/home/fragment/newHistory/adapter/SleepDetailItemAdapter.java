package com.norretro.hifitpro.function.home.fragment.newHistory.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brirolor.database.bean.health.SleepPartData;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.adapter.BaseRecylerAdapter;
import com.norretro.hifitpro.utils.StringUtils;

/**
 * Sleep parts, one row each: its time slot (start and end are minutes of the day, an end past
 * midnight wraps) and its length.
 */
public class SleepDetailItemAdapter extends BaseRecylerAdapter<SleepPartData> {

    public SleepDetailItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sleep_detail_item;
    }

    @Override
    protected void convert(ViewHolder holder, SleepPartData item, int position) {
        ((TextView) holder.getView(R.id.tv_time_slot)).setText(clock(item.getStartTime()) + " - " + clock(item.getEndTime()));
        ((TextView) holder.getView(R.id.tv_duration)).setText(
                mContext.getString(R.string.sleep_duration_h_min, item.getSleepTime() / 60, item.getSleepTime() % 60));
    }

    private static String clock(int minute) {
        return StringUtils.formatStr("%02d:%02d", minute % 1440 / 60, minute % 60);
    }
}
