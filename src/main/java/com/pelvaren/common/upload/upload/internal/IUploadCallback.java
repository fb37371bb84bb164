package com.pelvaren.common.upload.upload.internal;

import androidx.annotation.Nullable;

import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;

/**
 * 该接口定义一些{@link OssUploadClient}处理过程中的一些回调方法。
 */
public interface IUploadCallback {

    /**
     * 上传成功回调
     *
     * @param uid         用户id
     * @param businessId  业务id
     * @param objectKey   oss端文件路径
     * @param ossFileName oss文件名
     */
    void onUploadSuccess(@Nullable String uid,
                         @Nullable String businessId,
                         @Nullable String objectKey,
                         @Nullable String ossFileName);

    /**
     * 上传失败的回调
     *
     * @param code       错误码
     * @param businessId 业务id
     * @param objectKey  oss端文件路径
     * @param reason     上传失败原因
     */
    void onUploadFailed(
            int code,
            @Nullable String businessId,
            @Nullable String objectKey,
            String reason);

    /**
     * 上传过程中的进度更新
     *
     * @param businessId  业务id
     * @param objectKey   oss端文件路径
     * @param currentSize 已上传大小
     * @param totalSize   总大小
     */
    default void onProgress(@Nullable String businessId,
                    String objectKey,
                    long currentSize,
                    long totalSize
    ) {
    }

    /**
     * 单个任务的状态变化时，返回整个对象
     *
     * @param ossPendingUploadBean 更新的bean对象
     */
    default void onBeanUpdated(OssPendingUploadBean ossPendingUploadBean) {
    }
}
