/*
 * Detects which handheld scanner the device is and drives that scanner's scan service. Detection
 * uses Build.MODEL, Build.DISPLAY, system properties read through reflection and GunManager
 * checks. The detection predicates only read values, so they can be called in any order.
 * startScannerService, initYgfGun, pauseShunfengScanner and sendSavePicture each pick a branch
 * from those predicates and then send broadcasts or bind a service. restartScanner and
 * configureScanImageSave run those steps in a fixed order. The only shared object is the static
 * SCANNER_CONNECTION. Broadcasts go through the given Context or the application returned by
 * Utils.getApp().
 */
package com.renrobex.base.bgunutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.renrobex.base.bar.strategy.UBXGun;
import com.renrobex.base.bgunutils.original.GunOriginalManagerUtil;
import com.renrobex.base.bgunutils.original.YGFGun;
import com.pelvaren.custom.common.utilcode.Utils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描枪通用辅助方法
 */
public class GunCommonHelper {
    /**
     * startScannerService sends the launch and app-id actions as explicit broadcasts, each paired
     * with one of the receiver class names below inside PDA_PACKAGE.
     */
    public static final String ACTION_PDA_LAUNCH = "com.pda.service.launch";
    public static final String ACTION_PDA_STOP = "com.pda.service.stop";
    public static final String ACTION_SET_APP_ID = "com.user.applicationid.set";
    public static final String PDA_PACKAGE = "com.hikrobotics.pda5004service";
    public static final String SERVICE_CONTROL_RECEIVER = "com.pda.service.ServiceControlReceiver";
    public static final String LAUNCH_RECEIVER = "com.pda.service.LaunchReceiver";

    public static final String REAR_CAMERA_SCAN_LABEL = "后置摄像头扫描";
    public static final String BARREL_SCAN_LABEL = "巴枪扫描头扫描";

    /**
     * UBX OCR 身份证识别
     */
    public static final String IDCARD_SDK_PACKAGE = "com.intsig.idcardsdkcaller";
    public static final String UBX_BARCODE_BROADCAST = "com.ubx.barcode.broadcast_image";
    public static final String UBX_EXPRESS_PACKAGE = "com.ubx.expressscanner";
    public static final String IDCARD_SERVICE_CLASS = "com.intsig.idcardsdkcaller.MyService";
    /**
     * setOcrPictureEnabled sends this action with a single boolean extra named enable.
     */
    public static final String UBX_OCR_PICTURE_ACTION = "com.ubx.action.SET_OCRPICTURE";

    /**
     * UBX 顺丰枪
     */
    public static final String SHUNFENG_START_ACTION = "com.eastaeon.scandecoderservice.ShunfengControlService.ACTION_START";
    /**
     * pauseShunfengScanner sends this action, and only when isUbxScanner holds, mirroring the
     * start action used by startScannerService.
     */
    public static final String SHUNFENG_PAUSE_ACTION = "com.eastaeon.scandecoderservice.ShunfengControlService.ACTION_PAUSE";

    /**
     * 扫码服务设置的广播
     */
    public static final String SCANNER_SETTINGS_ACTION = "com.android.scanner.service_settings";

    /**
     * 设置扫描音的广播
     */
    public static void setSoundPlay(boolean isSoundPlay, Context context) {
        // setSoundPlay, setVibrate and applyDefaultScannerSettings all use this one action; this
        // broadcast carries only the sound_play extra.
        Intent intent = new Intent(SCANNER_SETTINGS_ACTION);
        intent.putExtra("sound_play", isSoundPlay);
        context.sendBroadcast(intent);
    }

    /**
     * 设置震动的广播
     */
    public static void setVibrate(boolean vibrate, Context context) {
        Intent intent = new Intent(SCANNER_SETTINGS_ACTION);
        intent.putExtra("viberate", vibrate);
        context.sendBroadcast(intent);
    }

