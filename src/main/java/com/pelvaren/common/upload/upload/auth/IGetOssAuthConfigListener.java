package com.pelvaren.common.upload.upload.auth;

import com.pelvaren.common.upload.upload.bean.OssAuthSTSConfigBean;

/**
 * STS 认证配置获取结果
 */
public interface IGetOssAuthConfigListener {
    void onConfigLoaded(OssAuthSTSConfigBean configBean);

    void onConfigError();
}
