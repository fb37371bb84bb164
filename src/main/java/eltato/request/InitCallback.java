/*
 * Handles the init request result. It logs the response and records an end event with the elapsed
 * time. Failed responses go to the listener unchanged, while a success is re-wrapped as a new
 * success response carrying the same JSON data.
 */
package eltato.request;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.manager.CertRequestManager;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils;

import org.json.JSONException;

public class InitCallback implements SDKCallBack.CommonRequestCallback {

    public final SDKCallBack.CommonRequestCallback listener;

    public final long startTime;

    public InitCallback(CertRequestManager certRequestManager, long startTime, SDKCallBack.CommonRequestCallback listener) {
        this.startTime = startTime;
        this.listener = listener;
    }

    @Override
    public void onRequestFinish(BDResponse response) {
        BLog.i("EltaTo", "doEltaToInit onRequestFinish success:" + response.toString());
        EventLogUtils.onCertRequestEndEvent("cert_init", System.currentTimeMillis() - startTime, response.success, response.errorCode, response.errorMsg, response.logId);

        if (!response.success) {
            this.listener.onRequestFinish(response);
            return;
        }

        try {
            // The value that is read is discarded. A missing "account_id" only prints a stack
            // trace and does not stop the success being passed on.
            response.jsonData.getString("account_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener receives a newly built response made from just the success flag and the
        // data object, not the original response.
        this.listener.onRequestFinish(new BDResponse(true, response.jsonData));
    }

}
