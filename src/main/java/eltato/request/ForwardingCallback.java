package eltato.request;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.manager.b_2;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

public class ForwardingCallback implements SDKCallBack.CommonRequestCallback {
    public final SDKCallBack.CommonRequestCallback listener;

    public ForwardingCallback(b_2 certRequestManager, SDKCallBack.CommonRequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onRequestFinish(BDResponse response) {
        this.listener.onRequestFinish(response);
    }

}
