/*
 * Shows short or long toasts; the resource overloads look up the text and forward to the text
 * overloads.
 */
package com.ys.module.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts from a text or a string resource.
 */
public class ToastTool {

    public static void showNormalShort(Context context, CharSequence msg) {
        // The application context is used, so the toast holds no reference to the caller's
        // activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showNormalShort(Context context, int resId) {
        // getString throws Resources.NotFoundException for an id that doesn't exist.
        showNormalShort(context, context.getString(resId));
    }

    public static void showNormalLong(Context context, CharSequence msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showNormalLong(Context context, int resId) {
        showNormalLong(context, context.getString(resId));
    }
}
