/*
 * Shared base for the scanning detectors. It holds the Android context, the detector type that
 * each subclass sets in its constructor, and a volatile ready flag that initialize and release
 * change while detection threads read it. The generic T is the raw result type of the recognition
 * engine, and convertResults maps it into DetectorDataEntity lists. Each detect entry point here
 * passes itself to DetectorHelper, so a subclass either overrides a method or relies on that
 * helper.
 */
package com.pelvaren.scan.intenal.detecter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.pelvaren.camera.enums.YuvTargetFormat;
import com.pelvaren.scan.intenal.DetectorType;
import com.pelvaren.scan.intenal.entity.DetectorDataEntity;

import java.util.List;

import scan.detect.DetectorHelper;

public abstract class DetectorBase<T> implements IDetectorBase {
    public static final String TAG = "DetectorBase";
    public DetectorType detectorType;
    public Context context;
    /**
     * 是否准备就绪
     */
    public volatile boolean ready = false;
    /**
     * 转为结果
     *
     * @return 识别结果
     */
    public abstract List<DetectorDataEntity> convertResults(T results);

    public DetectorType getDetectorType() {
        return detectorType;
    }

    /**
     * Minimum element length the text detector keeps when it is not told to keep all text. With
     * 11, a 10-character element is dropped and an 11-character one is kept.
     */
    public static final int MIN_TEXT_LENGTH = 11;

    public DetectorBase(Context context) {
        this.context = context;
    }

    @Override
    public List<DetectorDataEntity> detectYuvRegion(@NonNull byte[] data, int width, int height, Rect rotateRegion, int rotation, YuvTargetFormat targetFormat) {
        return DetectorHelper.detectYuvRegion(this, data, width, height, rotateRegion, rotation, targetFormat);
    }

    @Override
    public List<DetectorDataEntity> detectBitmap(Bitmap bitmap, int rotation) {
        return DetectorHelper.detectBitmap(this, bitmap, rotation);
    }

    @Override
    public List<DetectorDataEntity> detectYuv(@NonNull byte[] data, int width, int height, int rotation, YuvTargetFormat targetFormat) {
        return DetectorHelper.detectYuv(this, data, width, height, rotation, targetFormat);
    }

    @Deprecated
    @Override
    public List<DetectorDataEntity> detectYuvCropped(@NonNull byte[] data, int width, int height, int cropLeft, int cropTop, int cropWidth, int cropHeight, int rotation, YuvTargetFormat outputFormat) {
        return DetectorHelper.detectNv21Legacy(this, data, width, height, cropLeft, cropTop, cropWidth, cropHeight, rotation, outputFormat);
    }
}
