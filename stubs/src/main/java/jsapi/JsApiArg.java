// Stand-in for ByteDance JSBridge (com.bytedance.sdk.bridge, not served): binds a parameter to one
// field of the call's params ("__all_params__" = the whole params object).
package jsapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface JsApiArg {
    String value();

    boolean required() default false;
}
