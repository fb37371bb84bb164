/*
 * Static helpers named for configuring an OnCaptureListener with a float threshold, a long
 * interval and a long timeout, and for stopping or cancelling it; each body holds no statements.
 */
package app.capture;

import com.pelvaren.camera.listener.OnCaptureListener;

public final class CaptureListeners {
    public static void setThreshold(OnCaptureListener listener, float threshold) {
    }

    public static void setInterval(OnCaptureListener listener, long interval) {
    }

    public static void setTimeout(OnCaptureListener listener, long timeoutMs) {
    }

    public static void stop(OnCaptureListener listener) {
    }

    public static void cancel(OnCaptureListener listener) {
    }
}
