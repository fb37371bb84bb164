/*
 * Provides an attach hook that accepts a recognizer listener and ignores it.
 */
package com.pelvaren.iflytek;

public final class SpeechListenerHelper {

  public static void attach(SpeechRecognizerManager.OnSpeechRecognizerListener listener) {
    // do nothing
  }
}
