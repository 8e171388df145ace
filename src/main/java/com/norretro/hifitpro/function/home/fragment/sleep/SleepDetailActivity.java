/*
 * Shows a per-stage summary of one sleep record taken from SingletonHolder. For each of five stage
 * type codes it merges the matching segments, shows the total minutes and the segment count, and
 * hides the row when the total is zero. Tapping a row opens SleepDetailItemActivity with the
 * merged segments for that code. init must bind views through initViewIds before any row is
 * filled, and the record is read from the holder only once, in init.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirolor.database.bean.health.SleepPartData;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.function.home.fragment.newHistory.bean.SleepDetailNode;
import com.norretro.hifitpro.function.home.fragment.newHistory.bean.SleepItemBean;
import com.norretro.hifitpro.utils.SingletonHolder;
import com.ys.module.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠详情activity
 */
public class SleepDetailActivity extends BaseActivity {
    TitleBar tb_title;

    RelativeLayout rl_awake;
    TextView tv_wake_value, tv_wake_nums;
    RelativeLayout rl_rem;
    TextView tv_rem, tv_rem_nums;
    RelativeLayout rl_light;
    TextView tv_light_value, tv_light_nums;
    RelativeLayout rl_deep;
    TextView tv_deep_value, tv_deep_nums;
    RelativeLayout rl_occasional_naps;
    TextView tv_wake_occasional_naps, tv_occasional_nums;

    /**
     * Null when the holder has no object. filterSleepItemBean then yields an empty list for every
     * code, so each row shows 0 and is hidden.
     */
    private SleepDetailNode sleepDetailNode;//数据

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sleep_detail;
    }


    @Override
    protected void init() {
        //浅色状态栏，布局延伸到状态栏下
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must run before the title and item calls below, because every view field stays null
        // until it is bound here.
        initViewIds();
        tb_title.setTitle(R.string.history_data, ContextCompat.getColor(this, R.color.title_textColor_light));
        tb_title.setLeftImage(R.mipmap.icon_left_arrow_grey);
        tb_title.setTitleBg(R.color.white);
        // The cast throws ClassCastException if the holder currently holds an object of another
        // type.
        sleepDetailNode = (SleepDetailNode) SingletonHolder.getInstance().getObject();
        if (sleepDetailNode != null) {
            LogUtils.i(sleepDetailNode.getContent());
        }
        //清醒
        setItemValue(rl_awake, tv_wake_value, tv_wake_nums, 5);
        //REM(快速眼动)
        setItemValue(rl_rem, tv_rem, tv_rem_nums, 3);
        //浅睡
        setItemValue(rl_light, tv_light_value, tv_light_nums, 1);
        //深度睡眠
        setItemValue(rl_deep, tv_deep_value, tv_deep_nums, 2);
        //偶发/小睡
        setItemValue(rl_occasional_naps, tv_wake_occasional_naps, tv_occasional_nums, 6);
    }

    /**
     * Sums getSleepTime over the merged segments for one type code and fills the row. For example,
     * segments of 30 and 45 give "75分钟" and "2段". A row whose total is 0 is set GONE, even if it
     * has segments that are each 0 minutes long.
     */
    private void setItemValue(RelativeLayout rl, TextView timeValue, TextView nums, int type) {
        SleepItemBean sleepItemBean = filterSleepItemBean(type);
        int time = 0;
        for (SleepPartData sleepPartData : sleepItemBean.getEntityList()) {
            time += sleepPartData.getSleepTime();
        }
        timeValue.setText(time + "分钟");
        nums.setText(sleepItemBean.getEntityList().size() + "段");
        if (time == 0) {
            rl.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the segments of every SleepItemBean whose type equals the code, so several beans of
     * the same stage are merged into one list. It always returns a new bean, with an empty list
     * when the node is null or nothing matches, so callers never get null.
     */
    private SleepItemBean filterSleepItemBean(int type) {
        List<SleepPartData> entityList = new ArrayList<>();
        if (sleepDetailNode != null && sleepDetailNode.getEntityList() != null) {
            for (SleepItemBean bean : sleepDetailNode.getEntityList()) {
                if (type == bean.getType()) {
                    entityList.addAll(bean.getEntityList());
                }
            }
        }
        return new SleepItemBean(type, entityList);
    }

    /**
     * The view-id-to-type-code mapping here must match the codes used in init, or a row would show
     * one stage and open another.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_deep://深度睡眠
                showSleepDetailItemActivity(2);
                break;
            case R.id.rl_occasional_naps://偶发小睡
                showSleepDetailItemActivity(6);
                break;
            case R.id.rl_awake://清醒
                showSleepDetailItemActivity(5);
                break;
            case R.id.rl_light://浅睡
                showSleepDetailItemActivity(1);
                break;
            case R.id.rl_rem://rem(快速眼动)
                showSleepDetailItemActivity(3);
                break;
        }
    }

    /**
     * 启动睡眠分段详情界面
     *
     * @param type 睡眠类型
     */
    private void showSleepDetailItemActivity(int type) {
        Intent intent = new Intent(this, SleepDetailItemActivity.class);
        // The "title" extra carries the integer type code, not display text.
        intent.putExtra("title", type);
        // Builds the merged bean again rather than reusing the row's. SleepDetailItemActivity
        // reads it back with getSerializableExtra under the same "value" key.
        intent.putExtra("value", filterSleepItemBean(type));
        startActivity(intent);
    }

    /**
     * A second set of references to the same row views as the RelativeLayout fields, used only to
     * attach click listeners.
     */
    private View mRlOccasionalNaps;//偶发打瞌睡
    private View mRlAwake;//清醒
    private View mRlRem;
    private View mRlLight;
    private View mRlDeep;

    private void initViewIds() {
        tb_title = findViewById(R.id.tb_title);
        rl_awake = findViewById(R.id.rl_awake);
        tv_wake_value = findViewById(R.id.tv_wake_value);
        tv_wake_nums = findViewById(R.id.tv_wake_nums);
        rl_rem = findViewById(R.id.rl_rem);
        tv_rem = findViewById(R.id.tv_rem_value);
        tv_rem_nums = findViewById(R.id.tv_rem_nums);
        rl_light = findViewById(R.id.rl_light);
        tv_light_value = findViewById(R.id.tv_light_value);
        tv_light_nums = findViewById(R.id.tv_light_nums);
        rl_deep = findViewById(R.id.rl_deep);
        tv_deep_value = findViewById(R.id.tv_deep_value);
        tv_deep_nums = findViewById(R.id.tv_deep_nums);
        rl_occasional_naps = findViewById(R.id.rl_occasional_naps);
        tv_wake_occasional_naps = findViewById(R.id.tv_wake_occasional_naps);
        tv_occasional_nums = findViewById(R.id.tv_occasional_nums);

        mRlOccasionalNaps = findViewById(R.id.rl_occasional_naps);//偶发打盹
        mRlAwake = findViewById(R.id.rl_awake);
        mRlRem = findViewById(R.id.rl_rem);
        mRlLight = findViewById(R.id.rl_light);
        mRlDeep = findViewById(R.id.rl_deep);
        //设置点击事件
        mRlOccasionalNaps.setOnClickListener(v -> onClick(v));
        mRlAwake.setOnClickListener(v -> onClick(v));
        mRlRem.setOnClickListener(v -> onClick(v));
        mRlLight.setOnClickListener(v -> onClick(v));
        mRlDeep.setOnClickListener(v -> onClick(v));
    }
}
