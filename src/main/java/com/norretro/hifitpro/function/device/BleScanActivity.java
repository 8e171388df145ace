/*
 * Scans for nearby watches, lists each named one once, connects to the one tapped and then saves
 * it as the bound device. MBleManager drives the flow: startScan leads to onScanStart,
 * onDiscoverDevice and onScanStop, and connect leads to onConnectSuccess or onConnectFail.
 * connectingMac is shared by these callbacks. It is set by the first tap and blocks further taps,
 * keeps onScanStop from offering the list again, and makes the connect results be ignored when no
 * connect was started here.
 */
package com.norretro.hifitpro.function.device;

import android.bluetooth.le.ScanResult;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.listener.BleScanListener;
import com.norretro.hifitpro.ble.listener.BleStateListener;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.view.blesearch.BleDeviceView;
import com.norretro.hifitpro.view.blesearch.BleSearchView;
import com.welie.blessed.BluetoothPeripheral;
import com.ys.module.toast.ToastTool;

import java.util.HashSet;
import java.util.Set;

/**
 * Finds watches and binds one: the scan starts on open, each watch found is listed once, a tap
 * connects to it, and once connected it is kept as the bound watch and the screen closes.
 */
public class BleScanActivity extends BaseActivity implements BleScanListener, BleStateListener {

    private BleSearchView searchView;
    private TextView stateTv;
    private TextView againTv;
    private LinearLayout deviceLl;
    /**
     * MAC addresses already listed in this scan, so repeated scan results add no second row.
     */
    private final Set<String> found = new HashSet<>();
    /**
     * MAC of the watch being connected, or null while none is; it is reset only when the connect
     * fails.
     */
    private String connectingMac;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ble_scan;
    }

    @Override
    protected void init() {
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.text_add_device, ContextCompat.getColor(this, R.color.color_black));
        searchView = findViewById(R.id.ble_scan_search_view);
        stateTv = findViewById(R.id.ble_scan_state_tv);
        againTv = findViewById(R.id.ble_scan_again_tv);
        deviceLl = findViewById(R.id.ble_scan_device_ll);
        againTv.setOnClickListener(v -> startScan());
        // Registered before the scan starts so that no connect event is missed; it is removed in
        // onDestroy.
        MBleManager.getInstance().addConnectStateListener(this);
        startScan();
    }

    private void startScan() {
        // With Bluetooth off no scan starts; the user is asked to turn it on and must tap "again"
        // to scan.
        if (!MBleManager.getInstance().isBluetoothEnabled()) {
            stateTv.setText(R.string.msg_open_ble);
            againTv.setVisibility(View.VISIBLE);
            MBleManager.getInstance().enableBluetooth(this);
            return;
        }
        // Each new scan starts from an empty list, so a watch found earlier can be listed again.
        found.clear();
        deviceLl.removeAllViews();
        MBleManager.getInstance().startScan(this);
    }

    @Override
    public void onScanStart() {
        searchView.startSearch();
        stateTv.setText(R.string.text_searching_device);
        againTv.setVisibility(View.GONE);
    }

    @Override
    public void onScanFail() {
        searchView.stopSearch();
        stateTv.setText(R.string.msg_open_ble);
        againTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDiscoverDevice(BluetoothPeripheral device, ScanResult result) {
        // Watches without a name are skipped. A MAC already in found makes add return false, so
        // each watch gets only one row.
        if (TextUtils.isEmpty(device.getName()) || !found.add(device.getAddress())) {
            return;
        }
        BleDeviceView view = new BleDeviceView(this);
        view.setDevice(device.getName(), device.getAddress());
        view.setOnClickListener(v -> connect(view.getMac()));
        deviceLl.addView(view);
    }

    @Override
    public void onScanStop() {
        searchView.stopSearch();
        // If the scan stops after a tap, this check keeps the connecting text from being replaced
        // by the scan result.
        if (connectingMac == null) {
            stateTv.setText(found.isEmpty() ? R.string.text_no_device_found : R.string.text_tap_device_to_connect);
            againTv.setVisibility(View.VISIBLE);
        }
    }

    private void connect(String mac) {
        // A second tap while a connect is under way is ignored.
        if (connectingMac != null) {
            return;
        }
        connectingMac = mac;
        MBleManager.getInstance().stopScan();
        stateTv.setText(R.string.connectting_text);
        MBleManager.getInstance().connect(mac);
    }

    @Override
    public void onStartConnect() {
    }

    @Override
    public void onConnectSuccess() {
        // Connect events not started from this screen leave it unchanged.
        if (connectingMac == null) {
            return;
        }
        // The saved device takes the manager's current address and name, not the MAC that was
        // tapped.
        SharePreferenceDevice.saveShareDevice(this, new DeviceBean(MBleManager.getInstance().getDeviceAddress(),
                MBleManager.getInstance().getDeviceName()));
        ToastTool.showNormalShort(this, R.string.text_device_connect);
        finish();
    }

    @Override
    public void onConnectFail(String errMessage) {
        if (connectingMac == null) {
            return;
        }
        // Clearing the MAC lets the user tap a watch again.
        connectingMac = null;
        stateTv.setText(R.string.connect_fail_text);
        againTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDisConnected(String errMessage) {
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
        // Stops a scan that is still running when the screen closes.
        if (MBleManager.getInstance().isScanning()) {
            MBleManager.getInstance().stopScan();
        }
        super.onDestroy();
    }
}
