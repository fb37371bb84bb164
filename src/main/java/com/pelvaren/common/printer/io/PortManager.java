package com.pelvaren.common.printer.io;

import com.pelvaren.common.printer.callback.ConnectCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * 打印机端口：打开后通过输出流写出指令字节。
 */
public abstract class PortManager {

    public InputStream inputStream;
    public OutputStream outputStream;

    public abstract boolean openPort();

    public abstract boolean closePort();

    /**
     * Opens the port on a worker thread and reports the outcome to the callback.
     */
    public void openPortAsync(final ConnectCallBack callBack) {
        new Thread(() -> {
            if (openPort()) {
                callBack.onConnected();
            } else {
                callBack.onDisconnected();
            }
        }, getClass().getSimpleName()).start();
    }

    public void writeBytes(byte[] data) throws IOException {
        if (outputStream == null) {
            throw new IOException("端口未打开");
        }
        outputStream.write(data);
        outputStream.flush();
    }

    public void writeData(Vector<Byte> data, int offset, int len) throws IOException {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = data.get(offset + i);
        }
        writeBytes(bytes);
    }

    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
