package com.pelvaren.scan.intenal.detecter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.pelvaren.custom.common.utilcode.Utils;
import com.pelvaren.custom.common.utils.FileUtils;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.scan.entity.ResultEntity;
import com.pelvaren.scan.executor.ScopedExecutor;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.callback.DetectorInitCallback;
import com.pelvaren.scan.intenal.detecter.base.DetectorBase;
import com.pelvaren.scan.intenal.detecter.impl.DetectorMlkitText;
import com.pelvaren.scan.intenal.detecter.impl.MLKitTrickery;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;
import com.pelvaren.scan.intenal.filter.ResultFilerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 视频帧识别器（单线程）
 */
public class DetectorBarManager {
    //init
    public volatile boolean initialized = false;
    /**
     * Set before a job is queued and cleared only in detectBitmap's finally, so at most one bitmap
     * is in flight.
     */
    public volatile boolean busy = false;
    public DetectorBase<?> currentDetector = null;
    public final List<DetectorBase<?>> detectors = new ArrayList<>(2);
    public final Rect region;
    /**
     * A single worker thread serializes init and detection, so frame jobs never overlap with
     * initialization.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);
    public ScanType scanType = ScanType.NAME;
    public final ScopedExecutor scopedExecutor = new ScopedExecutor(executor);

    public ResultFilerManager resultFilter;
    public byte[] yuvData;

    //scan callback
    public DetectorCallback scanCallback;

    //result callback
    public DetectorCallback resultCallback;

    //manager
    public DetectorBarManager(Context context, ScanType scanType) {
        this.scanType = scanType;
        // Patches are installed before any detector is built, because the constructor creates one
        // right away.
        MLKitTrickery.installPatches();
        currentDetector = new DetectorMlkitText(context, true);
        detectors.add(currentDetector);
        region = new Rect();
    }

    /**
     * Runs on the executor thread; errors are swallowed, and busy is always reset so later calls
     * are not locked out.
     */
    private void detectBitmap(Bitmap bitmap) {
        try {
            region.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            currentDetector.detectBitmap(bitmap, 0);
        } catch (final Exception e) {
            // Ignore detection errors
        } finally {
            busy = false;
        }
    }

    private void releaseDetectors() {
        for (DetectorBase<?> detector : detectors) {
            detector.release();
        }
        detectors.clear();
        yuvData = null;
        resultFilter = null;
    }

    /**
     * Stops at the first detector that fails; messages collected through onFailure are joined with
     * commas for the caller.
     */
    private void initDetectors(DetectorInitCallback callback) {
        boolean initializationFailed = false;
        final List<String> sb = new ArrayList<>();
        for (DetectorBase<?> detector : detectors) {
            boolean success = detector.initialize(new DetectorInitCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(Throwable t) {
                    sb.add(t.getMessage());
                }
            });
            if (!success) {
                initializationFailed = true;
                break; // early exit if a detector failed to initialize
            }
        }
        if (initializationFailed) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException(Joiner.on(",").join(sb)));
            }
        } else {
            initialized = true;
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * 给上界面返回识别结果
     */
    public final void notifyResult(int width, int height, Rect roiArea, Rect roiInnerArea) {
        if (null != resultCallback) {
            DetectorResultEntity resultInfo = new DetectorResultEntity();
            // Width and height are swapped on purpose, so callers pass pre-rotation sizes and the
            // entity gets the rotated ones.
            resultInfo.setWidth(height);
            resultInfo.setHeight(width);
            resultInfo.setRoiArea(roiArea);
            resultInfo.setRoiInnerArea(roiInnerArea);
            resultInfo.setImageData(yuvData);
            resultCallback.onResult(resultInfo);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // prod
    ///////////////////////////////////////////////////////////////////////////
    public void init(DetectorInitCallback callback) {
        if (initialized) {
            return;
        }
        // Runs on the detector thread, so initialization never blocks the caller.
        scopedExecutor.execute(() -> initDetectors(callback));
    }

    /**
     * bitmap ocr
     */
    public synchronized ResultEntity detect(Bitmap bitmap) {
        // Only MOBILE is handled below; every other scanType returns null without detecting. The
        // result always comes back asynchronously, never as the return value.
        if (!initialized || busy || detectors.isEmpty() || null == bitmap || null == scanCallback) {
            return null;
        }
        switch (scanType) {
            case MOBILE:
                if (null == currentDetector) {
                    return null;
                }
                busy = true;
                scopedExecutor.execute(() -> detectBitmap(bitmap));
                break;
            default:
                return null;
        }
        return null;
    }

    /**
     * file ocr
     */
    public synchronized ResultEntity detectFile(String filePath) {
        // Missing or undecodable files return null instead of throwing.
        if (TextUtils.isEmpty(filePath) || !FileUtils.isFileExists(Utils.getApp(), filePath)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (null == bitmap) {
            return null;
        }
        return detect(bitmap);
    }

    public ScanType getScanType() {
        return this.scanType;
    }

    public void setScanCallback(DetectorCallback callback) {
        this.scanCallback = callback;
    }

    public void setResultCallback(DetectorCallback callback) {
        this.resultCallback = callback;
    }

    public void destroy() {
        this.initialized = false;
        scanCallback = null;
        resultCallback = null;

        if (null != scopedExecutor) {
            scopedExecutor.shutdown();
        }
        if (null != executor) {
            executor.shutdownNow();
        }
        // Release runs on another pool once the detection still running after shutdownNow has
        // ended.
        AppExecutors.getInstance().executeNetwork(() -> {
            try {
                executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            releaseDetectors();
        });
    }

}
