/*
 * Request callback for the data upload request. It debug-logs the status and log id, records an
 * end event with the elapsed milliseconds since startTime, and passes the same response unchanged
 * to the listener for both success and failure.
 */
package eltato.request;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.manager.CertRequestManager;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils;

/**
 * 数据上报结果回调
 */
public class DataUploadCallback implements SDKCallBack.CommonRequestCallback {

    public final SDKCallBack.CommonRequestCallback listener;
    /**
     * Wall-clock start time in milliseconds, subtracted from the finish time to give the recorded
     * duration.
     */
    public final long startTime;

    public DataUploadCallback(CertRequestManager certRequestManager, long startTime, SDKCallBack.CommonRequestCallback listener) {
        this.startTime = startTime;
        this.listener = listener;
    }

    @Override
    public void onRequestFinish(BDResponse response) {
        BLog.d("EltaTo", "doDataUpload finish ,success?" + response.success + ",logId:" + response.logId);
        EventLogUtils.onCertRequestEndEvent("cert_verify_data_upload", System.currentTimeMillis() - startTime, response.success, response.errorCode, response.errorMsg, response.logId);
        listener.onRequestFinish(response);
    }

}
