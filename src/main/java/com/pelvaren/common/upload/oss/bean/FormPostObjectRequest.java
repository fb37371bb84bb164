/*
 * Holds the inputs of one HTML form POST upload: the object key, one upload source (a byte array,
 * a file path or a content Uri), optional form parameters, callback maps, and progress and retry
 * callbacks. InternalHtmlFormRequestOperation.postObjectAsync reads these getters to fill a
 * FormRequestMessage, so every field must be set before that call.
 */
package com.pelvaren.common.upload.oss.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.callback.OSSRetryCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;

import java.util.Map;

public class FormPostObjectRequest extends OSSRequest {
    /**
     * Full object key. It is also the source of the form file name that getFileName returns.
     */
    public String objectKey;

    public Map<String, String> parameters;

    /**
     * callbackParam and callbackVars: when non-null, each is encoded to a Base64 JSON string and
     * sent as the x-oss-callback or x-oss-callback-var header.
     */
    public Map<String, String> callbackParam;
    public Map<String, String> callbackVars;

    // 上传数据内容
    public byte[] uploadData;

    // 上传文件路径
    public String uploadFilePath;

    // 上传文件路径Uri
    public Uri uploadUri;

    public OSSProgressCallback<FormPostObjectRequest> progressCallback;
    public OSSRetryCallback retryCallback;

    /**
     * Each convenience constructor sets one upload source and passes null for the other two
     * through the four-argument constructor.
     */
    public FormPostObjectRequest(String objectKey, String uploadFilePath) {
        this(objectKey, null, uploadFilePath, null);
    }

    /**
     * Returns the part of the key after the last slash, so "photos/2/a.jpg" gives "a.jpg". A key
     * with no slash gives lastIndexOf -1, so substring(0) returns the whole key. A key ending in
     * "/" gives an empty string, and a null or empty key gives null.
     */
    public String getFileName() {
        if (TextUtils.isEmpty(objectKey)) {
            return null;
        }
        return objectKey.substring(objectKey.lastIndexOf("/") + 1);
    }

    public FormPostObjectRequest(String objectKey, byte[] uploadData) {
        this(objectKey, uploadData, null, null);
    }

    public FormPostObjectRequest(String objectKey, Uri uploadUri) {
        this(objectKey, null, null, uploadUri);
    }

    /**
     * All four values go through the setters. Nothing here checks that exactly one source is
     * non-null, and postObjectAsync copies every source that is non-null.
     */
    public FormPostObjectRequest(String objectKey, byte[] uploadData, String uploadFilePath, Uri uploadUri) {
        setObjectKey(objectKey);
        setUploadData(uploadData);
        setUploadFilePath(uploadFilePath);
        setUploadUri(uploadUri);
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, String> requestParam) {
        this.parameters = requestParam;
    }

    public Map<String, String> getCallbackParam() {
        return callbackParam;
    }

    public Map<String, String> getCallbackVars() {
        return callbackVars;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public OSSProgressCallback<FormPostObjectRequest> getProgressCallback() {
        return progressCallback;
    }

    public OSSRetryCallback getRetryCallback() {
        return retryCallback;
    }

    public byte[] getUploadData() {
        return uploadData;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public Uri getUploadUri() {
        return uploadUri;
    }

    public void setCallbackParam(Map<String, String> callbackParam) {
        this.callbackParam = callbackParam;
    }

    public void setCallbackVars(Map<String, String> callbackVars) {
        this.callbackVars = callbackVars;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setProgressCallback(OSSProgressCallback<FormPostObjectRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void setRetryCallback(OSSRetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    public void setUploadData(byte[] uploadData) {
        this.uploadData = uploadData;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    public void setUploadUri(Uri uploadUri) {
        this.uploadUri = uploadUri;
    }

}
