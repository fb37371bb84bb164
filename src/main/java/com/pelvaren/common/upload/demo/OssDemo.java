/*
 * Builds OssService instances in three ways and saves a sample pending upload. createFormService
 * wraps a form client and a result callback. createAuthService and createStsService each build an
 * SDK OSSClient from a credential provider and bind it to a bucket with no callback, so their
 * uploads report back only through SDK logging. Each factory turns that logging on.
 * saveDemoPendingUpload writes one PendingUploadDbEntity, holding a local path and callback
 * fields, into OssDatabase.
 */
package com.pelvaren.common.upload.demo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.pelvaren.common.upload.db.OssDatabase;
import com.pelvaren.common.upload.db.bean.PendingUploadDbEntity;
import com.pelvaren.common.upload.oss.OSSFormClient;
import com.pelvaren.common.upload.oss.OssResultCallback;

import java.util.HashMap;
import java.util.Map;

public class OssDemo {

    /**
     * The returned service holds a form client and no OSS client, so only uploadFormFile works on
     * it, and uploadFile throws IllegalStateException.
     */
    public OssService createFormService(@NonNull Context context, @NonNull String endponit, Map<String, String> paramsMap,
                                        OssResultCallback ossResultCallback){
        OSSFormClient tokenGenerator = new OSSFormClient(context,endponit);
        OSSLog.enableLog();
        return new OssService(tokenGenerator,ossResultCallback);
    }
    /**
     *
     * 初始化一个OssService，用来上传文件到OSS
     * @param stsServer stsserver地址
     * @return
     */
    public OssService createAuthService(@NonNull Context context, @NonNull String endpoint,@NonNull String bucket,
                                        @NonNull String stsServer){

        // The provider is given the STS server address and obtains temporary credentials from it
        // rather than taking a fixed key.
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(stsServer);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // The application context is passed so the client does not keep a reference to a
        // shorter-lived context.
        OSSClient oss =  new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
        OSSLog.enableLog();

        // A null callback means uploads through this service report no success, progress or
        // failure to any caller.
        OssService ossService = new OssService(oss,bucket,null);

        return ossService;
    }

    /**
     *        初始化一个OssService，用来上传文件到OSS
     * @param endPoint  地址
     * @param bucketName
     * @param accessKey
     * @param screctKey
     * @return
     */
    public OssService createStsService(@NonNull Context context, @NonNull String endPoint, @NonNull String bucketName, @NonNull String accessKey, @NonNull String screctKey,@NonNull String securityToken){

        // The given key pair and security token are used as fixed credentials, and no
        // configuration is passed, so the SDK's defaults apply.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, screctKey, securityToken);
        OSSClient oss = new OSSClient(context.getApplicationContext(), endPoint, credentialProvider);
        OSSLog.enableLog();

        OssService ossService = new OssService(oss,bucketName,null);

        return ossService;
    }

    public void saveDemoPendingUpload(@NonNull Context context, @NonNull String localFilePath, OssService ossService){
        // These four fields, access key id, signature, policy and callback, are the form fields of
        // an OSS POST policy upload.
        Map<String, String> requestParams = new HashMap<>();

        requestParams.put("OSSAccessKeyId","YOUR_ACCESS_KEY_ID");
        requestParams.put("signature","pkxa8pPAXELMHyzXiwekAhc//g4=");
        requestParams.put("policy","eyJleHBpcmF0aW9uIjoiMjAyNC0wNi0yN1QxNTo1OTo1OS45OTlaIiwiY29uZGl0aW9ucyI6W1siY29udGVudC1sZW5ndGgtcmFuZ2UiLDAsMTA0ODU3NjBdXX0=");
        requestParams.put("callback","eyJjYWxsYmFja1VybCI6Imh0dHA6Ly8xODMuMTMxLjg2LjM6ODEveGJkeXovYWxpeXVuL29zcy9jYWxsYmFjayIsImNhbGxiYWNrQm9keSI6ImZpbGVuYW1lPSR7b2JqZWN0fSZzaXplPSR7c2l6ZX0mbWltZVR5cGU9JHttaW1lVHlwZX0maGVpZ2h0PSR7aW1hZ2VJbmZvLmhlaWdodH0md2lkdGg9JHtpbWFnZUluZm8ud2lkdGh9JmlkPSR7eDppZH0mdHlwZT0ke3g6dHlwZX0md2F5YmlsbE5vPSR7eDp3YXliaWxsX25vfSZyb290SWQ9JHt4OnJvb3RfaWR9JmluT3V0VHlwZT0ke3g6aW5fb3V0X3R5cGV9JnBpY0luZGV4PSR7eDpwaWNfaW5kZXh9JnlVaWQ9JHt4OnlfdWlkfSJ9");

        // Keys starting with "x:" follow the OSS convention for custom callback variables, and
        // "key" names the target object.
        Map<String, String> callbackParams = new HashMap<>();
        callbackParams.put("key","image/20240626/1719388575857582310_234_1_1.png");
        callbackParams.put("x:id","276");
        callbackParams.put("x:type","2");
        callbackParams.put("x:waybill_no","78295275888917");
        callbackParams.put("x:root_id","234");
        callbackParams.put("x:in_out_type","1");
        callbackParams.put("x:pic_index","1");
        callbackParams.put("x:y_uid","234");

        final PendingUploadDbEntity uploadDbEntity = new PendingUploadDbEntity();
        uploadDbEntity.setPicturePath(localFilePath);
        uploadDbEntity.setExtraParams(callbackParams);
        // The row stores only the file path and the callback map, through the OssDatabase
        // singleton's DAO.
        OssDatabase.getInstance().getPendingUploadDao().insertPendingUpload(uploadDbEntity);
    }
}
