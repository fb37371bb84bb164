/*
 * Drives a built-in scanner through the vendor ScanManager and broadcast intents, and turns its
 * broadcasts into BarResult notifications. register opens the scanner, takes the decode broadcast
 * action from a scanner parameter, and listens for that action and the capture-image result;
 * unRegister removes the receiver. A decode broadcast records the barcode and its time and, unless
 * images are forced off, does not deliver. The later image result broadcast supplies the image and
 * triggers delivery, optionally with a saved image file. The two broadcasts share state through
 * barcodeData, imageBytes and lastDecodeTime, and deliverResult clears barcodeData after each
 * notification.
 */
package com.renrobex.base.bar.strategy;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.device.scanner.configuration.Symbology;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrobex.base.bar.base.BarBaseGun;
import com.renrobex.base.barrunner.BarResult;
import com.renrobex.base.bgunutils.GunCommonHelper;
import com.renrobex.base.bgunutils.StringUtils;
import com.pelvaren.custom.common.utilcode.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/** UBX 设备扫码器 */
public class UBXGun extends BarBaseGun {
    /**
     * The Companion constructor is private, so callers reach the brand list and device check
     * through this shared instance.
     */
    public static final Companion companion = new Companion();
    /**
     * Static and mutable; Companion.setBrands replaces the whole list rather than adding to it.
     */
    public static List<String> brandList = new ArrayList<>();

    static {
        brandList.add("UBX");
        brandList.add("UROVO");
    }

    public final String tagName = UBXGun.class.getSimpleName();

    public final int messageId = 23243;

    public ScanManager scanManager;

    /**
     * Holds the barcode from the decode broadcast until the image result broadcast delivers it;
     * deliverResult nulls it.
     */
    public String barcodeData;

    /**
     * Default decode action; register replaces it when the scanner reports a non-empty configured
     * action.
     */
    public String decodeAction = "android.intent.ACTION_DECODE_DATA";

    public byte[] imageBytes;
    public boolean imageReady;
    public Intent lastIntent;
    /**
     * Wall-clock millis of the latest decode broadcast, used by the image result handler's
     * 2-second window.
     */
    public long lastDecodeTime;
    public String phoneNumber;
    public int scanCount;
    public final String captureAction = "action.scanner_capture_image";
    public final String captureResultAction = "scanner_capture_image_result";

    public BroadcastReceiver broadcastReceiver;

    public final void onCode(String code) {

    }

    public final void onScanResult(String barcode, String imagePath) {

    }

    /**
     * Lazily creates the inherited handler on the main looper, locking on this only when no
     * handler exists yet and re-checking inside the lock.
     */
    public final Handler getHandler() {
        Handler current = handler;
        if (handler != null) {
            return current;
        }

        synchronized (this) {
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            return this.handler;
        }
    }

    /**
     * Clearing barcodeData after notifying means a later image result that carries no barcode of
     * its own finds nothing to deliver.
     */
    public void deliverResult(@NonNull BarResult result, boolean single) {
        notifyResult(result);
        barcodeData = null;
    }

    @Override
    public void setScanQr(boolean isQr) {
        super.setScanQr(isQr);
        // Before register creates scanManager, only the base flag changes.
        if (scanManager != null) {
            scanManager.enableSymbology(Symbology.QRCODE, isQr);
        }
    }

    @Override
    public void configureImageSave(boolean shouldSave, String dir) {
        super.configureImageSave(shouldSave, dir);
        // Forwards the flag and the inherited imageDir to GunCommonHelper after the base class has
        // stored its settings.
        GunCommonHelper.sendSavePicture(shouldSave, imageDir);
    }

