// Stand-in for Logan (com.dianping.logan, not served): result of a log upload.
package com.dianping.logan;

public interface SendLogCallback {

    /** @param statusCode the HTTP status, or -1 when the upload could not be made */
    void onLogSendCompleted(int statusCode, byte[] data);
}
