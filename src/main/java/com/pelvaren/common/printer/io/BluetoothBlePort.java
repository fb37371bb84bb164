package com.pelvaren.common.printer.io;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.pelvaren.common.bluetooth.ble.BluetoothBleService;
import com.pelvaren.common.bluetooth.callback.BleConnectCallback;
import com.pelvaren.common.bluetooth.types.ErrorCode;
import com.pelvaren.common.bluetooth.utils.CharacteristicUtils;
import com.pelvaren.common.printer.callback.ConnectCallBack;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * BLE 打印端口：按默认服务的写特征分包写出。
 */
@SuppressLint("MissingPermission")
public class BluetoothBlePort extends PortManager {

    public static final long CONNECT_TIMEOUT_SECONDS = 15;

    public final String address;
    public final BluetoothBleService service;
    public BluetoothGattCharacteristic writeCharacteristic;

    public BluetoothBlePort(Context context, String address) {
        this.address = address;
        this.service = new BluetoothBleService(context);
    }

    @Override
    public boolean openPort() {
        final CountDownLatch latch = new CountDownLatch(1);
        final boolean[] result = new boolean[1];
        openPortAsync(new ConnectCallBack() {
            @Override
            public void onError(String error) {
                latch.countDown();
            }

            @Override
            public void onConnected() {
                result[0] = true;
                latch.countDown();
            }

            @Override
            public void onDisconnected() {
                latch.countDown();
            }
        });
        try {
            latch.await(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    @Override
    public void openPortAsync(final ConnectCallBack callBack) {
        service.connectByAddress(address, new BleConnectCallback() {
            @Override
            public void onConnected() {
                BluetoothGatt gatt = service.getGatt();
                if (gatt != null) {
                    CharacteristicUtils.findDefaultCharacteristics(gatt.getServices(),
                            (gattService, read, write) -> writeCharacteristic = write);
                }
                if (writeCharacteristic == null) {
                    service.reset();
                    callBack.onDisconnected();
                } else {
                    callBack.onConnected();
                }
            }

            @Override
            public void onConnectionStateChanged(BluetoothGatt gatt, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    callBack.onError(address);
                }
            }

            @Override
            public void onConnectFailed(ErrorCode errCode, String errMsg) {
                callBack.onDisconnected();
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            }
        });
    }

    @Override
    public boolean closePort() {
        service.reset();
        writeCharacteristic = null;
        return true;
    }

    /**
     * Writes packets of the negotiated payload size, each after the previous write has completed.
     */
    @Override
    public void writeBytes(byte[] data) throws IOException {
        BluetoothGatt gatt = service.getGatt();
        if (gatt == null || writeCharacteristic == null) {
            throw new IOException("端口未打开");
        }
        int size = Math.max(service.getPayloadSize(), 20);
        for (int offset = 0; offset < data.length; offset += size) {
            byte[] packet = new byte[Math.min(size, data.length - offset)];
            System.arraycopy(data, offset, packet, 0, packet.length);
            writeCharacteristic.setValue(packet);
            writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            CountDownLatch written = new CountDownLatch(1);
            service.writeLatch = written;
            if (!gatt.writeCharacteristic(writeCharacteristic)) {
                throw new IOException("BLE 写入失败");
            }
            try {
                written.await(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
