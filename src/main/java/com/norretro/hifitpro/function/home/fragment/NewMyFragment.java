/*
 * Drives the user's "my" page. It fills the nickname, avatar and weekly step summary from stored
 * preferences and the step service, and routes taps on profile, feedback, settings, watch face and
 * the login/logout row. init() registers the fragment with EventBus and onDestroy() unregisters
 * it. Between those calls, a "key_step_update" string event reloads the weekly numbers and a
 * UserInfoEvent refreshes the name and avatar. The UserListener update callback reruns the whole
 * view setup on the UI thread. Throughout, a true result from isLogin() is handled as the case
 * where the user must log in first.
 */
package com.norretro.hifitpro.function.home.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirolor.sportmodule.database.manager.SportDataManagerFactory;
import com.brirolor.sportmodule.utils.SportSpUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.ble.enums.DataType;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.databaseMoudle.step.DayStepEntity;
import com.norretro.hifitpro.databaseMoudle.step.StepServiceImpl;
import com.norretro.hifitpro.event.UserInfoEvent;
import com.norretro.hifitpro.function.device.NewDialActivity;
import com.norretro.hifitpro.function.login.activity.LoginActivity;
import com.norretro.hifitpro.function.setting.activity.FeedbackActivity;
import com.norretro.hifitpro.function.setting.activity.SettingActivity;
import com.norretro.hifitpro.function.userinfo.activity.UserInfoActivity;
import com.norretro.hifitpro.function.userinfo.update.UserListener;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.Utils;
import com.norretro.hifitpro.viewModule.history.HistoryStepDataBean;
import com.ys.module.dialog.ConfigDialogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.ActivityCollectorUtils;
import com.ys.module.utils.ImageUtils;
import com.ys.module.utils.StringUtils;

import java.text.MessageFormat;
import java.util.List;

