/*
 * One processor contract takes three input forms: a Bitmap, a raw ByteBuffer with FrameMetadata,
 * or a CameraX ImageProxy. Each form also receives a GraphicOverlay, and stop is declared to end
 * processing.
 */
package com.pelvaren.scan.processor;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.common.MlKitException;
import com.pelvaren.camera.entity.FrameMetadata;
import com.pelvaren.camera.overlay.GraphicOverlay;

import java.nio.ByteBuffer;

public interface VisionImageProcessor {
    void processBitmap(Bitmap bitmap, GraphicOverlay overlay);

    /**
     * The buffer and ImageProxy forms may throw MlKitException; the bitmap form declares no
     * checked exception.
     */
    void processByteBuffer(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay overlay) throws MlKitException;

    void processImageProxy(ImageProxy image, GraphicOverlay overlay) throws MlKitException;

    void stop();
}
