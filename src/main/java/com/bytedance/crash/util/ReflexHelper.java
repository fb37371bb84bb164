package com.bytedance.crash.util;

import java.lang.reflect.Field;

/**
 * 读取系统类的隐藏字段，失败返回 null
 */
public class ReflexHelper {

    public static Field getField(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object getObject(Field field, Object target) {
        if (field == null) return null;
        try {
            return field.get(target);
        } catch (Throwable e) {
            return null;
        }
    }
}
