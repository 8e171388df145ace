/*
 * Lets the user turn the device's vibration setting on or off and sends the change over Bluetooth
 * LE. A click on the checkbox, when connected, shows a loading dialog and writes the
 * basic-settings command built from the new checked state. The reply arrives in
 * callSettingSuccess, which saves the command and closes the screen on success, or restores the
 * last confirmed state on failure. BleDataUtils.isVibration holds that confirmed state and seeds
 * the checkbox. init registers the activity as data callback and connection listener, and
 * onDestroy removes both.
 */
package com.norretro.hifitpro.function.device;

import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.bean.AlarmClockBean;
import com.norretro.hifitpro.ble.callback.BleInfoCallback;
import com.norretro.hifitpro.ble.enums.DeviceContro;
import com.norretro.hifitpro.ble.enums.SettingSuccess;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.listener.BleStateListener;
import com.norretro.hifitpro.ble.utils.HexUtil;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.ys.module.dialog.LoadingDialog;
import com.ys.module.toast.ToastTool;

import java.util.List;

public class VibrationActivity extends BaseActivity implements
        BleInfoCallback, BleStateListener {
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.cb_vibration)
    CheckBox cb_vibration;
    /**
     * Stays shown from the write until a basic-settings result arrives in callSettingSuccess.
     */
    public LoadingDialog dialog;
    
    @Override
    protected int setLayoutId() {
        return R.layout.activity_vibration;
    }

    @Override
    protected void init() {
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        view.setBackgroundColor(ContextCompat.getColor(VibrationActivity.this, R.color.color_green_13));
        tb_title.setTitle(R.string.set_basic_vibration, ContextCompat.getColor(this, R.color.color_text_title_dark));
        tb_title.setLeftImage(R.mipmap.img_white_back);
        tb_title.setTitleBg(R.color.color_green_13);
        dialog = new LoadingDialog(this);
        // Set before the listener is attached, so this starting value does not trigger it.
        cb_vibration.setChecked(BleDataUtils.isVibration);
        // Every checked change installs the click handler again, replacing the earlier one.
        // CompoundButton toggles before it sends the click, so isChecked() inside the handler
        // already gives the new state.
        cb_vibration.setOnCheckedChangeListener((buttonView, isChecked) -> {
            buttonView.setOnClickListener(v -> {
                if (isConnect()) {
                    dialog.show("");
                    NotifyWriteUtils.getInstance().write(SettingIssuedUtils.settingDeviceBasis(cb_vibration.isChecked()));
                } else {
                    // When isConnect() is false the toggle is undone, so the box shows its
                    // previous value again and no command is written.
                    cb_vibration.setChecked(!cb_vibration.isChecked());
                }
            });
        });
        BleDataUtils.addCallBack(this);
        MBleManager.getInstance().addConnectStateListener(this);
    }

    @Override
    public void callSettingSuccess(SettingSuccess settingSuccess, boolean success) {
        // Widgets are touched only inside runOnUiThread because the result may arrive on another
        // thread. Results for any other setting are ignored here.
        runOnUiThread(() -> {
            if (settingSuccess == SettingSuccess.SUCCESS_KEY_SETTING_DEVICE_BASIS) {
                dialog.cancel();
                if (success) {
                    // Rebuilds the same command from the checkbox and stores it as a hex string
                    // under setting_device_basis. It then records the confirmed state before
                    // closing the screen.
                    SpUtils.saveData("setting_device_basis", HexUtil.encodeHexStr(SettingIssuedUtils.settingDeviceBasis(cb_vibration.isChecked())));
                    BleDataUtils.isVibration = cb_vibration.isChecked();
                    ToastTool.showNormalShort(VibrationActivity.this, R.string.setting_success_text);
                    finish();
                } else {
                    ToastTool.showNormalShort(VibrationActivity.this, R.string.setting_fail_text);
                    // Goes back to the last confirmed value. This fires the checked listener again
                    // but sends nothing, because writes happen only on a click.
                    cb_vibration.setChecked(BleDataUtils.isVibration);
                }
            }
        });
    }


    /**
     * This and the remaining callbacks are required by the two interfaces and do nothing on this
     * screen.
     */
    @Override
    public void callAlarmclock(List<AlarmClockBean> list) {

    }

    @Override
    public void callUserUpdate() {

    }

    @Override
    public void callDeviceContro(DeviceContro deviceContro) {

    }

    @Override
    public void callSettingUpdate() {

    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onConnectFail(String bleName) {

    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onDisConnected(String bleName) {

    }

    @Override
    public void onNotifyFail(String bleName) {

    }

    @Override
    public void onNotifySuccess(String bleName) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both shared registries so that no later result or connection event
        // reaches the destroyed activity.
        BleDataUtils.removeCallBack(this);
        MBleManager.getInstance().removeConnectStateListener(this);

    }
}
