/*
 * Request callback that passes each response directly to the wrapped listener, with no logging,
 * timing or changes.
 */
package eltato.request;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.manager.CertRequestManager;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

public class ForwardingCallback implements SDKCallBack.CommonRequestCallback {
    /**
     * Must be non-null, because onRequestFinish calls it without a check.
     */
    public final SDKCallBack.CommonRequestCallback listener;

    public ForwardingCallback(CertRequestManager certRequestManager, SDKCallBack.CommonRequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onRequestFinish(BDResponse response) {
        this.listener.onRequestFinish(response);
    }

}
