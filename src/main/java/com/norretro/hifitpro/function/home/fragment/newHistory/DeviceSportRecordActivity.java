/*
 * Shows every stored workout in a list, one row each with a fixed workout icon, the sport name
 * looked up from the workout's mode, its date and start time with the formatted duration, and its
 * kilocalories. init sets up the title bar and reads all workouts once into the workouts field. It
 * then hands them to an anonymous BaseAdapter that builds each row from that field.
 */
package com.norretro.hifitpro.function.home.fragment.newHistory;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brirolor.sportmodule.utils.SportUtils;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.databaseMoudle.workout.WorkoutEntity;
import com.norretro.hifitpro.databaseMoudle.workout.WorkoutServiceImpl;
import com.norretro.hifitpro.databinding.ItemSportRecordBinding;
import com.norretro.hifitpro.function.home.fragment.newHistory.bean.SportTypeBean;

import java.util.List;
import java.util.Locale;

/**
 * The Health tab's device-records card: the workouts recorded on the watch and synced, latest
 * first, each with its sport, day, start, length and kilocalories.
 */
public class DeviceSportRecordActivity extends BaseActivity {

    /**
     * Filled once in init and read by the adapter for its count, items and rows. It is not
     * reloaded while the screen stays open.
     */
    private List<WorkoutEntity> workouts;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_device_sport_record;
    }

    @Override
    protected void init() {
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.record_text, Color.WHITE);
        titleBar.setLeftImage(R.mipmap.img_white_back);
        titleBar.setTitleBg(R.color.color_green_13);
        workouts = WorkoutServiceImpl.getInstance().queryAll();
        ListView listView = findViewById(R.id.device_sport_record_list_view);
        // The empty view takes the list's place whenever the adapter's count is 0.
        listView.setEmptyView(findViewById(R.id.device_sport_record_empty_tv));
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return workouts.size();
            }

            @Override
            public Object getItem(int position) {
                return workouts.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is rebound instead of inflated again, so inflate runs only when
                // the list has no view to reuse.
                ItemSportRecordBinding item = convertView == null
                        ? ItemSportRecordBinding.inflate(getLayoutInflater(), parent, false)
                        : ItemSportRecordBinding.bind(convertView);
                WorkoutEntity workout = workouts.get(position);
                item.sportTypeImg.setImageResource(R.mipmap.icon_device_workout);
                item.sportTypeNameTv.setText(SportTypeBean.getSportName((byte) workout.getMode()));
                // getStartTime is read as seconds since midnight. For example, 30600 gives 30600 /
                // 3600 = 8 and 30600 / 60 % 60 = 30, shown as 08:30. Locale.ENGLISH keeps the
                // digits ASCII.
                item.sportDurationTv.setText(String.format(Locale.ENGLISH, "%s %02d:%02d  %s", workout.getDateStr(),
                        workout.getStartTime() / 3600, workout.getStartTime() / 60 % 60, SportUtils.formatDuration(workout.getDuration())));
                item.sportCalorieTv.setText(workout.getCalorie() + " " + getString(R.string.unit_kcal));
                return item.getRoot();
            }
        });
    }
}
