package com.pelvaren.common.upload.upload.auth;

import java.util.Map;

/**
 * 表单直传认证参数获取结果
 */
public interface IGetOssAuthConfigMapListener {
    /**
     * @param postUrl   表单提交地址
     * @param configMap 表单认证参数
     */
    void onConfigMapLoaded(String postUrl, Map<String, String> configMap);

    void onConfigError();
}
