// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk, not served; its camera/clip/YouTu parts and
// the cloud OCR service cannot be had; the SDK internals carried in src/main/java stay out of the build).
package com.tencent.ocr.sdk.common;

public class CustomConfigUi {
    public int statusBarColor;
    public boolean showTitleBar = true;

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }
}
