/*
 * Drives a hardware barcode scanner through broadcasts and, when GunCommonHelper.isSeuicScanner()
 * is true, through android.device.ScanManager, and passes decoded barcodes and OCR phone numbers
 * to a registered GunScanResult. getInstance creates one shared helper lazily. startScan registers
 * the inner ScanBroadcastReceiver and sends a start broadcast; stopScan sends the stop broadcast
 * and closes any ScanManager. A decode broadcast stores barcode, type and phone in resultIntent,
 * and a later image broadcast can read them back to pair its image with that barcode before
 * handleBarcode dispatches. Saved images go to the static imageSavePath, with repeat scans
 * suppressed through lastBarcode and lastScanTime.
 */
package com.renrobex.base.bgunutils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.device.scanner.configuration.Symbology;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.barrunner.PhoneResult;
import com.renrobex.base.bgunutils.original.view.GunScanResult;
import com.renrobex.base.bgunutils.original.view.GunViewCallBack;
import com.pelvaren.custom.common.utilcode.Utils;
import com.pelvaren.custom.utils.CompatUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GunCameraHelper {
    public static final String HIK_SERVICE_PACKAGE = "com.hikrobotics.pda5004service";
    public static final String SERVICE_CONTROL_RECEIVER =
            "com.pda.service.ServiceControlReceiver";
    public static final String SCANNER_START_ACTION = "com.pda.scanner.start";
    public static final String SCANNER_STOP_ACTION = "com.pda.scanner.stop";
    public static final String OCR_ENABLE_ACTION = "com.pda.ocr.enable";
    public static final String SAVE_IMAGE_ACTION = "com.service.scanner.saveimage";
    public static final String SEND_IMAGE_ACTION = "com.service.scanner.sendimage";
    public static final String TAG = "GunCameraHelper";
    public static final Gson GSON = new Gson();

    /**
     * Set only by getInstance.
     */
    public static GunCameraHelper instance;

    /**
     * Static, so every instance shares it. getInstance fills it with the "bar_gun" storage
     * directory, and startImageSaving replaces it. Images are written as
     * imageSavePath/barcode.jpg.
     */
    public static String imageSavePath = "";
    public GunViewCallBack viewCallBack;
    public static int imageWidth = 720;
    public static int imageHeight = 1280;

    public static String cachedScanDir;

    /**
     * 数据回调  图片  条码号
     */
    public GunScanResult scanResult;

    /**
     * 高拍仪 接受数据的
     */
    public ScanBroadcastReceiver scanReceiver;
    public ScanManager scanManager;
    /**
     * 控制是否保存图片
     */
    public boolean saveImageEnabled = false;
    public boolean ocrEnabled = false;
    public boolean enabled = true;

    public boolean receiverRegistered = false;
    public boolean rnEnabled = false;

    /**
     * Together with lastScanTime, it is updated after every handled barcode and read by
     * isNewBarcode.
     */
    public String lastBarcode = null;
    public long lastScanTime = 0L;

    /**
     * Carries the latest decode data from the decode broadcast to the image broadcast that
     * follows. It is one shared Intent, so each decode overwrites the previous extras.
     */
    public final Intent resultIntent = new Intent();
    public String saveDir = "";

    /**
     * Empty until startScan fills it from the scanner parameter or the standard decode action. The
     * receiver compares each incoming action with it.
     */
    public static String decodeDataAction = "";

    /**
     * isIgnoredBarcode drops values only while this is false.
     */
    public static boolean phoneFilterEnabled = true;

    public static GunCameraHelper getInstance() {
        // Only the first call resolves imageSavePath, before constructing. Later calls return the
        // same object and leave the path as it is.
        if (instance == null) {
            imageSavePath = FileUtils.getStorageDir(Utils.getApp(), "bar_gun");
            instance = new GunCameraHelper();
        }
        return instance;
    }

    public static boolean isIgnoredBarcode(String value) {
        // An empty or null value is never ignored. While phoneFilterEnabled is true nothing is
        // ignored; when it is false, a value containing "." or ":" is dropped, so "a.b" is ignored
        // but "12345" is not.
        if (TextUtils.isEmpty(value)) return false;
        if (phoneFilterEnabled) return false;
        if (value.contains(".")) return true;
        return value.contains(":");
    }

    /* ========================= 扫码业务相关 ========================= */

    /**
     * 开启关闭 OCR
     */
    public void setOcrEnabled(boolean enable) {
        Intent intent = new Intent();
        intent.setAction(OCR_ENABLE_ACTION);
        // An explicit component makes the broadcast go to that receiver class in the service
        // package. The local flag is set whatever happens to the broadcast.
        intent.setComponent(new ComponentName(HIK_SERVICE_PACKAGE, SERVICE_CONTROL_RECEIVER));
        intent.putExtra("ocrenable", enable);
        Utils.getApp().sendBroadcast(intent);
        ocrEnabled = enable;
    }

    /**
     * 开启存储图片的功能
     *
     * @param path 存储的路径
     */
    public void startImageSaving(String path, String saveDir, boolean rnEnabled) {
        // This saveDir field is kept apart from the static imageSavePath, which is the path saving
        // actually uses.
        this.saveDir = saveDir;
        imageSavePath = path;
        this.rnEnabled = rnEnabled;
        saveImageEnabled = true;
        // startScan repeats this request with whatever imageSavePath holds at that time.
        GunCommonHelper.sendSavePicture(true, path);
    }

    public final void handleBarcode(String barcode, byte[] bytes, String codeType) {
        // Does nothing unless both text and image bytes are present. The JPEG is written only for
        // a new barcode, while saving is on, and when the file name stays inside imageSavePath;
        // dispatch happens in any case.
        if (!TextUtils.isEmpty(barcode) && bytes != null) {
            if (isNewBarcode(barcode) && saveImageEnabled && isInImageDir(barcode)) {
                // 存储图片
                ImageUtils.saveByteArrayAsJpeg(bytes, imageSavePath, barcode);
            }
            dispatchBarcodeResult(barcode, bytes, codeType);
            // These are updated after isNewBarcode has run, so each scan is compared with the
            // previous one. Setting them before the check would make every barcode look like a
            // repeat.
            lastScanTime = System.currentTimeMillis();
            lastBarcode = barcode;
        }
    }

    /**
     * 停止扫码
     */
    public void stopScan() {
        Intent intent = new Intent(SCANNER_STOP_ACTION);
        Utils.getApp().sendBroadcast(intent);
        disableImageSaving();
        // A ScanManager exists only if startScan ran on a scanner that isSeuicScanner accepts. The
        // reference is kept after the scanner is closed.
        if (scanManager != null) {
            scanManager.stopDecode();
            scanManager.closeScanner();
        }
    }

    /**
     * 停止保存图片
     */
    public void disableImageSaving() {
        saveImageEnabled = false;
        // On scanners that isSeuicScanner accepts, OCR pictures are also switched off.
        if (GunCommonHelper.isSeuicScanner())
            GunCommonHelper.setOcrPictureEnabled(Utils.getApp(), false);
    }

    /**
     * 开启扫码
     */
    public void startScan() {
        // The receiver is created once and reused, so the registration flag keeps referring to
        // this object.
        if (scanReceiver == null) {
            scanReceiver = new GunCameraHelper.ScanBroadcastReceiver();
        }
        // For scanners that isSeuicScanner rejects, the filter gets no actions, so the receiver
        // registered with it matches no broadcast.
        IntentFilter intentFilter = new IntentFilter();
        if (GunCommonHelper.isSeuicScanner()) {
            // Each startScan call on these scanners creates and opens a new ScanManager.
            scanManager = new ScanManager();
            scanManager.openScanner();
            scanManager.switchOutputMode(0);
            // Both parameters are read in one call, but only the first entry is used, as the
            // decode broadcast action. The standard decode action is the fallback when that entry
            // is null or empty.
            String[] valueByType = scanManager.getParameterString(new int[]{200000, 200002});
            if (valueByType != null && valueByType[0] != null && !valueByType[0].isEmpty()) {
                decodeDataAction = valueByType[0];
            } else {
                decodeDataAction = "android.intent.ACTION_DECODE_DATA";
            }

            intentFilter.addAction(decodeDataAction);
            // Also accepting the image-result action lets image bytes arrive after the decode
            // data.
            intentFilter.addAction("scanner_capture_image_result");
        }
        // Registration happens once per instance, so the filter from the first call stays in
        // effect on later calls.
        if (!receiverRegistered) {
            // From Android 13, a receiver registered at runtime must be declared exported or not.
            // RECEIVER_EXPORTED lets broadcasts sent by another app, the scanner service, reach
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Utils.getApp().registerReceiver(scanReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                Utils.getApp().registerReceiver(scanReceiver, intentFilter);
            }
            receiverRegistered = true;
        }

        Intent intent;
        // Scanners accepted by isSeuicScanner are asked to send images; others get the generic
        // start action.
        if (GunCommonHelper.isSeuicScanner()) {
            intent = new Intent();
            intent.setAction("com.ubx.barcode.broadcast_image");
            intent.putExtra("enableSendImage", true);
        } else {
            intent = new Intent(SCANNER_START_ACTION);
        }
        Utils.getApp().sendBroadcast(intent);
        GunCommonHelper.sendSavePicture(true, imageSavePath);
    }


    /**
     * 指令回调
     */

    public void onStart() {
    }

    public void onScanStop() {
    }



    /**
     * 数据回调
     */
    public void clearScanResult() {
        // After this, dispatchBarcodeResult and handlePhoneNumber skip their callbacks.
        this.scanResult = null;
    }

    public final void saveBarcodeImage(String barcode, String imagePath) {
    }

    /**
     * 将条码数据和图片回调给 scanResult
     *
     * @param barcode 条码数据
     * @param bytes 条码图片字节数组
     * @param codeType 条码类型
     */
    public final void dispatchBarcodeResult(String barcode, byte[] bytes, String codeType) {
        if (TextUtils.isEmpty(barcode)) {
            return;
        }

        long time = System.currentTimeMillis();
        // The code type comes from both the text and the reported type, and both timestamps are
        // the same moment.
        BarcodeResult resultModel =
                new BarcodeResult(StringUtils.resolveCodeType(barcode, codeType),
                        barcode,
                        time,
                        time);
        resultModel.rawBytes = bytes;
        resultModel.width = imageHeight;
        resultModel.height = imageWidth;

        //存储图片
        if (null != scanResult) {
            // The path is filled only when isHikrobotDevice matches, saving is on and the name
            // stays inside the directory. It names the file handleBarcode may write, and it is set
            // even when that write was skipped as a repeat.
            if (isHikrobotDevice() && saveImageEnabled && isInImageDir(barcode)) {
                resultModel.imagePath = imageSavePath + File.separator + barcode + ".jpg";
            }
            scanResult.onBarcodeScanned(resultModel);
        }


    }

    public static boolean isHikrobotDevice() {
        return "HIKROBOT".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Canonicalizes the save directory and directory/barcode.jpg, and requires the target to stay
     * under the directory. For example, base /data/x with barcode "../y" gives /data/y.jpg, which
     * does not start with "/data/x/", so the result is false. An IOException also gives false.
     */
    private static boolean isInImageDir(String barcode) {
        try {
            String base = new File(imageSavePath).getCanonicalPath();
            String target = new File(base, barcode + ".jpg").getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public final void handleImageBytes(byte[] bytes) {
    }


    public final void handleBitmap(Bitmap bitmap) {
    }

    /**
     * @param phoneNumber OCR 获取的手机号
     */
    public final void handlePhoneNumber(String phoneNumber) {
        // The field is read once, so the null check and the callback use the same reference even
        // if clearScanResult runs in between.
        GunScanResult result = this.scanResult;
        if (result != null) {
            CompatUtils.runSafely(() -> callScanResult(result, phoneNumber));
        }
        ArrayList<PhoneResult> list = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        PhoneResult phoneResult = new PhoneResult(phoneNumber, currentTimeMillis, currentTimeMillis);
        list.add(phoneResult);
    }

    public final boolean isNewBarcode(String barcode) {
        // A scan is new when more than 1000 ms have passed since the last one, or when the text
        // differs. The same code 400 ms later gives false, 1500 ms later gives true, and a
        // different code is always new. lastScanTime starts at 0, so the first scan is new.
        long now = System.currentTimeMillis();
        return now - lastScanTime > 1000 || !barcode.equals(lastBarcode);
    }

    /* ========================= 其他 ========================= */

    public void setScanResult(GunScanResult result) {
        this.scanResult = result;
    }

    public void setViewCallBack(GunViewCallBack viewCallBack) {
        this.viewCallBack = viewCallBack;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /* ========================= BroadcastReceiver ========================= */

    public class ScanBroadcastReceiver extends BroadcastReceiver {
        /**
         * Private, so only the outer class creates it, bound to that helper instance.
         */
        private ScanBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the standard decode action, the configured decode action and the image-result
            // action are handled; any other action is ignored.
            if ("android.intent.ACTION_DECODE_DATA".equals(action) || decodeDataAction.equals(action) ||
                    "scanner_capture_image_result".equals(action)) {
                String result = null;
                byte[] rawData = null;

                if ("android.intent.ACTION_DECODE_DATA".equals(action) || decodeDataAction.equals(action)) {
                    // The string extra comes first. The byte extra is decoded with the platform
                    // default charset only when the string is empty.
                    result = StringUtils.getStringExtra(intent, "barcode_string");
                    if (TextUtils.isEmpty(result)) {
                        rawData = intent.getByteArrayExtra("barcode");
                        if (rawData != null) {
                            result = new String(rawData);
                        }
                    }

                    // Filtered values return here before resultIntent is touched, so it keeps the
                    // previous scan's values.
                    if (isIgnoredBarcode(result)) return;

                    // A missing type reads as 0, and only the QR code value maps to "64". Every
                    // other symbology, missing included, becomes "128".
                    byte symCode = intent.getByteExtra("barcodeType", (byte) 0);
                    String ocrPhone = intent.getStringExtra("ocrPhoneNumber");
                    // Stored so that the image broadcast that follows can pick these up if its own
                    // barcode is empty.
                    GunCameraHelper.this.resultIntent.putExtra("barcode_string", result);
                    String barcodeType = symCode == Symbology.QRCODE.toInt() ? "64" : "128";
                    GunCameraHelper.this.resultIntent.putExtra("barcodeType", barcodeType);
                    GunCameraHelper.this.resultIntent.putExtra("ocrPhoneNumber", ocrPhone);
                    GunCommonHelper.isM9Device();
                    // For one model on a matching ROM display, a path under imageSavePath is built
                    // from the barcode and passed to saveBarcodeImage.
                    if ("i6310hb".equalsIgnoreCase(Build.MODEL) && GunCommonHelper.isYtoDisplay()
                            && !TextUtils.isEmpty(result)) {
                        String imgPath = getImageDir() + File.separator + result + ".jpg";
                        callSaveBarcodeImage(GunCameraHelper.this, result, imgPath);
                    }
                } else {
                    // Image branch: the bytes come from this broadcast, and its barcode extra is
                    // discarded when no "symName" extra is present.
                    rawData = intent.getByteArrayExtra("bitmapBytes");
                    result = StringUtils.getStringExtra(intent, "barcode");
                    String ocrPhone = StringUtils.getStringExtra(intent, "ocrPhoneNumber");

                    if (!intent.hasExtra("symName")) result = "";

                    // Falls back to the values stored by the last decode broadcast, pairing this
                    // image with that barcode.
                    if (TextUtils.isEmpty(result)) {
                        result = GunCameraHelper.getResultIntent(GunCameraHelper.this).getStringExtra("barcode_string");
                        ocrPhone = GunCameraHelper.getResultIntent(GunCameraHelper.this).getStringExtra("ocrPhoneNumber");
                    }

                    if (isIgnoredBarcode(result)) return;

                    // handleBarcode does nothing when rawData is null or the barcode is empty.
                    // Afterwards, a phone number is handled if present; otherwise the image bytes
                    // are.
                    callHandleBarcode(GunCameraHelper.this, result, rawData, intent.getStringExtra("barcodeType"));
                    if (!TextUtils.isEmpty(ocrPhone)) callHandlePhoneNumber(GunCameraHelper.this, ocrPhone);
                    else callHandleImage(GunCameraHelper.this, rawData);
                }
            }
        }
    }

    /* ========================= Helper Methods ========================= */

    public static Intent getResultIntent(GunCameraHelper scannerActivity) {
        return scannerActivity.resultIntent;
    }

    public static String getImageDir() {
        // Returns the static path shared by all instances, not the per-instance saveDir.
        return imageSavePath;
    }

    public static void callSaveBarcodeImage(GunCameraHelper helper, String barcode, String path) {
        helper.saveBarcodeImage(barcode, path);
    }

    public static void callHandleBarcode(GunCameraHelper helper, String barcode, byte[] raw, String type) {
        helper.handleBarcode(barcode, raw, type);
    }

    public static void callHandleImage(GunCameraHelper helper, byte[] raw) {
        helper.handleImageBytes(raw);
    }

    public static void callHandlePhoneNumber(GunCameraHelper helper, String ocrPhone) {
        helper.handlePhoneNumber(ocrPhone);
    }

    public static void callScanResult(GunScanResult result, String barcode) {
        // The callback gets the current time, not the time the scan was decoded.
        result.onCodeScanned(barcode, System.currentTimeMillis());
    }
}
