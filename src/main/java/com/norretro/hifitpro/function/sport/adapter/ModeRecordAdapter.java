/*
 * Fills a list of workout rows, each showing start time, distance, duration, pace, a calorie
 * figure and a mode icon, with a month header above the first row of each month. updateData
 * replaces the rows and the per-month totals together and then redraws. getView builds a row's
 * month key by trimming its date, and shows the header only when getPositionForSection returns
 * that same row. The unit flag is read from stored settings at construction and can be changed
 * through setMetric; it picks kilometres or miles for both row and month distances.
 */
package com.norretro.hifitpro.function.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.brirolor.sportmodule.utils.SportUtils;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.utils.DateShowUtils;
import com.norretro.hifitpro.function.sport.bean.SportMonthDataBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.utils.TypefaceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModeRecordAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private List<SportDataBean> dataList = new ArrayList<>();
    /**
     * Month totals, keyed by the same trimmed date string that getView builds, so each key must
     * match that trim exactly.
     */
    private Map<String, SportMonthDataBean> monthMap = new HashMap<>();

    public ModeRecordAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);

        // The stored unit setting defaults to 1, meaning metric; any other value switches to
        // miles. The isMetric field is declared further down, but its initializer runs before this
        // body, so the stored value wins.
        int metric = (int) SpUtils.getData("key_device_unit", 1);
        isMetric = metric == 1;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }


    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        if (view == null) {
            // Inflated without a parent. A recycled view keeps its ViewHolder in the tag, so the
            // findViewById lookups run once per view, not once per bind.
            view = inflater.inflate(R.layout.item_mode_record, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        SportDataBean sportDbBean = dataList.get(position);
        // Month key: the date without its trailing day part
        String monthKey = sportDbBean.getDate().substring(0, sportDbBean.getDate().length() - 3);
        // The header shows only on the first row whose date contains this key. Rows of one month
        // must therefore sit next to each other for each month to get a single header at its
        // start.
        int mposition = getPositionForSection(monthKey);
        if (position == mposition) {
            holder.monthHeaderRl.setVisibility(View.VISIBLE);
            holder.monthTitleTv.setText(monthKey);
            holder.monthTimesTv.setText(monthMap.get(monthKey).getTimes() + " " + mContext.getString(R.string.text_exercise_times));
            // The stored distance is divided by 1000 and, for miles, multiplied by 0.621. With the
            // two-decimal format, 10000 shows as 10.00 km or 6.21 mi.
            holder.monthDistanceTv.setText(decimalFormat.format(isMetric ? monthMap.get(monthKey).getDistance() / 1000.0 : monthMap.get(monthKey).getDistance() / 1000.0 * 0.621) + " " + mContext.getString(isMetric ? R.string.step_distance_unit_km : R.string.step_distance_unit_mile));
        } else {
            holder.monthHeaderRl.setVisibility(View.GONE);
        }


        String dateStr = StringUtils.yyyy_MM_ddHHmm.format(sportDbBean.getStartTime());
        // The formatted start time is split at its space into a date part and a clock part. The
        // clock part's hour and minute feed the 12-hour display.
        String date = dateStr.split(" ")[0];
        {

            String[] times = dateStr.split(" ")[1].split(":");
            String dateTimeStr;
            if (BleDataUtils.isHour24) {
                dateTimeStr = dateStr;
            } else {
                // The last argument is 1 for hours 12 to 23 and 0 for hours 0 to 11.
                String hourStr = DateShowUtils.show12Time(mContext, Integer.parseInt(times[0]), Integer.parseInt(times[1]), (Integer.parseInt(times[0]) >= 12 ? 1 : 0));
                dateTimeStr = date + " " + hourStr;
            }
            holder.dateTv.setText(dateTimeStr);
        }

        holder.recordDistanceTv.setText(decimalFormat.format(isMetric ? sportDbBean.getDistance() / 1000.0 : sportDbBean.getDistance() / 1000.0 * 0.621));
        holder.recordDistanceUnitTv.setText(isMetric ? R.string.step_distance_unit_km : R.string.step_distance_unit_mile);
        holder.durationTv.setText(SportUtils.formatDuration(sportDbBean.getDuration()));

        // Pace is narrowed to float before it is formatted as minutes and seconds.
        holder.paceTv.setText(SportUtils.formatMinuteSecond((float) sportDbBean.getPace()));
        // The calorie value is shown divided by 1000 with two decimals, so 250000 becomes 250.00.
        holder.calorieTv.setText(decimalFormat.format(sportDbBean.getCalorie() / 1000.0));

        // Only modes 0 to 3 set an icon here.
        switch (sportDbBean.getSportMode()) {
            case 0:
                holder.mode_record_img.setImageResource(R.mipmap.icon_record_walk);
                break;
            case 1:
                holder.mode_record_img.setImageResource(R.mipmap.icon_record_run);
                break;
            case 2:
                holder.mode_record_img.setImageResource(R.mipmap.icon_record_cycle);
                break;
            case 3:
                holder.mode_record_img.setImageResource(R.mipmap.icon_record_indoor_run);
                break;
        }


        return view;
    }

    /**
     * Both collections are cleared and refilled from the arguments, so the adapter holds its own
     * list and map. Later adds or removals on the passed list or map do not reach it until the
     * next call.
     */
    public void updateData(List<SportDataBean> data, Map<String, SportMonthDataBean> map) {
        dataList.clear();
        dataList.addAll(data);
        monthMap.clear();
        monthMap.putAll(map);
        notifyDataSetChanged();
    }

    /**
     * A linear scan that returns the first index whose date contains the section key, or -1 when
     * none does. getView calls it once per row, so the cost of drawing a row grows with the list
     * length.
     */
    private int getPositionForSection(String section) {
        for (int i = 0; i < getCount(); i++) {
            SportDataBean sportDbBean = dataList.get(i);
            String name = sportDbBean.getDate();
            if (name.contains(section)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Caches a row's child views so that getView skips repeated lookups. Only the row distance
     * gets the numeric typeface.
     */
    static class ViewHolder {
        RelativeLayout monthHeaderRl;
        TextView monthTitleTv;
        TextView monthDistanceTv;
        TextView monthTimesTv;
        TextView dateTv;
        TextView recordDistanceTv;
        TextView recordDistanceUnitTv;
        TextView durationTv;
        TextView paceTv;
        TextView calorieTv;
        ImageView mode_record_img;

        public ViewHolder(View item) {
            monthHeaderRl = (RelativeLayout) item.findViewById(R.id.item_mode_record_month_header_rl);
            monthTitleTv = (TextView) item.findViewById(R.id.item_mode_record_month_title_tv);
            monthDistanceTv = (TextView) item.findViewById(R.id.item_mode_record_month_distance_tv);
            monthTimesTv = (TextView) item.findViewById(R.id.item_mode_record_month_times_tv);
            dateTv = (TextView) item.findViewById(R.id.item_mode_record_date_tv);
            recordDistanceTv = (TextView) item.findViewById(R.id.item_mode_record_distance_tv);
            recordDistanceUnitTv = (TextView) item.findViewById(R.id.item_mode_record_distance_unit_tv);
            durationTv = (TextView) item.findViewById(R.id.item_mode_record_duration_tv);
            paceTv = (TextView) item.findViewById(R.id.item_mode_record_pace_tv);
            calorieTv = (TextView) item.findViewById(R.id.item_mode_record_calorie_tv);
            mode_record_img = (ImageView) item.findViewById(R.id.mode_record_img);

            TypefaceUtils.setNumTypeface(recordDistanceTv);
        }
    }

    private boolean isMetric = true;

    public boolean isMetric() {
        return isMetric;
    }

    /**
     * Redraws at once, so every visible row and month header switches unit.
     */
    public void setMetric(boolean metric) {
        isMetric = metric;
        notifyDataSetChanged();
    }
}