    /**
     * 设置扫码服务
     * 选择广播输出;
     * 输出action(com.android.server.scannerservice.broadcast);
     * 启动时开启;
     */
    public static void applyDefaultScannerSettings() {
        // Sends the whole configuration in one broadcast: no interval, barcodes delivered as a
        // broadcast with action com.android.server.scannerservice.broadcast under key scannerdata,
        // no end character and no continuous scanning. It uses Utils.getApp() instead of a
        // caller's Context, so the application must already be registered with Utils.
        Intent intent = new Intent(SCANNER_SETTINGS_ACTION);
        // 间隔
        intent.putExtra("interval", 0);
        // 启动时开启
        intent.putExtra("boot_start", true);
        // 过滤前缀、后缀、空格
        intent.putExtra("filter_prefix_suffix_blank", true);
        // 过滤不可见字符
        intent.putExtra("filter_invisible_chars ", true);
        // 结束符
        intent.putExtra("endchar", "NONE");
        // 输出方式为广播
        intent.putExtra("barcode_send_mode", "BROADCAST");
        // 广播的action
        intent.putExtra("action_barcode_broadcast", "com.android.server.scannerservice.broadcast");
        // 广播的key
        intent.putExtra("key_barcode_broadcast", "scannerdata");
        // Empty prefix and suffix mean nothing is added around the decoded data.
        intent.putExtra("suffix", "");
        intent.putExtra("prefix", "");
        // 是否保存图片，YTO 系统版本时开启
        intent.putExtra("save_pic_enabled", isYtoDisplay());
        // 关闭连续扫描
        intent.putExtra("scan_continue", false);
        // save_pic_enabled above follows isYtoDisplay, so it is true only when Build.DISPLAY
        // contains YTO or yto.
        Utils.getApp().sendBroadcast(intent);
    }


    public static void setOcrPictureEnabled(Context context, boolean enable) {
        Intent intent = new Intent(UBX_OCR_PICTURE_ACTION);
        intent.putExtra("enable", enable);
        context.sendBroadcast(intent);
    }

    /**
     * 发送广播，告知扫码服务是否保存图片，以及保存路径
     *
     * @param saved    是否保存图片
     * @param savePath 保存路径
     */
    public static void sendSavePicture(boolean saved, String savePath) {
        // savePath must be non-null when saved is true, because new File(null) throws
        // NullPointerException. The mkdirs result is ignored. When saved is false the path is
        // replaced with "" before any broadcast.
        if (saved) {
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            savePath = "";
        }
        // Only the first matching branch sends. This branch sends switch as the string "true" or
        // "false", while the branch below sends a boolean. On a device matching neither branch
        // nothing is sent, but the directory has still been created.
        if (UBXGun.companion.isDesignatedDevice()) {
            Intent intent = new Intent("com.android.yto.save_scan_picture");
            intent.putExtra("switch", saved ? "true" : "false");
            intent.putExtra("path", savePath);
            Utils.getApp().sendBroadcast(intent);
        } else if (isUbxYtoDevice()) {
            Intent intent = new Intent("com.yto.action.SCAN_SAVEIMAGE");
            intent.putExtra("switch", saved);
            intent.putExtra("path", savePath);
            Utils.getApp().sendBroadcast(intent);
        }
    }

