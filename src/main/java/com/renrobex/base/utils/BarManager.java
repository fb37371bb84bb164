/*
 * Binds a barcode-gun reader and an optional camera ScanView to a lifecycle owner, starting and
 * stopping whichever scanner applies as the owner resumes and pauses. The gun helper is built in
 * onCreate and used by the later callbacks, so they rely on onCreate having run first; onDestroy
 * releases it and drops the stored references. Without a ScanView the gun is always used; with
 * one, the stored device preference for shelf or non-shelf scanning picks camera or gun.
 */
package com.renrobex.base.utils;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.base.bgunutils.GunViewUtil;
import com.renrobex.base.bgunutils.original.view.GunScanResult;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.upload.OssImageHelper;
import com.pelvaren.custom.utils.AppUtils;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.widget.ScanView;

/**
 * 条形码与相机扫码管理类
 */
public class BarManager implements DefaultLifecycleObserver {

    public Activity activity;
    public GunViewUtil gunViewUtil;
    public ScanView scanView;
    public GunScanResult gunScanResult;
    public ScanType scanType;
    public boolean ocrEnabled;
    public boolean shelfScan;


    public BarManager(LifecycleOwner lifecycleOwner, @NonNull Activity activity, boolean shelfScan, boolean ocrEnabled, @NonNull GunScanResult gunScanResult) {
        // Gun-only constructor: passing null for the view and type makes onResume and onPause
        // always use the gun.
        this(lifecycleOwner, activity, null, null, shelfScan, ocrEnabled, gunScanResult);
    }

    public BarManager(LifecycleOwner lifecycleOwner, @NonNull Activity activity, @Nullable ScanView scanView, @Nullable ScanType scanType, boolean shelfScan, boolean ocrEnabled, @NonNull GunScanResult gunScanResult) {
        this.activity = activity;
        this.scanView = scanView;
        this.scanType = scanType;
        this.shelfScan = shelfScan;
        this.gunScanResult = gunScanResult;
        this.ocrEnabled = ocrEnabled;

        // A lifecycle already past CREATED replays onCreate when the observer is added, so the gun
        // helper exists before onResume runs.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public final void clearFields() {
        activity = null;
        gunViewUtil = null;
        gunScanResult = null;
        scanView = null;
        scanType = null;
        shelfScan = false;
    }

    public final void initGunView(boolean ocrEnabled) {
        gunViewUtil = new GunViewUtil(activity.getApplicationContext(), gunScanResult);
        gunViewUtil.startScanning();
    }

    public final Enums.ScanDevice currentScanDevice() {
        // shelfScan picks which stored preference is read: primary for shelf scanning, secondary
        // otherwise.
        return shelfScan ? StorageUtils.getPrimaryScanDevice() : StorageUtils.getSecondaryScanDevice();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        initGunView(ocrEnabled);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // 恢复条形码识别或者相机扫码
        if (scanView == null) {
            gunViewUtil.registerListener();
        } else {
            Enums.ScanDevice scanDevice = currentScanDevice();
            // A device value other than CAMERA_DEVICE or BAR_DEVICE leaves both scanners idle.
            if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) {
                // 1.如果是默认相机扫码
                if (scanType != null && AppUtils.hasPermissions(activity, new String[]{Manifest.permission.CAMERA})) {
                    scanView.startScan(scanType);
                }
            } else if (Enums.ScanDevice.BAR_DEVICE == scanDevice) {
                // 2.如果是手机条形码识别
                gunViewUtil.registerListener();
            }
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // 停止条形码识别或者相机扫码
        if (scanView == null) {
            gunViewUtil.stopScanning();
        } else {
            // The device is looked up again here rather than remembered from onResume.
            Enums.ScanDevice scanDevice = currentScanDevice();
            if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) {
                // 1.如果是默认相机扫码
                scanView.stopPreview();
            } else if (Enums.ScanDevice.BAR_DEVICE == scanDevice) {
                // 2.如果是手机条形码识别
                gunViewUtil.stopScanning();
            }
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // 释放资源
        OssImageHelper.clearScanFiles(activity);
        gunViewUtil.release();
        DefaultLifecycleObserver.super.onDestroy(owner);
        owner.getLifecycle().removeObserver(this);
        // Fields are cleared last because the steps above still use activity and gunViewUtil.
        clearFields();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
