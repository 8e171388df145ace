package com.norretro.hifitpro.function.device;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.AppConfig;
import com.norretro.hifitpro.BleConstants;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.GeneralUtils;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.listener.BleStateListener;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.databinding.DialogUnbindBinding;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

/**
 * The bound watch's hub: its name, MAC, link state, battery and firmware, and unbinding. Unbinding
 * forgets the watch at once; a connected watch is also told, and its ack ends the link.
 */
public class DeviceSettingActivity extends BaseActivity implements BleStateListener {

    private TextView nameTv;
    private TextView macTv;
    private TextView stateTv;
    private TextView batteryTv;
    private TextView versionTv;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected void init() {
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.tv_device_info, ContextCompat.getColor(this, R.color.color_black));
        nameTv = findViewById(R.id.device_setting_name_tv);
        macTv = findViewById(R.id.device_setting_mac_tv);
        stateTv = findViewById(R.id.device_setting_state_tv);
        batteryTv = findViewById(R.id.device_setting_battery_tv);
        versionTv = findViewById(R.id.device_setting_version_tv);
        findViewById(R.id.device_setting_unbind_tv).setOnClickListener(v -> showUnbindDialog());
        MBleManager.getInstance().addConnectStateListener(this);
        IntentFilter filter = new IntentFilter("com.norretro.hifitpro.unbandle_device");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(unbindReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(unbindReceiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showDevice();
    }

    private void showDevice() {
        DeviceBean bean = SharePreferenceDevice.readShareDevice(MyApp.getApplication());
        String name = MBleManager.getInstance().getDeviceName();
        if (TextUtils.isEmpty(name)) {
            name = bean != null ? bean.getmName() : (String) SpUtils.getData("key_device_name", "");
        }
        nameTv.setText(name);
        macTv.setText(bean != null ? bean.getmMac() : MBleManager.getInstance().getDeviceAddress());
        boolean connected = MBleManager.getInstance().isConnect();
        stateTv.setText(connected ? R.string.connected_text
                : MBleManager.getInstance().isConnecting() ? R.string.connectting_text : R.string.disconnect_text);
        batteryTv.setText(connected ? BleConstants.battery + "%" : "--");
        versionTv.setText(AppConfig.getInstance().getFirmwareVersion());
    }

    private void showUnbindDialog() {
        Dialog dialog = new Dialog(this);
        DialogUnbindBinding binding = DialogUnbindBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.cancelDialog.setOnClickListener(v -> dialog.dismiss());
        binding.unbindDialogText.setOnClickListener(v -> {
            dialog.dismiss();
            unbind();
        });
        dialog.show();
    }

    private void unbind() {
        SharePreferenceDevice.saveShareDevice(this, null);
        MBleManager.getInstance().setReconnect(false);
        if (MBleManager.getInstance().isConnect()) {
            NotifyWriteUtils.getInstance().write(GeneralUtils.unbindDevice());
        } else {
            MBleManager.getInstance().disconnect();
            finish();
        }
    }

    private final BroadcastReceiver unbindReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onStartConnect() {
        showDevice();
    }

    @Override
    public void onConnectSuccess() {
        showDevice();
    }

    @Override
    public void onConnectFail(String errMessage) {
        showDevice();
    }

    @Override
    public void onDisConnected(String errMessage) {
        showDevice();
    }

    @Override
    public void onNotifySuccess(String uuid) {
    }

    @Override
    public void onNotifyFail(String uuid) {
    }

    @Override
    protected void onDestroy() {
        MBleManager.getInstance().removeConnectStateListener(this);
        unregisterReceiver(unbindReceiver);
        super.onDestroy();
    }
}
