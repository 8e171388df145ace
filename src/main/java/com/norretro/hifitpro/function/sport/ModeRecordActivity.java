/*
 * Each time the screen resumes it loads every ended workout, keeps those that isShown accepts,
 * reverses the stored order and groups the kept records by month key. It then hands the list and
 * the per-month totals to ModeRecordAdapter. getTitleRes and isShown are protected, so a subclass
 * can change the title and the filter. Tapping a row opens SportShareActivity with that record's
 * id.
 */
package com.norretro.hifitpro.function.sport;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;

import com.brirolor.sportmodule.SportShareActivity;
import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.brirolor.sportmodule.database.manager.SportDataManagerFactory;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.databinding.ActivityModeRecordBinding;
import com.norretro.hifitpro.function.sport.adapter.ModeRecordAdapter;
import com.norretro.hifitpro.function.sport.bean.SportMonthDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ended workouts of one mode (extra "sportMode": 0 walk, 1 run, 2 cycle, 3 indoor), newest
 * first, under a header per month with its count and distance. A record opens its share image.
 */
public class ModeRecordActivity extends BaseActivity {

    /**
     * Indexed by sportMode, so only modes 0 to 3 have a title; any other value throws
     * ArrayIndexOutOfBoundsException in getTitleRes.
     */
    private static final int[] TITLES = {R.string.text_walking, R.string.text_run, R.string.text_cycling, R.string.text_indoor_running};

    protected ActivityModeRecordBinding binding;
    protected int sportMode;
    private ModeRecordAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mode_record;
    }

    @Override
    protected void init() {
        binding = ActivityModeRecordBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // A missing extra defaults to 0, the first title in TITLES.
        sportMode = getIntent().getIntExtra("sportMode", 0);
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(getTitleRes(), Color.WHITE);
        titleBar.setLeftImage(R.mipmap.img_white_back);
        titleBar.setTitleBg(R.color.color_green_13);
        adapter = new ModeRecordAdapter(this);
        binding.modeRecordListView.setAdapter(adapter);
        // The position is used directly as the adapter index, and the record's Long id is unboxed,
        // so a null id would throw.
        binding.modeRecordListView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, SportShareActivity.class)
                        .putExtra("selectRecordId", ((SportDataBean) adapter.getItem(position)).getId().longValue())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<SportDataBean> list = new ArrayList<>();
        // The query runs on every resume, so records ended while the user was on another screen
        // appear on return.
        for (SportDataBean bean : SportDataManagerFactory.getInstance().getSportDataManager().queryAllEnd()) {
            if (isShown(bean)) {
                list.add(bean);
            }
        }
        // The stored order is reversed, so the last record returned by queryAllEnd comes first.
        Collections.reverse(list);
        Map<String, SportMonthDataBean> months = new HashMap<>();
        for (SportDataBean bean : list) {
            // The month key is the date string without its last three characters. Dates that
            // differ only in those characters share a key, and a date shorter than three
            // characters would throw.
            String month = bean.getDate().substring(0, bean.getDate().length() - 3);
            if (!months.containsKey(month)) {
                months.put(month, new SportMonthDataBean());
            }
            // Adds this record's distance to its month's totals; the first record of a month
            // creates that month's entry.
            months.get(month).add(bean.getDistance());
        }
        // The list and the month map come from the same filtered records, so every header total
        // matches the rows shown under it.
        adapter.updateData(list, months);
    }

    /**
     * Subclasses can override this to show a title that is not in TITLES.
     */
    protected int getTitleRes() {
        return TITLES[sportMode];
    }

    /** Whether the list holds this workout: those of the screen's mode. */
    protected boolean isShown(SportDataBean bean) {
        // Keeps only records whose stored mode equals the extra; subclasses can override this to
        // widen or narrow the list.
        return bean.getSportMode() == sportMode;
    }
}
