package com.pelvaren.ocr.callback;

import com.pelvaren.ocr.entity.OcrRecData;

/**
 * Listener that receives either recognition data or an error message.
 */
public interface IRecognizeResultListener {
    void onResult(OcrRecData ocrRecData);
    void onError(String message);
}
