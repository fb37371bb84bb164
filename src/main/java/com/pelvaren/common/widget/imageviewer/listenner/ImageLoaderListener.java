/*
 * Contract for loading one ImageData into an ImageView. The loader reports through LoadCallback,
 * where only the success and failure methods must be implemented and the start and progress
 * methods default to doing nothing.
 */
package com.pelvaren.common.widget.imageviewer.listenner;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelvaren.common.bean.ImageData;

public interface ImageLoaderListener {

    void load(ImageData imageData, @NonNull ImageView loadView, @NonNull LoadCallback callback);

    interface LoadCallback {

        default void onStart(Object placeHolder) {
        }

        default void onProgress(float progress) {
        }

        void onSuccess(Object drawable);

        void onFailure(Object errorImg);
    }
}