import me.panpf.sketch.SketchImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMyFragment extends BaseFragment implements UserListener {
    @BindView(R.id.fragment_my_profile_rl)
    RelativeLayout myProfileRl;
    @BindView(R.id.fragment_my_head_img)
    SketchImageView myHeadImg;
    @BindView(R.id.fragment_my_nickname_tv)
    TextView myNickNameTV;
    @BindView(R.id.fragment_my_feedback_rl)
    RelativeLayout myFeedbackRl;
    @BindView(R.id.fragment_my_about_rl)
    RelativeLayout myAboutRl;
    @BindView(R.id.exit_login_ll)
    LinearLayout loginBtn;
    @BindView(R.id.exit_or_login_tv)
    TextView loginTv;

    @BindView(R.id.text_week_step_num)
    TextView weekStep;//周步数
    @BindView(R.id.text_week_distance_num)
    TextView weekDistance;//周步行距离
    @BindView(R.id.week_optimum_step_tv)
    TextView weekOptimumStep;//周最优步数

    /**
     * Shared step-data service instance; this fragment only uses it to read the weekly history.
     */
    private StepServiceImpl stepService = StepServiceImpl.getInstance();//计步业务层
    private DayStepEntity dayStepEntity = null;

    /**
     * Registers for events before the views are filled, so an update posted during setup is still
     * delivered.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        initView();
        // When isLogin() is true, the exit row shows the login text instead of its layout default.
        if (isLogin()) {
            loginTv.setText(R.string.login_text);
        }
    }

    /**
     * If no user info is stored, the method returns before getWeek(0), so the weekly fields keep
     * whatever the layout shows.
     */
    private void initView() {
        UserInfoBean userInfo = SpUtils.getShareData("key_user_info", UserInfoBean.class);
        if (userInfo == null) {
            return;
        }
        if (!StringUtils.isEmpty(userInfo.getNickname())) {
            myNickNameTV.setText(userInfo.getNickname());
        }
        // An empty default path leaves the existing head image untouched instead of loading a
        // placeholder.
        String headPath = (String) SpUtils.getData("key_user_head_path", "");
        if (!TextUtils.isEmpty(headPath)) {
            ImageUtils.loadHead(headPath, myHeadImg, R.mipmap.ico_head_def);
        }
        getWeek(0);
    }

    /**
     * Receives every String posted on the bus; only the exact key "key_step_update" triggers a
     * reload of the current week.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUpdateStep(String key) {
        if (key.equals("key_step_update")) {
            getWeek(0);
        }
    }

    /**
     * Hops to the UI thread before touching views, so this listener callback may be invoked from
     * any thread.
     */
    @Override
    public void update() {
        mActivity.runOnUiThread(() -> initView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUserInfoFun(UserInfoEvent userInfoEvent) {
        // The path carried by the event is overwritten with the stored head path, so only the
        // saved preference decides which image loads.
        userInfoEvent.setPath((String) SpUtils.getData("key_user_head_path", ""));
        if (!TextUtils.isEmpty(userInfoEvent.getPath())) {
            ImageUtils.loadHead(userInfoEvent.getPath(), myHeadImg, R.mipmap.ico_head_def);
        }

        // An empty name in the event leaves the current nickname shown.
        if (!StringUtils.isEmpty(userInfoEvent.getUserName())) {
            myNickNameTV.setText(userInfoEvent.getUserName());
        }
    }

    @OnClick({R.id.fragment_my_profile_rl, R.id.fragment_my_feedback_rl,
            R.id.fragment_my_about_rl, R.id.my_watch_face_rl, R.id.exit_login_ll})
    void click(View view) {
        // Profile and feedback open only when isLogin() is false; otherwise they show the
        // go-to-login dialog. Settings opens unconditionally.
        switch (view.getId()) {
            case R.id.fragment_my_profile_rl:// 个人资料
                if (!isLogin()) {
                    showActivity(UserInfoActivity.class);
                } else {
                    getLogin();
                }
                break;
            case R.id.fragment_my_feedback_rl:
                if (!isLogin()) {
                    showActivity(FeedbackActivity.class);
                } else {
                    getLogin();
                }
                break;
            case R.id.fragment_my_about_rl:
                mActivity.showActivity(SettingActivity.class);
                break;
            // The watch-face screen needs a connected device and no sync in progress. With no
            // connection the tap is silently ignored; during a sync isSync() shows a toast
            // instead.
            case R.id.my_watch_face_rl:
                if (mActivity.isConnect()) {
                    if (isSync()) {
                        showActivity(NewDialActivity.class);
                    }
                }
                break;
            case R.id.exit_login_ll:
                if (!isLogin()) {
                    DeviceBean deviceBean = SharePreferenceDevice.readShareDevice(MyApp.getApplication());
                    // A device still marked bound blocks logout. The dialog here has only a
                    // confirm button that closes it, and nothing is cleared.
                    if (deviceBean != null && deviceBean.isBandle()) {
                        new QMUIDialog.MessageDialogBuilder(mActivity)
                                .setTitle(R.string.hint_text)
                                .setMessage(R.string.msg_unbind_device_before_logout)
                                .addAction(R.string.text_confirm, (dialog, index) -> dialog.dismiss())
                                .create()
                                .show();
                    } else {
                        new QMUIDialog.MessageDialogBuilder(mActivity)
                                .setTitle(R.string.hint_text)
                                .setMessage(R.string.logout_confirm)
                                .addAction(R.string.cancenl, (dialog, index) -> dialog.dismiss())
                                .addAction(R.string.text_confirm, (dialog, index) -> {
                                    // Wipes sport data and both preference stores first. The login
                                    // flag is written after clearAllShareData, so the wipe does
                                    // not erase it. The named keys are then cleared individually.
                                    SportDataManagerFactory.getInstance().clearAllData();
                                    SpUtils.clearAllShareData();
                                    SportSpUtils.clearAllShareData();
                                    SpUtils.saveData("key_is_login", true);
                                    SpUtils.clearShareData("key_user_account");
                                    SpUtils.clearShareData("key_last_login_time");
                                    SpUtils.clearShareData("key_user_info");
                                    SpUtils.clearShareData("key_login_uuid");
                                    SpUtils.clearShareData("key_login_authcode");
                                    SpUtils.clearShareData("key_user_head_path");
                                    // Login opens without a back button. Every other activity
                                    // except LoginActivity is finished, then the host activity, so
                                    // the user cannot navigate back into the logged-out session.
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    intent.putExtra("showBackBtn", false);
                                    startActivity(intent);
                                    dialog.dismiss();
                                    ActivityCollectorUtils.finishOther(LoginActivity.class);
                                    mActivity.finish();
                                }).create()
                                .show();
                    }
                } else {
                    // When isLogin() is true, the exit row goes straight to the login screen and
                    // closes the host activity.
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("showBackBtn", false);
                    startActivity(intent);
                    mActivity.finish();
                }
                break;
        }
    }

    // 提示登录
    public void getLogin() {
        new ConfigDialogUtils(mActivity).builder()
                .setTitle(R.string.device_hint_title_text)
                .setContent(R.string.device_hint_login_text)
                .setRight(R.string.device_hint_go_login_text)
                .setRightBack(new ConfigDialogUtils.RightCallBack() {
                    @Override
                    public void rightBtn(int dialogId) {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("showBackBtn", false);
                        startActivity(intent);
                        mActivity.finish();
                    }
                }).show();
    }

    /**
     * Returns false, after showing a wait-for-sync toast, while the write utility reports either a
     * general or a sport synchronisation state; in any other state it returns true.
     */
    public boolean isSync() {
        boolean isSync = true;
        if (NotifyWriteUtils.getInstance().getDataStatus() == DataType.SYNCHRONOUS
                || NotifyWriteUtils.getInstance().getDataStatus() == DataType.SYNCHRONOUS_SPORT) {
            isSync = false;
            ToastTool.showNormalShort(mActivity, R.string.wait_sync_finish_text);
        }
        return isSync;
    }

    /**
     * Sums one week of step history by matching each day returned by getWeek2Date against the
     * history labels. Every call in this fragment passes offset 0.
     */
    private void getWeek(int offset) {
        List<String> date = Utils.getWeek2Date(offset);
        List<HistoryStepDataBean> week = stepService.getWeekMonthAndYearData(1, offset);
        // A null or empty history falls to the else branch, which writes zeros.
        if (week != null && week.size() > 0) {
            int stepSum = 0, distanceSum = 0, optimum = 0, tmp = 0;
            for (int i = 0; i < date.size(); i++) {
                for (int j = 0; j < week.size(); j++) {
                    // Each date string has its dashes turned into slashes and its first five
                    // characters dropped before comparison. A yyyy-MM-dd value therefore becomes
                    // MM/dd, which must equal the entry's label exactly.
                    if (date.get(i).replace("-", "/").substring(5).equals(week.get(j).getLabel())) {
                        // Values and distances must be integer strings; anything else makes
                        // parseInt throw a NumberFormatException out of this method.
                        stepSum += Integer.parseInt(week.get(j).getValue());
                        distanceSum += Integer.parseInt(week.get(j).getDistance());
                        tmp = Integer.parseInt(week.get(j).getValue());
                    }
                    // tmp keeps the last matched day's steps and is compared on every inner pass,
                    // so optimum ends as the largest matched value. For matches of 3000, 8000 and
                    // 5000 steps, stepSum is 16000 and optimum is 8000.
                    if (tmp > optimum) {
                        optimum = tmp;
                    }
                }
            }
            weekStep.setText(MessageFormat.format("{0}", stepSum));
            // The integer distance total is divided by 1000.0 and shown with two decimals; for
            // example, 2500 + 1300 gives 3800, shown as "3.80".
            weekDistance.setText(Utils.getDecimalFormat("0.00").format(distanceSum / 1000.0));
            weekOptimumStep.setText(MessageFormat.format("{0}", optimum));
        } else {
            weekStep.setText("0");
            weekDistance.setText("0.00");
            weekOptimumStep.setText("0");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_new_my;
    }

    /**
     * Unregisters after the base teardown, which pairs with the registration in init() so no
     * events reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
