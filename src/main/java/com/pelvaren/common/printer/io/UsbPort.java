package com.pelvaren.common.printer.io;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;

/**
 * USB 打印端口：第一个带批量输出端点的接口。
 */
public class UsbPort extends PortManager {

    public static final int TIMEOUT = 3000;

    public final Context context;
    public final UsbDevice device;
    public UsbDeviceConnection connection;
    public UsbInterface usbInterface;
    public UsbEndpoint outEndpoint;

    public UsbPort(Context context, UsbDevice device) {
        this.context = context;
        this.device = device;
    }

    @Override
    public boolean openPort() {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null || device == null || !manager.hasPermission(device)) {
            return false;
        }
        for (int i = 0; i < device.getInterfaceCount() && outEndpoint == null; i++) {
            UsbInterface intf = device.getInterface(i);
            for (int j = 0; j < intf.getEndpointCount(); j++) {
                UsbEndpoint endpoint = intf.getEndpoint(j);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                        && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    usbInterface = intf;
                    outEndpoint = endpoint;
                    break;
                }
            }
        }
        if (outEndpoint == null) {
            return false;
        }
        connection = manager.openDevice(device);
        if (connection == null || !connection.claimInterface(usbInterface, true)) {
            closePort();
            return false;
        }
        return true;
    }

    @Override
    public boolean closePort() {
        if (connection != null) {
            if (usbInterface != null) {
                connection.releaseInterface(usbInterface);
            }
            connection.close();
        }
        connection = null;
        usbInterface = null;
        outEndpoint = null;
        return true;
    }

    @Override
    public void writeBytes(byte[] data) throws IOException {
        if (connection == null) {
            throw new IOException("端口未打开");
        }
        int offset = 0;
        while (offset < data.length) {
            int len = Math.min(outEndpoint.getMaxPacketSize() * 64, data.length - offset);
            byte[] chunk = new byte[len];
            System.arraycopy(data, offset, chunk, 0, len);
            int sent = connection.bulkTransfer(outEndpoint, chunk, len, TIMEOUT);
            if (sent < 0) {
                throw new IOException("USB 写入失败");
            }
            offset += sent;
        }
    }
}
