/*
 * Inflates view_ble_device into itself and binds the name and MAC text views. setDevice fills both
 * and keeps the MAC for getMac, which returns null until setDevice is called.
 */
package com.norretro.hifitpro.view.blesearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretro.hifitpro.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * One watch found by the scan: its name and MAC address.
 */
public class BleDeviceView extends LinearLayout {

    @BindView(R.id.ble_device_name_tv)
    TextView mNameTv;
    @BindView(R.id.ble_device_mac_tv)
    TextView mMacTv;

    private String mac;

    public BleDeviceView(Context context) {
        this(context, null);
    }

    public BleDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_ble_device, this, true);
        // Must follow the inflate, because ButterKnife looks the ids up among this view's
        // children.
        ButterKnife.bind(this);
    }

    public void setDevice(String name, String mac) {
        this.mac = mac;
        mNameTv.setText(name);
        mMacTv.setText(mac);
    }

    public String getMac() {
        return mac;
    }
}
