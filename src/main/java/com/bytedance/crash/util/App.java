package com.bytedance.crash.util;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 当前进程信息
 */
public class App {
    private static String processName;

    public static String getProcessName() {
        if (processName != null) return processName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            try (InputStream in = new FileInputStream("/proc/self/cmdline")) {
                byte[] buffer = new byte[256];
                int len = in.read(buffer);
                int end = 0;
                while (end < len && buffer[end] != 0) end++;
                processName = new String(buffer, 0, end);
            } catch (IOException e) {
                processName = "";
            }
        }
        return processName;
    }
}
