/*
 * Declares what the host app supplies to the uploader: endpoints and access keys per upload type,
 * auth headers and a uid. It also inherits the auth-config and upload-callback contracts.
 * OssManager requires one registered instance before it can be used.
 */
package com.pelvaren.common.upload.upload.internal;

import com.pelvaren.common.upload.upload.auth.IOssAuthConfig;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;

import java.util.Map;

/**
 * 上传文件的实现接口，由业务端提供：
 * 1. 对应的access key
 * 2. oss认证参数map
 * 3. 上传流程回调，见IUploadCallback接口
 */

public interface IOssUpload extends IOssAuthConfig, IUploadCallback {

    /**
     * 上传状态值
     */
    int STATUS_PREPARING = 10;
    /**
     * Waiting, uploading and failed follow preparing as 11 to 13; success sits apart at 20.
     */
    int STATUS_WAITING = 11;
    int STATUS_UPLOADING = 12;
    int STATUS_FAILED = 13;
    int STATUS_SUCCESS = 20;

    /**
     * 获取oss上传地址
     *
     * @return endpoint
     */
    String getUploadEndpoint(OssPendingUploadBean ossPendingUploadBean);


    /**
     * 按上传类型获取oss上传地址
     *
     * @param ossTypeByBean 上传类型
     */

    String getEndpointByType(int ossTypeByBean);

    /**
     * OssUploadDefaults.buildAuthHeaders offers an empty-map fallback for implementors.
     */
    Map<String, String> buildAuthHeaders(OssPendingUploadBean ossPendingUploadBean);

    String getUid();

    /**
     * 按上传类型获取accessKey
     */
    String getAccessKeyByType(int ossTypeByBean);
}
