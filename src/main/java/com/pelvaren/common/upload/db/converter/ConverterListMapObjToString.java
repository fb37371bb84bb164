/*
 * Stores a list of string-keyed maps as one JSON text column for Room, using the shared Gson from
 * JsonHelper.
 */
package com.pelvaren.common.upload.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 类型转换器，List<Map<String, Object>> -> String
 */
public class ConverterListMapObjToString {

    @TypeConverter
    public static String fromListMap(List<Map<String, Object>> data) {
        return JsonHelper.getGson().toJson(data);
    }

    @TypeConverter
    public static List<Map<String, Object>> toListMap(String data) {
        // Under Gson defaults numeric values come back as Double, so a stored 3 reads as 3.0.
        Type type = new TypeToken<List<Map<String, Object>>>() {
        }.getType();
        return JsonHelper.getGson().fromJson(data, type);
    }
}
