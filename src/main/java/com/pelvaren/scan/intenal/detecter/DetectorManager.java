package com.pelvaren.scan.intenal.detecter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.common.base.Joiner;
import com.pelvaren.camera.enums.YuvTargetFormat;
import com.pelvaren.camera.jni.LibyuvUtils;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.scan.entity.ResultEntity;
import com.pelvaren.scan.executor.ScopedExecutor;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.callback.DetectorInitCallback;
import com.pelvaren.scan.intenal.detecter.base.DetectorBase;
import com.pelvaren.scan.intenal.detecter.impl.DetectorMlkitBarcode;
import com.pelvaren.scan.intenal.detecter.impl.DetectorMlkitText;
import com.pelvaren.scan.intenal.detecter.impl.DetectorMlkitTextZh;
import com.pelvaren.scan.intenal.detecter.impl.DetectorPaddle;
import com.pelvaren.scan.intenal.detecter.impl.MLKitTrickery;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;
import com.pelvaren.scan.intenal.filter.ResultFilerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频帧识别器
 */
public class DetectorManager {
    public static final int MSG_ENABLE_DETECT = 17;

    //init
    public volatile boolean initialized = false;
    /**
     * Held true from queueing until the worker's finally block, so a new frame is dropped while
     * one is being processed.
     */
    public final AtomicBoolean detecting = new AtomicBoolean(false);
    public DetectorBase<?> barcodeDetector = null;
    public DetectorBase<?> textDetector = null;
    public DetectorBase<?> nameDetector = null;
    public final List<DetectorBase<?>> detectors = new ArrayList<>(2);
    public final Rect region;
    /**
     * In single-frame mode, canDetect gates delivery: each result turns it off until
     * enableDetection. Otherwise continuous gates it.
     */
    public final boolean singleFrame;
    // 是否允许识别
    public final AtomicBoolean canDetect = new AtomicBoolean(true);
    public volatile boolean continuous = true;
    public final ExecutorService executor = Executors.newFixedThreadPool(1);
    public final ScopedExecutor scopedExecutor;
    public volatile Future<?> initFuture;

    public Handler handler;
    public ScanType scanType = ScanType.NONE;
    public ResultFilerManager resultFilter;
    public byte[] frameData;

    //scan callback
    public DetectorCallback scanCallback;

    //result callback
    public DetectorCallback resultCallback;

    public DetectorManager(Context context, ScanType scanType) {
        this(context, scanType, false);
    }

    public DetectorManager(Context context, ScanType scanType, boolean singleFrame) {
        this.scanType = scanType;
        this.singleFrame = singleFrame;
        this.continuous = !singleFrame;
        scopedExecutor = new ScopedExecutor(executor);
        // The handler is on the main looper, so delayed re-enables happen on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this::handleMessage);
        MLKitTrickery.installPatches();
        // Only the detector fields needed by the scanType are created; the others stay null, and
        // detectFrame checks for that before queueing.
        switch (scanType) {
            case BARCODE:
            case BARCODE_ALL:
                barcodeDetector = new DetectorMlkitBarcode(context, scanType);
                detectors.add(barcodeDetector);
                resultFilter = new ResultFilerManager(scanType);
                break;
            case MOBILE:
                textDetector = new DetectorMlkitText(context);
                detectors.add(textDetector);
                resultFilter = new ResultFilerManager(scanType);
                break;
            // 混合模式
            case BARCODE_AND_MOBILE_OR_PRIVACY:
                barcodeDetector = new DetectorMlkitBarcode(context, scanType);
                detectors.add(barcodeDetector);
                textDetector = new DetectorMlkitText(context);
                detectors.add(textDetector);
                resultFilter = new ResultFilerManager(scanType);
                break;
            // 手机or虚线
            case MOBILE_OR_VIRTUAL:
                textDetector = new DetectorPaddle(context);
                detectors.add(textDetector);
                resultFilter = new ResultFilerManager(scanType);
                break;
            //姓名
            case NAME:
                nameDetector = new DetectorMlkitTextZh(context);
                detectors.add(nameDetector);
                resultFilter = new ResultFilerManager(scanType);
                break;
            default:
                break;
        }
        region = new Rect();
    }

