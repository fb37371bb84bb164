/*
 * Supplies one Gson instance shared by the JSON converters.
 */
package com.pelvaren.common.upload.db.converter;

import com.google.gson.Gson;

/**
 * <p> Json Helper.
 * 
 * </p>
 */
public class JsonHelper {

    public static Gson getGson() {
        return SingletonHolder.getGson();
    }

    /**
     * 使用单例模式创建Gson对象
     */
    public static class SingletonHolder {
        /**
         * Created when the nested class first loads; a Gson instance can be shared across threads.
         */
        public static final Gson gson = new Gson();

        public static Gson getGson() {
            return gson;
        }
    }
}
