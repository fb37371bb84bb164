/*
 * Declares the read-only values an STS credential source supplies for a bucket: endpoint, key
 * pair, security token, and expiration as both a long and a string.
 */
package com.pelvaren.common.upload.upload.bean;

import java.io.Serializable;

/**
 * STS认证配置
 */
public abstract class OssAuthSTSConfigBean implements Serializable {

    public abstract String getBucketName();

    public abstract String getEndpoint();

    public abstract String getAccessKeyId();

    public abstract String getAccessKeySecret();

    public abstract String getSecurityToken();

    public abstract long getExpirationTime();

    public abstract String getExpiration();
}
