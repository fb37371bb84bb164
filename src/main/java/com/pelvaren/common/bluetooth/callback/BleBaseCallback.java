/*
 * Holds a string key and an Android Handler shared by every callback subclass; the shown code only
 * stores and returns them through getters and setters.
 */
package com.pelvaren.common.bluetooth.callback;

import android.os.Handler;

/**
 * <p>Base class of bluetooth callbacks</p>
 */
public abstract class BleBaseCallback {
    public String key;
    public Handler handler;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
