/*
 * Abstract base for liveness detectors. It holds the recorder, the video path and the shared state
 * field, which subclasses move between the four STATE values. It declares the init, configure,
 * detect, reset and release calls and the failure-title lookup.
 */
package face.liveness;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.labcv.bytedcertsdk.model.LiveInfo;

import recorder.RecorderBase;

/**
 * 活体检测基类。
 */
public abstract class LivenessDetector {

    public Listener2 listener;
    public RecorderBase recorder;
    public boolean shouldUpload;

    public String videoPath;
    public String videoName;
    public String timestamp = null;

    public volatile int state = STATE_IDLE;
    public static final int STATE_IDLE = 0;
    protected static final int STATE_RECORDING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;

    public int lastResult = RESULT_UNKNOWN;
    /**
     * RESULT_ERROR has the same value, -1.
     */
    public static final int RESULT_UNKNOWN = -1;
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_ERROR = -1;

    public abstract int init(Context context, Bundle settings);

    public abstract int setLiveInfo(LiveInfo info);

    public abstract int setConfig(int[] types, float[] config);

    public abstract int detect(byte[] data, int format, byte[] face, int sw, int sh);

    public abstract int release();

    public abstract int reset();

    public abstract void onResult(boolean success);

    public abstract String getFailTitle(int status);

    public interface Listener2 {
        void showPrompt(String prompt, String localizedPrompt);
    }
}
