/*
 * Classifies the running device by comparing android.os.Build fields (MODEL, BRAND, MANUFACTURER,
 * DISPLAY) and one system property against fixed strings, and combines those single checks into
 * group predicates. isSupportedDevice is the top-level gate: it is true only when the app's
 * package name passes isHighSpeedPhotoApp and at least one device check passes. Checks differ in
 * case sensitivity and in exact, prefix or substring matching, so a new model string must be
 * matched the same way as the check it joins. Nothing is cached; every call re-reads the Build
 * fields.
 */
package com.renrobex.base.bgunutils;

import android.content.Context;
import android.os.Build;

import com.pelvaren.custom.common.utilcode.Utils;
import com.pelvaren.custom.utils.AppUtils;

import java.io.File;
import java.lang.reflect.Method;

public class DeviceUtils {
    public static final String TELPO_BRAND = "TELPO";
    public static final String YF023D_MODEL = "YF_023D";
    public static final String YZJL_BRAND = "YZJL";
    public static final String RK3399_ANDROID11_MODEL = "rk3399-Android11";

    public static final String AMAZON_MANUFACTURER = "Amazon";
    public static final String AMAZON_FIREOS = "amazon-fireos";
    public static final String ANDROID_OS = "Android";

    public static final String DAHUA_BRAND = "DaHua";
    public static final String DOC_CAMERA_MODEL = "高拍仪";
    public static final String PHICOMM_BRAND = "Phicomm";
    public static final String ROCKCHIP_BRAND = "RockChip";
    public static final String SEUIC_MANUFACTURER = "SEUIC";

    public static final String ZHANTAI_1_MODEL = "湛泸1号";
    public static final String ZHANTAI_5_MODEL = "湛泸5号";
    public static final String RK3399_ALL_MODEL = "rk3399-all";
    public static final String KD11_MODEL = "KD11";
    public static final String ZHANTAI_PREFIX = "湛泸";
    public static final String YGF_MODEL = "YGF";

    public static final String CEYUAN_MODEL = "ceyuan";
    public static final String DEWOD_DWP901B_MODEL = "DEWOD-DWP901B";
    public static final String DWG901_MODEL = "DWG901";
    public static final String DW_BRAND = "DW";
    public static final String RK3399_ANDROID12_MODEL = "rk3399_Android12";
    public static final String JOYFINDER_MODEL = "JOYFINDER";
    public static final String KM08_MODEL = "KM08";
    public static final String M1_MODEL = "M1";
    public static final String RK3568_R_MODEL = "rk3568_r";
    public static final String RH245K_MODEL = "rk3399_rh245k";
    public static final String T1XAM_TZTX_MODEL = "T1XAM_TZTX";

    /**
     * Calls the platform's hidden SystemProperties.get(String, String) through reflection, so the
     * platform itself returns defaultValue when the key is unset. If the class lookup, method
     * lookup or invocation throws, the stack trace is printed and null is returned instead of
     * defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = null;
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Uses a substring match on the package name, so any package containing either fragment
     * counts, for example one with an extra suffix. It needs the application context already held
     * by Utils.
     */
    public static boolean isHighSpeedPhotoApp() {
        String pkg = Utils.getApp().getPackageName();
        return pkg.contains("com.kuaidihelp.highspeedphotographic") ||
                pkg.contains("com.image");
    }

    public static boolean isMobilePhoneDevice() {
        // The first true test returns at once. Tests run in this order: model names, compared
        // without case, or a model prefix; then whole brands; then ROM display-id prefixes; then
        // the ro.product.model property.
        if (Build.MODEL.toUpperCase().startsWith(JOYFINDER_MODEL) ||
                Build.MODEL.equalsIgnoreCase("M2103K19C") ||
                Build.MODEL.equalsIgnoreCase("PCDM10") ||
                Build.MODEL.equalsIgnoreCase("EML-AL00") ||
                Build.MODEL.equalsIgnoreCase("EBG-AN10") ||
                Build.MODEL.equalsIgnoreCase("ELS-AN10"))
            return true;
        // Any device of these brands counts as a phone, whatever its model.
        if (Build.BRAND.equalsIgnoreCase("XIAOMI") ||
                Build.BRAND.equalsIgnoreCase("OPPO") ||
                Build.BRAND.equalsIgnoreCase("VIVO") ||
                Build.BRAND.equalsIgnoreCase("REDMI") ||
                Build.BRAND.equalsIgnoreCase("HUAWEI"))
            return true;

        if (Build.DISPLAY.toUpperCase().startsWith("YP_F39XY"))
            return true;
        if (Build.DISPLAY.toUpperCase().startsWith("JOYFINDER"))
            return true;
        // Reads the model through the system property rather than Build.MODEL, and matches it
        // anywhere in the string rather than as a prefix.
        if (DeviceUtils.getDeviceModel().toUpperCase().contains("JOYFINDER"))
            return true;

        return false;
    }

