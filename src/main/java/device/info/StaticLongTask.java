/*
 * Dispatcher handler that ignores its arguments. It loads a class and a public no-argument method
 * by names from the native bridge, invokes the method statically, and returns the Long it yields,
 * or null on any failure.
 */
package device.info;

import java.lang.reflect.Method;

final class StaticLongTask extends CallDispatcher.Handler2 {
    @Override
    public Object execute(int i, long j, String str, Object obj) throws Throwable {

        try {

            Class<?> targetClass = Class.forName((String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{}));
            Method method = targetClass.getMethod((String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{}));
            if (method != null) {
                // A null receiver only works for a static method; any error, including a non-Long
                // result failing the cast, ends in the catch and gives null.
                Long value = (Long) method.invoke(null, new Object[]{});
                return value;
            }


        } catch (Throwable e) {
            // 反射失败时返回 null
        }
        return null;
    }


}
