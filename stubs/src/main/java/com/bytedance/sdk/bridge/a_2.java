// Stand-in for ByteDance JSBridge's method invoker (com.bytedance.sdk.bridge, not served; the
// callers use its shrunk name a_2 with the holder g): checks a call's params against the method's
// bindings and invokes the module method by reflection.
package com.bytedance.sdk.bridge;

import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import app.request.BridgeCall;
import jsapi.JsApiArg;
import jsapi.JsApiParam;
import model.BridgeResult;
import model.WebPage;

public class a_2 {
    public static final a_2 g = new a_2();

    /**
     * A params-error result when a required argument is missing, else null.
     */
    public BridgeResult a(JSONObject params, Annotation[][] paramInfos) {
        for (Annotation[] annotations : paramInfos) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof JsApiArg) {
                    JsApiArg arg = (JsApiArg) annotation;
                    if (arg.required() && !params.has(arg.value())) {
                        return BridgeResult.ResultFactory.createParamsErrorResult("param " + arg.value() + " is required");
                    }
                }
            }
        }
        return null;
    }

    /**
     * Invokes the method; a BridgeResult return value is the sync reply, anything else gives null.
     */
    public BridgeResult a(BridgeCall call, JSONObject params, WebPage page) {
        Method method = call.getListener().method;
        Annotation[][] infos = method.getParameterAnnotations();
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            for (Annotation annotation : infos[i]) {
                if (annotation instanceof JsApiParam) {
                    args[i] = page;
                } else if (annotation instanceof JsApiArg) {
                    String key = ((JsApiArg) annotation).value();
                    Object value = "__all_params__".equals(key) ? params : params.opt(key);
                    if (types[i] == int.class) {
                        args[i] = params.optInt(key);
                    } else if (types[i] == boolean.class) {
                        args[i] = params.optBoolean(key);
                    } else if (types[i] == String.class) {
                        args[i] = value == null ? null : String.valueOf(value);
                    } else {
                        args[i] = value;
                    }
                }
            }
        }
        try {
            Object result = method.invoke(call.getTarget(), args);
            return result instanceof BridgeResult ? (BridgeResult) result : null;
        } catch (Exception e) {
            return BridgeResult.ResultFactory.createErrorResult("js call error: " + e.getMessage());
        }
    }
}
