/*
 * Declares static native routines that scale, rotate and convert camera frame buffers between YUV
 * layouts and RGBA. Each routine writes into a destination array the caller supplies, and the
 * static initializer loads the native library before any routine can run.
 */
package com.pelvaren.camera.jni;

public class LibyuvUtils{

    // NV12 缩放
    public static native void scaleNV12(byte[] src_nv12, byte[] dst_nv12, int src_width, int src_height, int dst_width, int dst_height);

    // 旋转
    public static native void rotateNV12(byte[] src_argb, byte[] dst_argb, int width, int height, float degree);
    public static native void rotateNV21(byte[] src_argb, byte[] dst_argb, int width, int height, float degree);
    public static native void rotateI420(byte[] src_argb, byte[] dst_argb, int width, int height, float degree);

    public static native void rotateRGB(byte[] src_rgb, byte[] dst_rgb, int width, int height, float degree);
    public static native void rotateRGBA(byte[] src_rgb, byte[] dst_rgb, int width, int height, float degree);


    // YUV 转 RGBA
    public static native void NV21ToRGBA(byte[] yuv, byte[] rgba, int width, int height);
    public static native void NV12ToRGBA(byte[] yuv, byte[] rgba, int width, int height);
    public static native void I420ToRGBA(byte[] yuv, byte[] rgba, int width, int height);
    public static native void YV12ToRGBA(byte[] yuv, byte[] rgba, int width, int height);

    static {
        // Runs once when the class is initialized, so the native methods are bound before their
        // first use; if the library is missing, the failure surfaces here.
        System.loadLibrary("LibyuvUtils");
    }
}
