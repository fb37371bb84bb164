// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk, not served; its camera/clip/YouTu parts and
// the cloud OCR service cannot be had; the SDK internals carried in src/main/java stay out of the build).
// Public entry: keeps the config; every recognition ends in onProcessFailed with no image, since
// the cloud OCR service cannot be reached.
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ocr.sdk.entity.OcrProcessResult;

public class OcrSDKKit {
    private static final OcrSDKKit INSTANCE = new OcrSDKKit();

    public Context context;
    public OcrSDKConfig config;

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.context = context;
        this.config = config;
    }

    public <T> void startProcessOcrResultEntity(Activity activity, OcrType ocrType, CustomConfigUi customConfigUi,
                                                Class<T> resultClass, ISdkOcrEntityResultListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onProcessFailed("OcrSdk.ServiceUnavailable", "OCR 识别服务不可用", new OcrProcessResult()));
    }

    public void release() {
        context = null;
        config = null;
    }
}
