// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk, not served; its camera/clip/YouTu parts and
// the cloud OCR service cannot be had; the SDK internals carried in src/main/java stay out of the build).
package com.tencent.ocr.sdk.common;

public class OcrSDKConfig {
    public final String secretId;
    public final String secretKey;
    public final String tempToken;
    public OcrType ocrType;
    public OcrModeType modeType;

    private OcrSDKConfig(Builder builder) {
        this.secretId = builder.secretId;
        this.secretKey = builder.secretKey;
        this.tempToken = builder.tempToken;
        this.ocrType = builder.ocrType;
        this.modeType = builder.modeType;
    }

    public static Builder newBuilder(String secretId, String secretKey, String tempToken) {
        return new Builder(secretId, secretKey, tempToken);
    }

    public static class Builder {
        private final String secretId;
        private final String secretKey;
        private final String tempToken;
        private OcrType ocrType;
        private OcrModeType modeType;

        Builder(String secretId, String secretKey, String tempToken) {
            this.secretId = secretId;
            this.secretKey = secretKey;
            this.tempToken = tempToken;
        }

        public Builder setOcrType(OcrType ocrType) {
            this.ocrType = ocrType;
            return this;
        }

        public Builder setModeType(OcrModeType modeType) {
            this.modeType = modeType;
            return this;
        }

        public OcrSDKConfig build() {
            return new OcrSDKConfig(this);
        }
    }
}
