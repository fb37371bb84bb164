// Stand-in for ByteDance JSBridge (com.bytedance.sdk.bridge, not served): collects the
// @JsApiMethod methods of a module class by name.
package jsapi;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import bridge.MethodInfo;

public class JsApiScanner {

    public static ClassInfo scan(Class<?> moduleClass) {
        ClassInfo info = new ClassInfo();
        for (Method method : moduleClass.getMethods()) {
            JsApiMethod api = method.getAnnotation(JsApiMethod.class);
            if (api != null) {
                info.methods.put(api.value(), new MethodInfo(api.value(), api.privilege(), api.sync(), method));
            }
        }
        return info;
    }

    public static class ClassInfo {
        public final Map<String, MethodInfo> methods = new HashMap<>();
    }
}
