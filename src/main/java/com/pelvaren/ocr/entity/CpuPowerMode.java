package com.pelvaren.ocr.entity;

/**
 * Paddle Lite 的 CPU 能耗模式
 */
public enum CpuPowerMode {
    LITE_POWER_HIGH("LITE_POWER_HIGH");

    private final String value;

    CpuPowerMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
