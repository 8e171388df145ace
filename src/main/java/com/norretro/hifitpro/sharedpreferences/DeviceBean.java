package com.norretro.hifitpro.sharedpreferences;

import java.io.Serializable;

/**
 * The bound watch: its MAC address and name.
 */
public class DeviceBean implements Serializable {

    private String mMac;
    private String mName;

    public DeviceBean(String mac, String name) {
        this.mMac = mac;
        this.mName = name;
    }

    public String getmMac() {
        return mMac;
    }

    public void setmMac(String mMac) {
        this.mMac = mMac;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    /** Whether this names a bound watch (it has a MAC address). */
    public boolean isBandle() {
        return mMac != null && !mMac.isEmpty();
    }
}
