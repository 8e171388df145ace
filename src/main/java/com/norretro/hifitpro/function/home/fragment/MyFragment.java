/*
 * Drives the "my" page: user profile, daily step target, the bound watch's connection state and
 * battery level, and rows that open device features. init registers five things: an unbind
 * broadcast receiver, BLE connection and data listeners, a profile-update listener and a target
 * listener. onDestroy removes the same five. Every connection callback and the unbind broadcast
 * lead to setConnect, which re-reads stored device data and manager state and redraws the device
 * card on the UI thread. Row taps go through click, which checks permissions, connection or sync
 * state before opening a screen. Choice dialogs reply by posting a Message to handler, which saves
 * the chosen step target or skin.
 */
package com.norretro.hifitpro.function.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirolor.skin.SkinChangeHelper;
import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.norretro.hifitpro.BleConstants;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.base.permission.OnPermissionCallback;
import com.norretro.hifitpro.base.permission.PermissionsMG;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.enums.DataType;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.listener.BleDataListener;
import com.norretro.hifitpro.ble.listener.BleStateListener;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.function.contact.ContactActivity;
import com.norretro.hifitpro.function.device.BleScanActivity;
import com.norretro.hifitpro.function.device.CallReminderActivity;
import com.norretro.hifitpro.function.device.DeviceSettingActivity;
import com.norretro.hifitpro.function.device.utils.BatteryUtils;
import com.norretro.hifitpro.function.dial.activity.NewDialActivity;
import com.norretro.hifitpro.function.home.activity.SetUnitActivity;
import com.norretro.hifitpro.function.home.activity.ThirdBindActivity;
import com.norretro.hifitpro.function.setting.activity.PermissionActivity;
import com.norretro.hifitpro.function.setting.activity.SettingActivity;
import com.norretro.hifitpro.function.userinfo.activity.AccountActivity;
import com.norretro.hifitpro.function.userinfo.update.UpdateInfoUtils;
import com.norretro.hifitpro.function.userinfo.update.UserListener;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.bean.MemberCashBean;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.observerModule.TargetHelper;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.ChooserUtils;
import com.norretro.hifitpro.utils.PhoneDeviceUtil;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.utils.Utils;
import com.norretro.hifitpro.view.MsgBottomDialog;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.ImageUtils;
import com.ys.module.utils.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.panpf.sketch.SketchImageView;

/**
 * The four interfaces let MBleManager, UpdateInfoUtils and TargetHelper call back into this
 * fragment once init has registered it. Each callback that touches views either hops to the UI
 * thread or posts to the main-looper handler.
 */
public class MyFragment extends BaseFragment implements UserListener, BleDataListener, TargetHelper.TargetListener, BleStateListener {
    private SketchImageView headImg;
    private TextView tv_nick_name;
    private TextView item_tv_step_target;
    private ImageView batteryImg;
    private TextView deviceTv;
    private ImageView deviceIconImg;
    private ImageView connectStatusIv;
    private TextView statusTv;
    private RelativeLayout phoneBookRl;
    private RelativeLayout watchFaceRl;
    private RelativeLayout addDeviceRl;
    private TextView searchTv;
    private LinearLayout deviceInfoLl;
    private RelativeLayout callReminderRl;
    private RelativeLayout permissionRl;
    private RelativeLayout bindThirdRl;

    /**
     * These codes are passed to ChooserUtils.showSingleDialog and compared with Message.what in
     * handler. They must stay distinct so a step-target reply is never read as a skin choice.
     */
    private final int SELECT_STEP_TARGET_CODE = 1002;
    private final int SELECT_SKIN_CODE = 1003;

