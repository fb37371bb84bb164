/*
 * Pairs a preview size with an optional picture size, converting camera API size types into this
 * package's Size.
 */
package com.pelvaren.camera.entity;

import android.hardware.Camera;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 预览和图片尺寸对
 */
public class SizePair {
    public final Size primarySize; // size of preview
    @Nullable
    public final Size secondarySize;   // size of picture

    public SizePair(Camera.Size previewSize,
                    @Nullable Camera.Size pictureSize) {
        // Copies width and height out of the legacy Camera.Size; a null picture size leaves the
        // secondary size null.
        primarySize = new Size(previewSize.width, previewSize.height);
        if (pictureSize != null) {
            secondarySize = new Size(pictureSize.width, pictureSize.height);
        } else {
            secondarySize = null;
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public SizePair(android.util.Size previewSize,
                    @Nullable Size pictureSize) {
        // Needs API 21 for android.util.Size; the picture argument is already a Size but is still
        // copied into a new one.
        primarySize = new Size(previewSize.getWidth(), previewSize.getHeight());
        if (pictureSize != null) {
            secondarySize = new Size(pictureSize.getWidth(), pictureSize.getHeight());
        } else {
            secondarySize = null;
        }
    }

    public SizePair(Size primarySize, @Nullable Size secondarySize) {
        // Keeps both references as given, so later changes to those Size objects show through this
        // pair.
        this.primarySize = primarySize;
        this.secondarySize = secondarySize;
    }
}
