/*
 * Extends the SDK's OSSClient only to carry a bucket name alongside the client. The three
 * constructors pass their arguments straight to the matching superclass constructors, and the
 * bucket name is set separately.
 */
package com.pelvaren.common.upload.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

public class OSSSTSClient extends OSSClient {

    /**
     * Stays null after any constructor, and only setBucketName assigns it.
     */
    public String bucketName;

    public OSSSTSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        super(context, endpoint, credentialProvider);
    }

    public OSSSTSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration configuration) {
        super(context, endpoint, credentialProvider, configuration);
    }

    public OSSSTSClient(Context context, OSSCredentialProvider credentialProvider, ClientConfiguration configuration) {
        super(context, credentialProvider, configuration);
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
