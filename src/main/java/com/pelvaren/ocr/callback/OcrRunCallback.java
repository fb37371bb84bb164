package com.pelvaren.ocr.callback;

import com.pelvaren.ocr.bean.OcrResult;

import org.jetbrains.annotations.NotNull;

/**
 * Receives one OCR run's outcome: a non-null OcrResult or a non-null throwable.
 */
public interface OcrRunCallback {

    void onResult(@NotNull OcrResult ocrResult);
    void onFailure(@NotNull Throwable throwable);

}
