// Stand-in for iFlytek MSC (com.iflytek.cloud, not served): dictation runs in iFlytek's cloud, which
// cannot be reached here, so every session ends at once with a "service unavailable" error.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    /** Error code of a session that could not reach the speech service. */
    public static final int ERROR_SERVICE_UNAVAILABLE = 20001;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
        return new SpeechRecognizer();
    }

    /** Session settings; without the service there is nothing they steer. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        listener.onError(new SpeechError(ERROR_SERVICE_UNAVAILABLE, "语音服务不可用"));
        return 0;
    }

    public boolean isListening() {
        return false;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public void destroy() {
    }
}
