/*
 * Wraps a ConnectorListener in a SoftReference, so holding the wrapper does not keep the listener
 * reachable once memory runs low. Every callback first checks get() and silently does nothing when
 * the referent has been cleared. Connect and address events are forwarded through
 * CompatUtils.runSafely, while results are forwarded directly on the calling thread.
 */
package com.pelvaren.common.printer.listener;

import com.pelvaren.custom.utils.CompatUtils;

import java.lang.ref.SoftReference;

public class ConnectorListenerWrapper extends SoftReference<ConnectorListener> implements ConnectorListener {

    public ConnectorListenerWrapper(ConnectorListener referent) {
        super(referent);
    }

    @Override
    public void onConnected() {
        if (get() == null) {
            return;
        }
        // A method reference to the private dispatcher is passed rather than the listener itself,
        // so get() is read again inside the guarded call.
        CompatUtils.runSafely(this::dispatchConnected);
    }

    @Override
    public void onAddressReceived(String address) {
        if (get() == null) {
            return;
        }
        CompatUtils.runSafely(() -> dispatchAddressReceived(address));
    }

    @Override
    public void onResult(boolean isSuccess, String msg) {
        if (get() == null) {
            return;
        }
        get().onResult(isSuccess, msg);
    }

    private void dispatchConnected() {
        get().onConnected();
    }

    private void dispatchAddressReceived(String address) {
        get().onAddressReceived(address);
    }
}
