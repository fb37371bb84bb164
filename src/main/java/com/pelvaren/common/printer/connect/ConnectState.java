package com.pelvaren.common.printer.connect;

public interface ConnectState {

    /**
     * Each value is distinct, so receivers of ACTION_CONN_STATE compare for equality, e.g. 288 is
     * connecting.
     */
    int STATE_DISCONNECTED = 144; //断开 0x00000090;
    int STATE_CONNECTING = 288;   //连接中 0x00000120;
    int STATE_FAILED = 576;       //失败 0x00000240;
    int STATE_CONNECTED = 1152;   //已连接 0x00000480;
    int STATE_UNKNOWN = 36864;    //未知 0x00009000
}
