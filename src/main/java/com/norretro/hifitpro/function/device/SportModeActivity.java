/*
 * Shows one sport mode's stored sessions for a chosen day, with either the distance or the count
 * depending on the mode. The "value" extra selects the mode, which indexes both TITLES and ICONS
 * and decides how value and unit read a session. showDay reloads sessions from the database for a
 * date and shows the first one on top. A list tap or a calendar pick feeds showSession or showDay.
 * The adapter and the header read the same sessions list.
 */
package com.norretro.hifitpro.function.device;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brirolor.sportmodule.utils.SportUtils;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.databaseMoudle.sportmode.SportModeEntity;
import com.norretro.hifitpro.databaseMoudle.sportmode.SportModeServiceImpl;
import com.norretro.hifitpro.databinding.ActivitySportModeBinding;
import com.norretro.hifitpro.databinding.ItemSportModeHistoryBinding;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.Utils;
import com.ys.module.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The sessions of one of the watch's own sport modes (extra "value": 0 running, 1 rope skipping,
 * 2 sit-ups, 3 cycling) on one day, synced from the watch: the chosen session's figures on top,
 * the day's sessions below. The date opens a calendar to pick another day.
 */
public class SportModeActivity extends BaseActivity {

    /**
     * Indexed by mode, so mode must be between 0 and 3, and the order must match ICONS.
     */
    private static final int[] TITLES = {R.string.text_run, R.string.text_rope_skipping, R.string.text_situp, R.string.text_cycling};
    private static final int[] ICONS = {R.mipmap.icon_sport_mode_run, R.mipmap.icon_sport_mode_rope_skipping,
            R.mipmap.icon_sport_mode_situp, R.mipmap.icon_sport_mode_cycling};

    private ActivitySportModeBinding binding;
    private int mode;
    /**
     * Read once in init; the key_device_unit value 1, also the default, means metric, and any
     * other value means miles.
     */
    private boolean isMetric;
    /**
     * Shared by the adapter and the header; showDay refills it in place so the adapter keeps the
     * same list.
     */
    private final List<SportModeEntity> sessions = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return sessions.size();
        }

        @Override
        public Object getItem(int position) {
            return sessions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rebinds a recycled row instead of inflating a new one.
            ItemSportModeHistoryBinding item = convertView == null
                    ? ItemSportModeHistoryBinding.inflate(getLayoutInflater(), parent, false)
                    : ItemSportModeHistoryBinding.bind(convertView);
            SportModeEntity entity = sessions.get(position);
            item.itemSportModeHistoryIconImg.setImageResource(ICONS[mode]);
            item.itemSportModeHistoryDesTv.setText(TITLES[mode]);
            item.itemSportModeHistoryStartTimeTv.setText(clock(entity.getStartTime()));
            item.itemSportModeHistoryValueTv.setText(value(entity));
            item.itemSportModeHistoryUnitTv.setText(unit());
            return item.getRoot();
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sport_mode;
    }

    @Override
    protected void init() {
        binding = ActivitySportModeBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        mode = getIntent().getIntExtra("value", 0);
        isMetric = (int) SpUtils.getData("key_device_unit", 1) == 1;
        TitleBar titleBar = (TitleBar) binding.sportModeTitleLayout;
        titleBar.setTitle(TITLES[mode], Color.WHITE);
        titleBar.setLeftImage(R.mipmap.img_white_back);
        titleBar.setTitleBg(R.color.color_green_13);
        // The steps block is shown only for running.
        binding.sportModeStepContainerRl.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        binding.sportModeListView.setAdapter(adapter);
        binding.sportModeListView.setOnItemClickListener((parent, view, position, id) -> showSession(sessions.get(position)));
        binding.sportModeHeaderDateTv.setOnClickListener(v -> binding.sportModeCalendarView.showView());
        binding.sportModeCalendarView.setOnDateSelectListener(this::showDay);
        // Opens on today's date.
        showDay(DateUtils.YYYY_MM_DD_DATA.format(new Date()));
    }

    private void showDay(String date) {
        binding.sportModeHeaderDateTv.setText(date);
        binding.sportModeListDateTv.setText(date);
        // Clears before adding, so switching days replaces the list rather than merging days.
        sessions.clear();
        sessions.addAll(SportModeServiceImpl.getInstance().queryByDate(mode, date));
        adapter.notifyDataSetChanged();
        // The first stored session is shown on top; a day without sessions shows dashes.
        showSession(sessions.isEmpty() ? null : sessions.get(0));
    }

    /** The session's figures on top, or "--" for none. */
    private void showSession(SportModeEntity entity) {
        binding.sportModeUnitTv.setText(unit());
        binding.sportModeUnitDarkTv.setText(unit());
        if (entity == null) {
            binding.sportModeValueTv.setText("--");
            binding.sportModeStartTimeTv.setText("--");
            binding.sportModeDurationTv.setText("--");
            binding.sportModeStepValueTv.setText("--");
            binding.sportModeCalorieValueTv.setText("--");
            binding.sportModeHrValueTv.setText("--");
            return;
        }
        binding.sportModeValueTv.setText(value(entity));
        binding.sportModeStartTimeTv.setText(clock(entity.getStartTime()) + "—" + clock(entity.getEndTime()));
        // Start and end times are seconds of the day, so their difference is the duration in
        // seconds.
        binding.sportModeDurationTv.setText(SportUtils.formatDuration(entity.getEndTime() - entity.getStartTime()));
        binding.sportModeStepValueTv.setText(String.valueOf(entity.getStep()));
        binding.sportModeCalorieValueTv.setText(entity.getCalorie() + " " + getString(R.string.unit_kcal));
        binding.sportModeHrValueTv.setText(entity.getHeartRate() + " " + getString(R.string.unit_bpm));
    }

    /** Rope skipping and sit-ups count times; running and cycling show the distance. */
    private boolean isCount() {
        return mode == 1 || mode == 2;
    }

    private String value(SportModeEntity entity) {
        if (isCount()) {
            // Counting modes show modeData1 as is.
            return String.valueOf(entity.getModeData1());
        }
        // modeData2 is in metres: 8000 gives 8.00 km, or 8 × 0.621 = 4.968, shown as "4.97" miles.
        double km = entity.getModeData2() / 1000d;
        return Utils.getDecimalFormat("0.00").format(isMetric ? km : km * 0.621);
    }

    private String unit() {
        return getString(isCount() ? R.string.unit_times : isMetric ? R.string.unit_kilometer : R.string.step_distance_unit_mile);
    }

    /** Seconds of the day as "HH:mm". */
    private static String clock(int seconds) {
        // Takes hours and minutes of the day and drops the seconds: 3725 becomes "01:02".
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 3600, seconds / 60 % 60);
    }
}
