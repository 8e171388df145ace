/*
 * Opens the phone maker's autostart settings screen so the user can let the app start in the
 * background. getMobileType supplies the maker name, and jumpStartInterface matches it without
 * regard to case against four known makers. Any other maker, or a missing screen, leads to this
 * app's system details page.
 */
package com.norretro.hifitpro.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The phone's maker and its autostart settings page, for the keep-alive guide.
 */
public class MobileInfoUtils {

    /** The maker as the phone names it, e.g. "Xiaomi", "HUAWEI", "samsung". */
    public static String getMobileType() {
        return Build.MANUFACTURER;
    }

    /** Opens the maker's autostart page; makers without a known one get this app's details page. */
    public static void jumpStartInterface(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the page start from a context that is not an Activity, such as the
        // Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = getMobileType();
        // Because case is ignored, "xiaomi" and "XIAOMI" choose the same page. HUAWEI and Honor
        // share one page.
        if ("Xiaomi".equalsIgnoreCase(type)) {
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if ("HUAWEI".equalsIgnoreCase(type) || "Honor".equalsIgnoreCase(type)) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        } else if ("vivo".equalsIgnoreCase(type)) {
            intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));
        } else if ("OPPO".equalsIgnoreCase(type)) {
            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        } else {
            // Unknown makers get this app's details page, addressed by a "package" URI built from
            // the app's own package name.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
