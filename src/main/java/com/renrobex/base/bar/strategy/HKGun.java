/*
 * Scanner strategy for a PDA whose scanning runs in a separate service package, reached only
 * through broadcasts. Loading the class sends explicit launch and app-id broadcasts to that
 * service. register subscribes an exported receiver to four result actions and broadcasts a start
 * action, and unRegister undoes both with a stop action. The scan-phone flag and image-save
 * settings go to the base class and are also pushed to the service's control receiver. Each
 * received scan becomes a BarResult with an optional image path, JPEG bytes and phone, which
 * deliverResult passes to notifyResult.
 */
package com.renrobex.base.bar.strategy;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.renrobex.base.bar.base.BarBaseGun;
import com.renrobex.base.bar.interfaces.ScanResultListener;
import com.renrobex.base.barrunner.BarResult;
import com.renrobex.base.bgunutils.StringUtils;
import com.pelvaren.custom.common.utilcode.Utils;

import java.io.File;

/**
 * 海康（Hikrobotics PDA5004）扫码设备实现。
 *
 * <p>通过广播接收扫码结果，监听 4 种广播 Action：</p>
 * <ul>
 *   <li>com.service.scanner.data</li>
 *   <li>android.intent.ACTION_SCAN_OUTPUT</li>
 *   <li>com.android.zto.pda.action.rec.start_scan</li>
 *   <li>android.intent.ACTION-DECODE-DATA</li>
 * </ul>
 *
 * <p>静态初始化时通过 {@link #sendLaunchBroadcasts()} 向 HikService 发送启动广播。</p>
 *
 * @see BarBaseGun
 */
@SuppressWarnings("SpellCheckingInspection")
public class HKGun extends BarBaseGun {
    public BroadcastReceiver receiver;

    public static final String PACKAGE_HIK_SERVICE = "com.hikrobotics.pda5004service";
    public static final String RECEIVER_LAUNCH = "com.pda.service.LaunchReceiver";
    public static final String RECEIVER_SERVICE_CONTROL = "com.pda.service.ServiceControlReceiver";
    public static final String ACTION_PDA_SERVICE_LAUNCH = "com.pda.service.launch";
    public static final String ACTION_SET_APP_ID = "com.user.applicationid.set";

    public static final String ACTION_SCANNER_DATA = "com.service.scanner.data";

    public static final String ACTION_SCAN_OUTPUT = "android.intent.ACTION_SCAN_OUTPUT";
    public static final String ACTION_ZTO_START_SCAN = "com.android.zto.pda.action.rec.start_scan";
    public static final String ACTION_DECODE_DATA = "android.intent.ACTION-DECODE-DATA";

    static {
        // Runs once when the class is initialized, before any instance exists.
        sendLaunchBroadcasts();
    }

    /** 确保目录存在，返回该目录下以条码命名的 jpg 文件的绝对路径 */
    public static String getImagePath(String dir, String name) {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // For example, dir /sdcard/img and name a/b/123 give /sdcard/img/123.jpg, because
        // imageFileName keeps only the last path element; a null name gives null.jpg through
        // string concatenation.
        String path = dir + File.separator + imageFileName(name) + ".jpg";
        return new File(path).getAbsolutePath();
    }

    /** 取条码中的末级名称作为图片文件名，使图片始终落在图片目录下 */
    private static String imageFileName(String code) {
        return code == null ? null : new File(code).getName();
    }

