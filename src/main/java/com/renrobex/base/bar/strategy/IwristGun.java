/*
 * Scanner strategy for a device set up through com.android.service_settings broadcasts. register,
 * guarded by the registered flag, creates the receiver when needed and sends one settings
 * broadcast that routes barcodes as broadcasts under ACTION_GET_SCANDATA with the key data. It
 * then subscribes to one action when supportImage is set, or to five otherwise; unRegister clears
 * both the flag and the receiver. The receiver reads the code and optional JPEG bytes and hands
 * them to dispatchBarcode, which calls onBarResult. pause and setScanResultListener only change
 * the listener field, so the receiver stays registered while paused and its results are dropped.
 */
package com.renrobex.base.bar.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.renrobex.base.bar.base.BarBaseGun;
import com.renrobex.base.bar.interfaces.ScanResultListener;
import com.renrobex.base.barrunner.BarResult;
import com.renrobex.base.bgunutils.StringUtils;
import com.pelvaren.custom.common.utilcode.Utils;

/**
 * Iwrist 扫码设备实现。
 *
 * <p>通过 com.android.service_settings 广播配置设备，并注册 BroadcastReceiver 接收扫码结果，
 * 结果通过 {@link ScanResultListener#onBarResult} 回调。</p>
 *
 * @see BarBaseGun
 */
@SuppressWarnings("SpellCheckingInspection")
public class IwristGun extends BarBaseGun {
    public static final String ACTION_RECEIVE_SCAN = "com.android.receive_scan_action";
    public static final String ACTION_GET_SCANDATA = "com.yto.action.GET_SCANDATA";
    public static final String ACTION_AEON_SCANNER_IMAGE = "com.aeon.scanner.image";
    public static final String ACTION_YGF_SCANNER_IMAGE = "com.ygf.scanner.image";
    public static final String ACTION_BEST_RECEIVE_SCAN = "com.best.android.receivescanaction";
    public static final String ACTION_PRINT_TO_FOCUS = "com.eastaeon.android.PRINT_TO_FOCUS";

    public static final String ACTION_SERVICE_SETTINGS = "com.android.service_settings";
    public BroadcastReceiver receiver;
    /**
     * Tracks registration so a repeated register does nothing; it is reset only when unregistering
     * succeeds.
     */
    public boolean registered = false;
    public boolean supportImage;
    /**
     * Set when register picks the single-action filter; unRegister does not clear it.
     */
    public boolean bestMode;

    /** 设置条码发送方式 */
    public final void setBarcodeSendMode(String mode) {
        Intent intent = new Intent(ACTION_SERVICE_SETTINGS);
        intent.putExtra("barcode_send_mode", mode);
        Utils.getApp().sendBroadcast(intent);
    }

    @Override
    public void setScanResultListener(ScanResultListener scanResultListener) {
        // Stores the listener through storeScanResultListener rather than the base
        // setScanResultListener.
        storeScanResultListener(scanResultListener);
    }

    @Override
    public void pause() {
        scanResultListener = null;
    }

    @Override
    public void setSaveImage(boolean enabled) {
        super.setSaveImage(enabled);
        // After the base flag is set, the same value goes to the device as save_pic_enabled.
        setSavePicEnabled(enabled);
    }

    @Override
    public void configureImageSave(boolean isEnabled, String imgDir) {
        setSavePicEnabled(isEnabled);
    }

    @Override
    public void register() {
        if (registered) return;
        // unRegister nulls the receiver, so each register after an unRegister builds a fresh one.
        if (receiver == null) {
            createReceiver();
        }

        Intent intent = new Intent(ACTION_SERVICE_SETTINGS);
        intent.putExtra("boot_start", true);
        intent.putExtra("scanner_prefix", "");
        intent.putExtra("scanner_suffix ", "");
        intent.putExtra("scanner_endchar", "NONE");
        // These two extras name the action and the extra key that carry the barcode; the receiver
        // reads the key data first.
        intent.putExtra("action_barcode_broadcast", ACTION_GET_SCANDATA);
        intent.putExtra("key_barcode_broadcast", "data");
        intent.putExtra("filter_prefix_suffix_blank", false);
        intent.putExtra("filter_invisible_chars", false);
        intent.putExtra("barcode_send_mode", "BROADCAST");
        intent.putExtra("scanner_interval", 10);
        intent.putExtra("suffix", "");
        intent.putExtra("prefix",  "");
        intent.putExtra("scan_continue", false);

        Utils.getApp().sendBroadcast(intent);

        IntentFilter filter = new IntentFilter();
        // supportImage starts as false, so the five-action filter is used unless
        // setSupportImage(true) was called before.
        if (isSupportImage()) {
            bestMode = true;
            filter.addAction(ACTION_BEST_RECEIVE_SCAN);
        } else {
            filter.addAction(ACTION_GET_SCANDATA);
            filter.addAction(ACTION_AEON_SCANNER_IMAGE);
            filter.addAction(ACTION_YGF_SCANNER_IMAGE);
            filter.addAction(ACTION_BEST_RECEIVE_SCAN);
            filter.addAction(ACTION_PRINT_TO_FOCUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils.getApp().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            Utils.getApp().registerReceiver(receiver, filter);
        }
        // Set only after registerReceiver returns, so if it throws, a later register tries again.
        registered = true;
    }

    @Override
    public void unRegister() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch prints it and leaves both fields as they were.
        try {
            if (receiver != null) {
                Utils.getApp().unregisterReceiver(receiver);
                registered = false;
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 设置设备是否保存扫码图片 */
    public final void setSavePicEnabled(boolean isSavePic) {
        Intent intent = new Intent(ACTION_SERVICE_SETTINGS);
        intent.putExtra("save_pic_enabled", isSavePic);
        Utils.getApp().sendBroadcast(intent);
    }

    /** 创建广播接收器：解析收到的条码，回调 {@link ScanResultListener#onBarResult} */
    public final void createReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A missing or empty action, or no listener, ends handling before any extras are
                // read.
                if (scanResultListener == null || TextUtils.isEmpty(action)) return;
                try {
                    String code = StringUtils.getStringExtra(intent, "data");
                    // Falls back to the barcode extra when data is missing or empty.
                    if (TextUtils.isEmpty(code)) {
                        code = StringUtils.getStringExtra(intent, "barcode");
                    }

                    byte[] jpegData = intent.getByteArrayExtra("jpegData");

                    if (ACTION_BEST_RECEIVE_SCAN.equals(action) && !bestMode && !TextUtils.isEmpty(code) && saveImage && !TextUtils.isEmpty(null)) {
                        setSupportImage(true);
                    }

                    // The image directory is always null here; empty codes are filtered out in
                    // dispatchBarcode.
                    dispatchBarcode(code, jpegData, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public boolean isSupportImage() {
        return supportImage;
    }

    public void setSupportImage(boolean supportImage) {
        this.supportImage = supportImage;
    }

    /**
     * 条码非空且存在监听器时回调结果。
     */
    public final void dispatchBarcode(String barCode, byte[] jpegData, String imgDir) {
        if (!TextUtils.isEmpty(barCode)) {
            // Reading the field once into a local means a pause between the null check and the
            // call cannot cause a NullPointerException.
            ScanResultListener listener = scanResultListener;
            if (listener != null) {
                listener.onBarResult(new BarResult(barCode, jpegData, imgDir));
            }
        }
    }
}
