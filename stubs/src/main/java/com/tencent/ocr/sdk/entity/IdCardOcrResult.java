// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk, not served; its camera/clip/YouTu parts and
// the cloud OCR service cannot be had; the SDK internals carried in src/main/java stay out of the build).
package com.tencent.ocr.sdk.entity;

public class IdCardOcrResult {
    public String name;
    public String idNum;

    public String getName() {
        return name;
    }

    public String getIdNum() {
        return idNum;
    }
}
