/*
 * Shows a sport history screen that swaps one of three fragments (walking, running, cycling) into
 * a container, chosen by an int type read from the launching intent's "value" extra. init builds
 * the three fragments, applies the starting type, and prepares a list adapter and an item
 * listener. The popup that uses them is built on the first toggle click and reused afterwards.
 * Picking an entry maps its title text back to a type, updates the adapter's selection, swaps
 * title and fragment, and closes the popup, while the toggle icon's rotation follows whether the
 * popup is open.
 */
package com.norretro.hifitpro.function.sport;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.function.sport.adapter.SportTitleSelectAdapter;
import com.norretro.hifitpro.function.sport.fragment.CyclingFragment;
import com.norretro.hifitpro.function.sport.fragment.RunningFragment;
import com.norretro.hifitpro.function.sport.fragment.WalkingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动历史记录Activity类
 * 用于显示和管理用户的运动历史数据，包括走路、跑步和骑行的运动记录
 * 
 * @see BaseActivity
 * @see WalkingFragment
 * @see RunningFragment
 * @see CyclingFragment
 */
public class SportHistoryActivity extends BaseActivity {

    /** 返回按钮图片视图 */
    @BindView(R.id.health_back_img)
    ImageView backImg;
    /** 标题文本视图 */
    @BindView(R.id.health_title_tv)
    TextView titleTv;
    /** 切换按钮图片视图 */
    @BindView(R.id.health_toggle_img)
    ImageView toggleImg;

    /** 走路运动历史记录Fragment */
    private WalkingFragment walkingFragment;
    /** 跑步运动历史记录Fragment */
    private RunningFragment runningFragment;
    /** 骑行运动历史记录Fragment */
    private CyclingFragment cyclingFragment;

    /** 运动类型选择适配器 */
    private SportTitleSelectAdapter titleSelectAdapter;
    /** 列表项点击事件监听器 */
    private AdapterView.OnItemClickListener itemClickListener;
    /** 弹出菜单 */
    private QMUIPopup qmuiPopup;

    /** 走路运动历史记录类型常量 */
    public static final int HISTORY_STEP = 0;
    /** 跑步运动历史记录类型常量 */
    public static final int HISTORY_RUN = 1;
    /** 骑行运动历史记录类型常量 */
    public static final int HISTORY_CYCLE = 2;
    /** 当前选择的历史记录类型 */
    private int type = HISTORY_STEP;

    /**
     * Activity布局ID
     * 
     * @return 布局资源ID
     */
    @Override
    protected int setLayoutId() {
        // The layout must hold the three bound views plus health_history_container_ll, which
        // receives the fragments.
        return R.layout.activity_health_measure;
    }

    /**
     * 初始化方法，设置系统UI可见性标志并初始化相关组件
     * 包括设置状态栏样式、初始化Fragment实例、配置标题选择适配器等
     */
    @Override
    protected void init() {
        View decorView = getWindow().getDecorView();
        // 设置系统UI可见性标志，实现状态栏文字颜色为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag exists only from API 23 (M), hence the guard;
            // LAYOUT_FULLSCREEN lets content draw under the status bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // 初始化三个运动类型的Fragment
        walkingFragment = new WalkingFragment();
        // Each fragment is created once here and reused by every later replace, so switching back
        // shows the same instance again.
        runningFragment = new RunningFragment();
        cyclingFragment = new CyclingFragment();

        // 获取传入的历史记录类型
        type = getIntent().getIntExtra("value", HISTORY_STEP);
        // Needs titleTv bound before init runs. A missing extra gives HISTORY_STEP, and an extra
        // outside 0 to 2 hits the default branch, leaving the title unset and no fragment shown.
        setTitleAndFragment();

        // 获取运动类型标题列表
        List<String> titleArray = new ArrayList<>();
        // The order matters: the listener passes type to setSelectIndex, which relies on walking,
        // running and cycling sitting at positions 0, 1 and 2 to match the constants.
        titleArray.add(getString(R.string.text_walking));
        titleArray.add(getString(R.string.text_run));
        titleArray.add(getString(R.string.text_cycling));

        // 初始化适配器和监听器
        titleSelectAdapter = new SportTitleSelectAdapter(this, type, titleArray);
        // The type is found through the title text, not the position. Tapping position 1 yields
        // the run string, which sets type to HISTORY_RUN (1); a title matching none of the three
        // keeps the previous type.
        itemClickListener = (parent, view, position, id) -> {
            // 获取选中的标题
            String title = (String) titleSelectAdapter.getItem(position);
            // 根据标题确定类型并更新适配器选中项
            if (title.equals(getString(R.string.text_walking))) {
                type = HISTORY_STEP;
            } else if (title.equals(getString(R.string.text_run))) {
                type = HISTORY_RUN;
            } else if (title.equals(getString(R.string.text_cycling))) {
                type = HISTORY_CYCLE;
            }
            titleSelectAdapter.setSelectIndex(type);
            setTitleAndFragment();
            // Reset directly here as well as in the popup's onDismiss callback.
            toggleImg.setRotation(0);
            if (qmuiPopup != null) {
                qmuiPopup.dismiss();
            }
        };

    }

