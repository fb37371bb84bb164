package com.pelvaren.architecture.utils;

import android.app.Application;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射工具：读取泛型参数、按构造函数创建 ViewModel
 */
public class ReflectUtils {

    /**
     * 沿父类链查找 obj 的类声明的、属于 baseClass 的泛型参数；找不到时返回 baseClass
     */
    public static Class getGenericClass(Object obj, Class<?> baseClass) {
        Class<?> clazz = obj.getClass();
        while (clazz != null && clazz != Object.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && baseClass.isAssignableFrom((Class<?>) arg)) {
                        return (Class) arg;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return baseClass;
    }

    /**
     * 沿父类链找到第一个带泛型参数的父类
     */
    public static Type getGenericSuperclass(Class<?> clazz) {
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                return type;
            }
            current = current.getSuperclass();
        }
        return clazz.getGenericSuperclass();
    }

    /**
     * 按参数选择构造函数：无参、Application 参数，或父类泛型声明的 Model 参数（用其无参构造创建）
     */
    public static Object newInstance(Constructor<?>[] constructors, Type genericSuperclass, Application application)
            throws IllegalAccessException, InstantiationException, InvocationTargetException {
        for (Constructor<?> constructor : constructors) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 0) {
                return constructor.newInstance();
            }
            if (types.length == 1) {
                if (types[0].isInstance(application)) {
                    return constructor.newInstance(application);
                }
                Class<?> modelClass = types[0];
                if (genericSuperclass instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
                    if (arg instanceof Class && types[0].isAssignableFrom((Class<?>) arg)) {
                        modelClass = (Class<?>) arg;
                    }
                }
                return constructor.newInstance(modelClass.newInstance());
            }
        }
        throw new InstantiationException("No usable constructor");
    }
}
