/*
 * Lists the YUV layouts NV21 and I420, plus UNKNOWN.
 */
package com.pelvaren.camera.enums;

public enum YuvTargetFormat {

    UNKNOWN,
    NV21,
    I420;

    public static YuvTargetFormat[] getAll() {
        return new YuvTargetFormat[] { UNKNOWN, NV21, I420 };
    }

}
