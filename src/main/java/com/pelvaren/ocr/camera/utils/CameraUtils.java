/*
 * Static helpers for camera setup: flattening a camera2 YUV_420_888 image into one byte array,
 * choosing a preview size, picking the closest value from a comma-separated list, deciding from
 * the back cameras' hardware level whether camera2 is usable, rotation and orientation arithmetic,
 * and comparators for sizes and frame-rate ranges. The methods keep no mutable state; they share
 * only the comma pattern and the rotation table filled once in the static initializer.
 * chooseBestSize reads every candidate through getDimension, and isCamera2Usable checks the API
 * level before calling hasFullLevelCamera.
 */
package com.pelvaren.ocr.camera.utils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/** 相机工具类 */
public class CameraUtils {

    public static final String TAG = "CameraUtils";

    /** 逗号分隔符 */
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");

    /** Yuv_420_888(相机2接口的一般格式) to Byte_Array */
    public static byte[] imageToBytes(Image image) {
        int w = image.getWidth();
        int h = image.getHeight();

        Image.Plane[] planes = image.getPlanes();

        // YUV_420_888 reports 12 bits per pixel, so the buffer holds a full-size Y plane plus two
        // quarter-size chroma planes, filled in plane order; for 640x480 that is 307200 + 76800 +
        // 76800 = 460800 bytes.
        byte[] data = new byte[w * h * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8];
        int offset = 0;

        for(int i = 0; i < planes.length; i++) {
            ByteBuffer buffer = planes[i].getBuffer();
            int rowStride = planes[i].getRowStride();
            int pixelStride = planes[i].getPixelStride();
            // Plane 0 is full width and height; the other planes are subsampled by two in both
            // directions.
            int rowOffest = i == 0? w: w / 2;
            int colOffest = i == 0? h: h / 2;

            if(pixelStride == 1 && rowStride == rowOffest) {
                int length = rowOffest * colOffest;
                buffer.get(data, offset, length);
                offset += length;
            } else {
                byte[] rowData = new byte[rowStride];
                // Each row is read with its full stride and only every pixelStride-th byte is
                // kept, e.g. a chroma plane with pixelStride 2 keeps bytes 0, 2, 4 and so on.
                for(int j = 0; j < colOffest - 1; j++) {
                    buffer.get(rowData, 0, rowStride);
                    for(int k = 0; k < rowOffest; k++) {
                        data[offset++] = rowData[k * pixelStride];
                    }
                }
                // The last row is read on its own and capped at the bytes remaining, since a
                // plane's final row can end before a full rowStride.
                buffer.get(rowData, 0, Math.min(rowStride, buffer.remaining()));
                for(int j = 0; j < rowOffest; j++) {
                    data[offset++] = rowData[j * pixelStride];
                }
            }
        }
        return data;
    }

    /**
     * Parse using camera tolerance but convert to integer to match resolution matching
     */
    public static int parseClosestValue(CharSequence values, int target) {
        int closestValue = 0;
        // Example: for "1.5,2.5,3.0" and target 25 the scaled values 15, 25 and 30 give 15, then
        // 25, and 30 is rejected as 5 away; ties keep the earlier value. Empty input splits into
        // one empty element, which fails to parse, so target is returned.
        String[] elements = COMMA_PATTERN.split(values);
        for (int k = 0; k < elements.length; k++) {
            try {
                double value = Double.parseDouble(elements[k].trim());
                // closestValue holds the value times 10 and is compared against target on the
                // same scale, e.g. target 25 picks 2.5 as 25.
                if (Math.abs(value * 10 - target) < Math.abs(target - closestValue)) {
                    closestValue = (int) (value * 10);
                }
            } catch (NumberFormatException notNumeric) {
                // Any element that is not a number ends the search and returns target, even if
                // earlier elements matched.
                return target;
            }
        }
        return closestValue;
    }

    /** 计算相机预览尺寸, 返回一个最适合的值 */
    public static <T> T chooseBestSize(List<T> sizes, int displayWidth, int displayHeight, int videoWidth, int videoHeight) {
        // Three passes over the list: aspect ratio within 0.1 of the display's, then within 0.2,
        // then any ratio; each keeps the first size whose height is nearest displayHeight, and a
        // later pass runs only if the earlier found nothing. Example: for 1920x1080, both 1280x720
        // and 1920x1080 match ratio 1.78 and 1920x1080 wins with difference 0. A null or empty
        // list gives null.
        double targetRatio = (double) displayWidth / (double) displayHeight;
        if (sizes == null) {
            return null;
        }
        double minDiff;
        T optimalSize = null;
        minDiff = Double.MAX_VALUE;
        for (T size : sizes) {
            int w = getDimension(true, size, videoWidth);
            int h = getDimension(false, size, videoHeight);
            // A height of 0 means getDimension rejected the size, so it is skipped in every pass.
            if (h == 0) {
                continue;
            }
            double ratio = (double) w / (double) h;
            if (Math.abs(ratio - targetRatio) > 0.1) {
                continue;
            }
            if (Math.abs(h - displayHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(h - displayHeight);
            }
        }
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (T u : sizes) {
                int w = getDimension(true, u, videoWidth);
                int h = getDimension(false, u, videoHeight);
                if (h == 0) {
                    continue;
                }
                double ratio = (double) w / (double) h;
                if (Math.abs(ratio - targetRatio) > 0.2f) {
                    continue;
                }
                if (Math.abs(h - displayHeight) < minDiff) {
                    optimalSize = u;
                    minDiff = Math.abs(h - displayHeight);
                }
            }
        }
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (T size : sizes) {
                int w = getDimension(true, size, videoWidth);
                int h = getDimension(false, size, videoHeight);
                if (h == 0) {
                    continue;
                }
                if (Math.abs(h - displayHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(h - displayHeight);
                }
            }
        }
        return optimalSize;
    }