    private void detectBarcodeFrame(int x, int y, int roiWidth, int roiHeight, int width, int height, YuvTargetFormat targetFormat) {
        try {
            // Passing null ignores any caller rect, so barcode mode always uses the
            // x/y/width/height values.
            Rect roiRectLocal = computeRegion(x, y, roiWidth, roiHeight, null);
            region.set(0, 0, 0, 0);

            notifyResult(width, height, roiRectLocal, region);

            // frameData has already been rotated 90°, so height and width are passed swapped to
            // describe the rotated buffer.
            List barcodeResults = barcodeDetector.detectYuvRegion(frameData, height, width, roiRectLocal, 0, targetFormat);
            resultFilter.filterBarcode(barcodeResults);
            DetectorResultEntity detectorResultEntity = resultFilter.getResult();
            if (null != detectorResultEntity) {
                // In single-frame mode the first result wins and turns canDetect off; a concurrent
                // or later result is dropped.
                if (singleFrame) {
                    if (!canDetect.get()) {
                        return;
                    }
                    canDetect.set(false);
                } else {
                    if (!continuous) {
                        return;
                    }
                }

                detectorResultEntity.setRoiArea(roiRectLocal);
                detectorResultEntity.setRoiInnerArea(region);
                deliverResult(detectorResultEntity, width, height);
            }
        } catch (final Exception e) {
            // Ignore detection errors
        } finally {
            detecting.set(false);
        }
    }

    private void detectTextFrame(int height, int width, int x, int y, int roiWidth, int roiHeight, YuvTargetFormat targetFormat) {
        try {
            // The rotated frame is cropped directly, so no computeRegion call is needed and no
            // progress notification is sent.
            List virtualResults = textDetector.detectYuvCropped(frameData, height, width, x, y, roiWidth, roiHeight, 0, targetFormat);
            resultFilter.filterMobile(virtualResults);
            DetectorResultEntity result = resultFilter.getResult();
            if (null != result) {
                if (singleFrame) {
                    if (!canDetect.get()) {
                        return;
                    }
                    canDetect.set(false);
                } else {
                    if (!continuous) {
                        return;
                    }
                }
                deliverResult(result, width, height);
            }
        } catch (final Exception e) {
            // Ignore detection errors
        } finally {
            detecting.set(false);
        }
    }

    private void detectPaddleFrame(int x, int y, int roiWidth, int roiHeight, Rect roiRect, int width, int height, YuvTargetFormat targetFormat) {
        try {
            // A non-empty roiRect overrides the x/y/size values. Here width and height are already
            // swapped by the caller.
            Rect roiRectLocal = computeRegion(x, y, roiWidth, roiHeight, roiRect);
            region.set(0, 0, width, height);

            notifyResult(height, width, region, roiRectLocal);

            List paddleResults = textDetector.detectYuvRegion(frameData, width, height, roiRectLocal, 0, targetFormat);
            resultFilter.filterMobile(paddleResults);

            DetectorResultEntity detectorResultEntity = resultFilter.getResult();
            if (null != detectorResultEntity) {
                if (singleFrame) {
                    if (!canDetect.get()) {
                        return;
                    }
                    canDetect.set(false);
                } else {
                    if (!continuous) {
                        return;
                    }
                }

                detectorResultEntity.setRoiArea(region);
                detectorResultEntity.setRoiInnerArea(roiRectLocal);
                deliverResult(detectorResultEntity, height, width);
            }
        } catch (final Exception e) {
            // Ignore detection errors
        } finally {
            detecting.set(false);
        }
    }

