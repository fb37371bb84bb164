/*
 * Runs ML Kit's Chinese text recognizer on NV21 frames, on a cropped region of a frame, or on a
 * bitmap, and flattens each result into one DetectorDataEntity per recognized element. initialize
 * must succeed first: it builds the recognizer client and sets ready, and each detect method
 * returns an empty list while ready is false. Each detect call takes the single semaphore permit,
 * hands an InputImage to the recognizer, blocks until the task finishes, and passes the Text to
 * convertResults. release clears ready and takes the same permit before closing the recognizer, so
 * it waits for any recognition already running.
 */
package com.pelvaren.scan.intenal.detecter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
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

public class DetectorMlkitTextZh extends DetectorBase<Text> {
    public static final String TAG6 = DetectorMlkitText.class.getSimpleName();
    /**
     * Created in initialize and set to null by release; the detect methods read it only while
     * holding the semaphore.
     */
    public TextRecognizer recognizer;
    /**
     * When true each entity also carries the element's bounding box; the one-argument constructor
     * passes false.
     */
    public final boolean keepElements;
    public final Boolean enabledFlag;
    public final Boolean disabledFlag;
    public final boolean secondaryEnabled;
    /**
     * Single-thread pool on which the success and failure listeners of each recognition task run;
     * release shuts it down.
     */
    public final ScopedExecutor executor;
    /**
     * One permit, so at most one recognition runs at a time and release cannot close the
     * recognizer while a task is in progress.
     */
    public final Semaphore semaphore = new Semaphore(1);
    //提供缓存，解决频繁GC的问题
    public byte[] yuvBuffer;

    public DetectorMlkitTextZh(Context context) {
        this(context, false);
    }

    //是否保留识别出来的字符和字符的位置
    public DetectorMlkitTextZh(Context context, boolean keepElements) {
        super(context);
        this.keepElements = keepElements;
        enabledFlag = Boolean.FALSE;
        disabledFlag = enabledFlag;
        secondaryEnabled = false;
        executor = new ScopedExecutor(Executors.newFixedThreadPool(1));
        detectorType = DetectorType.MOBILE;
    }

    /**
     * Walks the result tree block by block, line by line and element by element, formatting a
     * description string at each level and for each element's corner points; a null result does
     * nothing.
     */
    public static void logTextResult(Text results) {
        if (results != null) {
            int blockSize = results.getTextBlocks().size();
            for (int j = 0; j < results.getTextBlocks().size(); j++) {
                List<Text.Line> lines = results.getTextBlocks().get(j).getLines();
                String rsBlockInfo = String.format("Detected text block %d has %d lines", j, lines.size());

                for (int k = 0; k < lines.size(); k++) {
                    List<Text.Element> elements = lines.get(k).getElements();
                    String rsLineInfo = String.format("Detected text line %d has %d elements", k, elements.size());

                    for (int l = 0; l < elements.size(); l++) {
                        Text.Element element = elements.get(l);
                        String rsElementTextInfo = String.format("Detected text element %d says: %s", l, element.getText());
                        String rsElementBoxInfo = String.format("Detected text element %d has a bounding box: %s", l, element.getBoundingBox().flattenToString());
                        String rsElementCenterYInfo = String.format("Detected text element %d has a bounding box centerY: %s", l, element.getBoundingBox().centerY());
                        String rsCornerInfo = String.format("Expected corner point size is 4, get %d", element.getCornerPoints().length);

                        for (Point point : element.getCornerPoints()) {
                            String rsCornerPointInfo = String.format("Corner point for element %d is located at: x - %d, y = %d", l, point.x, point.y);
                        }
                    }
                }
            }
        }
    }

