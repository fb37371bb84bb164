package com.pelvaren.umeng;

/**
 * OnShareListener 的默认实现：开始分享时不做处理
 */
public final class ShareListenerDefaults {

    public static void onStart(UmengShare.OnShareListener listener, Platform platform) {
    }
}
