/*
 * Bridges a YGF scanner's native broadcast interface to the BarBaseGun listener. The constructor
 * calls register, which sends the start broadcast and registers one receiver for OCR plus the
 * actions chosen by GunCommonHelper.isYtoDisplay(). It then pushes the default settings as
 * broadcasts. Incoming intents become BarResult objects or OCR text, which the static forward
 * helpers hand to the base class notify methods; saved image paths also go to decodeDelayed.
 * Broadcasts are dropped while no listener is set, and unRegister releases the receiver so
 * register can run again.
 */
package com.renrobex.base.bgunutils.original;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.renrobex.base.bar.base.BarBaseGun;
import com.renrobex.base.bar.interfaces.ScanResultListener;
import com.renrobex.base.barrunner.BarResult;
import com.renrobex.base.bgunutils.GunCommonHelper;
import com.renrobex.base.bgunutils.GunManager;
import com.renrobex.base.bgunutils.StringUtils;
import com.pelvaren.custom.common.utilcode.Utils;

import java.io.File;

/**
 * YGF 扫码枪原生广播对接
 */
public class YGFGun extends BarBaseGun {
    public static final String shunfengStartAction = "com.eastaeon.scandecoderservice.ShunfengControlService.ACTION_START";
    public static final String scannerSettingsAction = "com.android.scanner.service_settings"; // 设置扫码枪
    public static final String receiveScanAction = "com.android.receive_scan_action"; // 原高丰接收广播名
    public static final String scannerImageAction = "com.ygf.scanner.image"; // 接收原图广播名
    public static final String scannerOcrAction = "com.ygf.scanner.ocr"; // 接收ocr识别结果广播名，Ocr模式下使用
    public static final String scannerBroadcastAction = "com.android.server.scannerservice.broadcast"; // 识别发送结果广播名
    /**
     * Set by register and cleared by unRegister; while it is non-null, register returns early.
     */
    public BroadcastReceiver receiver;

    public YGFGun() {
        register();
    }

    /** 配置扫码服务参数 */
    public static void applyScannerSettings() {
        // Each extra is one setting sent to the scanner service in a single broadcast.
        Intent intent = new Intent(scannerSettingsAction);
        intent.putExtra("interval", 0);
        intent.putExtra("boot_start", true); // 是否开机启动
        intent.putExtra("filter_prefix_suffix_blank", true); // 过滤前后缀空格
        intent.putExtra("filter_invisible_chars ", true); // 是否滤除不可见字符
        intent.putExtra("endchar", "NONE"); // 无效回车
        intent.putExtra("barcode_send_mode", "BROADCAST"); // 广播模式
        // This action and the "scannerdata" key must match what the receiver reads in register, or
        // scans arrive but are ignored.
        intent.putExtra("action_barcode_broadcast", scannerBroadcastAction); // 设置发送广播识别结果action
        intent.putExtra("key_barcode_broadcast", "scannerdata"); // 设置结果key
        intent.putExtra("suffix", ""); // 无后缀
        intent.putExtra("prefix", ""); // 无前缀
        // Picture saving is turned on only when isYtoDisplay() is true, the same condition under
        // which register listens for the path-based result actions.
        intent.putExtra("save_pic_enabled", GunCommonHelper.isYtoDisplay()); // 保存图片
        intent.putExtra("scan_continue", false); // 关闭连扫
        Utils.getApp().sendBroadcast(intent);
    }

    public static void setSoundPlayEnabled(boolean enabled) {
        // Each of these setters sends a settings broadcast carrying only its one extra.
        Intent intent = new Intent(scannerSettingsAction);
        intent.putExtra("sound_play", enabled);
        Utils.getApp().sendBroadcast(intent);
    }

    public static void setVibrateEnabled(boolean enabled) {
        Intent intent = new Intent(scannerSettingsAction);
        intent.putExtra("viberate", enabled);
        Utils.getApp().sendBroadcast(intent);
    }

    public static void setOcrModeControl(boolean enabled) {
        Intent intent = new Intent(scannerSettingsAction);
        intent.putExtra("ocr_mode_control", enabled);
        Utils.getApp().sendBroadcast(intent);
    }

    public final void checkScanPicDir(){
        String scanPicFolder = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "ScanPic";
        File file = new File(scanPicFolder);
        if (!file.exists()) {
        }
    }

    /** 应用默认设置 */
    public void applyDefaultSettings() {
        // Full configuration is sent first, then sound and vibration are turned on and OCR mode
        // off, each as its own broadcast.
        applyScannerSettings();
        setSoundPlayEnabled(true);
        setVibrateEnabled(true);
        setOcrModeControl(false);
    }

    /** 打开服务 */
    public void startShunfengService() {
        // 打开服务
        Intent intent = new Intent(shunfengStartAction);
        Utils.getApp().sendBroadcast(intent);
        checkScanPicDir();
    }