    private void detectBarcodeAndTextFrame(int x, int y, int roiWidth, int roiHeight, Rect roiRect, int width, int height, byte[] array, YuvTargetFormat yuvTargetFormat) {
        try {
            Rect roiRectLocal = computeRegion(x, y, roiWidth, roiHeight, roiRect);
            region.set(0, 0, width, height);

            notifyResult(height, width, region, roiRectLocal);

            // The barcode pass reads the unrotated caller array and rotates 90° itself, while the
            // text pass reads the rotated frameData.
            List barcodeResults = barcodeDetector.detectYuv(array, height, width, 90, yuvTargetFormat);
            List textResults = textDetector.detectYuvRegion(frameData, width, height, roiRectLocal, 0, yuvTargetFormat);
            resultFilter.filterBarcodeOrMobile(barcodeResults, textResults);

            DetectorResultEntity detectorResultEntity = resultFilter.getResult();
            if (null != detectorResultEntity) {
                if (singleFrame) {
                    if (!canDetect.get()) {
                        return;
                    }
                    canDetect.set(false);
                } else {
                    if (!continuous) {
                        return;
                    }
                }

                detectorResultEntity.setRoiArea(region);
                detectorResultEntity.setRoiInnerArea(roiRectLocal);
                deliverResult(detectorResultEntity, height, width);
            }
        } catch (final Exception e) {
            // Ignore detection errors
        } finally {
            detecting.set(false);
        }
    }

    private void detectNameFrame(int x, int y, int roiWidth, int roiHeight, Rect roiRect, int width, int height, YuvTargetFormat targetFormat) {
        try {
            Rect roiRectLocal = computeRegion(x, y, roiWidth, roiHeight, roiRect);
            region.set(0, 0, width, height);

            notifyResult(height, width, region, roiRectLocal);

            List nameResults = nameDetector.detectYuvRegion(frameData, width, height, roiRectLocal, 0, targetFormat);
            resultFilter.filterMobile(nameResults);

            DetectorResultEntity detectorResultEntity = resultFilter.getResult();
            if (null != detectorResultEntity) {
                if (singleFrame) {
                    if (!canDetect.get()) {
                        return;
                    }
                    canDetect.set(false);
                } else {
                    if (!continuous) {
                        return;
                    }
                }

                detectorResultEntity.setRoiArea(region);
                detectorResultEntity.setRoiInnerArea(roiRectLocal);
                deliverResult(detectorResultEntity, height, width);
            }
        } catch (final Exception e) {
            // Ignore detection errors
        } finally {
            detecting.set(false);
        }
    }

    private void releaseDetectors() {
        for (DetectorBase<?> detector : detectors) {
            detector.release();
        }
        detectors.clear();
        frameData = null;
        resultFilter = null;
    }

