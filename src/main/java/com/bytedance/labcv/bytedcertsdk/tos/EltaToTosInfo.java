/*
 * Carries six strings (access key, secret key, token, bucket, endpoint and region). Because the
 * constructor is private, they are set together through the static factory; the fields stay public
 * and mutable afterwards.
 */
package com.bytedance.labcv.bytedcertsdk.tos;

import androidx.annotation.NonNull;

public class EltaToTosInfo {
    public String accessKey, secretKey, stsToken, bucket, endpoint, region;
    private EltaToTosInfo() {

    }
    /**
     * Stores each argument as given with no checks, so null or empty values pass straight through.
     */
    public static EltaToTosInfo createTosInfo(String accessKey, String secretKey, String stsToken, String bucket, String endpoint, String region) {
        EltaToTosInfo info = new EltaToTosInfo();
        info.accessKey = accessKey;
        info.secretKey = secretKey;
        info.stsToken = stsToken;
        info.bucket = bucket;
        info.endpoint = endpoint;
        info.region = region;
        return info;
    }

    @NonNull
    @Override
    public String toString() {
        return "EltaToTosInfo{" +
                "accessKey='" + accessKey + '\'' +
                ", secretKey='" + secretKey + '\'' +
                ", stsToken='" + stsToken + '\'' +
                ", bucket='" + bucket + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", region='" + region + '\'' +
                '}';
    }
}
