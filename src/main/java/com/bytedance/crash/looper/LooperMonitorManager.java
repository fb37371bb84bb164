/*
 * Static entry point over one lazily created LooperMonitor and the LooperJsonWrapper bound to it,
 * so every call here shares one monitor and one JSON writer. get() creates the instance with
 * double-checked locking on the class. isEnable keeps the last value passed to setEnable, and
 * loadFilter appends that value under disable_looper_monitor.
 */
package com.bytedance.crash.looper;

import androidx.annotation.NonNull;

import com.bytedance.crash.util.JSONUtils;

import java.io.File;

import org.json.JSONObject;

public class LooperMonitorManager {
    private final LooperMonitor mMonitor;
    private final LooperJsonWrapper mJsonWrapper;

    private LooperMonitorManager() {
        mMonitor = new LooperMonitor();
        mJsonWrapper = new LooperJsonWrapper(mMonitor);
    }

    private static LooperMonitorManager sInstance;
    private static boolean isEnable;

    private static LooperMonitorManager get() {
        if (sInstance == null) {
            synchronized (LooperMonitorManager.class) {
                if (sInstance == null) {
                    sInstance = new LooperMonitorManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The flag is stored before forwarding, so loadFilter reflects it even when the monitor
     * ignores a repeated call.
     */
    public static void setEnable(boolean enable) {
        isEnable = enable;
        LooperMonitorManager.get().mMonitor.setEnable(enable);
    }

    public static void stop() {
        LooperMonitorManager.get().mMonitor.stop();
    }

    public static void loadFilter(JSONObject json) {
        JSONUtils.append(json, "disable_looper_monitor", isEnable);
    }

    public static void dump(File rootDir) {
        LooperMonitorManager.get().mJsonWrapper.dump(rootDir);
    }

    public static void load(@NonNull JSONObject json, File crashDir) {
        LooperMonitorManager.get().mJsonWrapper.load(json, crashDir);
    }

    public static JSONObject toJson(long time) {
        return LooperMonitorManager.get().mJsonWrapper.toJson(time);
    }
}
