// Stand-in for the Seuic PDA scanner SDK (com.seuic.scanner, device SDK, not served): the built-in
// scan engine of a Seuic PDA. There is no such hardware here, so a scan decodes nothing.
package com.seuic.scanner;

public class Scanner {

    private DecodeInfoCallBack callBack;

    Scanner() {
    }

    public boolean open() {
        return true;
    }

    public void close() {
    }

    public void startScan() {
    }

    public void stopScan() {
    }

    public void setDecodeInfoCallBack(DecodeInfoCallBack callBack) {
        this.callBack = callBack;
    }
}