    @Override
    public void register() {
        // A non-null receiver means the gun is already registered, so repeated calls do nothing
        // until unRegister clears it.
        if (broadcastReceiver != null)
            return;

        scanManager = new ScanManager();
        scanManager.openScanner();
        scanManager.switchOutputMode(0);

        int[] iArray = new int[]{200000, 200002};
        String[] values = scanManager.getParameterString(iArray);

        // Only the first returned value is used, and only when it is non-null and non-empty;
        // otherwise the default decode action stays.
        if (values != null && values[0] != null && !StringUtils.objectsEqual(values[0], "")) {
            decodeAction = values[0];
        }

        IntentFilter intFilter = new IntentFilter();
        intFilter.addAction(decodeAction);
        intFilter.addAction("scanner_capture_image_result");

        broadcastReceiver = new UBXGunBroadcastReceiver();

        Application app = Utils.getApp();
        if (app != null) {
            // Android 13 and later require the exported flag for runtime receivers; older versions
            // use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                app.registerReceiver(broadcastReceiver, intFilter, Context.RECEIVER_EXPORTED);
            } else {
                app.registerReceiver(broadcastReceiver, intFilter);
            }

            // Broadcasts enableSendImage=true; this is sent only when an application context
            // exists.
            Intent itt = new Intent();
            itt.setAction("com.ubx.barcode.broadcast_image");
            itt.putExtra("enableSendImage", true);
            app.sendBroadcast(itt);
        }

    }

    @Override
    public void unRegister() {
        if (broadcastReceiver != null) {
            Application app = Utils.getApp();
            if (app != null)
                app.unregisterReceiver(broadcastReceiver);

            // Cleared even without an app context, so a later register builds a fresh receiver.
            broadcastReceiver = null;
        }
    }

    public final BroadcastReceiver getBroadcastReceiver() {
        return broadcastReceiver;
    }

    public final byte[] getImageBytes() {
        return imageBytes;
    }

    public final Intent getLastIntent() {
        return lastIntent;
    }

    public final int getMessageId() {
        return messageId;
    }

    public final ScanManager getScanManager() {
        return scanManager;
    }

    public final String getTagName() {
        return tagName;
    }

    public final String getDecodeAction() {
        return decodeAction;
    }

    public final void setImageBytes(byte[] bytes) {
        imageBytes = bytes;
    }

    public final void setLastIntent(Intent intent) {
        lastIntent = intent;
    }

    public final void setScanManager(ScanManager manager) {
        scanManager = manager;
    }

    @Override
    public void notifyPhoneData(String phone, long time) {
        super.notifyPhoneData(phone, time);
    }

    public final class UBXGunBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // While paused, every broadcast is dropped, image results included.
                if (paused) {
                    return;
                }

                String action = null;
                if (intent != null)
                    action = intent.getAction();

                if (decodeAction.equals(action)) {
                    lastDecodeTime = System.currentTimeMillis();
                    // This scan's image comes later with the image result; the previous scan's is dropped.
                    setImageBytes(null);

                    String[] keys = new String[4];
                    keys[0] = "barcode_string";
                    keys[1] = "data";
                    keys[2] = "scannerdata";
                    keys[3] = "value";
                    // The barcode may arrive under any of these extra names; the first one
                    // StringUtils finds is used.
                    barcodeData = StringUtils.getFirstStringExtra(intent, keys);
                    phoneNumber = intent.getStringExtra("ocrPhoneNumber");

                    // With images forced off, the barcode is delivered here; otherwise delivery
                    // waits for the image result broadcast.
                    if (forceNoImage) {
                        deliverResult(new BarResult(barcodeData, null, null), false);
                        return;
                    }

                    // A capture image is requested only when saving is on and the model string is
                    // non-null.
                    if (saveImage && !Objects.equals(Build.MODEL, null)) {
                        Intent localIntent = new Intent("action.scanner_capture_image");
                        Utils.getApp().sendBroadcast(localIntent);
                    }

                    if (scanPhone) {
                        // An OCR number of exactly 11 characters is reported as phone data; any
                        // other length, or none, goes to onImageBytes instead.
                        if (phoneNumber == null || phoneNumber.length() != 11) {
                            onImageBytes(imageBytes);
                        } else {
                            notifyPhoneData(phoneNumber, System.currentTimeMillis());
                        }
                    }

                } else if ("scanner_capture_image_result".equals(action)) {
                    // With images forced off, the barcode was already delivered on decode, so
                    // image results are ignored.
                    if (forceNoImage)
                        return;

                    byte[] image = intent.getByteArrayExtra("bitmapBytes");
                    setImageBytes(image);
                    imageReady = true;

                    String[] keys = new String[4];
                    keys[0] = "barcode_string";
                    keys[1] = "data";
                    keys[2] = "scannerdata";
                    keys[3] = "value";
                    String barcode = StringUtils.getFirstStringExtra(intent, keys);
                    // 缺少条码或图片且距上次扫码超过 2 秒则丢弃
                    if ((TextUtils.isEmpty(barcode) || image == null || image.length <= 0)
                            && System.currentTimeMillis() - lastDecodeTime > 2000L) {
                        // Example: a decode at 10,000 ms and an image-less result at 12,500 ms
                        // gives 2,500 > 2,000, so handling stops; at 11,500 ms it continues with
                        // the stored barcode.
                        return;
                    }
                    if (!TextUtils.isEmpty(barcode)) {
                        // A barcode in the image result overrides the one kept from the decode
                        // broadcast.
                        barcodeData = barcode;
                    }

                    // Reached after an earlier delivery has cleared barcodeData, so an image
                    // result with no barcode of its own is ignored.
                    if (TextUtils.isEmpty(barcodeData))
                        return;

                    // Images of zero or one byte count as absent; the barcode is still delivered
                    // without an image.
                    if (image == null || image.length <= 1) {
                        deliverResult(new BarResult(barcodeData, null, null), true);
                    } else {
                        String imageFile = null;
                        // Only 8 to 25 characters of letters, digits or hyphens get a saved file.
                        // "AB-12345" (8 characters) is saved, while "1234567" (7 characters) is
                        // delivered with a null path but still with its bytes.
                        if (barcodeData != null && barcodeData.matches("[-A-Za-z0-9]{8,25}")) {
                            imageFile = saveBarcodeImage(image, barcodeData, false);
                        }
                        deliverResult(new BarResult(barcodeData, imageFile, image, System.currentTimeMillis()), true);
                        if (scanPhone) {
                            // An OCR number in the image result, when non-empty, replaces the one
                            // taken from the decode broadcast.
                            String ocrPhone = StringUtils.getStringExtra(intent, "ocrPhoneNumber");
                            if (!TextUtils.isEmpty(ocrPhone)) {
                                phoneNumber = ocrPhone;
                            }
                            if (phoneNumber == null || phoneNumber.length() != 11) {
                                onImageBytes(image);
                            } else {
                                notifyPhoneData(phoneNumber, System.currentTimeMillis());
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static final class Companion {
        /**
         * True only when Build.ID compares equal to "YTO" through StringUtils.stringEquals and the
         * upper-cased model matches one of the listed names. Example: ID "YTO" with model "dt50"
         * becomes "DT50" and returns true.
         */
        public boolean isDesignatedDevice() {
            String currentUiModeType = Build.ID;
            if (!StringUtils.stringEquals(currentUiModeType == null ? "" : currentUiModeType, "YTO", true)) {
                return false;
            }
            String deviceName = Build.MODEL;
            // A null model becomes "ANDROID", which matches no listed name, so the result is
            // false.
            String key = deviceName == null ? "ANDROID" : deviceName;
            boolean result = true;
            String deviceType = key.toUpperCase(Locale.getDefault());
            return (!StringUtils.objectsEqual("DT50", deviceType) && !StringUtils.objectsEqual("DT30", deviceType) && !StringUtils.objectsEqual("DT50U", deviceType) &&
                    !StringUtils.objectsEqual("DT50X", deviceType) && !StringUtils.objectsEqual("DT50S", deviceType) && !StringUtils.objectsEqual("i6310b".toUpperCase(), deviceType) &&
                    !StringUtils.objectsEqual("i6310hb", deviceType)) ? false : result;
        }

        private Companion() {
        }

        public List<String> getBrands() {
            return brandList;
        }

        /**
         * Replaces the shared static list, which affects every reader of brandList and getBrands.
         */
        public final void setBrands(List<String> brands) {
            brandList = brands;
        }
    }
}
