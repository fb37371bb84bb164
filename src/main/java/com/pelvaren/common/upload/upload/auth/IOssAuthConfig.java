package com.pelvaren.common.upload.upload.auth;

import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;

/**
 * 上传认证配置，由业务端提供
 */
public interface IOssAuthConfig {

    /**
     * 获取 STS 认证配置
     */
    void getOssAuthConfig(boolean isChina, IGetOssAuthConfigListener listener);

    /**
     * 获取表单直传的认证参数
     */
    void getOssAuthConfigMap(boolean isInMainThread, OssPendingUploadBean bean, IGetOssAuthConfigMapListener listener);
}
