/*
 * Wraps a verify callback so that each response goes, inside a CertVerifyMainTask, to
 * BytedSybeRoManager's executeInMainThread rather than straight to the wrapped callback.
 */
package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

public class CertVerifyMainCallback implements SDKCallBack.CommonRequestCallback {

    public final SDKCallBack.CommonRequestCallback callback;

    public CertVerifyMainCallback(SDKCallBack.CommonRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestFinish(BDResponse response) {
        BytedSybeRoManager.getInstance().executeInMainThread(new CertVerifyMainTask(this, response));
    }
}
