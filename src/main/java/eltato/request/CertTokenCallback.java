/*
 * Handles the token request result. It logs, records an end event with the elapsed time, and on
 * success copies two strings from the response data into the shared cert info of the manager
 * before notifying the listener. If either key is missing, the listener gets a new error response
 * instead of the original. Failed responses are passed on unchanged, and the request parameters
 * are logged for diagnosis.
 */
package eltato.request;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager;
import com.bytedance.labcv.bytedcertsdk.manager.CertRequestManager;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils;

import app.config.ErrorCodes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取认证token回调，将返回的token和config暂存到BytedSybeRoManager的认证信息中
 */
public class CertTokenCallback implements SDKCallBack.CommonRequestCallback {
    public final SDKCallBack.CommonRequestCallback listener;

    public final long startTime;
    /**
     * Used only in the failure log, so a failed request can be matched to what was sent.
     */
    public final String requestParams;

    public CertTokenCallback(CertRequestManager certRequestManager, long startTime, SDKCallBack.CommonRequestCallback listener, String requestParams) {
        this.startTime = startTime;
        this.listener = listener;
        this.requestParams = requestParams;
    }

    @Override
    public void onRequestFinish(BDResponse response) {
        BLog.i("EltaTo", "doCertToken finish success? " + response.success + ",logId: " + response.logId + ",cost: " + (System.currentTimeMillis() - startTime));
        EventLogUtils.onCertRequestEndEvent("cert_token_for_sdk", System.currentTimeMillis() - startTime, response.success, response.errorCode, response.errorMsg, response.logId);
        BLog.e("EltaTo", "doCertToken response:" + response.toString());
        if (response.success) {
            try {
                JSONObject jsonData = response.jsonData;
                // The two fields are assigned in order. If "client_config" is missing, endpoint
                // has already been updated while clientConfig keeps its old value, and the
                // listener receives the error response.
                BytedSybeRoManager.getInstance().getCertInfo().endpoint = jsonData.getString("byted_token");
                BytedSybeRoManager.getInstance().getCertInfo().clientConfig = jsonData.getString("client_config");
                listener.onRequestFinish(response);
            } catch (JSONException e) {
                BLog.e("EltaTo", "doCertToken success, but occur some exception" + e.getMessage());
                e.printStackTrace();
                // The listener always gets exactly one response: here a fresh error response built
                // from the error code replaces the server's success response.
                listener.onRequestFinish(new BDResponse(ErrorCodes.error3001));
            }
        } else {
            BLog.e("EltaTo", "doCertToken fail errorCode: " + response.errorCode + ",errorMsg: " + response.errorMsg + ",jsonStr:" + requestParams);
            listener.onRequestFinish(response);
        }
    }

}
