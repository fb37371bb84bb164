/*
 * Asks the host activity's preview layout for a new layout pass when run, reaching the activity
 * through the held PreviewLayoutCallback.
 */
package com.bytedance.labcv.bytedcertsdk.activities;

public class RequestLayoutRunnable implements Runnable {
    public final SybeRoSDKActivity.PreviewLayoutCallback host;

    public RequestLayoutRunnable(SybeRoSDKActivity.PreviewLayoutCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.getPreviewLayout().requestLayout();
    }
}
