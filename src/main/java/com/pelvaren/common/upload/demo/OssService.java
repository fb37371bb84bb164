/*
 * Runs asynchronous single-file uploads to OSS in two styles and relays results to one optional
 * OssResultCallback. The two styles are a form POST through OSSFormClient and a PUT through an SDK
 * OSS client. Each constructor fills only one of client or formClient, so a service can do only
 * one style, and the other upload method throws IllegalStateException. Both uploads check the key
 * and the file and build a CRC64-checked request. They route progress through notify methods and
 * report success with the server callback body, or failure with both exception kinds, keyed by the
 * caller's object key.
 */
package com.pelvaren.common.upload.demo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pelvaren.architecture.utils.CompatUtils;
import com.pelvaren.common.upload.oss.OSSFormClient;
import com.pelvaren.common.upload.oss.OssResultCallback;
import com.pelvaren.common.upload.oss.bean.FormPostObjectRequest;
import com.pelvaren.common.upload.oss.bean.FormPostObjectResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OssService {

    /**
     * Set only by the first constructor, and uploadFile requires it.
     */
    public OSS client;
    /**
     * May be null. Every use is null-checked first, and the report methods run only after that
     * check.
     */
    public final OssResultCallback callback;
    public String bucketName;
    /**
     * Set only by the second constructor, and uploadFormFile requires it.
     */
    public OSSFormClient formClient;

    /**
     * No constructor sets this. When it is non-null, uploadFile asks OSS to post to this URL after
     * the upload.
     */
    public String callbackUrl;

    public OssService(OSS oss, String bucketName , OssResultCallback ossResultCallback ){
        this.client = oss;
        this.bucketName = bucketName;
        this.callback = ossResultCallback;
    }

    public OssService(OSSFormClient formClient, OssResultCallback ossResultCallback ){
        this.formClient = formClient;
        this.callback = ossResultCallback;
    }

    /**
     * 异步上传文件
     * @param objectKey
     * @param uploadFilePath
     */
    public void uploadFormFile(final String objectKey, final String uploadFilePath, @NonNull Map<String, String> paramsMap){

        // The client check comes before the key and file checks, so a service of the wrong style
        // fails even when the key is empty or the file is missing.
        if (null == formClient) {
            throw new IllegalStateException("mOssFormClient can not be null");
        }

        final long startTime = System.currentTimeMillis();
        OSSLog.logDebug("upload start");
        // An empty key or a path with no file returns silently, and the callback is never called,
        // so a caller waiting on it gets no result.
        if (TextUtils.isEmpty(objectKey)) {
            return;
        }
        final File uploadFile = new File(uploadFilePath);
        if (!uploadFile.exists()) {
            return;
        }
        OSSLog.logDebug("create Request ");
        // 构造上传请求
        FormPostObjectRequest request = new FormPostObjectRequest(objectKey,uploadFilePath);
        // With CRC64 on, the SDK checks the uploaded data's checksum against the one the server
        // reports.
        request.setCRC64(OSSRequest.CRC64Config.YES);
        // paramsMap becomes the form fields sent with the POST.
        request.setParameters(paramsMap);

        // Progress is tagged with the caller's objectKey, not with a key read back from the
        // request.
        request.setProgressCallback((progressRequest, currentSize, totalSize) -> notifyFormProgress(objectKey, progressRequest, currentSize, totalSize));
        OSSLog.logDebug(" asyncPostObject ");
        formClient.uploadAsync(request, new OSSCompletedCallback<FormPostObjectRequest, FormPostObjectResult>() {
            @Override
            public void onSuccess(FormPostObjectRequest request, FormPostObjectResult result) {
// 请求成功
                if (OSSLog.isEnableLog()) {
                    request.getObjectKey();
                    result.getETag();
                    result.getRequestId();
                    result.getServerCallbackReturnBody();
                    // Cost is in seconds, so an upload taking 2500 ms logs 2.5.
                    float cost = (System.currentTimeMillis() - startTime) / 1000f;
                    OSSLog.logDebug("upload cost: " + cost);

                }
                if (callback != null) {
                    // The caller's objectKey is reported together with the body OSS returned from
                    // its server callback.
                    callback.onSuccess(objectKey, result.getServerCallbackReturnBody());
                }
            }

            @Override
            public void onFailure(FormPostObjectRequest formPostObjectRequest, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null && OSSLog.isEnableLog()) {
                    // 本地异常如网络异常等
                    CompatUtils.handleThrowable(clientException);
                    clientException.toString();

                }
                if (serviceException != null && OSSLog.isEnableLog()) {
                    // 服务异常
                    serviceException.toString();
                }

                if (callback != null) {
                    // Both exceptions are passed through unchanged, and either may be null, so the
                    // receiver must check each one.
                    callback.onFailure(objectKey, clientException, serviceException);
                }

            }
        });
    }

    /**
     * 异步上传文件
     * @param objectKey
     * @param uploadFilePath
     */
    public void uploadFile(final String objectKey, final String uploadFilePath){

        // As in uploadFormFile, a service built around a form client fails here before any input
        // is checked.
        if (null == client) {
            throw new IllegalStateException("mOss can not be null");
        }

        final long startTime = System.currentTimeMillis();
        OSSLog.logDebug("upload start");
        // An empty key or a missing file ends the call silently, with no callback.
        if (TextUtils.isEmpty(objectKey)) {
            return;
        }
        final File uploadFile = new File(uploadFilePath);
        if (!uploadFile.exists()) {
            return;
        }
        OSSLog.logDebug("create PutObjectRequest ");
        // 构造上传请求
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        request.setCRC64(OSSRequest.CRC64Config.YES); // crc 校验
        // 设置上传回调参数
        if (callbackUrl != null) {
            request.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", callbackUrl);
                    put("callbackBody", "filename=${object}");
                }
            });
        }

        request.setProgressCallback((progressRequest, currentSize, totalSize) -> notifyPutProgress(objectKey, progressRequest, currentSize, totalSize));
        OSSLog.logDebug(" asyncPutObject ");
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
// 请求成功
                if (OSSLog.isEnableLog()) {
                    request.getObjectKey();
                    result.getETag();
                    result.getRequestId();
                    result.getServerCallbackReturnBody();
                    float cost = (System.currentTimeMillis() - startTime) / 1000f;
                    OSSLog.logDebug("upload cost: " + cost);

                }
                if (callback != null) {
                    callback.onSuccess(objectKey, result.getServerCallbackReturnBody());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null && OSSLog.isEnableLog()) {
                    // 本地异常如网络异常等
                    CompatUtils.handleThrowable(clientException);
                    clientException.toString();

                }
                if (serviceException != null && OSSLog.isEnableLog()) {
                    // 服务异常
                    serviceException.toString();
                }

                if (callback != null) {
                    // Either exception may be null here, matching the null checks above.
                    callback.onFailure(objectKey, clientException, serviceException);
                }

            }
        });
    }

    /**
     * Reporting is skipped when no callback was given. Otherwise the call goes through
     * CompatUtils.runSafely rather than straight to the callback.
     */
    private void notifyPutProgress(final String objectKey, final PutObjectRequest request, final long currentSize, final long totalSize){
        OSSLog.isEnableLog();
        if (callback != null) {
            CompatUtils.runSafely(() -> reportPutProgress(objectKey,currentSize, totalSize));

        }
    }

    /**
     * This is the form-upload twin of notifyPutProgress, with the same null check and runSafely
     * wrapping.
     */
    private void notifyFormProgress(final String objectKey, final FormPostObjectRequest request, final long currentSize, final long totalSize){
        OSSLog.isEnableLog();
        if (callback != null) {
            CompatUtils.runSafely(()-> reportFormProgress(objectKey,currentSize, totalSize));
        }
    }

    /**
     * Reached only from notifyPutProgress after its null check, so callback is non-null here.
     */
    private void reportPutProgress(String objectKey,long currentSize, long totalSize){
        callback.onProgress(objectKey,currentSize, totalSize);
    }

    /**
     * Reached only from notifyFormProgress after its null check.
     */
    private void reportFormProgress(String objectKey,long currentSize, long totalSize){
        callback.onProgress(objectKey,currentSize, totalSize);
    }
}
