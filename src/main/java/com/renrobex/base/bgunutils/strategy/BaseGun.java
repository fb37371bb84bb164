/*
 * Base class for scanner strategies that stores the Context, the result and view listeners, a
 * running flag and a last-scan timestamp. Its startScan, stopScan and handleIntent do nothing, so
 * subclasses override only what they need. broadcastResult puts the barcode, image bytes and image
 * path into an Intent under the three key constants and sends it through the stored context.
 */
package com.renrobex.base.bgunutils.strategy;

import android.content.Context;
import android.content.Intent;

import com.renrobex.base.bgunutils.listener.OnResultListener;
import com.renrobex.base.bgunutils.original.Lifecycles;
import com.renrobex.base.bgunutils.original.interfaces.GunViewListener;

public abstract class BaseGun extends Lifecycles implements IGun {

    public static final String ACTION_SCAN_DATA_RESULT = "com.kuaibao.barsetter.scanDataResultAction";   // 条码数据接受的ACTIO
    public static final String SCAN_BARCODE_KEY = "scanBarcodeKey";
    public static  final String SCAN_IMG_DATA_KEY = "scanImgDataKey";
    public static  final String SCAN_IMG_PATH_KEY = "scanImgPathKey";

    public final Context context;

    public OnResultListener resultListener;

    public GunViewListener viewListener;
    public long lastScanTime;
    public boolean running;

    public BaseGun(Context context) {
        this.context = context;
    }

    public void handleIntent(Intent intent) {
        // 由子类按需实现
    }

    @Override
    public void startScan() {

    }

    @Override
    public void stopScan() {

    }

    @Override
    public void setRunning(boolean running, String tag) {
        // The tag argument is ignored here; only the flag changes.
        this.running = running;
    }

    @Override
    public OnResultListener getResultListener() {
        return resultListener;
    }

    @Override
    public void setResultListener(OnResultListener listener) {
        resultListener = listener;
    }

    public void setViewListener(GunViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void broadcastResult(String barcode,byte[] data, String path) {
        // The context is final and set only in the constructor, so this is null only when the gun
        // was built with null, and then the result is silently dropped.
        if(context == null){
            return;
        }
        Intent intent = new Intent();
        // Receivers must filter on this literal action string for the broadcast to reach them.
        intent.setAction("com.renrobex.scanDataResultAction");
        intent.putExtra(SCAN_BARCODE_KEY, barcode);
        intent.putExtra(SCAN_IMG_DATA_KEY, data);
        intent.putExtra(SCAN_IMG_PATH_KEY, path);
        context.sendBroadcast(intent);
    }


}
