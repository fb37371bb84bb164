/*
 * Debug helpers for scan results. drawCroppedDetection converts the entity's NV21 frame to a
 * Bitmap, clips the inner detection area to the ROI's top and bottom, crops it and shows it in an
 * ImageView, timing each step. bindScanCallback hands the copy view to a ScanResultCallback set on
 * the ScanView.
 */
package com.renrobex.home.test;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.pelvaren.camera.utils.YuvImageUtil;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;
import com.pelvaren.scan.widget.ScanView;

import scan.ScanResultCallback;

/**
 * 类描述：调试辅助工具，用于显示识别结果的裁剪预览和设置测试回调。
 **/
public class Test {

    public static void showDetectionPreview(AppCompatImageView previewView, DetectorResultEntity entity) {
        drawCroppedDetection(previewView, entity);
    }

    public static void bindScanCallback(@NonNull ScanView scanView,
                                        @NonNull AppCompatImageView imgRawView,
                                        @NonNull AppCompatImageView imgCopyView) {
        scanView.setTestCallback(new ScanResultCallback(imgCopyView));
    }

    public static void drawCroppedDetection(AppCompatImageView imgView, DetectorResultEntity entity) {
        long start = System.currentTimeMillis();
        // The conversion runs outside the try, so a failure here reaches the caller instead of
        // being logged. The width and height must match the NV21 data.
        Bitmap bitmap = YuvImageUtil.nv21ToBitmap(entity.getImageData(), entity.getWidth(), entity.getHeight());
        long end = System.currentTimeMillis();
        new StringBuilder().append("nv21ToBitmap>").append(end - start).append(">>").append(bitmap.getByteCount());
        start = System.currentTimeMillis();
        try {
            // Copying the rect keeps the clamping below from changing the entity's own inner area.
            Rect detection = new Rect(entity.getRoiInnerArea());
            detection.height();
            // 限制在识别区域内
            if (detection.top < entity.getRoiArea().top) {
                detection.top = entity.getRoiArea().top;
            }
            // Only top and bottom are clamped. For example, an inner top of 40 with an ROI top of
            // 60 starts the crop at 60.
            if (detection.bottom > entity.getRoiArea().bottom) {
                detection.bottom = entity.getRoiArea().bottom;
            }
            // createBitmap throws if the rectangle leaves the bitmap or has zero width or height,
            // for example when left or right lie outside. The catch then logs the error and shows
            // nothing new.
            Bitmap copy = Bitmap.createBitmap(bitmap, detection.left, detection.top, detection.width(), detection.height());
            end = System.currentTimeMillis();
            imgView.setImageBitmap(copy);
        } catch (Exception err) {
            err.printStackTrace();
        }
        // If the crop fails, end still holds the first conversion's end time, so end minus start
        // can be negative here.
        new StringBuilder().append("nv21ToBitmap2>").append(end - start).append(">>").append(bitmap.getByteCount());
    }
}
