package com.bytedance.crash;

import android.content.pm.PackageManager;

import java.util.List;
import java.util.Map;

/**
 * 崩溃上报附带的公共参数，由接入方提供
 */
public interface ICommonParams {
    Map<String, Object> getCommonParams() throws PackageManager.NameNotFoundException;

    String getDeviceId();

    List<String> getPatchInfo();

    Map<String, Integer> getPluginInfo();

    String getSessionId();

    long getUserId();
}
