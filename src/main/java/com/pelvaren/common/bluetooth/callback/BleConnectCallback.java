package com.pelvaren.common.bluetooth.callback;

import android.bluetooth.BluetoothGatt;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.pelvaren.common.bluetooth.types.ErrorCode;

/**
 * 连接设备回调接口
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public interface BleConnectCallback {
    /**
     * 回调方法：连接设备成功。
     */
    void onConnected();

    /**
     * 开始连接（主线程）
     */
    default void onStartConnect() {
    }

    /**
     * 连接状态改变。
     * @param gatt 设备{@link BluetoothGatt}
     * @param newState 连接状态（就是返回新的连接状态）
     */
    void onConnectionStateChanged(BluetoothGatt gatt, int newState);

    /**
     * 回调方法：连接设备失败。
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onConnectFailed(ErrorCode errCode, String errMsg);

    /**
     * 发现服务的回调
     */
    void onServicesDiscovered(BluetoothGatt gatt, int status);
}