    /**
     * 发送启动广播唤醒 HikService 并注册应用 ID。
     * <p>启动广播携带 FLAG_INCLUDE_STOPPED_PACKAGES 并显式投递；设置应用 ID 时附带本应用包名。</p>
     */
    public static void sendLaunchBroadcasts() {
        Intent intent = new Intent(ACTION_PDA_SERVICE_LAUNCH);
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the service package even while it
        // is in the stopped state, which Android leaves out by default.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setComponent(new ComponentName(PACKAGE_HIK_SERVICE, RECEIVER_LAUNCH));
        Utils.getApp().sendBroadcast(intent);
        Intent appId = new Intent();
        appId.setAction(ACTION_SET_APP_ID);
        appId.setComponent(new ComponentName(PACKAGE_HIK_SERVICE, RECEIVER_SERVICE_CONTROL));
        // The service gets this app's package name under the userappid extra.
        appId.putExtra("userappid", Utils.getApp().getPackageName());
        Utils.getApp().sendBroadcast(appId);
    }

    @Override
    public void setScanResultListener(ScanResultListener scanResultListener) {
        super.setScanResultListener(scanResultListener);
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void setScanPhone(boolean isScanPhone) {
        super.setScanPhone(isScanPhone);
        // The same flag goes to the service as the ocrenable extra of a com.pda.ocr.enable
        // broadcast.
        Intent it = new Intent();
        it.setAction("com.pda.ocr.enable");
        it.setComponent(new ComponentName(PACKAGE_HIK_SERVICE, RECEIVER_SERVICE_CONTROL));
        it.putExtra("ocrenable", isScanPhone);
        Utils.getApp().sendBroadcast(it);
    }

    @Override
    public void configureImageSave(boolean isEnabled, String imgDir) {
        super.configureImageSave(isEnabled,imgDir);
        // The first broadcast sets whether the service saves images, the target directory and a
        // fixed quality of 80; the second switches image sending with the same flag.
        Intent intent = new Intent("com.service.scanner.saveimage");
        intent.setComponent(new ComponentName(PACKAGE_HIK_SERVICE, RECEIVER_SERVICE_CONTROL));
        intent.putExtra("switch", isEnabled);
        intent.putExtra("path", imgDir);
        intent.putExtra("quality", 80);
        Utils.getApp().sendBroadcast(intent);
        Intent in = new Intent("com.service.scanner.sendimage");
        in.setComponent(new ComponentName(PACKAGE_HIK_SERVICE, RECEIVER_SERVICE_CONTROL));
        in.putExtra("status", isEnabled);
        Utils.getApp().sendBroadcast(in);
    }

    @Override
    public void register() {
        if (receiver != null) return;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SCANNER_DATA);
        intentFilter.addAction(ACTION_SCAN_OUTPUT);
        intentFilter.addAction(ACTION_ZTO_START_SCAN);
        intentFilter.addAction(ACTION_DECODE_DATA);
        receiver = new HKBroadcastReceiver();
        // From Android 13 a runtime receiver must state whether it is exported; it is exported
        // here because results come from another package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils.getApp().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            Utils.getApp().registerReceiver(receiver, intentFilter);
        }

        Intent enableSendImage = new Intent();
        enableSendImage.putExtra("enableSendImage", true);
        Utils.getApp().sendBroadcast(enableSendImage);

