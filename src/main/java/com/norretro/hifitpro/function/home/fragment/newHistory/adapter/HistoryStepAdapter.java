/*
 * Keeps the entities in its own list and renders one row per entry in getView. Both listClear and
 * updateData notify the list view. updateData appends rather than replaces, so a caller showing
 * another day calls listClear first. The unit setting is read in getView each time a row is bound.
 */
package com.norretro.hifitpro.function.home.fragment.newHistory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.databaseMoudle.step.DayMinuteStepEntity;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The step history's hourly list: one row per record, its hour (timeOffset / 4, a record per 15
 * minutes), steps, and distance (metres, shown in km or miles after key_device_unit) with calories
 * (shown divided by 1000 as kcal).
 */
public class HistoryStepAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Only updateData adds to this list and only listClear empties it.
     */
    private final List<DayMinuteStepEntity> list = new ArrayList<>();

    public HistoryStepAdapter(Context context) {
        this.context = context;
    }

    public void listClear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void updateData(List<DayMinuteStepEntity> data) {
        // Calling this twice without listClear in between shows the records twice.
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DayMinuteStepEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an entity when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and every text view is overwritten below so no stale
        // values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_step_hour, parent, false);
        }
        DayMinuteStepEntity item = list.get(position);
        // Integer division gives the hour. Example: timeOffset 37 gives 9, shown as "09:00-10:00",
        // and offset 95 gives 23, shown as "23:00-24:00".
        int hour = item.getTimeOffset() / 4;
        ((TextView) convertView.findViewById(R.id.step_hour_time_tv)).setText(StringUtils.formatStr("%02d:00-%02d:00", hour, hour + 1));
        ((TextView) convertView.findViewById(R.id.step_hour_count_tv)).setText(String.valueOf(item.getSteps()));
        // The default of 1 means metric when the setting was never stored.
        boolean isMetric = (int) SpUtils.getData("key_device_unit", 1) == 1;
        // Example: 1500 m gives 1.5 km, which shows as "1.50", or 1.5 × 0.621 = 0.9315 miles,
        // which shows as "0.93".
        float km = item.getDistance() / 1000f;
        String distance = Utils.getDecimalFormat("0.00").format(isMetric ? km : km * 0.621)
                + " " + context.getString(isMetric ? R.string.step_distance_unit_km : R.string.step_distance_unit_mile);
        ((TextView) convertView.findViewById(R.id.step_hour_distance_calorie_tv)).setText(
                distance + "  " + item.getCalorie() / 1000 + " " + context.getString(R.string.unit_kcal));
        return convertView;
    }
}
