/*
 * Lists the sleep segments handed over in the "value" intent extra in a vertical RecyclerView with
 * divider lines. It sets up the light status bar and the title bar the same way as the other sleep
 * screens.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.function.home.fragment.newHistory.adapter.SleepDetailItemAdapter;
import com.norretro.hifitpro.function.home.fragment.newHistory.bean.SleepItemBean;

/**
 * 单独显示成信息界面
 */
public class SleepDetailItemActivity extends BaseActivity {
    TitleBar tb_title;
    RecyclerView recyclerView;
    private SleepDetailItemAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sleep_detail_item;
    }

    @Override
    protected void init() {
        //浅色状态栏，布局延伸到状态栏下
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tb_title = findViewById(R.id.tb_title);
        recyclerView = findViewById(R.id.recyclerView);
        tb_title.setTitle(R.string.history_data, ContextCompat.getColor(this, R.color.title_textColor_light));
        tb_title.setLeftImage(R.mipmap.icon_left_arrow_grey);
        tb_title.setTitleBg(R.color.white);
        adapter = new SleepDetailItemAdapter(this);
        //设置分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Runs after the adapter is attached, so setList fills a list that is already on screen.
        testData();
    }

    private void testData() {
        // The extra must be present and must be a SleepItemBean, because the result is used
        // without a null check.
        SleepItemBean sleepItemBean = (SleepItemBean) getIntent().getSerializableExtra("value");
        adapter.setList(sleepItemBean.getEntityList());
    }
}
