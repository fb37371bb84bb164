package com.pelvaren.common.upload.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * A type converter for Room is used to map custom data types -> database supported data types.
 * （数据库中不支持Date类型）
 */
public class ConverterLongToDate {

    /**
     * Timestamp 0 maps to null, so the epoch instant itself cannot be stored.
     */
    @TypeConverter
    public static Date toDate(long timestamp) {
        return timestamp == 0 ? null : new Date(timestamp);
    }

    /**
     * A null date is stored as 0, which toDate reads back as null.
     */
    @TypeConverter
    public static long fromDate(Date date) {
        return date == null ? 0L : date.getTime();
    }
}
