package com.norretro.hifitpro.sharedpreferences;

import android.content.Context;

import com.norretro.hifitpro.ble.bean.NotifyBean;
import com.norretro.hifitpro.utils.JsonUtils;

/**
 * Keeps the watch's last reported message-reminder switches in their own settings file.
 */
public class SharePreferenceNotify {

    private static final String FILE = "share_notify";
    private static final String KEY_NOTIFY = "notify";

    public static void saveShareNotify(Context context, NotifyBean bean) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString(KEY_NOTIFY, JsonUtils.toJson(bean)).apply();
    }
}