    @Override
    public void register() {
        // Keeps the constructor call and any later call from registering a second receiver.
        if (receiver != null) {
            // 已经注册
            return;
        }
        // The service is started before the receiver is registered, and settings are sent only at
        // the end of this method.
        startShunfengService();
        IntentFilter filter = new IntentFilter();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // With no listener, for example after pause, every broadcast is dropped even
                // though the receiver stays registered.
                if (getResultListener(YGFGun.this) == null) {
                    return;
                }
                // Configured result action: the barcode doubles as the image file name. When it is
                // a plain name, a JPEG path under the yto.saveImgPath system property is attached
                // and also queued for decodeDelayed after 100 ms. The return skips the action
                // checks below.
                if (scannerBroadcastAction.equals(action)) {
                    String barcode = StringUtils.getStringExtra(intent, "scannerdata");
                    String imgPath = buildSavedImgPath(barcode);
                    forwardSavedBarcode(YGFGun.this,new BarResult(barcode, null, imgPath));
                    if (imgPath != null) {
                        forwardSavedImage(YGFGun.this,imgPath, 100L);
                    }
                    return;
                }
                // Raw image action: the intent carries JPEG bytes and a barcode, and an empty
                // barcode is ignored. The image is written via saveBarcodeImage only when
                // saveImage is set and the barcode is a plain name; otherwise the path is empty.
                // The result also carries the bytes and the receive time.
                if (scannerImageAction.equals(action)) {
                    byte[] data = intent.getByteArrayExtra("jpegData"); // 原图byte数据
                    String barcode = StringUtils.getStringExtra(intent, "barcode"); // 条形码字符串值
                    if (TextUtils.isEmpty(barcode)) {
                        return;
                    }
                    String imgPath = saveImage && isPlainFileName(barcode) ? saveBarcodeImage(data, barcode, false) : "";
                    forwardImageBarcode(YGFGun.this,new BarResult(barcode, imgPath, data, System.currentTimeMillis()));
                }
                // OCR text is forwarded with the receive time. A barCode extra is forwarded as
                // well, but only when GunManager.isIwristI9Ygf() is true.
                if (scannerOcrAction.equals(action)) {
                    String ocr = StringUtils.getStringExtra(intent, "ocr"); // OCR识别值
                    forwardOcrText(YGFGun.this,ocr, System.currentTimeMillis());
                    // 一维码识别
                    String barcode = StringUtils.getStringExtra(intent, "barCode");
                    if (!TextUtils.isEmpty(barcode) && GunManager.isIwristI9Ygf()) {
                        forwardOcrBarcode(YGFGun.this,new BarResult(barcode, null, null));
                    }
                }
                // Default receive action: the code is taken via getFirstStringExtra from the keys
                // data, barCode and scannerdata. It is then handled like the configured result
                // action, with the same 100 ms delayed decode of the saved image.
                if (receiveScanAction.equals(action)) {
                    String barcode = StringUtils.getFirstStringExtra(intent, "data", "barCode", "scannerdata"); // 扫码返回二维码/一维码值
                    String imgPath = buildSavedImgPath(barcode);
                    forwardScannedBarcode(YGFGun.this,new BarResult(barcode, null, imgPath));
                    if (imgPath != null) {
                        forwardDelayedImage(YGFGun.this,imgPath, 100L);
                    }
                }
            }
        };
        // Only one set of result actions is listened for: the two path-based actions when
        // isYtoDisplay() is true, otherwise the raw image action. OCR results are received in both
        // cases.
        if (GunCommonHelper.isYtoDisplay()) {
            filter.addAction(scannerBroadcastAction);
            filter.addAction(receiveScanAction);
        } else {
            filter.addAction(scannerImageAction); // 接收原图
        }
        filter.addAction(scannerOcrAction); // OCR识别结果
        // From API 33 an export flag can be passed; RECEIVER_EXPORTED lets broadcasts sent by
        // other apps reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils.getApp().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            Utils.getApp().registerReceiver(receiver, filter);
        }
        // Settings are sent last, after the receiver is live.
        applyDefaultSettings();
    }

    /**
     * True for null, or for a name containing no '/', no '\\' and no platform separator, so the
     * barcode is used only as a single file name. Example: "AB12" passes, "a/b" fails.
     */
    private static boolean isPlainFileName(String name) {
        return name == null || (name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf(File.separatorChar) < 0);
    }

    /**
     * Returns null for names containing separators, which also skips decodeDelayed at the call
     * sites. Example: barcode "AB12" with property value P gives "P/AB12.jpg".
     */
    private static String buildSavedImgPath(String barcode) {
        if (!isPlainFileName(barcode)) {
            return null;
        }
        return GunCommonHelper.getSystemProperty("yto.saveImgPath", "") + File.separator +
                barcode + ".jpg";
    }

    /**
     * These static helpers let the anonymous receiver reach the inherited listener field and the
     * base notify and decode methods through the outer instance.
     */
    public static ScanResultListener getResultListener(YGFGun ygfGun) {
        return ygfGun.scanResultListener;
    }

    public static void forwardSavedBarcode(YGFGun ygfGun, BarResult barResult) {
        ygfGun.notifyResult(barResult);
    }

    public static void forwardSavedImage(YGFGun ygfGun, String imgPath, long delayMs) {
        ygfGun.decodeDelayed(imgPath, delayMs);
    }

    public static void forwardImageBarcode(YGFGun ygfGun, BarResult barResult) {
        ygfGun.notifyResult(barResult);
    }

    public static void forwardOcrText(YGFGun ygfGun, String ocr, long timeMs) {
        ygfGun.notifyPhoneData(ocr, timeMs);
    }

    public static void forwardOcrBarcode(YGFGun ygfGun, BarResult barResult) {
        ygfGun.notifyResult(barResult);
    }

    public static void forwardScannedBarcode(YGFGun ygfGun, BarResult barResult) {
        ygfGun.notifyResult(barResult);
    }

    public static void forwardDelayedImage(YGFGun ygfGun, String imgPath, long delayMs) {
        ygfGun.decodeDelayed(imgPath, delayMs);
    }

    @Override
    public void setScanResultListener(ScanResultListener scanResultListener) {
        storeScanResultListener(scanResultListener);
    }

    @Override
    public void pause() {
        // This only clears the listener: the receiver stays registered and drops broadcasts until
        // a listener is set again.
        scanResultListener = null;
    }

    @SuppressWarnings("all")
    @Override
    public void unRegister() {
        if (receiver != null) {
            Utils.getApp().unregisterReceiver(receiver);
        }
        // Clearing the field lets a later register call create and register a fresh receiver.
        receiver = null;
    }
}
