/*
 * No-op static counterparts of the IUploadCallback hooks. Each ignores all of its arguments, so
 * delegating to them drops bean updates, progress and failures.
 */
package com.pelvaren.common.upload.upload.internal;

import androidx.annotation.Nullable;

import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;

public final class UploadCallbackDefaults {

    /**
     * bean对象变更更新.
     *
     * @param bean 上传的bean
     */
    public static void onBeanUpdated(IUploadCallback callback,OssPendingUploadBean bean)  {

    }



    public static void onProgress(IUploadCallback callback, @Nullable String businessId,String objectKey,
                                  long currentSize,
                                  long totalSize){


    }

    /**
     * A failure's code and reason sent here are discarded.
     */
    public static void onUploadFailed(IUploadCallback callback, int code, @Nullable String businessId, @Nullable String objectKey, String reason) {

    }
}
