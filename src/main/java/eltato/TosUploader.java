/*
 * Uploads a local file to object storage through the S3 API using temporary session credentials,
 * then tells the verification server where the object is. uploadFile runs synchronously. It logs a
 * start event, puts the file, then logs an end event with the elapsed time and outcome. On success
 * it posts a signed form request naming the bucket and object key. The caller's callback gets the
 * server's response, or an error6000 response when the put throws. The business-specific tosInfo
 * is used when set, otherwise defaultTosInfo.
 */
package eltato;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager;
import com.bytedance.labcv.bytedcertsdk.manager.CertRequestManager;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.tos.EltaToTosInfo;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils;

import app.config.ErrorCodes;
import app.sign.HttpRequest;
import app.sign.VolcSigner;
import eltato.request.DataUploadCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// 使用 STS 临时凭证上传文件的实现类
public class TosUploader {
    /**
     * Holder for the shared uploader; UploadTask always goes through this instance.
     */
    public static class UploadHolder {
        public static TosUploader instance = new TosUploader();
    }

    /**
     * At least one of this and tosInfo must be set before uploadFile, because the chosen info is
     * dereferenced at once.
     */
    public EltaToTosInfo defaultTosInfo = null;
    public EltaToTosInfo tosInfo = null;

    public final void uploadFile(String sourceFilePath, final String fileKey, final UploadCallback callback) {
        // 1. select tos info and report start
        long tosRequestStartTime = System.currentTimeMillis();
        EltaToTosInfo info = tosInfo == null ? defaultTosInfo : tosInfo;
        String tosEndpoint = info.endpoint;
        // Reported as has_biz, "1" when business-specific settings were supplied.
        int hasBiz = (tosInfo != null) ? 1 : 0;
        JSONObject startParams = new JSONObject();
        try {
            startParams.put("tos_endpoint", tosEndpoint);
            startParams.put("has_biz", String.valueOf(hasBiz == 1 ? 1 : 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogUtils.onEvent("client_tos_request_start", startParams);

        // 2. use tos
        boolean isFinish = true;
        // Stays "success" unless the put throws; then it holds the exception message for the end
        // event.
        String errorMsg = "success";

        // 初始化 config
        ClientConfiguration mClientConfiguration = new ClientConfiguration().withConnectionTimeout(1000).withSocketTimeout(5 * 1000);

        // Objects go under eltato/<endpoint>/<fileKey>; the same key is sent to the server later so it
        // can locate the upload.
        String key = String.format("eltato/%s/%s", BytedSybeRoManager.getInstance().getCertInfo().endpoint, fileKey);  // 上传tos的存储key
        BasicSessionCredentials basicSessionCredentials = new BasicSessionCredentials(info.accessKey, info.secretKey, info.stsToken);

        // try use tos
        try {
            // create s3 client
            AmazonS3Client mClient = new AmazonS3Client(basicSessionCredentials, Region.getRegion(Regions.US_WEST_1), mClientConfiguration);

            // The endpoint from info replaces the one the US_WEST_1 region would imply.
            mClient.setEndpoint(info.endpoint);

            // upload
            mClient.putObject(info.bucket, key, new File(sourceFilePath));

        } catch (Exception e) {
            // error
            errorMsg = e.getMessage();
            // Any exception marks the upload as failed, including a timeout under the 1 s connect
            // or 5 s socket limit, and nothing is retried.
            isFinish = false;
            e.printStackTrace();
        }

        // 4. use tos done
        final Long dAllTime = System.currentTimeMillis() - tosRequestStartTime;
        // cost_time spans client creation and the put, measured from the start event.
        JSONObject endParams = new JSONObject();
        try {
            endParams.put("cost_time", dAllTime.toString());
            endParams.put("is_finish", isFinish ? "1" : "0");
            endParams.put("error_msg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogUtils.onEvent("client_tos_request_end", endParams);

        // upload succ
        if (isFinish) {
            final CertRequestManager certRequestManager = CertRequestManager.InstanceHolder.instance;
            String bucket = info.bucket;
            // Passes whatever response it receives straight to the caller's callback.
            SDKCallBack.CommonRequestCallback requestCallback = new SDKCallBack.CommonRequestCallback() {
                @Override
                public void onRequestFinish(BDResponse bdResponse) {
                    callback.onResult(bdResponse);
                }
            };
            long uploadStartTime = System.currentTimeMillis();
            BLog.i("EltaTo", "doDataUpload");
            EventLogUtils.onCertRequestStartEvent("cert_verify_data_upload");
            HashMap<String, Object> reqData = new HashMap<>();
            // byted_token carries the cert info endpoint value, the same one used in the object
            // key path.
            reqData.put("byted_token", BytedSybeRoManager.getInstance().getCertInfo().endpoint);
            reqData.put("bucket", bucket);
            reqData.put("video_key", key);
            String reqDataJson = new JSONObject(reqData).toString();
            HashMap<String, String> reqParams = new HashMap<>();
            reqParams.put("req_key", "cert_verify_data_upload");
            reqParams.put("req_data", reqDataJson);
            // The same reqParams map is signed and then posted as the form body, so it must not
            // change between these two calls.
            HttpRequest request = VolcSigner.SingletonHolder.instance.signFormRequest("POST", "CommonProcess", "2020-08-26", reqParams);
            certRequestManager.doHttpPostForm(new DataUploadCallback(certRequestManager, uploadStartTime, requestCallback), request.buildUrl(), request.headers, reqParams);
        } else {
            // A failed put never reaches the server; the exception text appears only in the end
            // event.
            BDResponse bdResponse = new BDResponse(ErrorCodes.error6000);
            callback.onResult(bdResponse);
        }
    }

    public interface UploadCallback {
        void onResult(BDResponse bdResponse);
    }
}
