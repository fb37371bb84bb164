/*
 * Back or front camera, with toggling and lookup by index.
 */
package com.pelvaren.camera.enums;

/**
 * 相机类型
 */
public enum CameraFacing {

    CAMERA_FACING_BACK, // 后置摄像头
    CAMERA_FACING_FRONT; // 前置摄像头

    // 效果等同于 (cameraType+1) % 2
    public CameraFacing next() {
        return values()[(ordinal() + 1) % values().length];
    }

    public static CameraFacing valueOf(int cameraType) {
        // The index is the ordinal: 0 is back, 1 is front, and any other value throws
        // ArrayIndexOutOfBoundsException.
        return CameraFacing.values()[cameraType];
    }

    public static CameraFacing[] getAll() {
        return new CameraFacing[] { CAMERA_FACING_BACK, CAMERA_FACING_FRONT };
    }

}
