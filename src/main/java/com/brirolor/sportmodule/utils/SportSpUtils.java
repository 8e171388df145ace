package com.brirolor.sportmodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirolor.sportmodule.database.manager.SportDataManagerFactory;
import com.google.gson.Gson;

/**
 * The sport module's own settings file ("sport_share"): the last workout (as JSON) and the
 * workout settings.
 */
public class SportSpUtils {

    private static final Gson GSON = new Gson();

    private static SharedPreferences sp() {
        return SportDataManagerFactory.getInstance().getContext().getSharedPreferences("sport_share", Context.MODE_PRIVATE);
    }

    public static void saveShareData(String key, Object data) {
        sp().edit().putString(key, GSON.toJson(data)).apply();
    }

    /** The object kept as JSON under key, or null. */
    public static <T> T getShareData(String key, Class<T> clazz) {
        String json = sp().getString(key, null);
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    public static void saveData(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getData(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    /** Forgets everything kept here (the user signed out). */
    public static void clearAllShareData() {
        sp().edit().clear().apply();
    }
}
