/*
 * Runs ML Kit Latin text recognition on NV21 frames, whole or cropped to a region, or on bitmaps.
 * It flattens the recognised text into one DetectorDataEntity per word element, each with its
 * bounding box. initialize creates the recognizer and sets ready; until then every detect call
 * returns an empty list. Each recognition holds the single-permit scanLock while it blocks on the
 * ML Kit task, so scans run one at a time and release waits for a running one before closing the
 * recognizer. keepAllText decides whether the MIN_TEXT_LENGTH filter drops short elements.
 */
package com.pelvaren.scan.intenal.detecter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.pelvaren.camera.enums.YuvTargetFormat;
import com.pelvaren.camera.utils.YuvImageUtil;
import com.pelvaren.scan.executor.ScopedExecutor;
import com.pelvaren.scan.intenal.DetectorType;
import com.pelvaren.scan.intenal.callback.DetectorInitCallback;
import com.pelvaren.scan.intenal.detecter.base.DetectorBase;
import com.pelvaren.scan.intenal.entity.DetectorDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class DetectorMlkitText extends DetectorBase<Text> {
    public static final String TAG5 = "DetectorMlkitText";
    public final Semaphore scanLock = new Semaphore(1);
    public final ScopedExecutor executor;
    public final Boolean flagTwo, flagOne;
    /**
     * When false, convertResults keeps only elements of at least MIN_TEXT_LENGTH characters.
     */
    public final boolean keepAllText;
    public final boolean unusedFlag;
    public TextRecognizer recognizer;
    /**
     * Crop target that detectYuvRegion reuses while the region size stays the same.
     */
    public byte[] yuvBuffer;

    public DetectorMlkitText(Context context) {
        // Defaults to filtering out short text elements.
        this(context, false);
    }

    public DetectorMlkitText(Context context, boolean keepAllText) {
        super(context);
        this.keepAllText = keepAllText;
        this.unusedFlag = false;
        this.flagOne = unusedFlag;
        this.flagTwo = flagOne;
        // Single worker thread on which the task listeners run; release shuts it down.
        executor = new ScopedExecutor(Executors.newFixedThreadPool(1));
        detectorType = DetectorType.MOBILE;
    }

    @Override
    public synchronized boolean initialize(DetectorInitCallback callback) {
        // A repeat initialize is rejected and reported, and the existing recognizer stays in
        // place.
        if (ready) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("重复初始化"));
            }
            return false;
        }
        TextRecognizerOptions options = new TextRecognizerOptions.Builder().build();
        try {
            recognizer = TextRecognition.getClient(options);
            ready = true;
            return true;
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(e);
            }
            return false;
        }
    }

    @Override
    public synchronized void release() {
        // ready is cleared first so that new detect calls return early. scanLock is then taken so
        // the recognizer is not closed under an in-flight recognition.
        ready = false;
        try {
            if (executor != null) {
                executor.shutdown();
            }
            scanLock.acquire();
            if (recognizer != null) {
                recognizer.close();
                recognizer = null;
            }
        } catch (Exception ignored) {

        } finally {
            scanLock.release();
        }
    }

    @Override
    public List<DetectorDataEntity> detectYuv(@NonNull byte[] data, int width, int height, int rotation, YuvTargetFormat targetFormat) {
        if (!ready) {
            return Collections.emptyList();
        }
        // Only NV21 is passed to ML Kit; other formats return an empty list.
        if (targetFormat == YuvTargetFormat.NV21) {
            try {
                scanLock.acquire();
                InputImage image = InputImage.fromByteArray(data, width, height, rotation, InputImage.IMAGE_FORMAT_NV21);
                Task<Text> ocrTask = recognizer.process(image)
                        .addOnSuccessListener(executor, text -> {
                        }).addOnFailureListener(executor, failure -> {
                        });
                // Blocks the calling thread until recognition completes. Any failure in processing
                // or waiting is swallowed and falls through to the empty list.
                Tasks.await(ocrTask);
                return convertResults(ocrTask.getResult());
            } catch (Exception e) {
            } finally {
                scanLock.release();
            }
        }
        return Collections.emptyList();
    }

    @Override
    public List<DetectorDataEntity> detectYuvRegion(@NonNull byte[] data, int width, int height, Rect cropRegion, int rotation, YuvTargetFormat targetFormat) {
        if (!ready || cropRegion == null || cropRegion.width() == 0 || cropRegion.height() == 0) {
            return Collections.emptyList();
        }
        // 动态计算区域
        int x = cropRegion.left;
        int y = cropRegion.top;
        int targetWidth = cropRegion.width();
        int targetHeight = cropRegion.height();

        // 1. 复用缓冲区
        int size = targetWidth * targetHeight * 3 / 2;
        if (yuvBuffer == null || yuvBuffer.length != size) {
            yuvBuffer = new byte[size];
        }
        // 2. 直接裁剪到缓冲区
        YuvImageUtil.copyCroppedNv21IntoBuffer(data, yuvBuffer, width, height, x, y, targetWidth, targetHeight);
        if (targetFormat == YuvTargetFormat.NV21) {
            try {
                scanLock.acquire();
                InputImage image = InputImage.fromByteArray(yuvBuffer, targetWidth, targetHeight, rotation, InputImage.IMAGE_FORMAT_NV21);
                Task<Text> ocrTask = recognizer.process(image)
                        .addOnSuccessListener(executor, text -> {
                        }).addOnFailureListener(executor, failure -> {
                        });
                Tasks.await(ocrTask);
                return convertResults(ocrTask.getResult());
            } catch (Exception e) {
            } finally {
                scanLock.release();
            }
        }
        return Collections.emptyList();
    }

    @Override
    public List<DetectorDataEntity> detectBitmap(Bitmap bitmap, int rotation) {
        if (!ready) {
            return Collections.emptyList();
        }
        // A null bitmap skips recognition and returns an empty list.
        if (bitmap != null) {
            try {
                scanLock.acquire();
                // The rotation is passed to ML Kit along with the bitmap rather than applied to
                // its pixels.
                InputImage image = InputImage.fromBitmap(bitmap, rotation);
                Task<Text> ocrTask = recognizer.process(image)
                        .addOnSuccessListener(executor, text -> {
                        }).addOnFailureListener(executor, failure -> {
                        });
                Tasks.await(ocrTask);
                return convertResults(ocrTask.getResult());
            } catch (Exception e) {
            } finally {
                scanLock.release();
            }
        }
        return Collections.emptyList();
    }

    @Override
    public List<DetectorDataEntity> convertResults(Text results) {
        // Null results, or a result with no blocks, give an empty list.
        if (results == null || results.getTextBlocks().isEmpty()) {
            return Collections.emptyList();
        }
        List<DetectorDataEntity> dataList = new ArrayList<>();
        // Walks blocks, then lines, then elements. Output order follows ML Kit's block and line
        // order, and each entry is a single element rather than a whole line.
        for (int i = 0; i < results.getTextBlocks().size(); i++) {
            Text.TextBlock block = results.getTextBlocks().get(i);
            List<Text.Line> lines = block.getLines();
            for (int j = 0; j < lines.size(); j++) {
                Text.Line line = lines.get(j);
                List<Text.Element> elements = line.getElements();
                for (int k = 0; k < elements.size(); k++) {
                    Text.Element element = elements.get(k);
                    String text = element.getText();
                    // When keepAllText is true, every element is added regardless of length.
                    if (keepAllText) {
                        dataList.add(new DetectorDataEntity(text, element.getBoundingBox()));
                    } else {
                        // With MIN_TEXT_LENGTH at 11, "abcdefghij" (10 characters) is dropped and
                        // "abcdefghijk" (11 characters) is kept.
                        if (text.length() >= MIN_TEXT_LENGTH) {
                            dataList.add(new DetectorDataEntity(text, element.getBoundingBox()));
                        }
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * Walks the same block, line and element nesting as convertResults, formatting each element's
     * index, text and bounding box; a null result returns at once.
     */
    public static void logText(Text result) {
        if (result == null) return;
        int blockCount = result.getTextBlocks().size();
        for (int i = 0; i < result.getTextBlocks().size(); i++) {
            Text.TextBlock block = result.getTextBlocks().get(i);
            List<Text.Line> lines = block.getLines();
            for (int j = 0; j < lines.size(); j++) {
                Text.Line line = lines.get(j);
                List<Text.Element> elements = line.getElements();
                String.format("Detected text line %d has %d elements", j, elements.size());
                for (int k = 0; k < elements.size(); k++) {
                    Text.Element element = elements.get(k);
                    String.format("Detected text element %d says: %s", k, element.getText());
                    String.format("Detected text element %d has a bounding box: %s", k, element.getBoundingBox().flattenToString());
                    String.format("Detected text element %d has a bounding box centerY: %s", k, element.getBoundingBox().centerY());

                }
            }
        }
    }

}
