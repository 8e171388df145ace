/*
 * Writes debug, info, warning and error messages to the Android log under one tag, joining the
 * parts of each message first.
 */
package com.ys.module.log;

import android.util.Log;

/**
 * Logging under one tag; the parts of a message are joined with spaces.
 */
public class LogUtils {

    private static final String TAG = "hifitpro";

    public static void d(Object... msg) {
        Log.d(TAG, join(msg));
    }

    public static void i(Object... msg) {
        Log.i(TAG, join(msg));
    }

    public static void w(Object... msg) {
        Log.w(TAG, join(msg));
    }

    public static void e(Object... msg) {
        Log.e(TAG, join(msg));
    }

    private static String join(Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            if (sb.length() > 0) sb.append(' ');
            // Each part is written with StringBuilder.append(Object), so a null part becomes
            // "null", and d("rssi", -60) logs "rssi -60".
            sb.append(o);
        }
        return sb.toString();
    }
}
