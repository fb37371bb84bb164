/*
 * Stores a list of string-to-string maps as one JSON text column for Room, using the shared Gson
 * from JsonHelper.
 */
package com.pelvaren.common.upload.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 类型转换器，List<Map<String, String>>-> String
 */
public class ConverterListMapStrToString {

    @TypeConverter
    public static String fromListMap(List<Map<String, String>> data) {
        return JsonHelper.getGson().toJson(data);
    }

    @TypeConverter
    public static List<Map<String, String>> toListMap(String data) {
        // The anonymous TypeToken subclass keeps the generic type that a class literal loses to
        // erasure.
        Type type = new TypeToken<List<Map<String, String>>>() {
        }.getType();
        return JsonHelper.getGson().fromJson(data, type);
    }
}
