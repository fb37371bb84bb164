/*
 * Java bridge to a native OCR engine. The constructor loads the native library at most once per
 * process, builds five model-file paths from the config's copy path and keeps the handle returned
 * by nativeInit. predictBitmap and predictBytes pass that handle to the native forward calls and
 * turn a null result array into an empty list. predictBytes first converts an ROI given as left,
 * top, right, bottom into an offset plus a size, then picks the RGBA or NV21 entry point. release
 * frees the handle and zeroes it, so later native calls receive 0.
 */
package com.pelvaren.ocr.paddle;

import android.graphics.Bitmap;

import com.pelvaren.ocr.SimpleLog;
import com.pelvaren.ocr.entity.DataFormat;
import com.pelvaren.ocr.entity.OcrConfig;
import com.pelvaren.ocr.entity.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class OCRPredictorNative {
    public static final String TAG = "OCRPredictorNative";
    // 库加载标志
    public static final AtomicBoolean libraryLoaded = new AtomicBoolean();
    // 模型配置
    public OcrConfig config;
    // OCR net server native pointer
    public long nativePointer = 0;

    public OCRPredictorNative(OcrConfig config) {
        this.config = config;
        // 加载Native库
        loadLibrary();
        if ("OcrNative: " + config != null) {
            config.toString();
        }
        // Open Model(init)
        String detModelFile = config.getCopyPath() + File.separator + config.getDetModelFileName();
        String recModelFile = config.getCopyPath() + File.separator + config.getRecModelFileName();
        String clsModelFile = config.getCopyPath() + File.separator + config.getClsModelFileName();
        String configFile = config.getCopyPath() + File.separator + config.getConfigFileName();
        String labelFile = config.getCopyPath() + File.separator + config.getLabelFileName();
        // The OpenCL switch crosses the native boundary as an int, 1 for on and 0 for off.
        nativePointer = nativeInit(
                detModelFile,
                recModelFile,
                clsModelFile,
                configFile,
                labelFile,
                config.isUseOpencl() ? 1 : 0,
                config.getCputThreadNum(),
                config.getCpuPowerMode());
    }

    public native long nativeInit(
            String detModelFile,
            String recModelFile,
            String clsModelFile,
            String configFile,
            String labelFile,
            int useOpencl,
            int cpuThreadNum,
            String cpuPowerMode);

    public native Response[] nativeForward(
            long netPointer,
            Bitmap bitmap,
            int detLongSize,
            int useOrientationClassify,
            int useWordDetect,
            int usePrivacyCheck);

    public static native Response[] nativePredictNV21Bytes(
            long netPointer,
            byte[] nv21Bytes,
            int detLongSize,
            int imgWidth,
            int imgHeight,
            int roiLeft,
            int roiTop,
            int roiWidth,
            int roiHeight);

    public static native Response[] nativePredictRGBABytes(
            long netPointer,
            byte[] rgbaBytes,
            int detLongSize,
            int imgWidth,
            int imgHeight,
            int roiLeft,
            int roiTop,
            int roiWidth,
            int roiHeight);

    public native boolean nativeRelease(long netPointer);

    public static void loadLibrary() throws RuntimeException {
        SimpleLog.logInfo(TAG + " loadLibrary", OcrManager.debugEnabled);
        // Load libNative.so
        String libName = "Native";
        // The plain get() skips the CAS once loading has started, and compareAndSet lets only one
        // racing caller reach System.loadLibrary.
        if (!libraryLoaded.get() && libraryLoaded.compareAndSet(false, true)) {
            try {
                System.loadLibrary(libName);
            } catch (Throwable e) {
                throw new RuntimeException(
                        "Load lib" + libName + ".so failed, please check it exists in apk file.", e);
            }
        }
    }

    public ArrayList<Response> predictBitmap(
            Bitmap bitmap, int detLongSize, int useOrientation, int useRecognize, int usePrivacy) {
        // The three int flags are passed through unchanged; OcrPredictor.predict passes 1 for
        // each.
        Response[] predictResponses =
                nativeForward(nativePointer, bitmap, detLongSize, useOrientation, useRecognize, usePrivacy);
        // As in predictBytes, a null native result gives an empty list.
        if (predictResponses == null) {
            return new ArrayList<>();
        }
        // Copied into a new ArrayList because Arrays.asList is fixed-size, so callers can add to
        // or remove from the result.
        return new ArrayList<>(Arrays.asList(predictResponses));
    }

    public ArrayList<Response> predictBytes(byte[] imageBytes, DataFormat format, int detLongSize,
                                            int imgWidth, int imgHeight, int[] imageRoi) {
        // imageRoi is read as left, top, right, bottom, and width and height are the differences.
        // For example, {100, 50, 500, 350} gives offset (100, 50) and a 400x300 region.
        int roiLeft = imageRoi[0];
        int roiTop = imageRoi[1];
        int roiWidth = imageRoi[2] - roiLeft;
        int roiHeight = imageRoi[3] - roiTop;
        // An empty or inverted region, or one larger than the image, returns an empty list without
        // entering native code.
        if (roiWidth <= 0 || roiHeight <= 0 || roiWidth > imgWidth || roiHeight > imgHeight) {
            return new ArrayList<>();
        }

        Response[] results;
        switch (format) {
            case RGBA:
                results = nativePredictRGBABytes(nativePointer, imageBytes, detLongSize,
                        imgWidth, imgHeight, roiLeft, roiTop, roiWidth, roiHeight);
                break;
            // Every DataFormat other than RGBA is sent to the NV21 entry point; a null format
            // throws NullPointerException at the switch.
            default:
                results = nativePredictNV21Bytes(nativePointer, imageBytes, detLongSize,
                        imgWidth, imgHeight, roiLeft, roiTop, roiWidth, roiHeight);
                break;
        }

        if (results == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(results));
    }

    public boolean release() {
        SimpleLog.logInfo(TAG + " release", OcrManager.debugEnabled);
        // The guard frees the native handle at most once; zeroing it makes repeated release calls
        // do nothing.
        if (nativePointer != 0) {
            nativeRelease(nativePointer);
            nativePointer = 0;
        }
        return false;
    }
}
