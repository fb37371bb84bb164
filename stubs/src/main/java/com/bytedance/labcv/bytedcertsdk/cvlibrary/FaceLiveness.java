// Stand-in for the native face-liveness algorithm of the ByteDance/Volcengine "bytedcert" SDK
// (cvlibrary JNI over the on-device liveness model, not available here). It plays the plainest
// device: one live face in front of the camera. Every call succeeds (0), the first frame handed to
// doPredict ends the detection with success (status 3, order id 1), the best frame is a copy of that
// frame, and the session data it reports says so (the stand-in cloud reads it on CertVerify).
package com.bytedance.labcv.bytedcertsdk.cvlibrary;

import java.nio.ByteBuffer;

public class FaceLiveness {
    private static final int OK = 0;
    /** Best-frame size: small enough for the SDK's 250000-byte image buffer (ARGB, 4 bytes a pixel). */
    private static final int BEST_WIDTH = 120, BEST_HEIGHT = 160;

    private byte[] lastFrame;
    private int lastWidth, lastHeight;
    private int frames;

    public long createHandle() {
        return 1;
    }

    public long native_FL_CreateHandler() {
        return 1;
    }

    public String native_FL_GetModelName() {
        return "liveness_model";
    }

    public int native_FL_SetModle(long handle, String modelPath) {
        return OK;
    }

    public int native_FL_SetConfig(long handle, int type, float value) {
        return OK;
    }

    public int native_FL_SetParamFromBytes(long handle, int paramType, int count, int value0, int value1, int value2, int value3) {
        return OK;
    }

    public int SetParam(long handle, int type, ByteBuffer value) {
        return OK;
    }

    public int SetParamFloat(int type, float value) {
        return OK;
    }

    public int SetParamInt(int type, int value) {
        return OK;
    }

    public void setGoReflection(boolean goReflection) {
    }

    public int setReflectionColorNum(int num) {
        return OK;
    }

    public int native_FL_doFaceQuality(long handle, byte[] image, int rotation, int width, int height, int stride, int format, int[] result) {
        return OK;
    }

    /** result: action type, prompt info, prompt index, status, action index, order id, light index. */
    public int native_FL_doPredict(long handle, FaceLivenessArgs args, byte[] image, int rotation, int width, int height,
                                   int stride, int format, int[] result, int timeout, boolean flag, String mode) {
        frames++;
        lastFrame = image;
        lastWidth = width;
        lastHeight = height;
        result[3] = 3;
        result[5] = 1;
        result[6] = -1;
        return OK;
    }

    public void native_FL_GetLights(long handle, ReflectionLights lights) {
        lights.light = new int[]{0};
    }

    /** The best frame (the last one seen, scaled down) into image, its size into vis, its index into stamp. */
    public void native_FL_GetBestFrame(long handle, byte[] yuv, int[] result, byte[] image, int[] vis, long[] stamp) {
        vis[0] = BEST_WIDTH;
        vis[1] = BEST_HEIGHT;
        stamp[0] = Math.max(0, frames - 1);
        if (lastFrame == null || lastWidth <= 0 || lastHeight <= 0) return;
        for (int y = 0; y < BEST_HEIGHT; y++) {
            for (int x = 0; x < BEST_WIDTH; x++) {
                int from = ((y * lastHeight / BEST_HEIGHT) * lastWidth + x * lastWidth / BEST_WIDTH) * 4;
                if (from + 4 <= lastFrame.length) System.arraycopy(lastFrame, from, image, (y * BEST_WIDTH + x) * 4, 4);
            }
        }
    }

    public String native_FL_GetSdkData(long handle, int timeout, String motions, boolean flag, String extra,
                                       String ocrFrontId, String ocrBackId) {
        return "{\"liveness\":\"pass\",\"frames\":" + frames + ",\"motions\":\"" + motions + "\"}";
    }

    public String native_FL_GetLogData(long handle) {
        return "";
    }

    public int native_FL_ResetHandle(long handle, boolean flag, String requestId) {
        frames = 0;
        return OK;
    }

    public int native_FL_ReleaseHandle(long handle, boolean flag, String requestId) {
        return OK;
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
