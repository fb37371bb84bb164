/*
 * Runs one DetectorBarManager for scanning. start creates and initialises a manager for a
 * ScanType, and the started flag makes repeat calls do nothing. stopDetector destroys the manager
 * and clears the flag, so a later start builds a new one. The scan callback is held strongly and
 * the result callback through a WeakReference. Both are applied when the manager is created, and
 * are also passed to a live manager when set later. handleInput forwards a file path only while
 * started.
 */
package com.pelvaren.scan.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.detecter.DetectorBarManager;

import java.lang.ref.WeakReference;

/**
 * 扫码助手
 */
public class BarHelper {
    public final Context context;
    public DetectorBarManager detectorManager;
    public DetectorCallback callback;
    public boolean started;
    public WeakReference<DetectorCallback> weakCallback;

    public BarHelper(Context context) {
        this.context = context;
    }

    /**
     * 停止识别器
     */
    public final void stopDetector() {
        if (detectorManager != null) {
            detectorManager.destroy();
            detectorManager = null;
        }
        started = false;
    }

    /**
     * 启动识别器
     */
    public final void startDetector(ScanType type) {
        // Any manager already in this field is overwritten without being destroyed. Through start,
        // this only runs while started is false, when the field is null or already cleared by
        // stopDetector.
        detectorManager = new DetectorBarManager(context.getApplicationContext(), type);
        detectorManager.init(null);
        detectorManager.setScanCallback(callback);

        // If the weakly held callback has been garbage collected, no result callback is set on the
        // new manager.
        if (weakCallback != null && weakCallback.get() != null) {
            detectorManager.setResultCallback(weakCallback.get());
        }
    }

    public void reset() {
        stopDetector();
    }

    /**
     * 扫描图片
     */
    public void handleInput(String url) {
        if (started) {
            detectorManager.detectFile(url);
        }
    }

    /**
     * 识别接口回调
     */
    public void setCallback(DetectorCallback callback) {
        this.callback = callback;

        // Before start, the callback is only stored here; startDetector applies it once the
        // manager exists.
        if (!started) {
            // 缓存
            return;
        }
        
        if (detectorManager != null) {
            detectorManager.setScanCallback(callback);
        }
    }

    public void bindCallback(DetectorCallback callback) {
        weakCallback = new WeakReference<>(callback);
        // Unlike setCallback, this applies to any existing manager without checking started.
        if (detectorManager != null) {
            detectorManager.setResultCallback(callback);
        }
    }

    /**
     * 开始接收识别结果
     */
    public void start(@NonNull ScanType type) {
        if (started){
            return;
        }

        startDetector(type);
        // The flag is set only after startDetector returns, so an exception there leaves started
        // false.
        started = true;
    }

    public boolean isStarted(){
        return started;
    }
}
