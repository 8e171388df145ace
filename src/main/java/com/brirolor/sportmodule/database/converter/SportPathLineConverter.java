package com.brirolor.sportmodule.database.converter;

import com.brirolor.sportmodule.database.converter.bean.SportPathLineBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a workout's track (its segments, each a list of points) as JSON text in its row.
 */
public class SportPathLineConverter {

    private static final Gson GSON = new Gson();

    public static String toDatabaseValue(List<List<SportPathLineBean>> track) {
        return track == null ? null : GSON.toJson(track);
    }

    /** The track of the stored text; an empty list for none. */
    public static List<List<SportPathLineBean>> toEntityProperty(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        return GSON.fromJson(json, new TypeToken<List<List<SportPathLineBean>>>() {
        }.getType());
    }
}
