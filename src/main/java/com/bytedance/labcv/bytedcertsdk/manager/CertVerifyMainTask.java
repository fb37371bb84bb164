/*
 * Runnable holding one response that, when run, passes it unchanged to the callback kept by its
 * CertVerifyMainCallback.
 */
package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

public class CertVerifyMainTask implements Runnable {

    public final CertVerifyMainCallback outer;

    public final BDResponse response;

    public CertVerifyMainTask(CertVerifyMainCallback outer, BDResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        outer.callback.onRequestFinish(response);
    }
}
