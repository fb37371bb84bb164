/*
 * Scanner strategy built on the shared base gun, holding the app context, an OCR flag and a single
 * broadcast receiver slot. The constructor takes the application context from Utils.getApp() and
 * calls register right away, so receiver setup happens during construction, and unRegister
 * releases whatever receiver is held. Setting the listener or the scan-phone flag first goes to
 * the base class and then calls applyOcrSetting; setting the listener also calls enableOcr.
 */
package com.renrobex.base.bar.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;

import com.renrobex.base.bar.base.BarBaseGun;
import com.renrobex.base.bar.interfaces.ScanResultListener;
import com.renrobex.base.bgunutils.StringUtils;
import com.pelvaren.custom.common.utilcode.Utils;

@SuppressWarnings("SpellCheckingInspection")
public class CXGun extends BarBaseGun {
    public Context context;
    public boolean ocrEnabled;
    public BroadcastReceiver receiver;

    public static final String ACTION_SET_OCR_PICTURE = "com.geenk.action.SET_OCRPICTURE";
    public static final String ACTION_GET_SCAN_PICTURE = "com.geenk.action.GET_SCANPICTURE";
    public static final String ACTION_SCAN_OCR_PICTURE = "com.geenk.action.GET_SCAN_OCRPICTURE";
    public static final String ACTION_GET_PICTURE = "com.geenk.action.GET_PICTURE";


    public static final String ACTION_SCAN_OCR_SUPPORT = "com.geenk.action.SCAN_OCRSUPPORT";
    public static final String ACTION_GET_OCR_SUPPORT = "com.geenk.action.GET_OCRSUPPORT";
    public static final String ACTION_ZTO_OCR_SUPPORT = "com.android.zto.pda.action.ocr_support";
    public static final String ACTION_ZTO_SCAN_IMG_RESULT = "com.android.zto.pda.action.rec.scan_img_result";

    /**
     * register runs inside the constructor, so a subclass override of register would run before
     * that subclass's own fields are initialized.
     */
    public CXGun() {
        context = Utils.getApp();
        register();
    }

    @Override
    public void setScanResultListener(ScanResultListener scanResultListener) {
        super.setScanResultListener(scanResultListener);
        applyOcrSetting(scanPhone);
        enableOcr();
    }

    @Override
    public void setScanPhone(boolean scanPhone) {
        super.setScanPhone(scanPhone);
        applyOcrSetting(scanPhone);
    }

    public final void applyOcrSetting(boolean isScanPhone) {
        isOcrSupported();
    }

    public final void registerOcrReceiver() {
    }

    public void enableOcr() {
    }

    public final void stopOcr() {
    }

    /**
     * Clearing the field after unregistering turns repeat calls into no-ops, since Android throws
     * when asked to unregister a receiver that is not registered.
     */
    public final void releaseReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public final boolean isOcrSupported() {
        // True when the model check passes or the build display string starts with a fixed prefix;
        // nullToEmpty keeps a null Build.DISPLAY from failing in startsWith.
        return isGeenkDevice() || StringUtils.nullToEmpty(Build.DISPLAY).startsWith("GEENK.\u8d64\u9704-1.D04");
    }

    /** 判断是否是捷晓 X15 pda*/
    public static boolean isGeenkDevice() {
        return Build.MODEL.contains("GEENK_X15");
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void configureImageSave(boolean isSave, String imgDir) {
        super.configureImageSave(isSave,imgDir);
    }

    @Override
    public void register() {
        registerOcrReceiver();
    }

    @Override
    public void unRegister() {
        releaseReceiver();
    }
}
