package com.brirolor.database.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson helpers for the database module: toJson for logging beans, fromJson for the
 * sleep-part list converter.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