    public static boolean isSupportedDevice() {
        // The leading false only anchors the chain, so every device line has the same form.
        // Evaluation stops at the first true check. When the package test fails, no device check
        // runs: a device that passes isTelpoDevice but runs another package still gives false.
        return isHighSpeedPhotoApp() ?
                (false
                        || isDahuaDevice()
                        || isRk3399AllDevice()
                        || isYgfDevice()
                        || isZhantaiDevice()
                        || isSeuicDevice()
                        || isDwg901Device()
                        || isRockchipDevice()
                        || isMobilePhoneDevice()
                        || isTelpoDevice()
                        || isRk3399Android12Device()
                        || isYzjlDevice()
                        || isSpecialHardware()
                        || isDewodDevice()
                )
                : false;
    }

    public static boolean isRk3568Device(){
        // Both the model and one exact DISPLAY build id must match, each without case, so the same
        // model on another ROM build fails.
        return RK3568_R_MODEL.equalsIgnoreCase(Build.MODEL) && "rk3568-11.0-20231020.210803".equalsIgnoreCase(Build.DISPLAY);
    }


    public static boolean isRh245kDevice(){
        return RH245K_MODEL.equals(Build.MODEL);
    }

    public static boolean isSeuicDevice() {
        // && binds tighter than ||, so this reads as (model equals the literal and manufacturer
        // matches without case) OR model equals RH245K_MODEL. Every device that passes
        // isRh245kDevice therefore passes here too.
        return Build.MODEL.equals("高拍仪") && Build.MANUFACTURER.equalsIgnoreCase("SEUIC") ||
                RH245K_MODEL.equals(Build.MODEL);
    }

