/*
 * Receives either a result code with a success flag and a DataProcessor.DataInfo, or an error code
 * on its own.
 */
package app.listener;

import app.video.DataProcessor;

public interface StatusListener {
    void onResult(int code, boolean result, DataProcessor.DataInfo info);

    void onError(int code);
}