        Intent startIntent = new Intent("com.pda.scanner.start");
        Utils.getApp().sendBroadcast(startIntent);
    }

    @Override
    public void unRegister() {
        // Stop is broadcast only when a receiver was registered, so a second unRegister sends
        // nothing.
        if (receiver != null) {
            Utils.getApp().unregisterReceiver(receiver);
            receiver = null;

            Intent stopIntent = new Intent("com.pda.scanner.stop");
            Utils.getApp().sendBroadcast(stopIntent);
        }
    }

    /** 结果分发：设置手机号 → 调用父类 {@link #notifyResult} */
    public void deliverResult(@NonNull BarResult barResult, String phone) {
        // The phone may be null: the decode-data branch always passes null, and the scanner-data
        // branch passes null when OCR fails its check.
        barResult.setPhone(phone);
        super.notifyResult(barResult);
    }

    public class HKBroadcastReceiver extends BroadcastReceiver {
        private HKBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Scans that arrive while no listener is set are dropped before any image is saved.
            if (scanResultListener == null) return;
            String action = intent.getAction();
            byte[] jpegData = null;
            String imgPath = null;

            if (ACTION_ZTO_START_SCAN.equals(action)) {
                String code = intent.getStringExtra("code");
                String ocr = intent.getStringExtra("ocr_code");
                jpegData = intent.getByteArrayExtra("jpegData");
                // The bytes are saved under the code's last path element, the same name the
                // existence check below looks for.
                if (jpegData != null) {
                    saveBarcodeImage(jpegData, imageFileName(code), false);
                }
                // The path is set only when imageDir already holds a file with that name, whether
                // written just now or earlier; otherwise the result carries a null path.
                File imgFile = new File(imageDir + File.separator + imageFileName(code) + ".jpg");
                if (imgFile.exists()) {
                    imgPath = imgFile.getAbsolutePath();
                }
                BarResult result = new BarResult(code, imgPath, jpegData, System.currentTimeMillis());
                deliverResult(result, ocr);
                // Besides going into the result, a non-empty OCR string is also sent through
                // notifyPhoneData.
                if (!TextUtils.isEmpty(ocr)) {
                    notifyPhoneData(ocr, System.currentTimeMillis());
                }
            } else if (ACTION_DECODE_DATA.equals(action)) {
                String code = StringUtils.getFirstStringExtra(intent, "barcode-string", "code");
                String base64Jpeg = StringUtils.getFirstStringExtra(intent, "ScanJpeg");
                // Only broadcasts that carry a ScanJpeg string produce a result in this branch;
                // those without one are ignored.
                if (!TextUtils.isEmpty(base64Jpeg)) {
                    // Failures are swallowed: if Base64 decoding throws, jpegData and imgPath both
                    // stay null, and if saving throws, the bytes are kept while the path stays
                    // null.
                    try {
                        jpegData = Base64.decode(base64Jpeg, Base64.NO_WRAP);
                        imgPath = saveBarcodeImage(jpegData, imageFileName(code), false);
                    } catch (Exception ignored) {
                    }
                    BarResult result = new BarResult(code, imgPath, jpegData, System.currentTimeMillis());
                    deliverResult(result, null);
                    if (jpegData != null) {
                        onImageBytes(jpegData);
                    }
                }
            } else if (ACTION_SCANNER_DATA.equals(action)
                    || ACTION_SCAN_OUTPUT.equals(action)) {
                String code = StringUtils.getStringExtra(intent, "barcode");
                // A missing barcodeType defaults to 0x80, so only broadcasts without the extra or
                // with exactly 0x80 go on; any other type returns early.
                int barcodeType = intent.getIntExtra("barcodeType", 0x80);
                if (barcodeType != 0x80) return;
                jpegData = intent.getByteArrayExtra("jpegData");
                if (!TextUtils.isEmpty(code)) {
                    String phone = intent.getStringExtra("ocrPhone");
                    if (TextUtils.isEmpty(phone)) {
                        phone = intent.getStringExtra("ocr_code");
                    }
                    int confidence = intent.getIntExtra("ocrPhoneConfidence", 0);
                    // Confidence must be above 900 and the phone non-empty: 901 passes, 900 does
                    // not, and a missing confidence reads as 0 and never passes.
                    boolean hasOcr = confidence > 900 && !TextUtils.isEmpty(phone);
                    if (hasOcr) {
                        notifyPhoneData(phone, System.currentTimeMillis());
                    }
                    // The image is written only when bytes arrived and the base saveImage flag is
                    // on.
                    imgPath = jpegData != null && saveImage ? saveBarcodeImage(jpegData, imageFileName(code), false) : null;
                    BarResult result = new BarResult(code, imgPath, jpegData, System.currentTimeMillis());
                    // The phone goes into the result only when it passed the confidence check.
                    deliverResult(result, hasOcr ? phone : null);
                }
            }
        }
    }
}
