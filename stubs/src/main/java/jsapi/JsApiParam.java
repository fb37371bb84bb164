// Stand-in for ByteDance JSBridge (com.bytedance.sdk.bridge, not served): marks the parameter that
// receives the calling page (WebPage).
package jsapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface JsApiParam {
}
