/*
 * Binds SportHistoryActivity's back image, title text and toggle image from a root view, and
 * routes clicks on the two images through debounced listeners into the activity's onClick, which
 * switches on the view id. The view references kept here let unbind detach those listeners; unbind
 * clears the three fields and throws if called again.
 */
package com.norretro.hifitpro.function.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;

/**
 * 运动历史记录活动的视图绑定类
 * 使用ButterKnife库实现视图和代码的绑定
 *
 * @see com.norretro.hifitpro.function.sport.SportHistoryActivity
 * @see butterknife.Unbinder
 */
public class SportHistoryActivity_ViewBinding implements Unbinder {
    /** 绑定目标活动实例 */
    private SportHistoryActivity target;

    /** 返回按钮视图 */
    private View backImgView;
    /** 切换按钮视图 */
    private View toggleImgView;

    /**
     * 构造方法
     * @param target 目标活动实例
     * 调用主构造方法,传入活动实例和其窗口装饰视图
     */
    public SportHistoryActivity_ViewBinding(SportHistoryActivity target) {
        // The decor view is the search root, so all three ids must be in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * 构造方法
     * @param target 目标活动实例
     * @param source 视图源
     * 初始化视图绑定,查找并绑定所有需要的UI元素
     */
    public SportHistoryActivity_ViewBinding(SportHistoryActivity target, View source) {
        this.target = target;

        View view;
        // 绑定返回按钮并设置点击事件
        view = Utils.findRequiredView(source, R.id.health_back_img, "field 'backImg' and method 'onClick'");
        target.backImg = Utils.castView(view, R.id.health_back_img, "field 'backImg'", ImageView.class);
        backImgView = view;
        // Debounced, so taps in quick succession on back are not all delivered to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both images call the same onClick, where the switch on getId chooses between
                // finish and showing the popup.
                target.onClick(p0);
            }
        });
        // 绑定标题文本
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.health_title_tv, "field 'titleTv'", TextView.class);
        // 绑定切换按钮并设置点击事件
        view = Utils.findRequiredView(source, R.id.health_toggle_img, "field 'toggleImg' and method 'onClick'");
        target.toggleImg = Utils.castView(view, R.id.health_toggle_img, "field 'toggleImg'", ImageView.class);
        toggleImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * 解除视图绑定
     * 清理所有绑定的视图引用和事件监听器
     * 
     * @see butterknife.Unbinder#unbind()
     */
    @Override
    public void unbind() {
        SportHistoryActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the nulled listener
        // views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.titleTv = null;
        target.toggleImg = null;

        backImgView.setOnClickListener(null);
        backImgView = null;
        // Clearing the listeners drops the anonymous classes, which hold the captured activity
        // reference.
        toggleImgView.setOnClickListener(null);
        toggleImgView = null;
    }
}