    public static boolean isT1xamDevice(){
        return T1XAM_TZTX_MODEL.equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isZhantaiDevice() {
        // The prefix test is the widest. It already covers a model equal to ZHANTAI_1_MODEL and
        // any model beginning with ZHANTAI_5_MODEL. The third test compares BRAND, not MODEL, with
        // the literal that other checks use as a model.
        return Build.MODEL.equals(ZHANTAI_1_MODEL) ||
                Build.MODEL.contains(ZHANTAI_5_MODEL)||
                Build.BRAND.equals("高拍仪")||
                Build.MODEL.startsWith(ZHANTAI_PREFIX);
    }

    public static boolean isTelpoDevice() {
        return TELPO_BRAND.equals(Build.BRAND);
    }

    public static boolean isYf023dDevice() {
        return YF023D_MODEL.equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isYgfDevice() {
        // Needs both the model substring and the package check. The model is compared in upper
        // case, so "ygf" also matches.
        return Build.MODEL.toUpperCase().contains(YGF_MODEL) &&
                DeviceUtils.isHighSpeedPhotoApp();
    }

    public static boolean isYzjlDevice() {
        return YZJL_BRAND.equalsIgnoreCase(Build.BRAND) ||
                M1_MODEL.equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isKd11Or() {
        // True for the KD11 model, with exact case, or for anything isMobilePhoneDevice accepts.
        return Build.MODEL.equals(KD11_MODEL) || isMobilePhoneDevice();
    }

    public static boolean isAlwaysTrue() {
        return true;
    }

    public static boolean isSpecialHardware() {
        // isSupportedDevice and isScannerDevice both consult this group, so adding a model here
        // widens both.
        return isCeyuanDevice() ||
                isMvPd01003Device() ||
                isYf023dDevice() ||
                isRk3399Android11Device() || isT1xamDevice()||isRk3566OrRk3568Device();
    }

    public static boolean isDewodDevice() {
        return isDewodDwp901bDevice();
    }

    public static boolean isScannerDevice() {
        // Unlike isZhantaiDevice, the last test here matches the whole model without case, so a
        // longer model that only contains the literal does not pass.
        return isYzjlDevice() ||
                isSpecialHardware() ||
                Build.MODEL.equalsIgnoreCase("湛泸5号");
    }

    public static boolean isNonApkFileExisting(File file) {
        // False for a missing file and for an existing file whose name ends in lower-case ".apk".
        // A name ending in ".APK" still passes, because endsWith is case-sensitive.
        return file.exists() && !file.getName().endsWith(".apk");
    }

    public static String getDeviceBrand() {
        // The phone check runs first, so a device matching both groups gets the first fixed label.
        // Any other device gets Build.BRAND unchanged.
        if (isMobilePhoneDevice()) {
            return "JOYFINDER";
        } else if (isMvPd01003Device()) {
            return "MV_PD01003";
        }
        return Build.BRAND;
    }

    public static String getOsName() {
        // The OS label depends only on MANUFACTURER, compared with case.
        return isAmazonDevice() ? AMAZON_FIREOS : ANDROID_OS;
    }

    public static String getDeviceModel() {
        // Returns "" when the property is unset and null when the reflective read fails.
        return DeviceUtils.getSystemProperty("ro.product.model", "");
    }

    public static long getAppVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }

    public static String getAppVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static void checkFileValid(Context context, File file) {
        isNonApkFileExisting(file);
    }

    public static boolean isRk3399Android11Device() {
        return RK3399_ANDROID11_MODEL.equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isAmazonDevice() {
        return Build.MANUFACTURER.equals(AMAZON_MANUFACTURER);
    }

    public static boolean isRockchipDevice() {
        // && binds tighter than ||, so the middle clause needs both that brand and the model "W2".
        // The other two clauses match the brand alone, with case.
        return PHICOMM_BRAND.equals(Build.BRAND) ||
                "Google".equals(Build.BRAND) && "W2".equals(Build.MODEL) ||
                ROCKCHIP_BRAND.equals(Build.BRAND);
    }

    public static boolean isCeyuanDevice() {
        return CEYUAN_MODEL.equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isDewodDwp901bDevice() {
        return DEWOD_DWP901B_MODEL.equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isDahuaDevice() {
        // Also accepts the KD11 model, whatever the brand, so isSupportedDevice passes that model
        // through this check.
        return DAHUA_BRAND.equals(Build.BRAND) || isKd11Model();
    }

    public static boolean isDwg901Device() {
        return DWG901_MODEL.equalsIgnoreCase(Build.MODEL) ||
                "STAR ET-9080E".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isDwS001Device() {
        // The brand is compared without case, but the DISPLAY substring is case-sensitive.
        return DW_BRAND.equalsIgnoreCase(Build.BRAND) &&
                Build.DISPLAY.contains("S001");
    }

    public static boolean isRk3399AllDevice() {
        return RK3399_ALL_MODEL.equals(Build.MODEL);
    }

    public static boolean isRk3399Android12Device() {
        return Build.MODEL.equals(RK3399_ANDROID12_MODEL);
    }

    public static boolean isKd11Model() {
        return Build.MODEL.equals(KD11_MODEL);
    }

    public static boolean isKm08Device() {
        return KM08_MODEL.equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isMvPd01003Device() {
        // DISPLAY is upper-cased before the test, so the tag may appear in any case. This shares
        // its model with isRk3568Device, but that check needs a display id that lacks this tag, so
        // no device passes both.
        return Build.DISPLAY.toUpperCase().contains("MV-PD01003") && Build.MODEL.equalsIgnoreCase(RK3568_R_MODEL);
    }

    public static boolean isRk3566OrRk3568Device(){
        // "rk3566_r" must match exactly, with case. The other branch also needs one fixed build
        // display id.
        return "rk3566_r".equals(Build.MODEL) || isRk3568Device();
    }

}
