/*
 * Connects a screen's result receiver to a scanner. startScanning picks a hardware gun from
 * GunManager.createGun or, failing that, the shared GunCameraHelper. registerListener hooks
 * whichever one exists, so each result becomes a BarcodeResult passed on through dispatchResult.
 * registerListener depends on startScanning having run first, because without barGun or
 * cameraHelper it registers nothing. stopScanning halts and unregisters the active source but
 * keeps the references, while release only drops the references.
 */
package com.renrobex.base.bgunutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renrobex.base.bar.base.BarBaseGun;
import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.bar.interfaces.ScanResultListener;
import com.renrobex.base.barrunner.BarResult;
import com.renrobex.base.bgunutils.original.view.GunScanResult;
import com.renrobex.base.utils.StorageUtils;

public class GunViewUtil {
    public Context context;
    public BarBaseGun barGun;
    public GunCameraHelper cameraHelper;

    /**
     * Receives every dispatched result; it is null after release, and dispatchResult then discards
     * results.
     */
    public GunScanResult scanResult;

    public String cachePath;
    public String label;
    public int retryCount;
    public boolean scanning;

    public GunViewUtil(Context context, GunScanResult scanResult) {
        this.context = context;
        this.scanResult = scanResult;
        cachePath = FileUtils.getStorageDir(context, "bar_gun");
    }

    //==============================================================================================
    /**
     * 初始化扫描设备
     */
    public void startScanning() {
        // Proceeds only on a supported scanner or NLS device; otherwise neither barGun nor
        // cameraHelper is set, and later calls find nothing to register or stop.
        if (GunCommonHelper.isSupportedScanner() || GunCommonHelper.isNlsDevice()) {
            barGun = GunManager.createGun();
            if (barGun != null) {
                barGun.setScanPhone(true);
                barGun.setSaveImage(true);
                barGun.setForceNoImage(StorageUtils.isBarYbxMode());
            } else if (cameraHelper == null) {
                // The camera helper is fetched only when no hardware gun matched and none is held
                // yet, so repeated calls reuse the existing one.
                cameraHelper = GunCameraHelper.getInstance();
                cameraHelper.onScanStop();
            }
        }
    }

    /**
     * 释放扫描监听
     */
    public void release() {
        // Clears references without pausing or unregistering, so stopScanning should run first if
        // the gun or camera may still deliver results.
        context = null;
        barGun = null;
        cameraHelper = null;
        scanResult = null;
    }

    /**
     * 注册扫描监听
     */
    public final void registerListener() {
        // The hardware gun takes precedence over the camera helper, so only one source is
        // registered.
        if (GunCommonHelper.isSupportedScanner()) {
            if (barGun != null) {
                barGun.register();
                barGun.setScanResultListener(new ScanResultListener() {
                    @Override
                    public void onBarResult(BarResult barResult) {
                        byte[] bitmap = barResult.getBitmap();

                        BarcodeResult barcodeResult = new BarcodeResult();
                        barcodeResult.rawText = barResult.getBarData();
                        barcodeResult.note = barResult.getPhone();
                        barcodeResult.imagePath = barResult.getImagePath();
                        // An image is saved only when the gun gave no path, a bitmap exists and
                        // the data is 8 to 25 letters, digits or hyphens: "AB12-34567" (10
                        // characters) qualifies, while "AB12" (too short) or a value containing a
                        // space does not.
                        if (TextUtils.isEmpty(barcodeResult.imagePath) && bitmap != null
                                && barResult.getBarData() != null
                                && barResult.getBarData().matches("[-A-Za-z0-9]{8,25}")) {
                            // The path returned by saveBarcodeImage becomes the result's
                            // imagePath.
                            barcodeResult.imagePath = barGun.saveBarcodeImage(bitmap, barResult.getBarData(), false);
                        }

                        dispatchResult(barcodeResult);
                    }

                    @Override
                    public void onScanResult(String phone, long timestamp) {

                    }
                });
            } else if (cameraHelper != null) {
                cameraHelper.startScan();
                cameraHelper.setOcrEnabled(false);
                cameraHelper.setScanResult(new GunScanResult() {
                    @Override
                    public void onBarcodeScanned(BarcodeResult barcodeResult) {
                        dispatchResult(barcodeResult);
                    }

                    @Override
                    public void onCodeScanned(String result, long timestamp) {

                    }
                });
            }
        }
    }

    /**
     * 分发结果
     */
    public final void dispatchResult(BarcodeResult barcodeResult) {
        if (scanResult != null) {
            scanResult.onBarcodeScanned(barcodeResult);
        }
    }

    /**
     * 停止扫描
     */
    public void stopScanning() {
        // The fields stay set after a stop, so registerListener can hook the same source again.
        if (barGun != null) {
            barGun.pause();
            barGun.unRegister();
        } else if (cameraHelper != null) {
            cameraHelper.stopScan();
            cameraHelper.clearScanResult();
        }
    }
}
