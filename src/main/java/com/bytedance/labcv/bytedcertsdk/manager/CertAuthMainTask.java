/*
 * Runnable that carries one response and, when run, passes it to the callback held by its
 * CertAuthMainCallback, adding no logic of its own.
 */
package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

public class CertAuthMainTask implements Runnable {

    public final CertAuthMainCallback outer;

    public final BDResponse response;

    public CertAuthMainTask(CertAuthMainCallback outer, BDResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        outer.callback.onRequestFinish(response);
    }
}
