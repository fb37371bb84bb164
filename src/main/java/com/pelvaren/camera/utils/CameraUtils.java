/*
 * Static helpers for picking and describing cameras across the legacy Camera API, Camera2 and
 * CameraX. They check whether Camera2 support is full, map CameraFacing to each API's id or
 * selector, pick a frame rate from a list, and read screen configuration. The facing mappers
 * toCameraInfoFacing and toLensFacing feed getLegacyCameraId and getCamera2Id; when a mapper
 * returns -1, those lookups return -1 or null without querying cameras. No state is shared except
 * the compiled comma pattern.
 */
package com.pelvaren.camera.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Build;
import android.util.Range;

import androidx.annotation.RequiresApi;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.pelvaren.architecture.utils.CompatUtils;
import com.pelvaren.camera.enums.CameraFacing;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.regex.Pattern;

public class CameraUtils {

    public static final String TAG = "CameraUtils";

    /**
     * Compiled once and reused by findClosestFps to split the frame-rate list.
     */
    public static final Pattern commaPattern = Pattern.compile(",");

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean isCamera2FullySupported(Context context){
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String cameraId : manager.getCameraIdList()) {
                final CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);

                // Only back facing cameras (or unknown facing) are checked.
                final Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // Skips any camera that reports a facing other than back; a camera with no
                // reported facing is still checked.
                if (facing != null && facing != CameraMetadata.LENS_FACING_BACK) {
                    continue;
                }

                final Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

