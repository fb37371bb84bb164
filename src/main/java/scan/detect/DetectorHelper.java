/*
 * Static detection entry points for full YUV frames, YUV regions and bitmaps, each taking the
 * detector as its first argument. Every method returns null without reading its arguments, so
 * callers must handle a null list.
 */
package scan.detect;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.pelvaren.camera.enums.YuvTargetFormat;
import com.pelvaren.scan.intenal.detecter.base.IDetectorBase;

import java.util.List;

/**
 * 检测器调用辅助类
 * <p>
 * 提供 YUV、区域、Bitmap 等检测入口
 */
public final class DetectorHelper {


    /**
     * Takes the region as four edge coordinates instead of a Rect. It also returns null.
     */
    @Deprecated
    public static List detectNv21Legacy(IDetectorBase detector, @NonNull byte[] data, int width, int height, int left, int top, int right, int bottom, int rotate, YuvTargetFormat yuvTargetFormat) {
        return null;
    }


    /**
     * 检测 YUV 数据
     */
    public static List detectYuv(IDetectorBase detector, @NonNull byte[] data, int width, int height, int rotate, YuvTargetFormat format) {
        return null;
    }


    /**
     * 检测一部分 yuv 数据
     */
    public static List detectYuvRegion(IDetectorBase detector, @NonNull byte[] data, int width, int height, Rect region, int rotate, YuvTargetFormat yuvTargetFormat) {
        return null;
    }


    /**
     * 检测 bitmap
     */
    public static List detectBitmap(IDetectorBase detector, Bitmap bitmap, int rotate) {
        return null;
    }

}
