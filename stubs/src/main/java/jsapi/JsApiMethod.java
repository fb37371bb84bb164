// Stand-in for ByteDance JSBridge (com.bytedance.sdk.bridge, not served): marks a module method
// that page scripts may call under the given name.
package jsapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsApiMethod {
    String value();

    String privilege() default "protected";

    String sync() default "ASYNC";
}
