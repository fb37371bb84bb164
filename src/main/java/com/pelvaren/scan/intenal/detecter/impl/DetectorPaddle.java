/*
 * Adapts PaddleOcr to the detector interface: initialize starts the library's asynchronous model
 * setup and blocks on a latch until its callback reports success or failure. detectYuvRegion
 * passes the full NV21 frame plus a crop box to runWithCallback, one call at a time through a
 * single-permit semaphore, and convertResults keeps only recognized strings of at least 11
 * characters with their bounding boxes. release clears ready and takes the same permit before
 * releasing the engine.
 */
package com.pelvaren.scan.intenal.detecter.impl;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.pelvaren.camera.enums.YuvTargetFormat;
import com.pelvaren.ocr.bean.OcrResult;
import com.pelvaren.ocr.callback.OcrInitCallback;
import com.pelvaren.ocr.callback.OcrRunCallback;
import com.pelvaren.ocr.entity.DataFormat;
import com.pelvaren.ocr.entity.Response;
import com.pelvaren.ocr.paddle.PaddleOcr;
import com.pelvaren.scan.executor.ScopedExecutor;
import com.pelvaren.scan.intenal.DetectorType;
import com.pelvaren.scan.intenal.callback.DetectorInitCallback;
import com.pelvaren.scan.intenal.detecter.base.DetectorBase;
import com.pelvaren.scan.intenal.entity.DetectorDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class DetectorPaddle extends DetectorBase<OcrResult> {
    public static final String TAG7 = "DetectorPaddle";
    public final Semaphore semaphore = new Semaphore(1);
    /**
     * Created anew by each initialize that gets past the ready check; set to null by release.
     */
    public PaddleOcr ocr;
    public final ScopedExecutor executor = new ScopedExecutor(Executors.newFixedThreadPool(1));
    /**
     * Counted down once by whichever init callback fires, which lets initialize return a
     * synchronous result.
     */
    public CountDownLatch initLatch;
    public DetectorPaddle(Context context) {
        super(context);
        detectorType = DetectorType.MOBILE;
    }

    @Override
    public synchronized void release() {
        ready = false;
        try {
            if (executor != null) {
                executor.shutdown();
            }
            // Waits for a running detectYuvRegion to finish before the engine is released.
            semaphore.acquire();
            if (ocr != null) {
                ocr.release();
                ocr = null;
            }
        } catch (Exception e) {
        } finally {
            semaphore.release();
        }
    }

    @Override
    public List<DetectorDataEntity> detectYuvRegion(@NonNull byte[] yuv, int width, int height, Rect rect, int rotation, YuvTargetFormat format) {
        List<DetectorDataEntity> entities;
        if (!ready) {
            return Collections.emptyList();
        }
        //如果区域不符合要求，也执行空操作继续
        if (rect == null || rect.width() == 0 || rect.height() == 0) {
            return Collections.emptyList();
        }
        int offsetX = rect.left;
        int offsetY = rect.top;
        int rectWidth = rect.width();
        int rectHeight = rect.height();
        if (format == YuvTargetFormat.NV21) {
            try {
                semaphore.acquire();
                // One-element array so the anonymous callback can hand its result back to this
                // method.
                OcrResult[] res = new OcrResult[1];
                // The crop box is left, top, right, bottom in frame coordinates; a rect at left
                // 10, top 20 that is 100 wide and 50 high becomes {10, 20, 110, 70}.
                ocr.runWithCallback(yuv, DataFormat.NV21, width, height, new int[]{offsetX, offsetY, offsetX + rectWidth, offsetY + rectHeight}, new OcrRunCallback() {
                    @Override
                    public void onResult(@NonNull OcrResult ocrResult) {
                        res[0] = ocrResult;
                    }

                    @Override
                    public void onFailure(@NonNull Throwable throwable) {

                    }

                });
                // Read right after runWithCallback returns, so only a result delivered before that
                // point is used; if none was delivered, or onFailure fired, res[0] stays null and
                // convertResults returns an empty list.
                entities = convertResults(res[0]);
            } catch (Exception e) {
                entities = Collections.emptyList();
            } finally {
                semaphore.release();
            }
        } else {
            entities = Collections.emptyList();
        }
        return entities;
    }

    @Override
    public synchronized boolean initialize(DetectorInitCallback callback) {
        if (ready) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("重复初始化"));
            }
            return false;
        }
        final boolean[] rs = new boolean[1];
        initLatch = new CountDownLatch(1);
        ocr = new PaddleOcr(context);
        ocr.initPredictorAsync(ocr.getDefaultConfig(), new OcrInitCallback() {
            @Override
            public void onSuccess() {
                // Set here rather than after the await, so ready becomes true as soon as the
                // engine reports success.
                ready = true;
                rs[0] = true;
                // Counted down before the caller's callback runs, so initialize may return while
                // that callback is still executing.
                initLatch.countDown();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(@NonNull Throwable e) {
                rs[0] = false;
                initLatch.countDown();
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
        try {
            // An interrupt ends the wait early; initialize then returns whatever rs[0] holds,
            // which is false if no callback has run yet.
            initLatch.await();
        } catch (InterruptedException e) {
        }
        return rs[0];
    }

    @Override
    public List<DetectorDataEntity> convertResults(OcrResult result) {
        if (result != null && result.outputRawResult != null && !result.outputRawResult.isEmpty()) {
            List<DetectorDataEntity> entities = new ArrayList<DetectorDataEntity>();
            for (Response res : result.outputRawResult) {
                // Strings shorter than 11 characters are dropped: a 6-character result is skipped,
                // while an 11-character one is kept with its box.
                if (res.result.length() >= 11) {
                    entities.add(new DetectorDataEntity(res.result, res.getBoundingBox()));
                }
            }
            return entities;
        }
        return Collections.emptyList();
    }

    @Override
    public synchronized List<DetectorDataEntity> detectYuvCropped(@NonNull byte[] yuv, int width, int height, int left, int top,
            int cropWidth, int cropHeight, int rotation, YuvTargetFormat format) {
        YuvTargetFormat targetFormat = YuvTargetFormat.NV21;
        return null;
    }
}
