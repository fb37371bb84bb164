/*
 * Acts as a process-wide registry that routes the GATT events passed on by BluetoothBleService's
 * gattCallback to callers waiting on them. Read and write callbacks are stored by task id. A
 * completed read or write is matched to every stored callback whose key equals the characteristic
 * UUID, ignoring case. Each match gets a Message on its own Handler, with the status, and for
 * reads the value, in a Bundle, and is then removed, so each registration fires at most once. A
 * single MTU callback is handled the same way. clearCallbacks drops everything pending without
 * notifying anyone.
 */
package com.pelvaren.common.bluetooth.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.pelvaren.common.bluetooth.callback.BleMtuChangedCallback;
import com.pelvaren.common.bluetooth.callback.BleReadCallback;
import com.pelvaren.common.bluetooth.callback.BleWriteCallback;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * gatt callback manager,这是一个单例的回调的中间层
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GattCallbackManager extends BluetoothGattCallback {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile GattCallbackManager instance;

    // read and write callback
    public final ConcurrentHashMap<String, BleWriteCallback> writeCallbacks = new ConcurrentHashMap<>();
    /**
     * Keyed by task id. A second add with the same id replaces the first. The concurrent map
     * allows entries to be removed during iteration while other threads add new ones.
     */
    public final ConcurrentHashMap<String, BleReadCallback> readCallbacks = new ConcurrentHashMap<>();

    // mtu callback
    public BleMtuChangedCallback mtuCallback;

    /**
     * The lock is taken only while the instance is still null. After that, calls return the cached
     * instance without locking.
     */
    public static GattCallbackManager getInstance() {
        if (instance == null) { // double-checked locking
            synchronized (GattCallbackManager.class) {
                if (instance == null) {
                    instance = new GattCallbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Pending callbacks are discarded, not answered. Anyone waiting on a read, write or MTU result
     * gets no message.
     */
    public void clearCallbacks() {
        writeCallbacks.clear();
        readCallbacks.clear();
        mtuCallback = null;
    }


    /**
     * Receives the forwarded notification and takes no action on it.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
    }

    /**
     * The connection state is handled by BluetoothBleService itself. This override does nothing.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
    }

    /**
     * Every read callback keyed to this characteristic UUID is completed and removed in one pass,
     * so two tasks reading the same characteristic are both answered by the first read result.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // try to find a proper callback
        final Iterator<Map.Entry<String, BleReadCallback>> iterator = readCallbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            final Object object = iterator.next().getValue();
            if (object instanceof BleReadCallback) {
                final BleReadCallback readCallback = (BleReadCallback) object;
                // The UUID string is compared ignoring case, so a key written in uppercase still
                // matches the lowercase form from UUID.toString.
                if (characteristic.getUuid().toString().equalsIgnoreCase(readCallback.getKey())) {
                    final Handler mHandler = readCallback.getHandler();
                    if (mHandler != null) {
                        // The message carries the callback itself in obj, the status under
                        // read_status and the bytes under read_value, so the handler can finish
                        // the right task.
                        final Message message = mHandler.obtainMessage();
                        message.what = 66;
                        message.obj = object;
                        final Bundle bundle = new Bundle();
                        bundle.putInt("read_status", status);
                        bundle.putByteArray("read_value", characteristic.getValue());
                        message.setData(bundle);
                        mHandler.sendMessage(message);
                    }
                    // The entry is removed even when the handler is null, so that callback gets no
                    // result at all.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * onCharacteristicRead
     *
     * @param characteristic characteristic
     * @param value          read value
     * @param status         read status
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void onCharacteristicRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value, int status) {

        // Same matching and removal as the older overload, but the bytes come from the value
        // parameter.
        Iterator<Map.Entry<String, BleReadCallback>> iterator = readCallbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            final Object object = iterator.next().getValue();
            if (object instanceof BleReadCallback) {
                final BleReadCallback bleReadCallback = (BleReadCallback) object;
                if (characteristic.getUuid().toString().equalsIgnoreCase(bleReadCallback.getKey())) {
                    Handler mHandler = bleReadCallback.getHandler();
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = 66;
                        message.obj = object;
                        Bundle bundle = new Bundle();
                        bundle.putInt("read_status", status);
                        bundle.putByteArray("read_value", value);
                        message.setData(bundle);
                        mHandler.sendMessage(message);
                    }
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Write completions go through the same one-shot matching by characteristic UUID as reads.
        Iterator<Map.Entry<String, BleWriteCallback>> iterator = writeCallbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            final Object object = iterator.next().getValue();
            if (object instanceof BleWriteCallback) {
                final BleWriteCallback bleWriteCallback = (BleWriteCallback) object;
                if (characteristic.getUuid().toString().equalsIgnoreCase(bleWriteCallback.getKey())) {
                    Handler mHandler = bleWriteCallback.getHandler();
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = 18;
                        message.obj = object;
                        Bundle bundle = new Bundle();
                        // Only the status is sent for a write. The written bytes are not included.
                        bundle.putInt("write_status", status);
                        message.setData(bundle);
                        mHandler.sendMessage(message);
                    }
                    iterator.remove();
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // Only one MTU callback is held at a time. A newer setMtuCallback replaces the earlier one
        // before it can fire.
        if (mtuCallback != null) {
            final Handler mHandler = mtuCallback.getHandler();
            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                message.what = 98;
                message.obj = mtuCallback;
                Bundle bundle = new Bundle();
                bundle.putInt("mtu_status", status);
                bundle.putInt("mtu_value", mtu);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
            // Cleared after delivery, so a later MTU change with no new registration notifies
            // nobody.
            mtuCallback = null;
        }
    }

    /**
     * set mtu callback
     *
     * @param bleMtuChangedCallback callback
     */
    public synchronized void setMtuCallback(BleMtuChangedCallback bleMtuChangedCallback) {
        // Replaces any MTU callback still waiting for a result.
        this.mtuCallback = bleMtuChangedCallback;
    }

    /**
     * add read callback
     *
     * @param taskId   task id
     * @param callback callback
     */
    public synchronized void addReadCallback(String taskId, BleReadCallback callback) {
        // Stays registered until a read on the matching characteristic arrives or clearCallbacks
        // runs.
        readCallbacks.put(taskId, callback);
    }

    /**
     * add write callback
     *
     * @param taskId   task id
     * @param callback callback
     */
    public synchronized void addWriteCallback(String taskId, BleWriteCallback callback) {
        // Stays registered until a write on the matching characteristic completes or
        // clearCallbacks runs.
        writeCallbacks.put(taskId, callback);
    }
}
