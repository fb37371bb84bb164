/*
 * Runnable that serializes a card-verification request to JSON with Gson and posts it as the
 * ApplyCardVerification action to the faceid host through HttpUtils, which reports the outcome to
 * the given listener.
 */
package com.tencent.ocr.sdk.net;

import com.google.gson.Gson;
import com.tencent.could.component.common.ai.net.IJsonDataListener;
import com.tencent.ocr.sdk.clip.HttpUtils;
import com.tencent.ocr.sdk.entity.ApplyCardVerificationRequest;

public final class ApplyCardVerificationTask implements Runnable {
    public final ApplyCardVerificationRequest request;
    public final IJsonDataListener listener;

    public ApplyCardVerificationTask(ApplyCardVerificationRequest request, IJsonDataListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        String hostFaceidTencentcloudapiCom = "faceid.tencentcloudapi.com";
        // Each serialized field of the request becomes a JSON member under Gson's default naming.
        String postdata = (new Gson()).toJson(this.request);
        HttpUtils.sendRequest(postdata, "ApplyCardVerification", hostFaceidTencentcloudapiCom, this.listener);
    }
}
