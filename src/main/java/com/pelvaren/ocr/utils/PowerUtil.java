/*
 * Keeps one process-wide partial wake lock in static fields so the CPU keeps running with the
 * screen off. acquireWakeLock creates and takes it once, and releaseWakeLock releases it and
 * clears the field so a later acquire creates a new one.
 */
package com.pelvaren.ocr.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

public class PowerUtil {
    public static PowerManager powerManager;
    public static PowerManager.WakeLock wakeLock;
    /**
     * 获取设备电源锁，已持有时不重复获取
     * @param context
     */
    @SuppressLint("InvalidWakeLockTag")
    public static void acquireWakeLock(Context context)
    {
        // Only a null field triggers work, so repeated calls while a lock object exists do
        // nothing.
        if (wakeLock == null)
        {
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            //保持 CPU 唤醒
            try {
                // PARTIAL_WAKE_LOCK keeps the CPU on but not the screen. acquire with no timeout
                // holds the lock until releaseWakeLock runs.
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bright");
                wakeLock.acquire();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    /**
     * 释放设备电源锁
     */
    public static void releaseWakeLock()
    {
        if (null != wakeLock)
        {
            wakeLock.release();
            // Clearing the field lets the next acquireWakeLock call create and take a fresh lock.
            wakeLock = null;
        }
    }
}
