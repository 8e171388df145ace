/*
 * Shows a guide for keeping the app running in the background on different phone systems: the
 * device system, plus separate step lists for auto-start, power management and app locking. init
 * builds every step text with initStr, reads the system name from MobileInfoUtils into phoneInfo,
 * and calls showMobileInfo, which picks the texts and visible rows from phoneInfo. Tapping the
 * switch image opens a bottom sheet; the choice rewrites phoneInfo through setPhoneInfo and
 * refreshes the same rows. initStr must run before the first showMobileInfo call, because that
 * method only reads the strings initStr fills.
 */
package com.norretro.hifitpro.function.setting.activity;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.utils.MobileInfoUtils;

public class KeepAliveActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.keep_alive_device_sys_tv)
    TextView mDeviceSysTv;
    @BindView(R.id.keep_alive_sys_setting_tv)
    TextView mSysSettingTv;
    @BindView(R.id.keep_alive_starting_ll)
    LinearLayout mStartingLl;
    @BindView(R.id.keep_alive_power_ll)
    LinearLayout mPowerLl;
    @BindView(R.id.keep_alive_lock_ll)
    LinearLayout mLockAppLl;
    @BindView(R.id.keep_alive_starting_tv)
    TextView mStartingTv;
    @BindView(R.id.keep_alive_power_manager_tv)
    TextView mPowerTv;
    @BindView(R.id.keep_alive_lock_app_tv)
    TextView mLockAppTv;
    @BindView(R.id.keep_alive_set_power_tv)
    TextView mSetPowerTv;
    @BindView(R.id.keep_alive_set_starting_tv)
    TextView mSetStartingTv;

    /**
     * Starts as the name from MobileInfoUtils.getMobileType and is replaced whenever the user
     * picks a system in the bottom sheet. showMobileInfo compares it ignoring case.
     */
    private String phoneInfo;  //手机信息

    /**
     * Step texts per system, each set once by initStr and only read afterwards. Meizu has no power
     * text and other has only a starting text, which matches the rows showMobileInfo hides for
     * those two systems.
     */
    private String miuiStartingStr;
    private String miuiPowerStr;
    private String miuiLockStr;
    private String oppoStartingStr;
    private String oppoPowerStr;
    private String oppoLockStr;
    private String emuiStartingStr;
    private String emuiPowerStr;
    private String emuiLockStr;
    private String samsungStartingStr;
    private String samsungPowerStr;
    private String samsungLockStr;
    private String meizuStartingStr;
    private String meizuLockStr;
    private String vivoStartingStr;
    private String vivoPowerStr;
    private String vivoLockStr;
    private String otherStartingStr;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_keep_alive;
    }

    @Override
    protected void beforeContent() {
        super.beforeContent();
        // Chooses the list theme from the current skin before the layout is inflated, since
        // setTheme only affects views inflated after it.
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT) {
            setTheme(R.style.ThemeListLight);
        } else {
            setTheme(R.style.ThemeListDark);
        }
    }

    @Override
    protected void init() {
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT) {
            View decorView = getWindow().getDecorView();
            // The light status bar flag exists from API 23 on. Below that, the light skin keeps
            // the default status bar and the fullscreen layout flag is skipped as well.
            if (Build.VERSION.SDK_INT >= 23) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        tb_title.setTitle(R.string.keep_alive_title, ContextCompat.getColor(this, SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.color.color_text_title : R.color.color_text_title_dark));
        tb_title.setLeftImage(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.mipmap.icon_left_arrow_grey : R.mipmap.icon_back);
        tb_title.setTitleBg(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.color.color_bg_page : R.color.color_bg_page_dark);
        // initStr has to come before showMobileInfo below, which reads the strings it builds;
        // otherwise the first display would read fields not yet set.
        initStr();
        // The detected name is shown as-is in mDeviceSysTv. That label is not changed by later
        // picks in the sheet; only mSysSettingTv follows them.
        phoneInfo = MobileInfoUtils.getMobileType();
        mDeviceSysTv.setText(phoneInfo);

        // mSetPowerTv is hidden here, and nothing in this class shows it again or listens for its
        // clicks.
        mSetPowerTv.setVisibility(View.GONE);

        showMobileInfo();
    }

    @OnClick({R.id.keep_alive_switch_img, R.id.keep_alive_set_starting_tv})
    public void click(View v) {
        // Two views share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.keep_alive_set_starting_tv:
                // Hands off to MobileInfoUtils.jumpStartInterface with this activity as the
                // context.
                MobileInfoUtils.jumpStartInterface(this);
                break;
            case R.id.keep_alive_switch_img:
                // Item positions follow the order of the addItem calls, from 0 for Xiaomi to 6 for
                // other. setPhoneInfo maps exactly that order, so adding or reordering items needs
                // the same change in its switch. A new sheet is built on every tap.
                new QMUIBottomSheet.BottomListSheetBuilder(this)
                        .addItem(getString(R.string.keep_alive_sys_xiaomi))
                        .addItem(getString(R.string.keep_alive_sys_huawei))
                        .addItem(getString(R.string.keep_alive_sys_samsung))
                        .addItem(getString(R.string.keep_alive_sys_meizu))
                        .addItem(getString(R.string.keep_alive_sys_oppo))
                        .addItem(getString(R.string.keep_alive_sys_vivo))
                        .addItem(getString(R.string.keep_alive_sys_other))
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                // The sheet is closed before the rows are refreshed for the chosen
                                // position.
                                dialog.dismiss();
                                setPhoneInfo(position);
                            }
                        }).build().show();
                break;
        }
    }

    /**
     * 设置手机信息
     */
    private void setPhoneInfo(int index) {
        // Turns a sheet position into a system name spelled the way showMobileInfo matches it. For
        // example, position 3 sets "Meizu", so the power row gets hidden. A position outside 0 to
        // 6 leaves phoneInfo unchanged, and the rows are refreshed with the old value.
        switch (index) {
            case 0:
                phoneInfo = "Xiaomi";//小米
                break;
            case 1:
                phoneInfo = "HUAWEI";//华为
                break;
            case 2:
                phoneInfo = "samsung";//三星
                break;
            case 3:
                phoneInfo = "Meizu";//魅族
                break;
            case 4:
                phoneInfo = "OPPO";//Oppo
                break;
            case 5:
                phoneInfo = "vivo";//VIVO
                break;
            case 6:
                phoneInfo = "other";//其他
                break;
        }
        showMobileInfo();
    }

    /**
     * 根据手机信息填充界面
     */
    private void showMobileInfo() {
        // Branches are tried in order with case-insensitive matches, so "xiaomi" or "XIAOMI" both
        // land here. Each branch sets the system label, the visibility of the three rows and the
        // text of every row it shows.
        if (phoneInfo.equalsIgnoreCase("Xiaomi")) {
            mSysSettingTv.setText(getString(R.string.keep_alive_sys_xiaomi));
            mStartingLl.setVisibility(View.VISIBLE);
            mPowerLl.setVisibility(View.VISIBLE);
            mLockAppLl.setVisibility(View.VISIBLE);

            mStartingTv.setText(miuiStartingStr);
            mPowerTv.setText(miuiPowerStr);
            mLockAppTv.setText(miuiLockStr);
        } else if (phoneInfo.equalsIgnoreCase("samsung")) {
            mSysSettingTv.setText(getString(R.string.keep_alive_sys_samsung));
            mStartingLl.setVisibility(View.VISIBLE);
            mPowerLl.setVisibility(View.VISIBLE);
            mLockAppLl.setVisibility(View.VISIBLE);

            mStartingTv.setText(samsungStartingStr);
            mPowerTv.setText(samsungPowerStr);
            mLockAppTv.setText(samsungLockStr);
        } else if (phoneInfo.equalsIgnoreCase("HUAWEI") || phoneInfo.equalsIgnoreCase("Honor")) {
            mSysSettingTv.setText(getString(R.string.keep_alive_sys_huawei));
            mStartingLl.setVisibility(View.VISIBLE);
            mPowerLl.setVisibility(View.VISIBLE);
            mLockAppLl.setVisibility(View.VISIBLE);

            mStartingTv.setText(emuiStartingStr);
            mPowerTv.setText(emuiPowerStr);
            mLockAppTv.setText(emuiLockStr);
        } else if (phoneInfo.equalsIgnoreCase("vivo")) {
            mSysSettingTv.setText(getString(R.string.keep_alive_sys_vivo));
            mStartingLl.setVisibility(View.VISIBLE);
            mPowerLl.setVisibility(View.VISIBLE);
            mLockAppLl.setVisibility(View.VISIBLE);

            mStartingTv.setText(vivoStartingStr);
            mPowerTv.setText(vivoPowerStr);
            mLockAppTv.setText(vivoLockStr);
        } else if (phoneInfo.equalsIgnoreCase("Meizu")) {
            mSysSettingTv.setText(getString(R.string.keep_alive_sys_meizu));
            mStartingLl.setVisibility(View.VISIBLE);
            // Meizu has no power-management steps, so its row is hidden. mPowerTv keeps whatever
            // text an earlier system set, but it is not visible.
            mPowerLl.setVisibility(View.GONE);
            mLockAppLl.setVisibility(View.VISIBLE);

            mStartingTv.setText(meizuStartingStr);
            mLockAppTv.setText(meizuLockStr);
        } else if (phoneInfo.equalsIgnoreCase("OPPO")) {
            mSysSettingTv.setText(getString(R.string.keep_alive_sys_oppo));
            mStartingLl.setVisibility(View.VISIBLE);
            mPowerLl.setVisibility(View.VISIBLE);
            mLockAppLl.setVisibility(View.VISIBLE);

            mStartingTv.setText(oppoStartingStr);
            mPowerTv.setText(oppoPowerStr);
            mLockAppTv.setText(oppoLockStr);
        } else {
            mSysSettingTv.setText(getString(R.string.keep_alive_sys_other));
            mStartingLl.setVisibility(View.VISIBLE);
            mPowerLl.setVisibility(View.GONE);
            mLockAppLl.setVisibility(View.GONE);

            mStartingTv.setText(otherStartingStr);
        }
    }

    /**
     * Each text joins its step resources with "\n", so every step shows on its own line; for
     * example, miuiStartingStr becomes three lines and emuiStartingStr ten. The texts are built
     * once from init and stay fixed when the user switches system; only the choice among them
     * changes.
     */
    private void initStr() {
        /**--------------------miui--------------------------*/
        //miui 设置自启动步骤
        miuiStartingStr = getString(R.string.keep_alive_miui_starting1) + "\n" + getString(R.string.keep_alive_miui_starting2) + "\n" + getString(R.string.keep_alive_miui_starting3);

        //miui 省电管理
        miuiPowerStr = getString(R.string.keep_alive_miui_power_manager1) + "\n" + getString(R.string.keep_alive_miui_power_manager2) + "\n" + getString(R.string.keep_alive_miui_power_manager3) + "\n" + getString(R.string.keep_alive_miui_power_manager4);

        //miui 锁定应用
        miuiLockStr = getString(R.string.keep_alive_miui_lock_app1) + "\n" + getString(R.string.keep_alive_miui_lock_app2);

        /**--------------------oppo--------------------------*/
        //oppo 设置自启动步骤
        oppoStartingStr = getString(R.string.keep_alive_oppo_starting1) + "\n" + getString(R.string.keep_alive_oppo_starting2) + "\n" + getString(R.string.keep_alive_oppo_starting3);

        //oppo 省电管理
        oppoPowerStr = getString(R.string.keep_alive_oppo_power_manager1) + "\n" + getString(R.string.keep_alive_oppo_power_manager2) + "\n" + getString(R.string.keep_alive_oppo_power_manager3) + "\n" + getString(R.string.keep_alive_oppo_power_manager4) + "\n" + getString(R.string.keep_alive_oppo_power_manager5) + "\n" + getString(R.string.keep_alive_oppo_power_manager6) + "\n" + getString(R.string.keep_alive_oppo_power_manager7);

        //oppo 锁定应用
        oppoLockStr = getString(R.string.keep_alive_oppo_lock_app1) + "\n" + getString(R.string.keep_alive_oppo_lock_app2);

        /**--------------------emui--------------------------*/
        //emui 设置自启动步骤
        emuiStartingStr = getString(R.string.keep_alive_emui_starting1) + "\n" + getString(R.string.keep_alive_emui_starting2) + "\n" + getString(R.string.keep_alive_emui_starting3) + "\n" + getString(R.string.keep_alive_emui_starting4) + "\n" + getString(R.string.keep_alive_emui_starting5) + "\n" + getString(R.string.keep_alive_emui_starting6) + "\n" + getString(R.string.keep_alive_emui_starting7) + "\n" + getString(R.string.keep_alive_emui_starting8) + "\n" + getString(R.string.keep_alive_emui_starting9) + "\n" + getString(R.string.keep_alive_emui_starting10);

        //emui 省电管理
        emuiPowerStr = getString(R.string.keep_alive_emui_power_manager1) + "\n" + getString(R.string.keep_alive_emui_power_manager2) + "\n" + getString(R.string.keep_alive_emui_power_manager3) + "\n" + getString(R.string.keep_alive_emui_power_manager4) + "\n" + getString(R.string.keep_alive_emui_power_manager5);

        //emui 锁定应用
        emuiLockStr = getString(R.string.keep_alive_emui_lock_app1) + "\n" + getString(R.string.keep_alive_emui_lock_app2);

        /**--------------------samsung--------------------------*/
        //samsung 设置自启动步骤
        samsungStartingStr = getString(R.string.keep_alive_samsung_starting1) + "\n" + getString(R.string.keep_alive_samsung_starting2) + "\n" + getString(R.string.keep_alive_samsung_starting3);

        //samsung 省电管理
        samsungPowerStr = getString(R.string.keep_alive_samsung_power_manager1) + "\n" + getString(R.string.keep_alive_samsung_power_manager2) + "\n" + getString(R.string.keep_alive_samsung_power_manager3) + "\n" + getString(R.string.keep_alive_samsung_power_manager4) + "\n" + getString(R.string.keep_alive_samsung_power_manager5);

        //samsung 锁定应用
        samsungLockStr = getString(R.string.keep_alive_samsung_lock_app1) + "\n" + getString(R.string.keep_alive_samsung_lock_app2) + "\n" + getString(R.string.keep_alive_samsung_lock_app3) + "\n" + getString(R.string.keep_alive_samsung_lock_app4);

        /**--------------------meizu--------------------------*/
        //meizu 设置自启动步骤
        meizuStartingStr = getString(R.string.keep_alive_meizu_starting1) + "\n" + getString(R.string.keep_alive_meizu_starting2) + "\n" + getString(R.string.keep_alive_meizu_starting3) + "\n" + getString(R.string.keep_alive_meizu_starting4);

        //meizu 锁定应用
        meizuLockStr = getString(R.string.keep_alive_meizu_lock_app1) + "\n" + getString(R.string.keep_alive_meizu_lock_app2);

        /**--------------------vivo--------------------------*/
        //vivo 设置自启动步骤
        vivoStartingStr = getString(R.string.keep_alive_vivo_starting1) + "\n" + getString(R.string.keep_alive_vivo_starting2) + "\n" + getString(R.string.keep_alive_vivo_starting3);

        //vivo 省电管理
        vivoPowerStr = getString(R.string.keep_alive_vivo_power_manager1) + "\n" + getString(R.string.keep_alive_vivo_power_manager2) + "\n" + getString(R.string.keep_alive_vivo_power_manager3);

        //vivo 锁定应用
        vivoLockStr = getString(R.string.keep_alive_vivo_lock_app1) + "\n" + getString(R.string.keep_alive_vivo_lock_app2);

        /**--------------------other--------------------------*/
        //other 设置自启动步骤
        otherStartingStr = getString(R.string.keep_alive_other_starting1) + "\n" + getString(R.string.keep_alive_other_starting2) + "\n" + getString(R.string.keep_alive_other_starting3) + "\n" + getString(R.string.keep_alive_other_starting4);
    }
}
