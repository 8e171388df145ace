package com.norretro.hifitpro.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Keeps the bound watch in its own settings file.
 */
public class SharePreferenceDevice {

    private static final String FILE = "share_device";
    private static final String KEY_MAC = "mac";
    private static final String KEY_NAME = "name";

    /** The bound watch, or null when none is bound. */
    public static DeviceBean readShareDevice(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String mac = sp.getString(KEY_MAC, null);
        if (TextUtils.isEmpty(mac)) return null;
        return new DeviceBean(mac, sp.getString(KEY_NAME, ""));
    }

    /** Binds the given watch; null forgets the bound one. */
    public static void saveShareDevice(Context context, DeviceBean bean) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit();
        if (bean == null) {
            editor.clear();
        } else {
            editor.putString(KEY_MAC, bean.getmMac()).putString(KEY_NAME, bean.getmName());
        }
        editor.apply();
    }
}
