// Stand-in for the native face-liveness algorithm of the ByteDance/Volcengine "bytedcert" SDK
// (cvlibrary JNI over the on-device liveness model, not available here). No algorithm handle can
// be created: handle calls answer 0 and every other call answers -1 (error), so the SDK's
// liveness tasks fail at init and report the SDK's own error -1004 "算法初始化失败".
package com.bytedance.labcv.bytedcertsdk.cvlibrary;

import java.nio.ByteBuffer;

public class FaceLiveness {
    private static final int ERROR = -1;

    public long createHandle() {
        return 0;
    }

    public long native_FL_CreateHandler() {
        return 0;
    }

    public String native_FL_GetModelName() {
        return "";
    }

    public int native_FL_SetModle(long handle, String modelPath) {
        return ERROR;
    }

    public int native_FL_SetConfig(long handle, int type, float value) {
        return ERROR;
    }

    public int native_FL_SetParamFromBytes(long handle, int a, int b, int c, int d, int e, int f) {
        return ERROR;
    }

    public int SetParam(long handle, int type, ByteBuffer value) {
        return ERROR;
    }

    public int SetParamFloat(int type, float value) {
        return ERROR;
    }

    public int SetParamInt(int type, int value) {
        return ERROR;
    }

    public void setGoReflection(boolean goReflection) {
    }

    public int setReflectionColorNum(int num) {
        return ERROR;
    }

    public int native_FL_doFaceQuality(long handle, byte[] image, int rotation, int width, int height, int stride, int format, int[] result) {
        return ERROR;
    }

    public int native_FL_doPredict(long handle, FaceLivenessArgs args, byte[] image, int rotation, int width, int height,
                                   int stride, int format, int[] result, int timeout, boolean flag, String mode) {
        return ERROR;
    }

    public void native_FL_GetLights(long handle, ReflectionLights lights) {
    }

    public void native_FL_GetBestFrame(long handle, byte[] image, int[] result, byte[] encodeKey, int[] vis, long[] stamp) {
    }

    public String native_FL_GetSdkData(long handle, int timeout, String motions, boolean flag, String extra,
                                       String ocrFrontId, String ocrBackId) {
        return "";
    }

    public String native_FL_GetLogData(long handle) {
        return "";
    }

    public int native_FL_ResetHandle(long handle, boolean flag, String requestId) {
        return ERROR;
    }

    public int native_FL_ReleaseHandle(long handle, boolean flag, String requestId) {
        return ERROR;
    }

    public static class FaceLivenessArgs {
        public int cur_color_index;
        public boolean go_reflection_liveness;
        public long presentation_time;
    }

    public static class ReflectionLights {
        public int[] light;
    }

    public enum FaceLivenessParamType {
        REFLECTION_LIVENESS_COLOR_ARRAY(0);

        private final int value;

        FaceLivenessParamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
