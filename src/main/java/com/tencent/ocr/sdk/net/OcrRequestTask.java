/*
 * Sends one OCR request body. It picks the first reachable of two named hosts, falling back to a
 * fixed IP address. It encodes the body and builds headers through HttpUtils, then posts through
 * TXCHttp with retries and a backup address. Results and network failures reach the listener
 * through a LoggingListener. An encoding failure is logged and reported to the listener directly,
 * and no request is sent.
 */
package com.tencent.ocr.sdk.net;

import android.text.TextUtils;

import com.tencent.could.component.common.ai.eventreport.entry.NetWorkParam;
import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.could.component.common.ai.net.HttpMethod;
import com.tencent.could.component.common.ai.net.IJsonDataListener;
import com.tencent.could.component.common.ai.net.TXCHttp;
import com.tencent.ocr.sdk.clip.HttpUtils;
import com.tencent.ocr.sdk.utils.DebugConfig;

import java.util.HashMap;

public final class OcrRequestTask implements Runnable {
    public final String requestBody;
    public final IJsonDataListener listener;

    public OcrRequestTask(String requestBody, IJsonDataListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public void run() {
        String hostOcrTencentcloudApiCom = "ocr.tencentcloudapi.com";
        String hostOcrApGuangzhouTencentcloudApiCom = "ocr.ap-guangzhou.tencentcloudapi.com";
        String hostIp = "203.195.142.28";
        String currentHost = "";
        // Hosts are probed in order, so the second host is checked only when the first is not
        // reachable; both probes run on this thread before any request is built.
        if (HttpUtils.isHostReachable(hostOcrTencentcloudApiCom)) {
            currentHost = hostOcrTencentcloudApiCom;
        } else if (HttpUtils.isHostReachable(hostOcrApGuangzhouTencentcloudApiCom)) {
            currentHost = hostOcrApGuangzhouTencentcloudApiCom;
        }
        // no host is usable: fall back to the fixed address
        if (TextUtils.isEmpty(currentHost)) {
            if (DebugConfig.DebugConfigHolder.INSTANCE.enabled) {
                AiLog.error("NetWorkManager", "all host get error!");
            }
            currentHost = hostIp;
        }

        String url = "https://" + currentHost;
        if (DebugConfig.DebugConfigHolder.INSTANCE.enabled) {
            AiLog.error("NetWorkManager", "use current url: " + url);
        }
        String requestBody = this.requestBody;
        final IJsonDataListener listener = this.listener;
        try {
            // Headers are computed from the encoded data, not the raw body, so encoding must come
            // first.
            String final_request_data = HttpUtils.encodeRequestData(requestBody);
            HashMap<String, String> headers = HttpUtils.buildRequestHeaders(final_request_data);
            // Host verification is set to the first host's name even when the URL uses the second
            // host or the fixed IP; TXCHttp is also given two retries and the backup address.
            NetWorkParam request = NetWorkParam.NetWorkParamBuilder.newBuilder()
                    .setUrl(url)
                    .setHttpMethod(HttpMethod.POST)
                    .setRequestData(final_request_data)
                    .setGzip(false)
                    .setRequestHeaders(headers)
                    .setRetryTimes(2)
                    .setHttpsVerifyHost(hostOcrTencentcloudApiCom)
                    .setBackUpIpStringUrl("https://111.230.161.197")
                    .createNetWorkParam();
            TXCHttp.sendRequest(request, new LoggingListener(listener));
        } catch (EncodingException e) {
            DebugConfig.DebugConfigHolder.INSTANCE.log(e.getMessage());
            listener.onFailed(e.getMessage());
        }
    }
}
