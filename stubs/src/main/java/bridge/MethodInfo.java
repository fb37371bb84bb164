// Stand-in for ByteDance JSBridge (com.bytedance.sdk.bridge, not served): one bridge method of a
// module, with its call type ("SYNC"/"ASYNC") and the reflected method.
package bridge;

import java.lang.reflect.Method;

public class MethodInfo {
    public final String name;
    public final String privilege;
    public final String callType;
    public final Method method;

    public MethodInfo(String name, String privilege, String callType, Method method) {
        this.name = name;
        this.privilege = privilege;
        this.callType = callType;
        this.method = method;
    }

    /**
     * Argument bindings of the method, one annotation array per parameter.
     */
    public java.lang.annotation.Annotation[][] getParamInfos() {
        return method.getParameterAnnotations();
    }
}
