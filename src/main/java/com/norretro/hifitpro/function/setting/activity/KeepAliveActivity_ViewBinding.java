/*
 * Wires KeepAliveActivity's fields to views found under a root view, and sends clicks on two views
 * through debounced listeners to the activity's click method. The constructor looks up each id,
 * assigns the view to the matching activity field, and keeps its own references to the two
 * clickable views so unbind can later detach their listeners. Unbind may succeed only once: it
 * nulls the activity fields, removes both listeners, and a second call throws.
 */
package com.norretro.hifitpro.function.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;

/**
 * KeepAliveActivity视图绑定实现类
 * 使用ButterKnife库实现视图和代码的绑定
 * 
 * @see com.norretro.hifitpro.function.setting.activity.KeepAliveActivity
 * @see butterknife.Unbinder
 */
public class KeepAliveActivity_ViewBinding implements Unbinder {
  /**
   * 绑定的目标Activity对象
   */
  private KeepAliveActivity target;

  /**
   * 设置开始点击监听器的视图
   */
  private View setStartingView;

  /**
   * 开关图片点击监听器的视图
   */
  private View switchImgView;

  /**
   * 构造方法 - 使用Activity的根视图
   * 
   * @param target 目标Activity实例
   */
  public KeepAliveActivity_ViewBinding(KeepAliveActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * 构造方法 - 绑定目标Activity和视图
   * 
   * @param target 目标Activity实例
   * @param source 包含视图的根视图
   */
  public KeepAliveActivity_ViewBinding(KeepAliveActivity target, View source) {
    this.target = target;

    View view;
    // 绑定标题栏
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    // 绑定开始保活布局
    target.mStartingLl = Utils.findRequiredViewAsType(source, R.id.keep_alive_starting_ll, "field 'mStartingLl'", LinearLayout.class);
    // 绑定电源管理布局
    target.mPowerLl = Utils.findRequiredViewAsType(source, R.id.keep_alive_power_ll, "field 'mPowerLl'", LinearLayout.class);
    // 绑定锁定应用布局
    target.mLockAppLl = Utils.findRequiredViewAsType(source, R.id.keep_alive_lock_ll, "field 'mLockAppLl'", LinearLayout.class);
    // 绑定开始保活文本
    target.mStartingTv = Utils.findRequiredViewAsType(source, R.id.keep_alive_starting_tv, "field 'mStartingTv'", TextView.class);
    // 绑定电源管理文本
    target.mPowerTv = Utils.findRequiredViewAsType(source, R.id.keep_alive_power_manager_tv, "field 'mPowerTv'", TextView.class);
    // 绑定锁定应用文本
    target.mLockAppTv = Utils.findRequiredViewAsType(source, R.id.keep_alive_lock_app_tv, "field 'mLockAppTv'", TextView.class);
    // 绑定系统设置文本
    target.mSysSettingTv = Utils.findRequiredViewAsType(source, R.id.keep_alive_sys_setting_tv, "field 'mSysSettingTv'", TextView.class);

    // 绑定设置开始按钮并添加点击事件
    view = Utils.findRequiredView(source, R.id.keep_alive_set_starting_tv, "field 'mSetStartingTv' and method 'click'");
    target.mSetStartingTv = Utils.castView(view, R.id.keep_alive_set_starting_tv, "field 'mSetStartingTv'", TextView.class);
    // Kept so unbind can remove this listener after the activity field pointing at the same view
    // has been nulled.
    setStartingView = view;
    // DebouncingOnClickListener holds back taps that arrive in quick succession, so repeated taps
    // do not all reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      /**
       * 点击事件处理
       * 
       * @param p0 被点击的视图
       */
      @Override
      public void doClick(View p0) {
        // Both clickable views share this one handler, and the activity tells them apart by the
        // view passed in.
        target.click(p0);
      }
    });

    // 绑定设置电源按钮
    target.mSetPowerTv = Utils.findRequiredViewAsType(source, R.id.keep_alive_set_power_tv, "field 'mSetPowerTv'", TextView.class);
    // 绑定设备系统文本
    target.mDeviceSysTv = Utils.findRequiredViewAsType(source, R.id.keep_alive_device_sys_tv, "field 'mDeviceSysTv'", TextView.class);

    // 绑定开关图片并添加点击事件
    view = Utils.findRequiredView(source, R.id.keep_alive_switch_img, "method 'click'");
    // The switch image has no activity field, so this reference is the only handle unbind has to
    // its listener.
    switchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      /**
       * 点击事件处理
       * 
       * @param p0 被点击的视图
       */
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * 解除绑定
   * 清理所有绑定的视图并解除事件监听
   */
  @Override
  public void unbind() {
    KeepAliveActivity target = this.target;
    // A null target means unbind already ran; throwing here replaces a NullPointerException on the
    // already-cleared view references below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

    // 清理所有视图引用
    target.tb_title = null;
    target.mStartingLl = null;
    target.mPowerLl = null;
    target.mLockAppLl = null;
    target.mStartingTv = null;
    target.mPowerTv = null;
    target.mLockAppTv = null;
    target.mSysSettingTv = null;
    target.mSetStartingTv = null;
    target.mSetPowerTv = null;
    target.mDeviceSysTv = null;

    // 移除点击监听器
    setStartingView.setOnClickListener(null);
    setStartingView = null;

    // Removing the listener drops the anonymous class, which holds the captured activity
    // reference.
    switchImgView.setOnClickListener(null);
    switchImgView = null;
  }
}
