package com.pelvaren.ocr.callback;

import com.pelvaren.ocr.entity.OcrRecData;

/**
 * Callback that reports completion with a message, and recognition data with a success flag.
 */
public interface OcrCallback {

    void onComplete(boolean resultSuccess, String message);

    void onRecognized(boolean resultSuccess, OcrRecData ocrRecData);
}
