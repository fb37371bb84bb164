package com.pelvaren.common.printer.io;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 网络打印端口（TCP，通常为 9100）
 */
public class EthernetPort extends PortManager {

    public static final int CONNECT_TIMEOUT = 4000;

    public final String ip;
    public final int port;
    public Socket socket;

    public EthernetPort(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public boolean openPort() {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            return true;
        } catch (IOException | IllegalArgumentException e) {
            closePort();
            return false;
        }
    }

    @Override
    public boolean closePort() {
        closeQuietly(inputStream);
        closeQuietly(outputStream);
        closeQuietly(socket);
        inputStream = null;
        outputStream = null;
        socket = null;
        return true;
    }
}