    /**
     * Only the first matching branch runs, so a device that passes isPdaDevice never reaches the
     * other checks.
     */
    public static void startScannerService(Context context) {
        if (isPdaDevice()) {
            Intent pdaLaunchIntent = new Intent(ACTION_PDA_LAUNCH);
            // FLAG_INCLUDE_STOPPED_PACKAGES lets the launch broadcast reach PDA_PACKAGE even while
            // that package is in the stopped state, where it would otherwise be skipped.
            pdaLaunchIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            pdaLaunchIntent.setComponent(new ComponentName(PDA_PACKAGE, LAUNCH_RECEIVER));
            context.sendBroadcast(pdaLaunchIntent);

            // Sent after the launch broadcast; it passes this app's package name as userappid to
            // the control receiver.
            Intent userBroadIntent = new Intent();
            userBroadIntent.setAction(ACTION_SET_APP_ID);
            userBroadIntent.setComponent(new ComponentName(PDA_PACKAGE, SERVICE_CONTROL_RECEIVER));
            userBroadIntent.putExtra("userappid", context.getPackageName());
            context.sendBroadcast(userBroadIntent);
        } else if (isUbxScanner()) {
            context.sendBroadcast(new Intent(SHUNFENG_START_ACTION));
        } else if (isSunmiScanner()) {
            // Binding goes to the package set here with BIND_AUTO_CREATE, so the service is
            // created if it is not running. Every call binds again with the same
            // SCANNER_CONNECTION.
            Intent intent = new Intent();
            intent.setPackage("com.sunmi.scanner");
            intent.setAction("com.sunmi.scanner.IScanInterface");
            context.bindService(intent, SCANNER_CONNECTION, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Both callbacks ignore their arguments, so the binder is never kept. As a single static
     * instance, it is the same object for every bindService call above.
     */
    public static final ServiceConnection SCANNER_CONNECTION = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public static void pauseShunfengScanner(Context context) {
        if (isUbxScanner()) {
            context.sendBroadcast(new Intent(SHUNFENG_PAUSE_ACTION));
        }
    }

    /**
     * Applies initYgfGun first, which only acts when isUbxScanner holds, then sends the
     * save-picture broadcast.
     */
    public static void configureScanImageSave(boolean save, String path) {
        initYgfGun();
        sendSavePicture(save, path);
    }

    /**
     * Reflection is used because SystemProperties is not public API. Any failure, whether the
     * class, method or invocation, yields defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored.
            value = (String) method.invoke(cls, key, defaultValue);
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Starts or binds the scan service first, then reapplies the settings through initYgfGun.
     */
    public static void restartScanner() {
        startScannerService(Utils.getApp());
        initYgfGun();
    }

    /**
     * Does nothing unless isUbxScanner holds. Otherwise it applies the scanner settings, then
     * turns sound off and vibration on, in that order.
     */
    public static void initYgfGun() {
        if (!isUbxScanner()) {
            return;
        }
        YGFGun.applyScannerSettings();
        YGFGun.setSoundPlayEnabled(false);
        YGFGun.setVibrateEnabled(true);
    }

    public static boolean isAnyGunDevice() {
        // Newland devices count only when GunManager.isNewlandDevice() also holds; the checks
        // short-circuit left to right.
        return isPdaDevice()
                || isNlsDevice()
                || isUbxScanner()
                || isSeuicScanner()
                || (GunManager.isNewlandDevice() && isNewlandScanner())
                || isSunmiScanner()
                || isCm66vScanner()
                || isLegacyScanner()
                || GunManager.isGunModel()
                || GunManager.isSpecialGunDevice()
                || GunManager.isK9Series()
                || GunManager.isYgfDevice()
                || GunManager.isFg40();
    }

    /**
     * Exact, case-sensitive comparison against six model strings; for example, a model reported as
     * "nft10" does not match.
     */
    public static boolean isNlsDevice() {
        return "NLS-NFT10".equals(Build.MODEL) || "FT10".equals(Build.MODEL) || "NFT10".equals(Build.MODEL) || "HHT8CA".equals(Build.MODEL)|| "NLS-MT95L".equals(Build.MODEL)|| "NLS-MT95".equals(Build.MODEL);
    }

    /**
     * Reads persist.sys.scanner.display through the one-argument get. If reflection fails, display
     * is still "", so the result is false.
     */
    public static boolean isCm66vScanner() {
        Exception e;
        String display = "";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", String.class);
            display = (String) method.invoke(cls, "persist.sys.scanner.display");
        } catch (Exception ex) {
            e = ex;
            e.printStackTrace();
            return "CM66V".equals(display);
        }
        return "CM66V".equals(display);
    }

    /**
     * 扫描头固件版本，读取失败时为空串
     */
    public static String getScannerVersion() {
        // Reads persist.sys.scanner.version the same way as isCm66vScanner.
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", String.class);
            return (String) method.invoke(cls, "persist.sys.scanner.version");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Compared with isAnyGunDevice, this list drops isNlsDevice, the Newland check and
     * isSpecialGunDevice. It adds the ChengYing, M71, C43/C60, Geenk and Mynt checks.
     */
    public static boolean isSupportedScanner() {
        return isPdaDevice()
                || isUbxScanner()
                || isSeuicScanner()
                || isSunmiScanner()
                || isCm66vScanner()
                || isLegacyScanner()
                || GunManager.isChengYingDevice()
                || GunManager.isM71()
                || GunManager.isGunModel()
                || GunManager.isK9Series()
                || GunManager.isC43OrC60()
                || GunManager.isGeenk()
                || GunManager.isYgfDevice()
                || GunManager.isFg40()
                || GunManager.isMynt();
    }

    /**
     * A null or empty DISPLAY yields false. Only the exact substrings YTO and yto match, so "Yto"
     * does not.
     */
    public static boolean isYtoDisplay() {
        if (TextUtils.isEmpty(Build.DISPLAY)) {
            return false;
        }
        return Build.DISPLAY.contains("YTO") || Build.DISPLAY.contains("yto");
    }

    public static void handleMobileData(String siteName) {
    }

    /**
     * All comparisons ignore case, so "I6310B" matches. Plain i6310 counts only when isSq52Display
     * also holds.
     */
    public static boolean isM9Device() {
        return "M9.".equalsIgnoreCase(Build.MODEL) || "i6310b".equalsIgnoreCase(Build.MODEL) || "i6310T".equalsIgnoreCase(Build.MODEL) || (isSq52Display() && "i6310".equalsIgnoreCase(Build.MODEL));
    }

    /**
     * Build.DISPLAY must equal one of these four build strings, ignoring case. The list is rebuilt
     * on every call.
     */
    public static boolean isSq52Display() {
        List<String> displays = new ArrayList<>();
        displays.add("SQ52T_P1_XX_R_0_200110_02");
        displays.add("SQ52_P1_XX_R_0_190218_01");
        displays.add("SQ52T_P1_YDSD_S_0_200929_02");
        displays.add("SQ52T_P1_XX_R_0_220823_01");
        for (byte i = 0; i < displays.size(); i++) {
            if (displays.get(i).equalsIgnoreCase(Build.DISPLAY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact membership test of Build.MODEL in the supportedModels collection.
     */
    public static boolean isOriginalModel() {
        return GunOriginalManagerUtil.supportedModels.contains(Build.MODEL);
    }

    /**
     * Passes saved as false, so no directory is created and the broadcasts carry an empty path.
     */
    public static void disableScanImageSave() {
        sendSavePicture(false, "");
    }

    public static boolean hasPermission(Context context, String str) {
        return false;
    }

    public static boolean isAppInstalled(Context context, String str) {
        return false;
    }

    public static boolean isNonDs201Gun() {
        // True for devices passing isMvIdpDevice unless the manufacturer is DS-MDT201 and the
        // model is i6300A at the same time; both comparisons ignore case.
        return GunManager.isMvIdpDevice() && (!"DS-MDT201".equalsIgnoreCase(Build.MANUFACTURER) || !"i6300A".equalsIgnoreCase(Build.MODEL));
    }

    public static boolean isChengYing1() {
        return "承影-1".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isLegacyScanner() {
        return GunManager.isLegacyGunModel();
    }

    public static boolean isUnsupportedDevice() {
        return false;
    }


    public static boolean isK2Device() {
        // Case-sensitive, unlike the ignore-case checks in isM9Device and isChengYing1.
        return GunConstant.MODEL_K2.equals(Build.MODEL);
    }

    public static boolean isScannerEnabled() {
        return GunManager.isSupportedDevice();
    }

    public static void clearScanner() {
    }

    /**
     * Narrower than isAnyGunDevice: it leaves out the legacy, special-gun, K9, YGF and FG40 checks
     * and adds isN5Series.
     */
    public static boolean isAnyScannerDevice() {
        return isPdaDevice()
                || isUbxScanner()
                || isSeuicScanner()
                || isNlsDevice()
                || (GunManager.isNewlandDevice() && isNewlandScanner())
                || isSunmiScanner()
                || isCm66vScanner()
                || GunManager.isGunModel()
                || GunManager.isN5Series();
    }

    public static String getDefaultName() {
        return "";
    }

    /**
     * These predicates each delegate to a single GunManager check; the names here only give them
     * scanner-oriented aliases.
     */
    public static boolean isPdaDevice() {
        return GunManager.isHikPda();
    }

    public static boolean isSunmiScanner() {
        return GunManager.isSunmi();
    }

    public static boolean isNewlandScanner() {
        return GunManager.isNewlandDevice();
    }

    public static boolean isSeuicScanner() {
        return GunManager.isSeuicDevice();
    }

    public static boolean isUbxScanner() {
        return GunManager.isUrovo();
    }

    public static boolean isUbxYtoDevice() {
        // Both conditions are required, so a YTO display on any other scanner returns false.
        return isUbxScanner() && isYtoDisplay();
    }

    public void setupViews() {
    }
}
