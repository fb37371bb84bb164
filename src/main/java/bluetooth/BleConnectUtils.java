package bluetooth;

import com.pelvaren.common.bluetooth.callback.BleConnectCallback;

/**
 * @Description 蓝牙连接工具类
 */
public final  class BleConnectUtils {

    /***
     * 连接，默认为空实现
     * @param callback 蓝牙连接回调
     */
    public static void connect(BleConnectCallback callback) {

    }
}
