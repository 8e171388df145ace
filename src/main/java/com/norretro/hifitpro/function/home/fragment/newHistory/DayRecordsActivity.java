package com.norretro.hifitpro.function.home.fragment.newHistory;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.ys.module.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base of the simple history screens: a title, a day moved with the arrows (from the "dayIndex"
 * extra, days from today; never past today) and the records the subclass lists for it.
 */
public abstract class DayRecordsActivity extends BaseActivity {

    private TextView dateTv;
    private TextView emptyTv;
    private View rightIv;
    private ArrayAdapter<String> adapter;
    private int dayIndex;

    /** The title's string resource. */
    protected abstract int titleRes();

    /** One line per record of the day ("yyyy-MM-dd"), in the order shown. */
    protected abstract List<String> records(String date);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_day_records;
    }

    @Override
    protected void init() {
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(titleRes(), ContextCompat.getColor(this, R.color.gen_text));
        titleBar.setLeftImage(R.mipmap.icon_back_black_arrow);
        dateTv = findViewById(R.id.show_date_time_tv);
        emptyTv = findViewById(R.id.day_records_empty_tv);
        rightIv = findViewById(R.id.right_data_iv);
        ListView listView = findViewById(R.id.day_records_lv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        findViewById(R.id.left_data_iv).setOnClickListener(v -> showDay(dayIndex - 1));
        rightIv.setOnClickListener(v -> showDay(dayIndex + 1));
        showDay(Math.min(0, getIntent().getIntExtra("dayIndex", 0)));
    }

    private void showDay(int index) {
        if (index > 0) {
            return;
        }
        dayIndex = index;
        Date day = DateUtils.getTheDayAfterDate(new Date(), index);
        dateTv.setText(DateUtils.YYYY_MM_DD_SHOW.format(day));
        rightIv.setVisibility(index < 0 ? View.VISIBLE : View.INVISIBLE);
        List<String> lines = records(DateUtils.YYYY_MM_DD_DATA.format(day));
        adapter.clear();
        adapter.addAll(lines);
        emptyTv.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