    @Override
    public synchronized void release() {
        // Cleared before anything else so detect calls that start now return an empty list instead
        // of waiting for the permit.
        ready = false;
        try {
            if (executor != null) {
                executor.shutdown();
            }
            // Waits for a detect call that already holds the permit, so the recognizer is not
            // closed under a running task.
            semaphore.acquire();
            if (recognizer != null) {
                recognizer.close();
                recognizer = null;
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
        // NV21 frame size: full luma plane plus half-size interleaved chroma
        int yuvLength = (rectWidth * rectHeight) * 3 / 2;
        // The array is replaced only when the computed length changes, so regions of the same size
        // reuse it; a 320x240 region gives 320*240*3/2 = 115200 bytes.
        if (yuvBuffer == null || yuvBuffer.length != yuvLength) {
            yuvBuffer = new byte[yuvLength];
        }
        byte[] cropYuvBuffer = yuvBuffer;
        // Copies the rect-sized window out of the full width x height frame into the reused
        // buffer; this happens before the format check, so the copy is made even when the format
        // is not NV21.
        YuvImageUtil.copyCroppedNv21IntoBuffer(yuv, cropYuvBuffer, width, height, offsetX, offsetY, rectWidth, rectHeight);
        if (format == YuvTargetFormat.NV21) {
            try {
                semaphore.acquire();
                // The InputImage uses the region's size, not the frame's, because the buffer now
                // holds only the cropped pixels.
                InputImage inputImage = InputImage.fromByteArray(cropYuvBuffer, rectWidth, rectHeight, rotation, InputImage.IMAGE_FORMAT_NV21);
                Task<Text> task = recognizer.process(inputImage).addOnSuccessListener(executor, nothing -> {
                }).addOnFailureListener(executor, e -> {
                });
                // Tasks.await blocks the calling thread until the task completes and throws if
                // recognition fails or if it is called on the main thread; the catch below turns
                // any such exception into an empty list.
                Tasks.await(task);
                entities = convertResults(task.getResult());
            } catch (Exception e) {
                entities = Collections.emptyList();
            } finally {
                // Released in finally so a failed recognition does not leave the permit taken and
                // block every later detect call and release.
                semaphore.release();
            }
        } else {
            entities = Collections.emptyList();
        }
        return entities;
    }

    @Override
    public List<DetectorDataEntity> detectBitmap(Bitmap bitmap, int rotangleDegrees) {
        List<DetectorDataEntity> entities;
        // A null bitmap is rejected before the permit is taken.
        if (!ready || bitmap == null) {
            return Collections.emptyList();
        }
        try {
            semaphore.acquire();
            InputImage inputImage;
            inputImage = InputImage.fromBitmap(bitmap, rotangleDegrees);
            Task<Text> task = recognizer.process(inputImage).addOnSuccessListener(executor, nothing -> {
            }).addOnFailureListener(executor, e -> {
            });
            com.google.android.gms.tasks.Tasks.await(task);
            entities = convertResults(task.getResult());
        } catch (Exception e) {
            entities = Collections.emptyList();
        } finally {
            semaphore.release();

        }
        return entities;
    }

    @Override
    public synchronized boolean initialize(DetectorInitCallback callback) {
        // A second call while ready reports an IllegalStateException to the callback and returns
        // false; release must run first to allow a new initialize.
        if (ready) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("重复初始化"));
            }
            return false;
        }
        try {
            ChineseTextRecognizerOptions options = new ChineseTextRecognizerOptions.Builder().build();
            recognizer = TextRecognition.getClient(options);
            // Success returns true without calling the callback; only failures reach it.
            ready = true;
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(e);
            }
            return false;
        }
        return true;
    }

    @Override
    public List<DetectorDataEntity> detectYuv(@NonNull byte[] yuv, int width, int height, int rotation, YuvTargetFormat format) {
        List<DetectorDataEntity> entities;
        if (!ready) {
            return Collections.emptyList();
        }
        // Only NV21 frames are processed; any other format yields an empty list without taking the
        // permit.
        if (format == YuvTargetFormat.NV21) {
            try {
                semaphore.acquire();
                // Unlike detectYuvRegion, the whole frame is passed with its full width and
                // height, with no copy.
                InputImage inputImage = InputImage.fromByteArray(yuv, width, height, rotation, InputImage.IMAGE_FORMAT_NV21);
                Task<Text> task = recognizer.process(inputImage).addOnSuccessListener(executor, nothing -> {
                }).addOnFailureListener(executor, e -> {
                });
                com.google.android.gms.tasks.Tasks.await(task);
                entities = convertResults(task.getResult());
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
    public List<DetectorDataEntity> convertResults(Text results) {
        // Null results and results with no blocks both give Collections.emptyList(), which cannot
        // be modified; otherwise a new ArrayList is returned.
        if (results == null || results.getTextBlocks().isEmpty()) {
            return Collections.emptyList();
        }
        List<DetectorDataEntity> entities = new ArrayList<>();
        // Flattens blocks, lines and elements in order, so two blocks holding 2 and 3 elements
        // yield 5 entities; block and line text are not kept on their own.
        for (int j = 0; j < results.getTextBlocks().size(); j++) {
            List<Text.Line> lines = results.getTextBlocks().get(j).getLines();
            for (int k = 0; k < lines.size(); k++) {
                List<Text.Element> elements = lines.get(k).getElements();
                for (int l = 0; l < elements.size(); l++) {
                    Text.Element element = elements.get(l);
                    String resultText = element.getText();
                    // Every element's text is collected; its position is kept only when
                    // keepElements is true.
                    if (keepElements) {
                        entities.add(new DetectorDataEntity(resultText, element.getBoundingBox()));
                    } else {
                        entities.add(new DetectorDataEntity(resultText));
                    }
                }
            }
        }
        return entities;

    }
}
