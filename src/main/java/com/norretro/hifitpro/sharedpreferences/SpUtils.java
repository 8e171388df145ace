/*
 * Reads and writes one SharedPreferences file, looked up through the application on each call.
 * saveData and getData keep ints, booleans, longs and floats in their own types and anything else
 * as its toString text, while saveJsonData and getShareData store objects as Gson JSON and parse
 * them back. A value must be read with the method and default type that stored it. Every write
 * uses apply, which updates memory at once and the disk in the background.
 */
package com.norretro.hifitpro.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.MyApp;

import java.lang.reflect.Type;

/**
 * The app's settings file (Constans.SHAREDPREFERENCES_FILENAME). Plain values keep their type;
 * objects are kept as JSON.
 */
public class SpUtils {

    private static final Gson GSON = new Gson();

    private static SharedPreferences sp() {
        return MyApp.getApplication().getSharedPreferences(Constans.SHAREDPREFERENCES_FILENAME, Context.MODE_PRIVATE);
    }

    public static void saveData(String key, Object data) {
        SharedPreferences.Editor editor = sp().edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data == null) {
            editor.remove(key);
        } else {
            // Any other type, such as Double or a bean, is kept as its toString text, so getData
            // with a String default gets that text back.
            editor.putString(key, data.toString());
        }
        editor.apply();
    }

    /** The stored value, or defValue; its type chooses how the value is read. */
    public static Object getData(String key, Object defValue) {
        SharedPreferences sp = sp();
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A null or non-primitive default reads a string; SharedPreferences throws
        // ClassCastException if the key holds an int, boolean, long or float.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static void saveJsonData(String key, Object data) {
        sp().edit().putString(key, GSON.toJson(data)).apply();
    }

    /** The object kept as JSON under key, or null. */
    public static <T> T getShareData(String key, Class<T> clazz) {
        String json = sp().getString(key, null);
        if (json == null || json.isEmpty()) return null;
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T getShareData(String key, Type type) {
        String json = sp().getString(key, null);
        if (json == null || json.isEmpty()) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void clearShareData(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clearAllShareData() {
        sp().edit().clear().apply();
    }
}
