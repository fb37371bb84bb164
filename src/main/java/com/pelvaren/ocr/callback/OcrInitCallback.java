package com.pelvaren.ocr.callback;

import org.jetbrains.annotations.NotNull;

/**
 * Reports the OCR initialisation outcome: success, or failure with a non-null throwable.
 */
public interface OcrInitCallback {
    void onFailure(@NotNull Throwable e);
    void onSuccess();
}
