/*
 * Scanner strategy for a PDA that reports barcodes by system broadcast under any of three actions.
 * The receiver is created with the instance; register registers it and then calls
 * startScanService, and unRegister unregisters it. Each broadcast with a non-empty barcode goes to
 * handleResult when image saving is on and directMode is off, and otherwise straight to the
 * listener's onBarResult. pause only clears the listener.
 */
package com.renrobex.base.bar.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renrobex.base.bar.base.BarBaseGun;
import com.renrobex.base.bar.interfaces.ScanResultListener;
import com.renrobex.base.barrunner.BarResult;
import com.renrobex.base.bgunutils.StringUtils;
import com.pelvaren.custom.common.utilcode.Utils;

/**
 * 新石器 PDA 扫码设备实现。
 *
 * <p>新石器 PDA 通过系统广播送扫码结果，支持 3 种广播 Action 接收结果：</p>
 * <ul>
 *   <li>com.android.server.scannerservice.broadcast — 系统扫码广播</li>
 *   <li>android.intent.ACTION_DECODE_DATA — 解码数据广播</li>
 *   <li>android.intent.action.SCANRESULT — 扫码结果广播</li>
 * </ul>
 *
 * @see BarBaseGun
 */
@SuppressWarnings("SpellCheckingInspection")
public class NeolixGun extends BarBaseGun {
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public int scanCounter = 0;
    public byte[] lastJpeg;
    public boolean directMode;

    public static final String ACTION_SCANNER_SERVICE_BROADCAST = "com.android.server.scannerservice.broadcast";
    public static final String ACTION_DECODE_DATA = "android.intent.ACTION_DECODE_DATA";
    public static final String ACTION_SCANRESULT = "android.intent.action.SCANRESULT";

    public BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null action is treated as empty so the equals checks cannot throw; the action is
            // checked again here even though the filter already limits it.
            if (action == null) action = "";
            boolean isScanAction = action.equals(ACTION_SCANNER_SERVICE_BROADCAST)
                    || action.equals(ACTION_DECODE_DATA)
                    || action.equals(ACTION_SCANRESULT);
            if (!isScanAction) return;
            // getFirstStringExtra is given the keys in this order.
            String data = StringUtils.getFirstStringExtra(intent, "scannerdata", "barcode_string",
                    "data", "value");
            if (!TextUtils.isEmpty(data) && scanResultListener != null) {
                // directMode starts as false, so with saveImage on, results take the handleResult
                // path.
                if (saveImage && !directMode) {
                    handleResult(new BarResult(data, null, ""), true);
                } else {
                    scanResultListener.onBarResult(new BarResult(data, null, ""));
                }
            }
        }
    };

    /** 注册广播接收器，接收 3 种扫码结果 Action。 */
    @Override
    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SCANNER_SERVICE_BROADCAST);
        filter.addAction(ACTION_DECODE_DATA);
        filter.addAction(ACTION_SCANRESULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils.getApp().registerReceiver(scanReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            Utils.getApp().registerReceiver(scanReceiver, filter);
        }
        // startScanService runs after registration, and any exception from it is only printed, so
        // the receiver stays registered.
        try {
            startScanService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegister() {
        // scanReceiver is set at construction, so this check always passes; the catch takes the
        // IllegalArgumentException Android throws when the receiver is not registered.
        if (scanReceiver != null) {
            try {
                Utils.getApp().unregisterReceiver(scanReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void startScanService() {
    }

    public final void handleResult(BarResult data, boolean directMode) {
    }

    @Override
    public void setScanResultListener(ScanResultListener scanResultListener) {
        // Stores the listener through storeScanResultListener, not the base setScanResultListener.
        storeScanResultListener(scanResultListener);
    }

    @Override
    public void pause() {
        // With the listener cleared, the receiver drops results while staying registered.
        scanResultListener = null;
    }

}
