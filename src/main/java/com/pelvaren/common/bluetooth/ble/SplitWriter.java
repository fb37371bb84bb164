/*
 * Splits a byte array into fixed-size packets and writes them one by one through a BleConnector,
 * reporting to one BleWriteCallback. write() stores its arguments in the public fields and calls
 * start(), which builds the packet queue and sends the first packet on the caller's thread. Each
 * later packet is sent by writeNext() on this writer's own HandlerThread, after a WHAT_WRITE_NEXT
 * message delayed by intervalMillis. That message is queued either when the connector reports a
 * result for the previous packet or, when sendNextWhenLastSuccess is false, right after the packet
 * is handed over. When writeNext() finds the queue empty it quits the thread, so an instance
 * serves a single transfer.
 */
package com.pelvaren.common.bluetooth.ble;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.pelvaren.common.bluetooth.callback.BleWriteCallback;
import com.pelvaren.common.bluetooth.types.ErrorCode;

import java.util.LinkedList;
import java.util.Queue;

/**
 *
 * 对 {@link BleConnector#write(byte[], BleWriteCallback)} 的封装
 * 可对数据拆包后分批写出
 *
 */
@SuppressWarnings("unused")
public class SplitWriter {
    public static final String TAG = "SplitWriter";

    /**
     * 写入下一个包消息
     */
    public static final int WHAT_WRITE_NEXT = 0x10;

    /**
     * 拆分后的包
     */
    public Queue<byte[]> packets;

    /**
     * 待写出的数据
     */
    public byte[] data;

    /**
     * 每个包数据大小
     */
    public int packSize;

    /**
     * 上一个包写入有结果后才发下一个
     */
    public boolean sendNextWhenLastSuccess = true;

    /**
     * 两包之间的间隔时间
     */
    public long intervalMillis = 0L;

    /**
     * 总包数
     */
    public int packCount;

    public BleConnector connector;
    public BleWriteCallback callback;

    /**
     * @param data 待拆分的数据
     * @param splitSize 每包大小（字节）
     * @return 拆分后的包队列
     */
    public static Queue<byte[]> split(byte[] data, int splitSize) {
        Queue<byte[]> packets = new LinkedList<>();

        int count; // 拆包数
        // Count is length divided by splitSize, rounded up. Length 10 with size 4 gives (int) 2.5
        // + 1 = 3 packets, length 8 gives exactly 2, and an empty array gives 0 and an empty
        // queue.
        if (data.length % splitSize == 0) {
            count = data.length / splitSize;
        } else {
            count = (int) (data.length * 1.0f / splitSize) + 1;
        }

        if (count <= 0) {
            return packets;
        }

        for (int i = 0; i < count; i++) {
            int packageSize;
            byte[] sub;
            // Only the last packet can be short. For length 10 and size 4 it copies 10 % 4 = 2
            // bytes from offset 8; when the length is an exact multiple, the last packet keeps
            // full size.
            if (count == 1 || i == count - 1) { // 最后一包
                if (data.length % splitSize == 0) {
                    packageSize = splitSize;
                } else {
                    packageSize = data.length % splitSize;
                }
                sub = new byte[packageSize];
                System.arraycopy(data, splitSize * i, sub, 0, packageSize);
            } else {
                packageSize = splitSize;
                sub = new byte[packageSize];
                System.arraycopy(data, splitSize * i, sub, 0, packageSize);
            }

            packets.offer(sub);
        }
        return packets;
    }

    public SplitWriter() {
    }

    /**
     * Created and started in the instance initializer, which runs before the constructor body, so
     * every instance has a running thread from construction until release().
     */
    public final HandlerThread thread = new HandlerThread(TAG);
    public final Handler handler;
    {
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Runs on the writer thread, and only WHAT_WRITE_NEXT messages are acted on.
                if (msg.what == WHAT_WRITE_NEXT) {
                    writeNext();
                }
            }
        };
    }

    public final void release() {
        thread.quit();
        handler.removeCallbacksAndMessages(null);
    }

    public final void start() {
        if (data == null) {
            throw new IllegalArgumentException("data is Null!");
        }
        // Checked before split(), which divides by packSize.
        if (packSize < 1) {
            throw new IllegalArgumentException("split count should higher than 0!");
        }

        // Empty data yields no packets, so the writeNext() call below releases the thread at once
        // and the callback is never invoked.
        packets = split(data, packSize);
        packCount = packets.size();
        writeNext();
    }

    public final void writeNext() {
        // Reached through the message queued after the final packet, so this is where the thread
        // is released in both sending modes.
        if (packets.peek() == null) { // 发送完毕
            release();
            return;
        }

        final byte[] packet = packets.poll();
        // Evaluated after poll(), so it is true when the packet just taken was the only one left.
        final boolean isLastPacket = packets.peek() == null;
        connector.write(packet, new BleWriteCallback() {
            @Override
            public void onWriteSuccess() {
                // Success is reported only when the last packet succeeds.
                if (callback != null && isLastPacket) { // 全部发送完毕，
                    callback.onWriteSuccess();
                }
                if (sendNextWhenLastSuccess) { // 发送下一包
                    Message msg = handler.obtainMessage(WHAT_WRITE_NEXT);
                    handler.sendMessageDelayed(msg, intervalMillis);
                }
            }

            @Override
            public void onWriteFailed(ErrorCode errCode, String errMsg) {
                // Every packet failure is forwarded with ErrorCode.OTHER whatever errCode was, and
                // the transfer continues, so the callback can see failures and then a success for
                // the last packet.
                if (callback != null) { // 出现异常，
                    callback.onWriteFailed(ErrorCode.OTHER,
                            "exception occur while writing:" + errMsg);
                }
                if (sendNextWhenLastSuccess) { // 发送下一包
                    Message msg = handler.obtainMessage(WHAT_WRITE_NEXT);
                    handler.sendMessageDelayed(msg, intervalMillis);
                }
            }
        });

        // In this mode a message is queued for every packet, the last included, so the empty-queue
        // check in the following writeNext() still releases the thread.
        if (!sendNextWhenLastSuccess) { // 若不关注上一包是否发送成功，则延迟一段时间后发下一包
            Message msg = handler.obtainMessage(WHAT_WRITE_NEXT);
            handler.sendMessageDelayed(msg, intervalMillis);
        }
    }

    /**
     * 分批写入数据
     * @param bleConnector          蓝牙连接器
     * @param data                  待写出的数据
     * @param packageSize           每包大小
     * @param autoNext              {@code true}: 上一包写入有结果后，自动发下一包
     *                              {@code false}：忽略上一包是否成功
     * @param intervalBetweenTwoPackage 间隔时间
     * @param callback              写入结果回调
     */
    public void write(@NonNull final BleConnector bleConnector,
                      final byte[] data,
                      final int packageSize,
                      final boolean autoNext,
                      final long intervalBetweenTwoPackage,
                      final BleWriteCallback callback) {
        connector = bleConnector;
        this.data = data;
        this.packSize = packageSize;
        this.sendNextWhenLastSuccess = autoNext;
        this.intervalMillis = intervalBetweenTwoPackage;
        this.callback = callback;

        start();
    }

    public void writeWithDefaults(@NonNull final BleConnector bleConnector,
                                  final byte[] data,
                                  final int packageSize,
                                  final BleWriteCallback callback) {
        // Waits for each packet's result before sending the next, with no delay between packets.
        this.write(bleConnector, data, packageSize, true, 0, callback);
    }
}
