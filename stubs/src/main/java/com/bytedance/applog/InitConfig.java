// Stand-in for ByteDance AppLog (com.bytedance.applog, analytics service, not served): its settings.
// Nothing is collected or sent here, so the settings have nothing to steer.
package com.bytedance.applog;

public class InitConfig {

    public InitConfig(String appId, String channel) {
    }

    public void setAppName(String appName) {
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setSerialNumberEnable(boolean enable) {
    }

    public void setMacEnable(boolean enable) {
    }

    public void setImeiEnable(boolean enable) {
    }

    public void setOaidEnabled(boolean enable) {
    }

    public void setAutoTrackEnabled(boolean enable) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void setLanguage(String language) {
    }

    public void setRegion(String region) {
    }
}
