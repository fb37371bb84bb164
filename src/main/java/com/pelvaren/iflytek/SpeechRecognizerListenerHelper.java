package com.pelvaren.iflytek;

/**
 * OnSpeechRecognizerListener 的默认处理：取消识别时不做处理
 */
public final class SpeechRecognizerListenerHelper {

    public static void onCancel(SpeechRecognizerManager.OnSpeechRecognizerListener listener) {
        // do nothing
    }
}