    /** 获取尺寸 */
    public static <T> int getDimension(boolean width, T size, int video) {
        // Only Camera.Size and, on API 21 and later, camera2 Size are read; other types give 0.
        // The video limit applies only to camera2 Size, with 0 meaning no limit, so width 1920
        // against limit 1280 gives 0.
        if (size == null) {
            return 0;
        }
        if (size instanceof Camera.Size) {
            return width ? ((Camera.Size) size).width : ((Camera.Size) size).height;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                size instanceof Size) {
            int pixels = width ? ((Size) size).getWidth() : ((Size) size).getHeight();
            return (video == 0 || pixels <= video) ? pixels : 0;
        }
        return 0;
    }

    /** 检测camera2是否为全局可用 */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasFullLevelCamera(Context context) {
        // Returns false as soon as a back-facing or unknown-facing camera reports LEGACY or
        // LIMITED level, and also when the service is null or the level is missing and unboxing
        // fails; otherwise true, which includes a device with no back cameras.
        CameraManager manager =
                (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameraIds = manager.getCameraIdList();
            for (String id : cameraIds) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                // 只检查后置摄像头(或朝向未知的摄像头)
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == null ||
                        facing == CameraCharacteristics.LENS_FACING_BACK) {
                    int deviceLevel = characteristics.get(
                            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    if (deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY ||
                            deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED) {
                        return false;
                    }
                }
            }
        } catch (CameraAccessException e) {
            return false;
        } catch (NullPointerException npe) {
            return false;
        }
        return true;
    }

    /** 格式化相机列表尺寸为字符串 */
    public static <T> String formatList(Collection<T> collection) {
        if(collection == null || collection.isEmpty()) {
            return "[]";
        }
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        for(Iterator<T> iterator = collection.iterator(); iterator.hasNext(); ) {
            T t = iterator.next();
            // int arrays are printed by their elements, e.g. [15, 30], rather than as default
            // array text.
            if(t instanceof int[]) {
                builder.append(Arrays.toString((int[]) t));
            } else {
                builder.append(t.toString());
            }
            if(iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append(']');
        return builder.toString();
    }

    /** 使整形变量限定在一个正常范围内 */
    public static int clamp(int x, int min, int max) {
        if(x > max) {
            return max;
        }
        if(x < min) {
            return min;
        }
        return x;
    }

    /**
     * 根据相机方向, 获取拍摄图片后的角度
     */
    public static final SparseIntArray SENSOR_ORIENTATIONS = new SparseIntArray();
    static {
        SENSOR_ORIENTATIONS.append(Surface.ROTATION_0, 90);
        SENSOR_ORIENTATIONS.append(Surface.ROTATION_90, 0);
        SENSOR_ORIENTATIONS.append(Surface.ROTATION_180, 270);
        SENSOR_ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }
    /**
     * 根据旋转方向和角度获取图像的旋转角度
     */
    public static int getImageRotation(int cameraDirection, int deviceRotation) {
        // Keys are Surface rotation constants, and an unknown key reads as 0. Example: ROTATION_0
        // with deviceRotation 90 gives (90 + 90 + 270) % 360 = 90.
        return (SENSOR_ORIENTATIONS.get(cameraDirection) + deviceRotation + 270) % 360;
    }

    /** 框架层面限定最小兼容的API版本为 21 */
    public static boolean isCamera2Usable(Context context) {
        // The && short-circuits, so hasFullLevelCamera, which needs API 21, is never called on
        // older devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                hasFullLevelCamera(context);
    }

    /** Compares two {@code Size}s based on their areas. */
    public static class CompareSizesByArea implements Comparator<Size> {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public int compare(Size left, Size right) {
            // Multiplying as long keeps large areas from overflowing int, and signum reduces the
            // difference to -1, 0 or 1.
            return Long.signum((long) left.getWidth() * left.getHeight() -
                    (long) right.getWidth() * right.getHeight());
        }
    }

    /** Compares two {@code Range}s based on their upper extents. */
    public static class CompareFps implements Comparator<Object> {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public int compare(Object left, Object right) {
            // Both arguments are cast to the type of left; index 1 of an int array is taken as the
            // upper bound, and any other type compares as equal.
            if (left instanceof int[]) {
                int[] first = (int[]) left;
                int[] second = (int[]) right;
                return first[1] - second[1];
            } else if (left instanceof Range) {
                Range<Integer> first = ((Range<Integer>) left);
                Range<Integer> second = ((Range<Integer>) right);
                return first.getUpper() - second.getUpper();
            } else {
                return 0;
            }
        }

    }

    /**
     * Check if the masking angle is valid
     * @param screenOrientation Screen Orientation
     * @param sensorOrientation Camera Sensor Orientation
     * @return Whether camera is data orientation and screen view orientation valid
     */
    public static boolean isOrientationValid(int screenOrientation, int sensorOrientation) {
        // For sensor values 0, 90, 180 and 270 the pair is valid exactly when the screen rotation
        // in degrees plus the sensor orientation is 90 modulo 180, e.g. ROTATION_90 with 0 or 180;
        // any other value or rotation gives false.
        switch (screenOrientation) {
            case Surface.ROTATION_0:
                return sensorOrientation == 90 || sensorOrientation == 270;
            case Surface.ROTATION_90:
                return sensorOrientation == 0 || sensorOrientation == 180;
            case Surface.ROTATION_180:
                return sensorOrientation == 90 || sensorOrientation == 270;
            case Surface.ROTATION_270:
                return sensorOrientation == 0 || sensorOrientation == 180;
            default:
                return false;
        }
    }
}
