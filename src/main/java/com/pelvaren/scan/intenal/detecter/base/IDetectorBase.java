package com.pelvaren.scan.intenal.detecter.base;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.pelvaren.camera.enums.YuvTargetFormat;
import com.pelvaren.scan.intenal.callback.DetectorInitCallback;
import com.pelvaren.scan.intenal.entity.DetectorDataEntity;

import java.util.List;

/**
 * Contract shared by all detectors: initialize once, detect many times, release at the end.
 */
public interface IDetectorBase {

    /**
     * 初始化
     */
    boolean initialize(DetectorInitCallback callback);

    /**
     * 释放资源
     */
    void release();

    /**
     * 处理 YUV(NV21)
     *
     * @param data         完整帧数据
     * @param width        宽度
     * @param height       高度
     * @param rotation     旋转角度
     * @param targetFormat 目标格式
     * @return 检测结果列表
     */
    List<DetectorDataEntity> detectYuv(@NonNull byte[] data, int width, int height, int rotation, YuvTargetFormat targetFormat);

    /**
     * 处理 YUV 并裁剪出指定区域。
     * <p>
     * Processes YUV image and crops the specified region.
     *
     * @param data         完整帧数据
     * @param width        图像宽度
     * @param height       图像高度
     * @param cropRegion   要裁剪的区域
     * @param rotation     旋转角度
     * @param targetFormat 目标格式
     * @return 检测结果列表
     */
    List<DetectorDataEntity> detectYuvRegion(@NonNull byte[] data, int width, int height, Rect cropRegion, int rotation, YuvTargetFormat targetFormat);

    /**
     * Detect YUV buffer with rotation and crop requirements.
     *
     * @deprecated Use detectYuvRegion or detectYuv
     */
    @Deprecated
    List<DetectorDataEntity> detectYuvCropped(@NonNull byte[] data, int width, int height, int cropLeft,
                                              int cropTop,
                                              int cropWidth,
                                              int cropHeight,
                                              int rotation,
                                              YuvTargetFormat outputFormat);

    /**
     * 处理 Bitmap。
     * <p>
     * Processes Bitmap.
     *
     * @param bitmap   图像
     * @param rotation 旋转角度
     * @return 检测结果列表
     */
    List<DetectorDataEntity> detectBitmap(Bitmap bitmap, int rotation);
}
