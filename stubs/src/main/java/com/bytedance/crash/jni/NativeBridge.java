// Stand-in for the JNI bridge of the ByteDance npth crash SDK (libnpth native library, not
// available here). Thread CPU time is the one value the callers read; it is taken from the
// platform clock of the calling thread instead of the native /proc reader.
package com.bytedance.crash.jni;

import android.os.SystemClock;

public class NativeBridge {

    public static long getThreadCpuTimeMills(int pid) {
        return SystemClock.currentThreadTimeMillis();
    }
}
