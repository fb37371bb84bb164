package com.pelvaren.umeng;

/**
 * 分享回调
 */
public final class UmengShare {

    public interface OnShareListener {

        default void onStart(Platform platform) {
            ShareListenerDefaults.onStart(this, platform);
        }

        void onSucceed(Platform platform);

        void onError(Platform platform, Throwable t);

        void onCancel(Platform platform);
    }
}
