/*
 * Runnable that queries the GetCardVerificationResult action on the faceid host for one
 * verification token, passing the reply to the listener through HttpUtils.
 */
package com.tencent.ocr.sdk.net;

import com.tencent.could.component.common.ai.net.IJsonDataListener;
import com.tencent.ocr.sdk.clip.HttpUtils;

public final class CardVerificationResultTask implements Runnable {
    public final String token;
    public final IJsonDataListener listener;

    public CardVerificationResultTask(String token, IJsonDataListener listener) {
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        String hostFaceidTencentcloudapiCom = "faceid.tencentcloudapi.com";
        // The token is placed between the quotes as given; for token abc the body is
        // {"CardVerificationToken":"abc"}.
        String requestData = String.format("{\"CardVerificationToken\":\"%s\"}", this.token);
        HttpUtils.sendRequest(requestData, "GetCardVerificationResult", hostFaceidTencentcloudapiCom, this.listener);
    }
}
