/*
 * Runs a callback when it is non-null; below Android N it also swallows any Error the callback
 * throws.
 */
package com.pelvaren.iflytek.utils;

import android.os.Build;

public class IflyUtils {

  public interface CompatRunnable {
    void run();
  }

  public static void runSafely(CompatRunnable listener) {
    // From Android N up, an Error propagates to the caller.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      if (listener != null) {
        listener.run();
      }
    } else {
      if (listener != null) {
        try {
          listener.run();
        } catch (Error e) {
          // 忽略
        }
      }
    }
  }
}
