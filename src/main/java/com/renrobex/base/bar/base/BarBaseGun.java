/*
 * Shared base for barcode scanners. It keeps the result listener, scan flags and image-save
 * settings, and forwards results to that listener. It saves barcode bytes as JPEG files and
 * decodes saved images after a delay. setScanResultListener resumes delivery, and pause clears the
 * listener, so notifyResult and notifyPhoneData deliver nothing until a listener is set again.
 * Image saving reads imageDir and falls back to a "bar_gun" storage directory when it is empty.
 * Subclasses hook in through onImageDecoded, onImageBytes and onIntent, which do nothing here.
 */
package com.renrobex.base.bar.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import com.renrobex.base.bar.interfaces.IBarGun;
import com.renrobex.base.bar.interfaces.ScanResultListener;
import com.renrobex.base.barrunner.BarResult;
import com.renrobex.base.bgunutils.FileUtils;
import com.renrobex.base.bgunutils.ImageUtils;
import com.pelvaren.custom.common.utilcode.Utils;
import com.pelvaren.custom.thread.AppExecutors;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

public abstract class BarBaseGun implements IBarGun {

    public static final String TAG = "BarBaseGun";
    public ScanResultListener scanResultListener;
    public boolean scanning = false;
    public String imageDir;
    public boolean saveImage;
    public long lastScanTime = 0;
    /**
     * 在手机上条码
     */
    public boolean scanPhone;
    /**
     * 扫二维码枪的二维码
     */
    public boolean scanQr;
    /**
     * 强制不保存图片
     */
    public boolean forceNoImage;
    /**
     * Set by pause and cleared by setScanResultListener. Delivery actually stops because pause
     * also sets the listener to null.
     */
    public boolean paused;
    public Handler handler;

    /**
     * 解一张图片
     *
     * @param filePath 图片路径
     */
    private void decodeImage(String filePath) {
        // A missing file returns silently without calling onImageDecoded. BitmapFactory.decodeFile
        // returns null for a file it cannot decode, and that null is passed on unchanged.
        if (!new File(filePath).exists()) return;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        onImageDecoded(bitmap);
    }

    /**
     * 图片解码后的回调，子类可重写
     *
     * @param bitmap 解码得到的图片
     */
    public void onImageDecoded(Bitmap bitmap) {

    }

    /**
     * 处理图片字节，子类可重写
     *
     * @param bytes byte 数组
     */
    public void onImageBytes(byte[] bytes) {

    }

    /**
     * 设置识别在手机上的条码
     *
     * @param isScanPhone 是否识别手机上的条码
     */
    public void setScanPhone(boolean isScanPhone) {
        scanPhone = isScanPhone;
    }

    /**
     * 设置是否扫二维码
     */
    public void setScanQr(boolean isScanQR) {
        scanQr = isScanQR;
    }

    /**
     * 根据意图自定义一些设置
     *
     * @param intent 意图
     */
    public void onIntent(Intent intent) {

    }

    /**
     * 强制不保存图片
     *
     * @param forceNoImage 是否强制不保存
     */
    public void setForceNoImage(boolean forceNoImage) {
        this.forceNoImage = forceNoImage;
    }

    /**
     * 使用采集图片之后，是否保存到本地，默认不保存
     *
     * @param isSaveImg 是否保存
     */
    public void setSaveImage(boolean isSaveImg) {
        // Passing an empty directory resets imageDir. The next saveBarcodeImage then fills in the
        // default storage directory.
        configureImageSave(isSaveImg, "");
    }

    public void decodeDelayed(final String imagePath, long delayMs) {
        // Runs only when scanPhone is set and a path is given. A negative delay is clamped to
        // zero, so a delay of -5 schedules the decode with no delay.
        if (!scanPhone || TextUtils.isEmpty(imagePath)) {
            return;
        }
        if (delayMs <= 0) {
            delayMs = 0;
        }
        AppExecutors.getInstance().scheduleDelayed(() -> decodeImage(imagePath), delayMs);
    }

    @Override
    public void setScanResultListener(ScanResultListener scanResultListener) {
        // Registering a listener also clears the paused flag before the listener is stored.
        paused = false;
        storeScanResultListener(scanResultListener);
    }

    public void notifyResult(BarResult barResult) {
        // With no listener, for example after pause, the result is dropped.
        if (scanResultListener != null) {
            scanResultListener.onBarResult(barResult);
        }
    }

    public void notifyPhoneData(final String phoneData, long scanTime) {
        if (scanResultListener != null) {
            scanResultListener.onScanResult(phoneData, scanTime);
        }
    }

    public void storeScanResultListener(ScanResultListener scanResultListener) {
        this.scanResultListener = scanResultListener;
    }

    public void logIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            String action = "Action: " + intent.getAction();
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                String text = "Key: " + key + ", Value: " + value;
            }
        }
    }

    /**
     * 是否保存图片，默认不保存
     *
     * @param isSaveImg 是否保存
     * @param imgDir    保存目录
     */
    public void configureImageSave(boolean isSaveImg, String imgDir) {
        saveImage = isSaveImg;
        this.imageDir = imgDir;
    }

    /**
     * 保存条码图片
     *
     * @param data       图片原始文件数据
     * @param fileName   保存文件名
     * @param saveAlways 是否每次都要保存
     * @return "" 或 图片路径
     */
    public String saveBarcodeImage(byte[] data, String fileName, boolean saveAlways) {
        if (data == null || data.length == 0) {
            return "";
        } else {
            // imageDir is filled in lazily on the first save and keeps that value for later calls.
            if (TextUtils.isEmpty(imageDir)) {
                imageDir = FileUtils.getStorageDir(Utils.getApp(), "bar_gun");
            }
            File fileCache = new File(imageDir, fileName + ".jpg");
            // past is the file's age in milliseconds. Both operands are epoch milliseconds, so the
            // GMT calendar does not change the difference. For example, a file saved 400 ms ago
            // with saveAlways false returns the existing path without writing. At 1500 ms it is
            // written again.
            long past = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() - fileCache.lastModified();
            // 1秒内已保存过的同名图片直接复用
            if (!saveAlways && fileCache.exists() && past < 1000) {
                return fileCache.getAbsolutePath();
            }
            return ImageUtils.saveByteArrayAsJpeg(data, imageDir, fileName);
        }
    }

    @Override
    public void pause() {
        // Clearing the listener turns every notify call into a no-op until setScanResultListener
        // is called again.
        paused = true;
        storeScanResultListener(null);
    }
}