    /**
     * 设置标题和对应的Fragment视图
     * 根据当前选择的运动类型(走路/跑步/骑行)更新界面标题和显示对应的数据Fragment
     */
    private void setTitleAndFragment() {
        // 根据不同的历史记录类型设置不同的标题和内容
        switch (type) {
            case HISTORY_STEP:
                titleTv.setText(R.string.text_walking);
                // replace removes whatever fragment is already in the container; commit applies
                // the transaction asynchronously.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.health_history_container_ll, walkingFragment).commit();
                break;
            case HISTORY_RUN:
                titleTv.setText(R.string.text_run);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.health_history_container_ll, runningFragment).commit();
                break;
            case HISTORY_CYCLE:
                titleTv.setText(R.string.text_cycling);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.health_history_container_ll, cyclingFragment).commit();
                break;
            default:
                break;
        }
    }

    /**
     * 处理点击事件
     * 处理返回按钮和切换按钮的点击事件,包括显示/隐藏运动类型选择弹出菜单
     * 
     * @param view 被点击的视图
     */
    @OnClick({R.id.health_back_img, R.id.health_toggle_img})
    void onClick(View view) {
        // Only the two ids registered in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.health_back_img:
                finish(); // 结束当前Activity
                break;

            case R.id.health_toggle_img:
                // 设置切换图标旋转
                toggleImg.setRotation(180f);
                // 创建并显示弹出菜单
                if (qmuiPopup == null) {
                    // The popup is built only once, on the first toggle click; later clicks reuse
                    // it together with the same adapter and listener. The 80 by 200 dp list size
                    // is converted to pixels for the screen density.
                    int width = QMUIDisplayHelper.dp2px(this, 80);
                    int heigh = QMUIDisplayHelper.dp2px(this, 200);
                    // Dims the rest of the screen by 0.6 and shifts the popup 80 dp on x, with a
                    // 15 dp vertical offset used by offsetYIfBottom; onDismiss turns the toggle
                    // icon back however the popup closes.
                    qmuiPopup = QMUIPopups.listPopup(this,
                            width,
                            heigh,
                            titleSelectAdapter,
                            itemClickListener)
                            .dimAmount(0.6f)
                            .arrow(false)
                            .animStyle(3)
                            .preferredDirection(0)
                            .shadow(true)
                            .offsetYIfBottom(QMUIDisplayHelper.dp2px(this, 15))
                            .offsetX(QMUIDisplayHelper.dp2px(this, 80))
                            .onDismiss(() -> toggleImg.setRotation(0f));

                }
                // Anchored on the title text rather than on the toggle icon that was tapped.
                qmuiPopup.show(titleTv);

                break;
        }
    }

    /**
     * Activity销毁时的处理
     * 调用父类销毁方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