    private void initDetectors(DetectorInitCallback callback) {
        try {
            boolean initializationFailed = false;
            List<String> sb = new ArrayList<>();
            for (DetectorBase<?> detector : detectors) {
                // An interrupt from init's cancel(true) or destroy ends the loop and reports
                // cancellation in place of a partial success.
                if (Thread.currentThread().isInterrupted()) {
                    if (callback != null) callback.onFailure(new IllegalStateException("Initialization was cancelled"));
                    return;
                }
                boolean success = detector.initialize(new DetectorInitCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Failure messages raised after an interrupt are not collected, because
                        // cancellation is reported instead.
                        if (!Thread.currentThread().isInterrupted()) {
                            sb.add(t.getMessage());
                        }
                    }
                });
                if (!success || Thread.currentThread().isInterrupted()) {
                    initializationFailed = true;
                    break;
                }
            }
            if (Thread.currentThread().isInterrupted()) {
                if (callback != null) callback.onFailure(new IllegalStateException("Initialization was cancelled"));
                return;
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
        } catch (Exception e) {
            if (callback != null) callback.onFailure(e);
        }
    }

    /**
     * A non-empty roiRect replaces the numeric values. Odd sizes are rounded down to even, since
     * NV21 chroma is subsampled 2x2. Example: (10,20,101,51) becomes Rect(10,20,110,70).
     */
    public final Rect computeRegion(int x, int y, int roiWidth, int roiHeight, Rect roiRect) {
        if (null != roiRect && 0 != roiRect.width() && 0 != roiRect.height()) {
            x = roiRect.left;
            y = roiRect.top;
            roiWidth = roiRect.width();
            roiHeight = roiRect.height();
        }

        if (roiWidth % 2 == 1) {
            roiWidth -= 1;
        }

        if (roiHeight % 2 == 1) {
            roiHeight -= 1;
        }

        return new Rect(x, y, roiWidth + x, roiHeight + y);
    }

    public final ResultEntity detectFrame(@NonNull byte[] array, int imageWidth, int imageHeight, int roiX, int roiY, int roiWidth, int roiHeight, final Rect roiRect, YuvTargetFormat targetFormat) {
        if (!initialized || detecting.get()) {
            return null;
        }
        if (!singleFrame && !continuous) {
            return null;
        }
        if (singleFrame && !canDetect.get()) {
            return null;
        }
        if (detectors.isEmpty() || null == resultFilter || null == array || null == scanCallback) {
            return null;
        }

        // The buffer is sized once from the first frame and reused after that, so it assumes a
        // fixed frame size.
        if (null == frameData) {
            frameData = new byte[array.length];
        }

        if (roiWidth % 2 == 1) {
            roiWidth -= 1;
        }

        if (roiHeight % 2 == 1) {
            roiHeight -= 1;
        }

        // The source is rotated 90° into frameData, so the ROI is in rotated coordinates: x is
        // checked against imageHeight and y against imageWidth.
        LibyuvUtils.rotateNV21(array, frameData, imageWidth, imageHeight, 90.0F);

        // 剪切不能越过边界
        boolean outScope = roiX + roiWidth > imageHeight || roiY + roiHeight > imageWidth;

        // Checked again because destroy may have run during the rotation.
        if (!initialized) {
            return null;
        }

        // Copies are made final so the lambdas below can capture the adjusted sizes.
        final int evenRoiWidth = roiWidth;
        final int evenRoiHeight = roiHeight;
        switch (scanType) {
            case BARCODE:
            case BARCODE_ALL:
                if (null == barcodeDetector) {
                    return null;
                }
                if (outScope) {
                    return null;
                }
                detecting.set(true);

                scopedExecutor.execute(() -> detectBarcodeFrame(roiX, roiY, evenRoiWidth, evenRoiHeight, imageWidth, imageHeight, targetFormat));
                break;
            case MOBILE:
                if (null == textDetector) {
                    return null;
                }
                if (outScope) {
                    return null;
                }
                detecting.set(true);
                scopedExecutor.execute(() -> detectTextFrame(imageHeight, imageWidth, roiX, roiY, evenRoiWidth, evenRoiHeight, targetFormat));
                break;
            // 混合模式
            case BARCODE_AND_MOBILE_OR_PRIVACY:
                if (null == barcodeDetector || null == textDetector) {
                    return null;
                }
                if (outScope) {
                    return null;
                }
                detecting.set(true);
                // The original array is handed to the worker without copying, so the caller must
                // not reuse it until detection ends.
                scopedExecutor.execute(() -> detectBarcodeAndTextFrame(roiX, roiY, evenRoiWidth, evenRoiHeight, roiRect, imageHeight, imageWidth, array, targetFormat));
                break;
            // 手机or虚线
            case MOBILE_OR_VIRTUAL:
                if (null == textDetector) {
                    return null;
                }
                if (outScope) {
                    return null;
                }
                detecting.set(true);
                scopedExecutor.execute(() -> detectPaddleFrame(roiX, roiY, evenRoiWidth, evenRoiHeight, roiRect, imageHeight, imageWidth, targetFormat));
                break;
            //姓名
            case NAME:
                if (null == nameDetector) {
                    return null;
                }
                if (outScope) {
                    return null;
                }
                detecting.set(true);
                scopedExecutor.execute(() -> detectNameFrame(roiX, roiY, evenRoiWidth, evenRoiHeight, roiRect, imageHeight, imageWidth, targetFormat));
                break;
            default:
                break;
        }

        return null;
    }

    /**
     * 主动识别,外部给的坐标是根据预览上的预览高宽来的
     */
    public synchronized ResultEntity detect(@NonNull byte[] array, int imageWidth, int imageHeight, Rect roiRect, Rect scanRect, YuvTargetFormat targetFormat) {
        // An empty or null rect is rejected here, so detectFrame always gets a real region.
        if (null == roiRect || 0 == roiRect.width() || 0 == roiRect.height()) {
            return null;
        }
        return detectFrame(array, imageWidth, imageHeight, roiRect.left, roiRect.top, roiRect.width(), roiRect.height(), scanRect, targetFormat);
    }

    private boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_ENABLE_DETECT:
                enableDetection();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 给上界面返回识别结果
     */
    public final void notifyResult(int width, int height, Rect roiArea, Rect roiInnerArea) {
        if (null != resultCallback) {
            DetectorResultEntity resultInfo = new DetectorResultEntity();
            resultInfo.setWidth(height);
            resultInfo.setHeight(width);
            resultInfo.setRoiArea(roiArea);
            resultInfo.setRoiInnerArea(roiInnerArea);
            resultInfo.setImageData(frameData);
            resultCallback.onResult(resultInfo);
        }
    }

    public final void cancelPendingMessages() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    public final void scheduleEnable(long delayMillis) {
        if (handler != null)
            handler.sendMessageDelayed(handler.obtainMessage(MSG_ENABLE_DETECT), delayMillis);
    }

    public final void deliverResult(@NonNull DetectorResultEntity result, int width, int height) {
        // Swapped so the entity reports the rotated frame's size; callers pass sizes in their own
        // order.
        result.setWidth(height);
        result.setHeight(width);
        result.setImageData(frameData);
        // A new result drops any queued re-enable, so canDetect stays off until someone asks for
        // it again.
        cancelPendingMessages();
        if (null != scanCallback) {
            scanCallback.onResult(result);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // prod
    ///////////////////////////////////////////////////////////////////////////
    public void init(DetectorInitCallback callback) {
        if (initialized) {
            return;
        }
        // A still-running init is interrupted and replaced, so only the latest callback gets a
        // final result.
        if (initFuture != null && !initFuture.isDone()) {
            initFuture.cancel(true);
            initFuture = null;
        }
        initFuture = executor.submit(() -> initDetectors(callback));
    }

    public boolean isCanDetect() {
        return canDetect.get();
    }

    public boolean isContinuous() {
        return continuous;
    }

    public boolean isSingleFrame() {
        return singleFrame;
    }

    public void enableDetection() {
        // Clear any pending enable message
        cancelPendingMessages();
        // compareAndSet only changes false to true; a true value stays as it is.
        canDetect.compareAndSet(false, true);
    }

    /**
     * 暂停识别，直到再次启用
     */
    public void pause() {
        cancelPendingMessages();
        canDetect.set(false);
    }

    public void requestEnableAfter(long delayMillis) {
        // Negative delays are ignored, and nothing is scheduled while detection is already
        // enabled.
        if (delayMillis < 0) return;
        boolean currentlyCanDetect = canDetect.get();
        if (!currentlyCanDetect) {
            scheduleEnable(delayMillis);
        }
    }

    public ScanType getScanType() {
        return this.scanType;
    }

    public void setScanCallback(DetectorCallback callback) {
        this.scanCallback = callback;
    }

    public void setContinuous(boolean isContinuous) {
        this.continuous = isContinuous;
    }

    public void setResultCallback(DetectorCallback callback) {
        this.resultCallback = callback;
    }

    public void destroy() {
        this.initialized = false;
        scanCallback = null;
        resultCallback = null;
        if (handler != null) {
            // Pending enable messages are removed so none can run after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (initFuture != null && !initFuture.isDone()) {
            initFuture.cancel(true);
            initFuture = null;
        }

        if (null != scopedExecutor) {
            scopedExecutor.shutdown();
        }
        if (null != executor) {
            executor.shutdownNow();
        }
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
