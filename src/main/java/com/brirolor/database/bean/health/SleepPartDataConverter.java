/*
 * Turns a list of sleep segments into text for the SLEEP_PART_LIST column and back through
 * JsonUtils. A Gson TypeToken for List<SleepPartData> is passed so that the element type survives
 * erasure, and null passes through as null in both directions.
 */
package com.brirolor.database.bean.health;

import com.brirolor.database.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores SleepDataBean.sleepPartList as JSON text in the SLEEP_PART_LIST column.
 */
public class SleepPartDataConverter implements PropertyConverter<List<SleepPartData>, String> {

    @Override
    public List<SleepPartData> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return JsonUtils.fromJson(databaseValue, new TypeToken<List<SleepPartData>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<SleepPartData> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return JsonUtils.toJson(entityProperty);
    }
}
