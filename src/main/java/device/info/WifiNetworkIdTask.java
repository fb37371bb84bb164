/*
 * Dispatcher handler that reads one integer from the current Wi-Fi connection info through a
 * method looked up by reflection. It returns the integer as trimmed text, or a fallback string
 * from the native bridge when the value cannot be read.
 */
package device.info;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

final class WifiNetworkIdTask extends CallDispatcher.Handler2 {
    @Override // CallDispatcher.Handler2
    public Object execute(int i, long j, String str, Object obj) throws Throwable {
        // AppContextHolder must already hold a context. If it does not, the null context throws
        // inside the try and the fallback string is returned.
        Context context = AppContextHolder.getInstance().getContext();
        String result = null;
        try {
            WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService((String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{}))).getConnectionInfo();
            Method declaredMethod = wifiInfo.getClass().getDeclaredMethod(new String(StreamUtil.toBytes((String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{}))));
            // setAccessible lets the declared method be called even when it is not public.
            declaredMethod.setAccessible(true);
            result = Integer.toString(((Integer) declaredMethod.invoke(wifiInfo, new Object[0])));
        } catch (Throwable e) {
            // 获取失败时返回默认值
        }
        // TextUtils.isEmpty is true for null too, so every failure in the try leads to the
        // fallback.
        return TextUtils.isEmpty(result) ? (String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{}) : result.trim();
    }
}
