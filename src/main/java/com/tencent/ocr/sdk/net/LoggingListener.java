/*
 * Wraps another JSON listener: successes pass straight through, while failures are first logged
 * under the NetWorkManager tag when debugging is on and then forwarded with the same message.
 */
package com.tencent.ocr.sdk.net;

import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.could.component.common.ai.net.IJsonDataListener;
import com.tencent.ocr.sdk.utils.DebugConfig;

public final class LoggingListener implements IJsonDataListener {
    public final IJsonDataListener delegate;

    public LoggingListener(IJsonDataListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(String body) {
        this.delegate.onSuccess(body);
    }

    @Override
    public void onFailed(String error) {
        if (DebugConfig.DebugConfigHolder.INSTANCE.enabled) {
            AiLog.error("NetWorkManager", "netWork error:" + error);
        }
        // The failure is forwarded whether or not logging is enabled.
        this.delegate.onFailed(error);
    }
}
