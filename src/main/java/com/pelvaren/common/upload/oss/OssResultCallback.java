/*
 * Receives upload outcomes keyed by object key: the server callback body on success, byte
 * progress, or client and service exceptions on failure.
 */
package com.pelvaren.common.upload.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface OssResultCallback {
    /**
     * 回调监听服务返回的实际数据
     * @param result
     */
    void onSuccess(String objectKey,String result);

    void onProgress(String objectKey,long currentSize,long totalSize);

    void onFailure(String objectKey,ClientException clientException, ServiceException serviceException);
}
