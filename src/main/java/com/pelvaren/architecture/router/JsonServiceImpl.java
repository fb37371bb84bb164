/*
 * Serves as ARouter's JSON serialization service at the route path above, and hands every
 * conversion to a single Gson instance created in init.
 */
package com.pelvaren.architecture.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * description:
 * Arouter  json解析类
 */
@Route(path = "/common/service/json")
public class JsonServiceImpl implements SerializationService {

    public Gson gson;

    @Override
    public void init(final Context context) {
        // init must run before any conversion method; until then gson is null, and each method
        // would throw a NullPointerException.
        gson = new Gson();
    }

    @Deprecated
    @Override
    public <T> T json2Object(final String input, final Class<T> clazz) {
        return gson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(final Object instance) {
        return gson.toJson(instance);
    }

    @Override
    public <T> T parseObject(final String input, final Type clazz) {
        // Takes a full Type, so generic targets such as a parameterized list keep their type
        // arguments, which json2Object's Class parameter cannot carry.
        return gson.fromJson(input, clazz);
    }

}
