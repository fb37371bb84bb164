/*
 * Static fallbacks that IOssUpload implementors can delegate to. They return null for the endpoint
 * and access key, an empty header map, and an immediate error for STS config requests.
 */
package com.pelvaren.common.upload.upload.internal;

import com.pelvaren.common.upload.upload.auth.IGetOssAuthConfigListener;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;

import java.util.Collections;
import java.util.Map;

public final class OssUploadDefaults {

    /**
     * getEndpointByType的默认实现。
     *
     * @return null
     */
    public static String getEndpointByType(IOssUpload ossUpload, int uploadType) {
        return  null;
    }

    public static String getAccessKeyByType(IOssUpload ossUpload, int uploadType) {
        return  null;
    }

    /**
     * buildAuthHeaders的默认实现
     *
     * @param ossUpload            当前类
     * @param ossPendingUploadBean 文件对象
     * @return 空Map
     */
    public static Map buildAuthHeaders(IOssUpload ossUpload, OssPendingUploadBean ossPendingUploadBean) {
        // Collections.emptyMap is immutable, so callers that try to add headers to it get an
        // UnsupportedOperationException.
        return Collections.emptyMap();

    }

    /**
     * getOssAuthConfig的默认实现：不提供 STS 配置
     */
    public static void getOssAuthConfig(IOssUpload ossUpload, boolean isChina, IGetOssAuthConfigListener listener) {
        // A null listener gets nothing. Otherwise onConfigError is called at once on the caller's
        // thread.
        if (listener != null) {
            listener.onConfigError();
        }
    }

}