    /**
     * One list is shared by the step-target and skin dialogs and is refilled before each dialog
     * opens. handler reads the chosen entry by index from whatever the list holds at that moment.
     */
    private final List<String> itemMyFragmentDatas = new ArrayList<>();
    /**
     * Current step target kept as text. It is preselected in the target dialog and parsed with
     * Integer.parseInt before it is written to the device.
     */
    private String strTargetValue = "5000";
    private QMUITipDialog tipDialog;
    /**
     * Time in milliseconds of the last battery read request. The starting value 0 makes the first
     * 10-second check pass, because the current time minus 0 is far above 10000.
     */
    private long lastBattery = 0;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my;
    }


    @Override
    protected void init() {
        // Must run first, because every later step in init reads the view fields that initViewIds
        // assigns.
        initViewIds(mView);
        // Falls back to "5000" when no target has been saved. The label then shows "5000" followed
        // by the localized step unit.
        strTargetValue = (String) SpUtils.getData("key_step_aim","5000");
        item_tv_step_target.setText(strTargetValue + getResources().getString(R.string.unit_step));
        initView();
        // The receiver only reacts to the unbind action, so the device card redraws when another
        // screen unbinds the watch. The branch only picks which registerReceiver overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mActivity.registerReceiver(receiver, new IntentFilter("com.norretro.hifitpro.unbandle_device"),Context.RECEIVER_EXPORTED);
        } else {
            mActivity.registerReceiver(receiver, new IntentFilter("com.norretro.hifitpro.unbandle_device"));
        }

        // Listeners are added before the first setConnect, so a state change that lands after this
        // draw still triggers a redraw.
        MBleManager.getInstance().addConnectStateListener(this);
        MBleManager.getInstance().addBleDataListener(this);
        UpdateInfoUtils.init().addListener(this);
        TargetHelper.getInstance().registerListener(this);
        setConnect();
        tipDialog = new QMUITipDialog.Builder(mActivity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create();
        tipDialog.setCancelable(false);
        permissionRl.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("MyFragment ------ onResume");
        // A fresh battery read is requested only while connected and while the data channel is in
        // the GENERAL state. During a sync, or with no connection, only the cached
        // BleConstants.battery is drawn.
        if (mActivity.isConnectForNull() && NotifyWriteUtils.getInstance().getDataStatus() == DataType.GENERAL) {
            // The read is delayed by 1000 ms. Its answer arrives later through onChange, which
            // matches the same characteristic UUID and updates the icon.
            handler.postDelayed(() -> {
                // Read the battery level at most once every 10 seconds
                if (System.currentTimeMillis() - lastBattery > 10000) {
                    // The timestamp is taken before the read is sent. Resuming at t=0 and again at
                    // t=4000 ms therefore sends only one request.
                    lastBattery = System.currentTimeMillis();
                    NotifyWriteUtils.getInstance().readData("0000180F-0000-1000-8000-00805F9B34FB", "00002A19-0000-1000-8000-00805F9B34FB");
                }
            }, 1000);
        } else {
            initBattery();
        }
        // These four visibility rules repeat the ones in onNotifySuccess and should be changed
        // together. For example, the call-reminder row with isBLE3=true and isPushCall=false is
        // hidden. With isBLE3=false it shows whenever the watch is connected.
        phoneBookRl.setVisibility(BleDataUtils.isShowContact ? View.VISIBLE : View.GONE);
        watchFaceRl.setVisibility(BleDataUtils.isSupportWatchFaceSet ? View.VISIBLE : View.GONE);
        callReminderRl.setVisibility(MBleManager.getInstance().isConnect() && (!BleDataUtils.isBLE3 || BleDataUtils.isPushCall) ? View.VISIBLE : View.GONE);
        bindThirdRl.setVisibility(!BleDataUtils.isStrava ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Reverses each registration made in init before the base class tears down. A missed
        // removal would leave the managers calling into a destroyed fragment.
        mActivity.unregisterReceiver(receiver);
        UpdateInfoUtils.init().removeListener(this);
        TargetHelper.getInstance().unRegisterListener(this);
        MBleManager.getInstance().removeConnectStateListener(this);
        MBleManager.getInstance().removeBleDataListener(this);
        super.onDestroy();
    }

    private void initView() {
        // With no cached profile, the nickname and avatar keep whatever they already show. An
        // empty nickname likewise leaves the current text in place.
        UserInfoBean userInfoBean = SpUtils.getShareData("key_user_info", UserInfoBean.class);
        if (userInfoBean == null) return;
        if (!StringUtils.isEmpty(userInfoBean.getNickname())) {
            tv_nick_name.setText(userInfoBean.getNickname());
        }
        String headImgUrl = (String) SpUtils.getData("key_user_head_path","");
        // The avatar is loaded only when a stored head-image path exists. With an empty path the
        // previous image stays.
        if (!TextUtils.isEmpty(headImgUrl)) {
            ImageUtils.loadHead(headImgUrl, headImg, 2131689634);
        }
    }


    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // A null or empty action is skipped before the equals call. Only the unbind action
                // causes a redraw.
                if (action.equals("com.norretro.hifitpro.unbandle_device")) {
                    setConnect();
                }
            }
        }
    };


    @Override
    public void update() {
        // initView touches views, so the profile-update callback posts it to the UI thread instead
        // of running it on the caller's thread.
        mActivity.runOnUiThread(this::initView);
    }


    @Override
    public void onCurrentTarget(String currentTarget) {
        // Returns quietly if the fragment is detached or its views are not yet bound. Otherwise
        // the new target is stored so the next dialog preselects it.
        if (getActivity() == null) {
            return;
        }
        if (item_tv_step_target == null) return;
        strTargetValue = currentTarget;
        getActivity().runOnUiThread(() -> item_tv_step_target.setText(currentTarget + getResources().getString(R.string.unit_step)));
    }


    /**
     * Returns false, after showing a toast, during either sync state. It returns true otherwise,
     * and its callers go ahead only on true.
     */
    private boolean isSync() {
        if (NotifyWriteUtils.getInstance().getDataStatus() == DataType.SYNCHRONOUS ||
                NotifyWriteUtils.getInstance().getDataStatus() == DataType.SYNCHRONOUS_SPORT) {
            ToastTool.showNormalShort(mActivity, (R.string.wait_sync_finish_text));
            return false;
        }
        return true;
    }

    @SuppressLint("SetTextI18n")
    private void setConnect() {
        mActivity.runOnUiThread(() -> {
            DeviceBean bean = SharePreferenceDevice.readShareDevice(MyApp.getApplication());
            String name = TextUtils.isEmpty(MBleManager.getInstance().getDeviceName()) ? (String) SpUtils.getData("key_device_name","") : MBleManager.getInstance().getDeviceName();
            String address = MBleManager.getInstance().getDeviceAddress();
            if (address.length() > 5) address = address.substring(address.length() - 5);
            else if (MBleManager.getInstance().isConnect())
                address = MBleManager.getInstance().getDeviceAddress().substring(MBleManager.getInstance().getDeviceAddress().length() - 5);
            else address = "";
            // Keeps name non-null so the trim() calls in every branch below cannot throw.
            if (name == null) name = "";
            // Three states are handled in priority order: connected, then connecting, then
            // anything else. Each branch sets visibility for the add row, device card, search
            // prompt and battery icon.
            if (MBleManager.getInstance().isConnect()) {
                LogUtils.e("连接状态===connect");
                addDeviceRl.setVisibility(View.GONE);
                batteryImg.setVisibility(View.VISIBLE);
                searchTv.setVisibility(View.GONE);
                deviceInfoLl.setVisibility(View.VISIBLE);
                statusTv.setText(R.string.connected_text);
                connectStatusIv.setImageResource(R.mipmap.icon_fragment_my_connected_black);
                deviceTv.setText(String.format("%s | %s", name.trim(), address));
                deviceIconImg.setImageResource(R.mipmap.icon_fragment_my_device);
            } else if (MBleManager.getInstance().isConnecting()) {
                LogUtils.e("连接状态===connecting");
                // While connecting, the card appears with the disconnected icon only if a device
                // record is stored. Without one, the card and add-row visibility stay as they
                // were.
                if (bean != null) {
                    addDeviceRl.setVisibility(View.GONE);
                    deviceInfoLl.setVisibility(View.VISIBLE);
                    deviceTv.setText(String.format("%s | %s", name.trim(), address));
                    deviceIconImg.setImageResource(R.mipmap.icon_device_disconnect);
                }
                batteryImg.setVisibility(View.GONE);
                searchTv.setVisibility(View.GONE);
            } else {
                LogUtils.e("连接状态===disconnect");
                // Disconnected with a stored record: isBandle() chooses between showing the device
                // card with the add row, or showing the search prompt in their place.
                if (bean != null) {
                    LogUtils.e("连接状态===已绑定");
                    addDeviceRl.setVisibility(bean.isBandle() ? View.VISIBLE : View.GONE);
                    deviceInfoLl.setVisibility(bean.isBandle() ? View.VISIBLE : View.GONE);
                    searchTv.setVisibility(bean.isBandle() ? View.GONE : View.VISIBLE);
                    if (bean.isBandle()) {
                        deviceTv.setText(String.format("%s | %s", name.trim(), address));
                        deviceIconImg.setImageResource(R.mipmap.icon_device_disconnect);
                        statusTv.setText(R.string.disconnect_text);
                        connectStatusIv.setImageResource(R.mipmap.icon_fragment_my_disconnect_black);
                    }
                } else {
                    // No stored record at all: only the scan prompt is shown, with its text reset.
                    LogUtils.e("连接状态===未绑定");
                    addDeviceRl.setVisibility(View.GONE);
                    deviceInfoLl.setVisibility(View.GONE);
                    searchTv.setText(R.string.scan_device_text);
                    searchTv.setVisibility(View.VISIBLE);
                }
                // The battery icon is hidden in both the connecting and disconnected states. Only
                // the connected branch shows it.
                batteryImg.setVisibility(View.GONE);
            }
        });
    }


    private void initBattery() {
        // Draws whatever BleConstants.battery last held. That value is updated in onChange.
        BatteryUtils.setBattery(batteryImg, BleConstants.battery);
    }

    @Override
    public void onChange(String dataUuid, byte[] data) {
        // Runs on the UI thread because it ends up redrawing the battery icon. Only the battery
        // characteristic is handled; other UUIDs are ignored.
        mActivity.runOnUiThread(() -> {
            if (dataUuid.equals("00002A19-0000-1000-8000-00805F9B34FB")) {
                // Masking reads the first byte as unsigned. A byte of 100 stays 100, and a byte of
                // -1 becomes 255 rather than a negative level.
                BleConstants.battery = data[0] & 0xff;
                initBattery();
            }
        });
    }


    @Override
    public void onStartConnect() {
        // Each of the four connection callbacks just redraws from current manager state, so no
        // event data is kept here.
        setConnect();
    }

    @Override
    public void onConnectSuccess() {
        setConnect();
    }

    @Override
    public void onConnectFail(String errMessage) {
        setConnect();
    }

    @Override
    public void onDisConnected(String errMessage) {
        setConnect();
    }

    @Override
    public void onNotifySuccess(String uuid) {
        // After 1500 ms the feature rows are re-evaluated with the same rules as onResume. This
        // runs once for every uuid that reports a successful notify.
        handler.postDelayed(() -> {
            phoneBookRl.setVisibility(BleDataUtils.isShowContact ? View.VISIBLE : View.GONE);
            watchFaceRl.setVisibility(BleDataUtils.isSupportWatchFaceSet ? View.VISIBLE : View.GONE);
            callReminderRl.setVisibility(MBleManager.getInstance().isConnect() && (!BleDataUtils.isBLE3 || BleDataUtils.isPushCall) ? View.VISIBLE : View.GONE);
            bindThirdRl.setVisibility(!BleDataUtils.isStrava ? View.GONE : View.VISIBLE);
        },1500);
    }

    @Override
    public void onNotifyFail(String uuid) {

    }

    @Override
    public void onWrite(String uuid, boolean isSuccess) {

    }



    /**
     * If a connection is in progress, only a toast is shown. If already connected, nothing
     * happens. Otherwise auto-reconnect is turned off and the link is dropped before the scan
     * screen opens.
     */
    private void startSearch() {
        if (MBleManager.getInstance().isConnecting()) {
            ToastTool.showNormalShort(getActivity(), getString(R.string.connectting_text));
        } else {
            if (!MBleManager.getInstance().isConnect()) {
                MBleManager.getInstance().setReconnect(false);/** 现在走到这里应该时未绑定设备的*/
                MBleManager.getInstance().disconnect();
                showActivity(BleScanActivity.class);
            }
        }
    }

    private void click(View v) {
        // Every row tap ends here and is dispatched by view id. A row whose id has no case here
        // does nothing.
        switch (v.getId()) {
            case R.id.fragment_my_user_rl:
                showActivity(AccountActivity.class);
                break;
            case R.id.fragment_my_about_rl:
                mActivity.showActivity(SettingActivity.class);
                break;

            case R.id.fragment_my_add_device_rl: {
                /** 去扫描界面，连接设备*/
                List<String> permission = new ArrayList<>();
                // Fine location is always required. On Android 12 (S) and later, scan and connect
                // permissions are added, and the dialog explains the newer permission set.
                permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permission.add(Manifest.permission.BLUETOOTH_SCAN);
                    permission.add(Manifest.permission.BLUETOOTH_CONNECT);
                }
                // If anything is missing, an explanation sheet opens first. Allow starts the
                // request, a full grant leads to the scan screen, and a denial with the quick flag
                // set sends the user to the app's settings page.
                if (!PermissionsMG.isHasPermission(getActivity(), permission)) {
                    String msg = getString(R.string.dialog_msg_permission_ble);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        msg = getString(R.string.dialog_msg_permission_ble_android12);
                    }
                    new MsgBottomDialog.Builder(getActivity())
                            .setTitle(getString(R.string.dialog_title_permission))
                            .setMsg(msg)
                            .setDes(getString(R.string.dialog_des_permission))
                            .setOnCancelClickListener(getString(R.string.text_deny), null)
                            .setOnConfirmClickListener(getString(R.string.text_allow), bottomDialog -> {
                                bottomDialog.dismiss();
                                PermissionsMG.with(getActivity())
                                        .permission(permission)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void hasPermission(List<String> granted, boolean isAll) {
                                                if (isAll) {
                                                    MBleManager.getInstance().setReconnect(false);/** 搜索设备后也不应该自动连接设备*/
                                                    MBleManager.getInstance().disconnect();
                                                    showActivity(BleScanActivity.class);
                                                }
                                            }

                                            @Override
                                            public void noPermission(List<String> denied, boolean quick) {
                                                if (quick) {
                                                    PermissionsMG.OpenAppSetting(getActivity());
                                                }
                                            }
                                        });
                            }).build().show();
                } else {

                    // With every permission already granted, this does the same as the granted
                    // callback above: it stops reconnect, disconnects and opens the scan screen.
                    MBleManager.getInstance().setReconnect(false);
                    MBleManager.getInstance().disconnect();
                    showActivity(BleScanActivity.class);
                }
                break;
            }
            case R.id.fragment_my_scan_device_rl: {
                DeviceBean deviceBean = SharePreferenceDevice.readShareDevice(MyApp.getApplication());
                // A stored and bound device means this row does nothing. Scanning from here is
                // only for the unbound case.
                if (deviceBean != null && deviceBean.isBandle()) {
                    return;
                }
                List<String> permission = new ArrayList<>();
                permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permission.add(Manifest.permission.BLUETOOTH_SCAN);
                    permission.add(Manifest.permission.BLUETOOTH_CONNECT);
                }
                if (!PermissionsMG.isHasPermission(getActivity(), permission)) {
                    String msg = getString(R.string.dialog_msg_permission_ble);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        msg = getString(R.string.dialog_msg_permission_ble_android12);
                    }
                    new MsgBottomDialog.Builder(getActivity())
                            .setTitle(getString(R.string.dialog_title_permission))
                            .setMsg(msg)
                            .setDes(getString(R.string.dialog_des_permission))
                            .setOnCancelClickListener(getString(R.string.text_deny), null)
                            .setOnConfirmClickListener(getString(R.string.text_allow), bottomDialog -> {
                                bottomDialog.dismiss();
                                PermissionsMG.with(getActivity())
                                        .permission(permission)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void hasPermission(List<String> granted, boolean isAll) {
                                                // Unlike the add-device path, a full grant here goes
                                                // through startSearch, which refuses while
                                                // connecting and does nothing while connected.
                                                if (isAll) startSearch();
                                            }

                                            @Override
                                            public void noPermission(List<String> denied, boolean quick) {
                                                if (quick) {
                                                    PermissionsMG.OpenAppSetting(getActivity());
                                                }
                                            }
                                        });
                            }).build().show();
                } else {
                    startSearch();
                }
                break;
            }
            case R.id.rl_device_state:
                showActivity(DeviceSettingActivity.class);
                break;
            case R.id.fragment_my_set_step_target:
                // 未连接设备不可设置
                if (mActivity.isConnect()) {
                    // The target is only changed while connected and while the channel is idle.
                    // Otherwise a toast explains that a sync is running.
                    if (NotifyWriteUtils.getInstance().getDataStatus() != DataType.GENERAL) {
                        ToastTool.showNormalShort(getActivity(), getString(R.string.device_synchronous_text));
                        return;
                    }
                    itemMyFragmentDatas.clear();
                    // Builds 20 options. Index i-1 holds i*1000, so index 0 is "1000" and index 19
                    // is "20000".
                    for (int i = 1; i <= 20; i++) {
                        itemMyFragmentDatas.add(i * 1000 + "");
                    }
                    // The dialog answers through handler with what set to SELECT_STEP_TARGET_CODE
                    // and the chosen index in msg.obj.
                    ChooserUtils.showSingleDialog(getActivity(), getString(R.string.step_target_text), SELECT_STEP_TARGET_CODE, handler, strTargetValue, itemMyFragmentDatas);
                }
                break;
            case R.id.my_phone_book_rl:
                /** 获取联系人权限   */
                if (!mActivity.isConnect() || !isSync()) {
                    return;
                }
                // Without contacts permission, an explanation sheet comes first. The contacts
                // screen opens only after a full grant.
                if (!PermissionsMG.isHasPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    new MsgBottomDialog.Builder(getActivity())
                            .setTitle(getString(R.string.dialog_title_permission))
                            .setMsg(getString(R.string.permission_no_contact_msg))
                            .setDes(getString(R.string.dialog_des_permission))
                            .setOnCancelClickListener(getString(R.string.text_deny), null)
                            .setOnConfirmClickListener(getString(R.string.text_allow), bottomDialog -> PermissionsMG.with(getActivity())
                                    .permission(Manifest.permission.READ_CONTACTS)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean isAll) {
                                            if (isAll) {
                                                showActivity(ContactActivity.class);
                                            }
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean quick) {
                                            if (quick) {
                                                PermissionsMG.OpenAppSetting(getActivity());
                                            }
                                        }
                                    })).build().show();
                } else {
                    showActivity(ContactActivity.class);
                }

                break;
            case R.id.my_watch_face_rl:
                // The watch-face screen opens only when connected and not syncing.
                if (mActivity.isConnect() && isSync()) {
                    showActivity(NewDialActivity.class);
                }
                break;
            case R.id.fragment_my_skin_setting_rl:
                itemMyFragmentDatas.clear();
                itemMyFragmentDatas.add(getString(R.string.text_theme_one));
                itemMyFragmentDatas.add(getString(R.string.text_theme_two));
                // The current skin's attr type is used as an index into this two-entry list. Attr
                // types must therefore be 0 or 1, in the same order as the options.
                ChooserUtils.showSingleDialog(getActivity(), getString(R.string.setting_switch_theme), SELECT_SKIN_CODE, handler, itemMyFragmentDatas.get(SkinManager.getInstance().getCurSkinType().getAttrType()), itemMyFragmentDatas);

                break;
            case R.id.my_notification_rl:
                // Opens a web page titled with the keep-alive string. The system language and sys
                // code are passed as query parameters.
                mActivity.showActivityForWebView(getString(R.string.keep_alive_title), "https://dial.watchvendor.example/web/runset/index?lang=" + PhoneDeviceUtil.getSystemLanguage() + "&sys_code=" + Utils.getSysCode());
                break;
            case R.id.my_permission_rl:
                showActivity(PermissionActivity.class);
                break;
            case R.id.fragment_my_call_reminder_rl:
                showActivity(CallReminderActivity.class);
                break;

            case R.id.fragment_my_set_unit_rl:
                showActivity(SetUnitActivity.class);
                break;

            case R.id.fragment_my_binthird_rl:
                showActivity(ThirdBindActivity.class);
                break;
        }
    }

    private void goSetPermission() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        startActivity(localIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void getMemberCash(Consumer<MemberCashBean> consumer) {
        Map<String, String> queryMap = Constans.getPubQueryMap();
        queryMap.put("sign", SignUtils.getSign(queryMap, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getMemberCash(queryMap), consumer, (ex) -> {

        });
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the chosen index from msg.obj and ignores it if it is outside the list. For
            // example, a step index of 5 is dropped if the list has since been refilled with the
            // two skin entries.
            if (msg.what == SELECT_STEP_TARGET_CODE) {
                int targetIndex = (int) msg.obj;
                if (targetIndex >= itemMyFragmentDatas.size()) return;
                strTargetValue = itemMyFragmentDatas.get(targetIndex);
                // Unlike init and onCurrentTarget, the label is set to the bare number here,
                // without the unit string.
                item_tv_step_target.setText(strTargetValue);
                if (mActivity.isConnectForNull()) {
                    // parseInt succeeds because the entries are digit strings such as "8000". The
                    // value is only written to the watch when a connection exists, but it is
                    // always saved and passed to TargetHelper.
                    NotifyWriteUtils.getInstance().write(SettingIssuedUtils.setSportTarget(Integer.parseInt(strTargetValue)));
                }
                SpUtils.saveData("key_step_aim",strTargetValue);
                TargetHelper.getInstance().notify(strTargetValue);
            } else if (msg.what == SELECT_SKIN_CODE) {
                int skinIndex = (int) msg.obj;
                // Choosing the skin that is already active returns before anything is saved.
                // Otherwise the attr type is stored under "key_skin_code".
                SkinType type = SkinType.valueOf(skinIndex);
                if (SkinManager.getInstance().getCurSkinType() == type) return;

                SpUtils.saveData("key_skin_code",type.getAttrType());
                String skinDesc = "";
                // Only the dark type passes "dark" to changeSkin. Any other type switches to light
                // with an empty description.
                if (type == SkinType.SKIN_LIST_DARK) {
                    SkinManager.getInstance().setCurSkinType(SkinType.SKIN_LIST_DARK);
                    skinDesc = "dark";
                } else {
                    SkinManager.getInstance().setCurSkinType(SkinType.SKIN_LIST_LIGHT);
                }
                SkinManager.getInstance().changeSkin(getActivity(), skinDesc);
                // Listeners are notified only after changeSkin has applied the new skin to this
                // activity.
                SkinChangeHelper.getInstance().notifySkinChange();
            }
        }
    };

    private final Runnable loadAdRun = () -> {

    };





    /**
     * Binds every view field and wires each clickable row to click. A row added to the layout
     * needs both a lookup here and a case in click.
     */
    private void initViewIds(View v){

        headImg = v.findViewById(R.id.fragment_my_head_img);
        tv_nick_name = v.findViewById(R.id.fragment_my_nickname_tv);
        item_tv_step_target = v.findViewById(R.id.fragment_my_step_target_tv);
        batteryImg = v.findViewById(R.id.fragment_my_device_battery_img);
        deviceTv = v.findViewById(R.id.fragment_my_device_info_tv);
        deviceIconImg = v.findViewById(R.id.fragment_my_device_icon_img);
        connectStatusIv = v.findViewById(R.id.connect_status_iv);
        statusTv = v.findViewById(R.id.connect_status_tv);
        phoneBookRl = v.findViewById(R.id.my_phone_book_rl);
        watchFaceRl = v.findViewById(R.id.my_watch_face_rl);
        addDeviceRl = v.findViewById(R.id.fragment_my_add_device_rl);
        searchTv = v.findViewById(R.id.fragment_my_device_search_tv);
        deviceInfoLl = v.findViewById(R.id.fragment_my_device_info_ll);
        callReminderRl = v.findViewById(R.id.fragment_my_call_reminder_rl);
        permissionRl = v.findViewById(R.id.my_permission_rl);
        // Some ids here are also looked up above, for example my_phone_book_rl. The m-prefixed
        // copies are used only for attaching click listeners.
        mFragmentMyUserRl = v.findViewById(R.id.fragment_my_user_rl);
        mFragmentMySetStepTarget = v.findViewById(R.id.fragment_my_set_step_target);
        mFragmentMyAboutRl = v.findViewById(R.id.fragment_my_about_rl);
        mRlDeviceState = v.findViewById(R.id.rl_device_state);
        mMyNotificationRl = v.findViewById(R.id.my_notification_rl);
        mFragmentMyScanDeviceRl = v.findViewById(R.id.fragment_my_scan_device_rl);
        mMyPhoneBookRl = v.findViewById(R.id.my_phone_book_rl);
        mMyWatchFaceRl = v.findViewById(R.id.my_watch_face_rl);
        mFragmentMyAddDeviceRl = v.findViewById(R.id.fragment_my_add_device_rl);
        mFragmentMySkinSettingRl = v.findViewById(R.id.fragment_my_skin_setting_rl);
        mFragmentMyCallReminderRl = v.findViewById(R.id.fragment_my_call_reminder_rl);
        mMyPermissionRl = v.findViewById(R.id.my_permission_rl);
        mFragmentMySetUnitRl = v.findViewById(R.id.fragment_my_set_unit_rl);
        bindThirdRl = v.findViewById(R.id.fragment_my_binthird_rl);


        mFragmentMyUserRl.setOnClickListener(view -> click(view));
        mFragmentMySetStepTarget.setOnClickListener(view -> click(view));
        mFragmentMyAboutRl.setOnClickListener(view -> click(view));
        mRlDeviceState.setOnClickListener(view -> click(view));
        mMyNotificationRl.setOnClickListener(view -> click(view));
        mFragmentMyScanDeviceRl.setOnClickListener(view -> click(view));
        mMyPhoneBookRl.setOnClickListener(view -> click(view));
        mMyWatchFaceRl.setOnClickListener(view -> click(view));
        mFragmentMyAddDeviceRl.setOnClickListener(view -> click(view));
        mFragmentMySkinSettingRl.setOnClickListener(view -> click(view));
        mFragmentMyCallReminderRl.setOnClickListener(view -> click(view));
        mMyPermissionRl.setOnClickListener(view -> click(view));
        mFragmentMySetUnitRl.setOnClickListener(view -> click(view));
        bindThirdRl.setOnClickListener(view -> click(view));



    }


    /**
     * These fields exist only to attach click listeners in initViewIds. Visibility changes go
     * through the fields declared at the top of the class.
     */
    private View mFragmentMyUserRl;
    private View mFragmentMySetStepTarget;
    private View mFragmentMyAboutRl;
    private View mRlDeviceState;
    private View mMyNotificationRl;
    private View mFragmentMyScanDeviceRl;
    private View mMyPhoneBookRl;
    private View mMyWatchFaceRl;
    private View mFragmentMyAddDeviceRl;
    private View mFragmentMySkinSettingRl;
    private View mFragmentMyCallReminderRl;
    private View mMyPermissionRl;
    private View mFragmentMySetUnitRl;
}
