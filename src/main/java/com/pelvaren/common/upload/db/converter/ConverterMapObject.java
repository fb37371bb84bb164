/*
 * Stores a single string-keyed map as JSON text for Room via the shared Gson; its methods are
 * instance methods, so Room creates a converter object to call them.
 */
package com.pelvaren.common.upload.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 类型转换器，Map<String, Object>-> String
 */
public class ConverterMapObject {

    @TypeConverter
    public Map<String, Object> stringToMap(String jsonString) {
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        return JsonHelper.getGson().fromJson(jsonString, type);
    }

    @TypeConverter
    public String mapToString(Map<String, Object> map) {
        return JsonHelper.getGson().toJson(map);
    }
}
