package com.pelvaren.umeng;

/**
 * 分享平台
 */
public enum Platform {
    WECHAT("com.tencent.mm"),
    CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    LOCAL_COPY(null),
    LOCAL_DOWNLOAD(null);

    /**
     * 平台对应的客户端包名，本地操作为 null
     */
    public final String packageName;

    Platform(String packageName) {
        this.packageName = packageName;
    }
}
