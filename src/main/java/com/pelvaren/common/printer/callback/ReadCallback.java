package com.pelvaren.common.printer.callback;

/**
 * Receives the result of a printer read along with the status and raw bytes.
 */
public interface ReadCallback {
    /**
     * 打印机读取
     * @param iRet              是否成功
     * @param printerStatus     打印机状态
     * @param buff              读取到的数据
     */
    void onRead(boolean iRet, int printerStatus, byte[] buff);
}
