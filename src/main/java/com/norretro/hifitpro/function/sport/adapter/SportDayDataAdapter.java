/*
 * Fills one list row per SportDataBean: a month/day date, distance divided by 1000 to two
 * decimals, duration as hours:minutes:seconds, calories, start time as HH:mm, and a label and icon
 * picked by sport mode. BaseQuickAdapter calls convert for each bound row.
 */
package com.norretro.hifitpro.function.sport.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.utils.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SportDayDataAdapter extends BaseQuickAdapter<SportDataBean, BaseViewHolder> {

    public SportDayDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SportDayDataAdapter(int layoutResId, List<SportDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportDataBean item) {

        String string = String.valueOf(R.string.unit_distance);

        TextView dateTv = helper.getView(R.id.sport_date_tv);
        // Drops the first five characters and turns dashes into slashes, so a year-month-day
        // string keeps only month/day; a date shorter than five characters throws
        // StringIndexOutOfBoundsException.
        dateTv.setText(item.getDate().substring(5).replace("-", "/"));

        DecimalFormat decimalFormat = Utils.getDecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        TextView distance = helper.getView(R.id.sport_day_distance);
        // Divides by 1000.0 as a double, so 1234 prints 1.23 instead of the truncated 1.
        distance.setText(decimalFormat.format(item.getDistance() / 1000.0));

        TextView duration = helper.getView(R.id.sport_day_duration);
        // Duration is split as seconds: 3725 gives 01:02:05 (3725/3600 = 1, 3725/60%60 = 2,
        // 3725%60 = 5). Hours do not wrap, so 100 hours prints as 100.
        duration.setText(StringUtils.formatStr("%02d:%02d:%02d",
                item.getDuration() / 3600, item.getDuration() / 60 % 60, item.getDuration() % 60));


        TextView calorie = helper.getView(R.id.sport_day_burned);
        calorie.setText(String.valueOf(item.getCalorie()));

        TextView timeTv = helper.getView(R.id.sport_date_time_tv);
        timeTv.setText(getStringHM(item.getStartTime()));

        TextView sportType = helper.getView(R.id.sport_day_type);
        ImageView typeIcon = helper.getView(R.id.sport_type_icon);

        //0是走路，1是跑步,2骑行模式
        if (item.getSportMode() == 0) {
            sportType.setText(R.string.text_walking);
            typeIcon.setImageResource(R.mipmap.img_sport_walking);
        } else if (item.getSportMode() == 1) {
            sportType.setText(R.string.text_run);
            typeIcon.setImageResource(R.mipmap.img_sport_running);
        } else if (item.getSportMode() == 2) {
            sportType.setText(R.string.text_cycling);
            typeIcon.setImageResource(R.mipmap.img_sport_cycle);
        }

    }

    /**
     * The value 65535 is mapped to zero. Otherwise the value is split as minutes, so 125 gives
     * 02:05.
     */
    String getStringByHm(long data) {
        if (data == 65535) {
            data = 0;
        }
        long hour = data / 60L;

        long minutes = data % 60L;
        return String.format("%02d:%02d", hour, minutes);
    }
    
    /**
     * 将毫秒转换为HH:mm格式
     *
     * @param millisecond 毫秒
     * @return 格式化后的时间
     */
    String getStringHM(long millisecond) {
        // Formats in the device's default time zone and locale, with a new formatter on each call
        // so no formatter state is shared.
        Date date = new Date();
        date.setTime(millisecond);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }
}
