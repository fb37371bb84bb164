/*
 * Receives connection results: an error message, a successful connect, or a disconnect.
 */
package com.pelvaren.common.printer.callback;

public interface ConnectCallBack {
    void onError(String error);
    void onConnected();
    void onDisconnected();
}
