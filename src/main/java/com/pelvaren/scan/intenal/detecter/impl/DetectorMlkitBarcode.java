/*
 * Runs ML Kit barcode scanning on NV21 camera frames, either whole or cropped to a region, and
 * turns the barcodes into DetectorDataEntity items filtered by the configured ScanType. initialize
 * must succeed first, because detect calls return empty lists while ready is false. Each scan
 * holds the single-permit scanLock while it blocks on the ML Kit task. This makes scans run one at
 * a time and makes release wait for a running scan before it closes the scanner.
 */
package com.pelvaren.scan.intenal.detecter.impl;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.pelvaren.camera.enums.YuvTargetFormat;
import com.pelvaren.camera.utils.YuvImageUtil;
import com.pelvaren.scan.executor.ScopedExecutor;
import com.pelvaren.scan.intenal.DetectorType;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorInitCallback;
import com.pelvaren.scan.intenal.detecter.base.DetectorBase;
import com.pelvaren.scan.intenal.entity.DetectorDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class DetectorMlkitBarcode extends DetectorBase<List<Barcode>> {
    public static final String TAG4 = "DetectorMlkitBarcode";
    public final ScopedExecutor executor;
    /**
     * One permit, so only one scan or one release can use the scanner at a time.
     */
    public final Semaphore scanLock = new Semaphore(1);
    public BarcodeScanner scanner;
    public ScanType scanType;
    /**
     * Crop target that detectYuvRegion reuses across calls while the region size stays the same.
     */
    public byte[] yuvBuffer;

    public DetectorMlkitBarcode(Context context, ScanType scanType) {
        super(context);
        this.scanType = scanType;
        // Single worker thread on which the task listeners run; release shuts it down.
        executor = new ScopedExecutor(Executors.newFixedThreadPool(1));
        detectorType = DetectorType.BARCODE;
    }

    @Override
    public synchronized boolean initialize(DetectorInitCallback callback) {
        // A second initialize is rejected so the existing scanner is not replaced. The callback is
        // called only on this path or when creating the client throws, not on success.
        if (ready) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("重复初始化"));
            }
            return false;
        }
        BarcodeScannerOptions barcodeOptions = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build();
        try {
            scanner = BarcodeScanning.getClient();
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
        // Clearing ready first makes new detect calls return empty lists at once. Acquiring
        // scanLock then waits for an in-flight scan to finish before the scanner is closed and
        // nulled.
        ready = false;
        try {
            if (executor != null) {
                executor.shutdown();
            }
            scanLock.acquire();
            if (scanner != null) {
                scanner.close();
                scanner = null;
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
        // Only the NV21 target is handled; any other format gets an empty list.
        if (targetFormat == YuvTargetFormat.NV21) {
            try {
                scanLock.acquire();
                InputImage image = InputImage.fromByteArray(data, width, height, rotation, InputImage.IMAGE_FORMAT_NV21);
                Task<List<Barcode>> scanTask = scanner.process(image)
                        .addOnSuccessListener(executor, results -> {
                        }).addOnFailureListener(executor, failure -> {
                        });
                // Tasks.await blocks this thread until ML Kit finishes, so detection runs
                // synchronously on the caller. Any exception from processing or waiting is
                // swallowed, and the empty list below is returned.
                Tasks.await(scanTask);
                return convertResults(scanTask.getResult());
            } catch (Exception e) {
            } finally {
                scanLock.release();
            }
        }
        return Collections.emptyList();
    }

    @Override
    public List<DetectorDataEntity> detectYuvRegion(@NonNull byte[] data, int width, int height, Rect cropRegion, int rotation, YuvTargetFormat targetFormat) {
        // A null or zero-sized region returns nothing before any copy is made.
        if (!ready || cropRegion == null || cropRegion.width() == 0 || cropRegion.height() == 0) return Collections.emptyList();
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
                Task<List<Barcode>> scanTask = scanner.process(image)
                        .addOnSuccessListener(executor, results -> {
                        }).addOnFailureListener(executor, failure -> {
                        });
                Tasks.await(scanTask);
                return convertResults(scanTask.getResult());
            } catch (Exception e) {
            } finally {
                scanLock.release();
            }
        }
        return Collections.emptyList();
    }

    @Override
    public List<DetectorDataEntity> convertResults(List<Barcode> results) {
        if (results == null || results.isEmpty()) {
            return Collections.emptyList();
        }
        List<DetectorDataEntity> dataList = new ArrayList<>(results.size());
        for (Barcode result : results) {
            // A QRCODE scan type keeps only QR codes. Any other scan type, including null, keeps
            // every format except QR.
            if (ScanType.QRCODE == scanType) {
                if (Barcode.FORMAT_QR_CODE != result.getFormat()) {
                    continue;
                }
            } else {
                if (Barcode.FORMAT_QR_CODE == result.getFormat()) {
                    continue;
                }
            }
            // Each kept barcode becomes its display value paired with its bounding box.
            dataList.add(new DetectorDataEntity(result.getDisplayValue(), result.getBoundingBox()));
        }
        return dataList;
    }

    /**
     * Reads the box, the corner points, the values and any driver-license fields of one barcode; a
     * null barcode returns at once.
     */
    public static void logBarcode(Barcode barcode) {
        if (barcode == null) {
            return;
        }

        // 1) 位图坐标框 + 角点
        Rect bbox = barcode.getBoundingBox();
        if (bbox != null) {
            String.format("Detected barcode's bounding box: %s", bbox.flattenToString());
        }
        Point[] corners = barcode.getCornerPoints();
        if (corners != null) {
            String.format("Expected corner point size is 4, get %d", corners.length);
            for (Point p : corners) {
                String.format("Corner point is located at: x = %d, y = %d", p.x, p.y);
            }

        }
        barcode.getDisplayValue();
        barcode.getRawValue();
        barcode.getFormat();

        Barcode.DriverLicense dl = barcode.getDriverLicense();
        if (dl != null) {
            dl.getAddressCity();
            dl.getAddressState();
            dl.getAddressStreet();
            dl.getAddressZip();
            dl.getBirthDate();
            dl.getDocumentType();
            dl.getExpiryDate();
            dl.getFirstName();
            dl.getMiddleName();
            dl.getLastName();
            dl.getGender();
            dl.getIssueDate();
            dl.getIssuingCountry();
            dl.getLicenseNumber();
        }
    }

}
