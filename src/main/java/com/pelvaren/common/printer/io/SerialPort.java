package com.pelvaren.common.printer.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 串口端口：读写设备文件（波特率由系统预先配置）。
 */
public class SerialPort extends PortManager {

    public final String path;
    public final int baudRate;
    public final int flags;

    public SerialPort(String path, int baudRate, int flags) {
        this.path = path;
        this.baudRate = baudRate;
        this.flags = flags;
    }

    @Override
    public boolean openPort() {
        if (path == null) {
            return false;
        }
        File device = new File(path);
        if (!device.canRead() || !device.canWrite()) {
            return false;
        }
        try {
            outputStream = new FileOutputStream(device);
            inputStream = new FileInputStream(device);
            return true;
        } catch (IOException e) {
            closePort();
            return false;
        }
    }

    @Override
    public boolean closePort() {
        closeQuietly(inputStream);
        closeQuietly(outputStream);
        inputStream = null;
        outputStream = null;
        return true;
    }
}
