/*
 * Listens for scan-result broadcasts from the device's built-in scanner and passes each non-empty
 * code to the result listener inherited from BaseGun. register() creates one broadcast receiver on
 * the application context and does nothing while one is already held. unRegister() removes that
 * receiver and clears the field, so register() can run again. release() calls unRegister(). When
 * GunCommonHelper.isYtoDisplay() is true, register() also broadcasts two scanner property
 * settings.
 */
package com.renrobex.base.bgunutils.original;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.renrobex.base.bgunutils.CompileType;
import com.renrobex.base.bgunutils.GunCommonHelper;
import com.renrobex.base.bgunutils.strategy.BaseGun;
import com.pelvaren.custom.common.utilcode.Utils;

import java.util.ArrayList;
import java.util.List;

public final class ZLTDTGun extends BaseGun {
    /**
     * Non-null only while a receiver is registered, so register() and unRegister() use it as the
     * registration flag.
     */
    public BroadcastReceiver receiver;
    public final String tag = "ZLTDTGun";
    // 触发手机内置条码识别操作
    public final String scanBarcodeAction = "SCAN_BARCODE1";
    // 扫描结果广播
    public static final String scannerResultAction = "nlscan.action.SCANNER_RESULT";
    public final String startScanAction = "com.android.zto.pda.action.rec.start_scan";
    // 配置手机内置条码参数
    public final String barcodeConfigAction = "ACTION_BARCODE_CFG";
    public final String ocrConfigAction = "com.zltd.action.ocr_config";
    public final String ocrResultAction = "com.zltd.ocrresultaction";
    public final String scanImgConfigAction = "com.zltd.action.scan_img_config";
    public final String scanDataAction = "android.intent.action.RECEIVE_SCANDATA_BROADCAST";
    public final String scanBroadcastDataExtra = "android.intent.extra.SCAN_BROADCAST_DATA";
    /**
     * Static list filled once when the class loads and shared by all instances.
     */
    public static List<String> knownDeviceNames = new ArrayList<>();
    public boolean registered;
    public String lastValue = "";
    public int retryCount;

    static {
        knownDeviceNames.add("NLS-NFT10");
        knownDeviceNames.add("NFT10");
        knownDeviceNames.add("FT10");
        knownDeviceNames.add("承影-1");
        knownDeviceNames.add("承影-2");
    }

    public ZLTDTGun(Context context) {
        super(context);
    }

    @Override
    public void release() {
        super.release();
        viewListener = null;
        // After release() runs, no more scan broadcasts reach this object.
        unRegister();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void register() {
        // This early return stops a second receiver from being registered, which would deliver
        // every scan twice.
        if (receiver != null) {
            return;
        }
        // 接收广播初始化
        IntentFilter filter = new IntentFilter();
        filter.addAction(scannerResultAction);
        filter.addAction(scanDataAction);
        filter.addAction(startScanAction);
        filter.addAction(ocrResultAction);
        filter.addAction(scanDataAction);
        // 扫描结果: nlscan 结果带在 SCAN_BARCODE1 中, 广播方式的结果带在 SCAN_BROADCAST_DATA 中
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra key depends on the action. The broadcast-data action reads
                // SCAN_BROADCAST_DATA, and every other action reads SCAN_BARCODE1. For example, an
                // nlscan result carrying SCAN_BARCODE1="123" yields "123".
                String code = scanDataAction.equals(intent.getAction())
                        ? intent.getStringExtra(scanBroadcastDataExtra) : intent.getStringExtra(scanBarcodeAction);
                // Null or empty codes are dropped, and with no listener set the result is
                // discarded.
                if (resultListener != null && !TextUtils.isEmpty(code)) {
                    resultListener.onResult(code, null, null);
                }
            }
        };
        // From Android 13 a non-system receiver must declare an export flag. EXPORTED lets
        // broadcasts from other apps reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils.getApp().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            Utils.getApp().registerReceiver(receiver, filter);
        }

        // Sends two property broadcasts: one turns image saving on, and the other sets the save
        // path to /pic/e3_waybills.
        if (GunCommonHelper.isYtoDisplay()) {
            Intent intent = new Intent("nlscan.action.setprop");
            intent.putExtra("key", "persist.sys.yto.saveImgSwitch");
            intent.putExtra("value", "true");
            // With a null context the property broadcasts are skipped, but the receiver stays
            // registered on the app context.
            if (context != null) {
                context.sendBroadcast(intent);
            }
            Intent intent2 = new Intent("nlscan.action.setprop");
            intent2.putExtra("key", "persist.sys.yto.saveImgPath");
            intent2.putExtra("value", "/pic" + "/" + "e3_waybills");
            if (context != null) {
                context.sendBroadcast(intent2);
            }
        }
    }

    @Override
    public void unRegister() {
        if (receiver != null) {
            // Unregisters from the same application context used in register().
            Utils.getApp().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public CompileType getType() {
        return CompileType.PHONE_NAME;
    }
}
