/*
 * Request callback for the audio resource request. It logs the JSON body when there is one,
 * records an end event with the elapsed time and the response status, and then passes the same
 * response to the wrapped listener, whether the request succeeded or failed.
 */
package eltato.request;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.manager.CertRequestManager;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils;

/**
 * 音频资源请求结果回调
 */
public class AudioResourceCallback implements SDKCallBack.CommonRequestCallback {
    public final SDKCallBack.CommonRequestCallback listener;

    /**
     * Wall-clock milliseconds taken when the request started. The logged duration is the current
     * time minus this value, so a start of 1000 and a finish at 1350 gives 350.
     */
    public final long startTime;

    public AudioResourceCallback(CertRequestManager certRequestManager, long startTime, SDKCallBack.CommonRequestCallback listener) {
        this.startTime = startTime;
        this.listener = listener;
    }

    @Override
    public void onRequestFinish(BDResponse response) {
        if (response.jsonBody != null) {
            BLog.i("EltaTo", "doAudioResource onRequestFinish success:" + response.jsonBody);
        }
        EventLogUtils.onCertRequestEndEvent("cert_voice_broadcast_resources", System.currentTimeMillis() - startTime, response.success, response.errorCode, response.errorMsg, response.logId);
        listener.onRequestFinish(response);
    }

}
