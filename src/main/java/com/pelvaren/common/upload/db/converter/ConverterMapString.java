package com.pelvaren.common.upload.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 类型转换器，Map<String, String>-> String
 */
public class ConverterMapString {

    @TypeConverter
    public Map<String, String> stringToMap(String jsonString) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return JsonHelper.getGson().fromJson(jsonString, type);
    }

    @TypeConverter
    public String mapToString(Map<String, String> map) {
        return JsonHelper.getGson().toJson(map);
    }
}