                // level is unboxed for these comparisons, so a camera with no reported level ends
                // in the NullPointerException catch and the method returns false.
                if (level == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY ||
                        level == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED) {
                    return false;
                }
            }
            // Reached when no checked camera is LEGACY or LIMITED, which also covers a device with
            // no back-facing or unknown-facing camera.
            return true;
        } catch (CameraAccessException e) {
            CompatUtils.handleThrowable(e);
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * 判断系统是否是Camera2
     * @param context
     * @return
     */
    public static boolean isCamera2Supported(Context context){
        // The SDK check runs first and && short-circuits, so isCamera2FullySupported, which needs
        // API 21, runs only on Lollipop or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isCamera2FullySupported(context);
    }


    /**
     * Even imageRotation values (0, 2) accept device rotations 90 and 270, and odd values (1, 3)
     * accept 0 and 180. For example, isSupportedRotation(1, 180) is true, and any imageRotation
     * outside 0 to 3 returns false.
     */
    public static boolean isSupportedRotation(int imageRotation, int deviceRotation) {
        switch (imageRotation) {
            case 0:
                return deviceRotation == 90 || deviceRotation == 270;
            case 1:
                return deviceRotation == 0 || deviceRotation == 180;
            case 2:
                return deviceRotation == 90 || deviceRotation == 270;
            case 3:
                return deviceRotation == 0 || deviceRotation == 180;
            default:
                return false;
        }
    }


    /**
     * 计算最接近期望帧率的参数
     * @param fpsValues 逗号分隔的帧率列表, e.g. "24, 28, 30, 15, 12"
     * @param nominalFps such as: 25
     * @return 最接近的帧率乘以 10, 解析失败时返回 nominalFps
     */
    public static int findClosestFps(CharSequence fpsValues, int nominalFps) {
        // An empty input still gives one empty entry, which fails parsing and makes the method
        // return nominalFps.
        String[] fpsrangeLists = commaPattern.split(fpsValues);
        int previewFps = 0;

        try {
            for (String fps : fpsrangeLists) {
                // 计算两个帧率之间的差值
                double diff = nominalFps - Double.parseDouble(fps.trim()) * 10;
                // nominalFps is compared with each value times ten, and only a strictly smaller
                // gap replaces the current pick. Example: "24, 28, 30" with nominal 250 gives gaps
                // 10, 30 and 50, so the result is 240. Because previewFps starts at 0, a value is
                // taken only if it is closer than nominalFps is to 0.
                if (Math.abs(diff) < Math.abs(nominalFps - previewFps)) {
                    previewFps = (int) (Double.parseDouble(fps) * 10);
                }
            }
        } catch (NumberFormatException e) {
            // A single unparsable entry discards any match already found and returns nominalFps.
            return nominalFps;
        }

        return previewFps;
    }

    /**
     * 获取Camera1的id
     * @param cameraFacing
     * @return
     */
    public static int getLegacyCameraId(CameraFacing cameraFacing) {
        int cameraInfoFacing = toCameraInfoFacing(cameraFacing);
        // This facing has no legacy constant, so cameras are not queried.
        if (cameraInfoFacing < 0){
            return -1;
        }
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            // Returns the first index whose facing matches, or -1 if none does.
            if (cameraInfo.facing == cameraInfoFacing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取Camera2的id,e.g."0"
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static String getCamera2Id(CameraManager cameraManager, CameraFacing cameraFacing) {
        if (cameraManager == null) {
            return null;
        }
        int lensFacing = toLensFacing(cameraFacing);
        if (lensFacing < 0){
            return null;
        }

        String cameraId = null;
        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                final Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // The loop keeps going after a match, so the last matching id in getCameraIdList
                // order is returned.
                if (facing != null && facing == lensFacing) {
                    cameraId = id;
                }
            }
        } catch (CameraAccessException e) {
            // If access fails, any id matched before the failure is still returned, otherwise
            // null.
            CompatUtils.handleThrowable(e);
        }
        return cameraId;
    }

    /**
     * 获取相机选取器
     * @param processCameraProvider
     * @param cameraFacing
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static CameraSelector getCameraSelector(ProcessCameraProvider processCameraProvider,
                                                   CameraFacing cameraFacing) {
        if (processCameraProvider == null) {
            return null;
        }
        CameraSelector cameraSelector = null;
        try {
            // Each facing tries the default selector first, then one built from the required lens
            // facing, and returns null if the provider has neither. A facing without a case also
            // leaves the result null.
            switch (cameraFacing) {
                case CAMERA_FACING_BACK:
                    cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                    if (!processCameraProvider.hasCamera(cameraSelector)) {
                        cameraSelector = new CameraSelector.Builder()
                                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                                .build();
                        if (!processCameraProvider.hasCamera(cameraSelector)) {
                            cameraSelector = null;
                        }
                    }
                    break;
                case CAMERA_FACING_FRONT:
                    cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
                    if (!processCameraProvider.hasCamera(cameraSelector)) {
                        cameraSelector = new CameraSelector.Builder()
                                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                                .build();
                        if (!processCameraProvider.hasCamera(cameraSelector)) {
                            cameraSelector = null;
                        }
                    }
                    break;
            }
        } catch (CameraInfoUnavailableException e) {
            CompatUtils.handleThrowable(e);
            cameraSelector = null;
        }
        return cameraSelector;
    }

    /**
     * Helper function to string-ify a list of objects (ex: camera resolutions)
     */
    public static <T> String collectionToString(Collection<T> collection) {
        // A null or empty collection returns "[]" without iterating.
        if (collection == null || collection.isEmpty()) {
            return "[]";
        }

        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (Iterator<T> it = collection.iterator(); it.hasNext(); ) {
            Object item = it.next();
            // An int array prints its contents, for example [640, 480], instead of its identity
            // string.
            if (item instanceof int[]) {   // special case for int arrays
                sb.append(Arrays.toString((int[]) item));
            }
            else { // default case
                sb.append(item.toString());
            }

            // The separator is written only between items, so there is no trailing ", ".
            if (it.hasNext()) { // 有下一个还是继续
                sb.append(", ");
            }
        }
        sb.append(']');
        return sb.toString();
    }

    public static int clamp(int val, int ll, int ul) {
        // The upper bound is checked first. For example, clamp(15, 0, 10) returns 10, and if ll
        // exceeds ul, values above ul still return ul.
        if (val > ul) {
            return ul;
        }
        else if (val < ll) {
            return ll;
        }
        else {
            return val;
        }
    }


    /**
     * The legacy CameraInfo constants and the Camera2 LENS_FACING constants use swapped values, so
     * this mapper and toLensFacing can't be used in place of each other.
     */
    public static int toCameraInfoFacing(CameraFacing cameraFacing) {
        switch (cameraFacing) {
            case CAMERA_FACING_FRONT: {//1
                return Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
            case CAMERA_FACING_BACK: {//0
                return Camera.CameraInfo.CAMERA_FACING_BACK;
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Camera2 的 CameraCharacteristics.LENS_FACING
     */
    public static int toLensFacing(CameraFacing cameraFacing) {
        switch (cameraFacing) {
            case CAMERA_FACING_FRONT: {//0
                return CameraCharacteristics.LENS_FACING_FRONT;
            }
            case CAMERA_FACING_BACK: {//1
                return CameraCharacteristics.LENS_FACING_BACK;
            }
            default: {
                return -1;
            }
        }
    }

    public static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout, so both large and extra-large screens count.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPortrait(Context context) {
        if (context == null){
            return false;
        }
        // Only ORIENTATION_PORTRAIT returns true; landscape, undefined and any other value return
        // false.
        int screenOrientation = context.getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

    /**
     * Sorts frame-rate ranges by upper bound in ascending order, reading index 1 of an int[] or
     * getUpper of a Range. The type is checked on o1 only, and other types compare as equal.
     */
    public static class CompareFps implements Comparator {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public int compare(Object o1, Object o2) {
            if (o1 instanceof int[]) {
                int[] v1Range = (int[]) o1;
                int[] v2Range = (int[]) o2;
                return v1Range[1] - v2Range[1];
            }
            else if (o1 instanceof Range) {
                @SuppressWarnings("unchecked")
                Range<Integer> v1Range = (Range<Integer>) o1;
                @SuppressWarnings("unchecked")
                Range<Integer> v2Range = (Range<Integer>) o2;
                return v1Range.getUpper() - v2Range.getUpper();
            }
            else {
                return 0;
            }
        }
    }


}
