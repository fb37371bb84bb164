/*
 * Classifies the running Android device by matching Build fields such as MODEL, MANUFACTURER,
 * BRAND, DISPLAY, PRODUCT and DEVICE against fixed strings and string tables, and uses those
 * checks to choose a scanner implementation in createGun. Most methods are pure static predicates.
 * isHikPda and checkHikPdaAsync instead query a system property through a shell command and cache
 * the answer in two static volatile flags that both paths share. A lazily created singleton holds
 * one BaseGun, which release unregisters and clears. Several predicates call each other, so
 * changing one, such as isUrovoDevice or isIwristI9Ygf, also shifts the results of others.
 */
package com.renrobex.base.bgunutils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrobex.base.bar.base.BarBaseGun;
import com.renrobex.base.bar.strategy.HKGun;
import com.renrobex.base.bar.strategy.IwristGun;
import com.renrobex.base.bar.strategy.SeuicGun;
import com.renrobex.base.bar.strategy.UBXGun;
import com.renrobex.base.bgunutils.strategy.BaseGun;
import com.renrobex.base.bgunutils.strategy.IGun;
import com.pelvaren.custom.common.utilcode.ShellUtils;

import java.util.ArrayList;

public class GunManager {
    /**
     * Volatile so that the unsynchronized first read in getInstance sees a fully constructed
     * object that was published under the lock.
     */
    public static volatile GunManager instance;
    /**
     * Held gun, exposed as IGun by getGun; release unregisters it and sets it to null, after which
     * hasGun returns false.
     */
    public BaseGun gun;

    /**
     * Receives either the cached answer or the freshly queried property result from
     * checkHikPdaAsync.
     */
    public interface Callback {
        void onResult(boolean isIspda);
    }

    /**
     * Cache for the shell property query: ispdaChecked says whether isIspda holds a real answer,
     * and both isHikPda and onIspdaResult write the pair.
     */
    public static volatile boolean ispdaChecked = false;
    public static volatile boolean isIspda = false;

    public static boolean isNewlandDevice() {
        String model = Build.MODEL;
        // Model "NLS-NFT10" is split by manufacturer: it counts here unless the manufacturer
        // equals the string that isSeuicDevice requires for the same model, so the two predicates
        // never both claim it.
        if ("NLS-NFT10".equalsIgnoreCase(model) && !"Neolix".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }

        // The "simphone" model counts only on API level O_MR1 (27) or later; on older releases it
        // fails that test and falls through to the last one.
        return "NFT10".equalsIgnoreCase(model)
                || "FT10".equalsIgnoreCase(model)
                || "承影-1".equalsIgnoreCase(model)
                || "承影-2".equalsIgnoreCase(model)
                || "NT20".equalsIgnoreCase(model)
                || "Newland".equalsIgnoreCase(Build.MANUFACTURER)
                || ("simphone".equalsIgnoreCase(model) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
                || "N7e".equalsIgnoreCase(model);
    }

    public static boolean isSeuicDevice() {
        String model = Build.MODEL;

        return "HHT7BGN".equalsIgnoreCase(model)
                || "CRUISE".equalsIgnoreCase(model)
                || "BL-770S".equalsIgnoreCase(model)
                || "PDT-90F".equalsIgnoreCase(model)
                || "HHT7BG".equalsIgnoreCase(model)
                || "SEUIC".equalsIgnoreCase(Build.MANUFACTURER)
                || "HHT7AGN".equalsIgnoreCase(model)
                || "NLS-NFT10".equalsIgnoreCase(model) && "Neolix".equalsIgnoreCase(Build.MANUFACTURER)
                || "AUTOID 3".equalsIgnoreCase(model);
    }

    public static boolean isUrovoDevice() {
        String manufacturer = Build.MANUFACTURER;
        // The first manufacturer test is case-sensitive while the second ignores case, so a
        // lowercase variant of the first string fails here.
        if ("UBX".equals(manufacturer) || "UROVO".equalsIgnoreCase(manufacturer)) {
            return true;
        }

        // A brand match alone is not enough: the model must also be one of the two listed,
        // otherwise the method returns false.
        if ("UROVO".equalsIgnoreCase(Build.BRAND)) {
            String model = Build.MODEL;
            return "CT48".equalsIgnoreCase(model)
                    || "HS401".equalsIgnoreCase(model);
        }

        return false;
    }

    public static boolean isYgfDevice() {
        // Devices matching isIwristI9Ygf are excluded first, and isIwristK7 and isIwristI9 exclude
        // them too, so such a device is claimed by none of the three.
        if (isIwristI9Ygf()) {
            return false;
        }

        return Build.BRAND.startsWith("YGF")
                || Build.MODEL.equalsIgnoreCase("k62v1_64_bsp");
    }

    public static boolean isIwristI9Ygf() {
        return Build.MODEL.equalsIgnoreCase("IWRIST i9")
                && StringUtils.nullToEmpty(Build.DISPLAY).contains("YGF");
    }

    public static boolean isFg40() {
        return "FG40".equals(Build.MODEL);
    }

    public static boolean isMvIdpDevice() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // The prefix test on "MV-IDP5004" also covers the exact "MV-IDP5004-332" name, and
        // isDsMdt200Up pulls in devices matched by MODEL or DEVICE.
        return "MV-IDP5104-332".equalsIgnoreCase(model)
                || "MV-IDP5004-332".equalsIgnoreCase(model)
                || isDsMdt200Up()
                || StringUtils.nullToEmpty(model).startsWith("MV-IDP5004")
                || ("DS-MDT201".equalsIgnoreCase(manufacturer) && "i6300A".equalsIgnoreCase(model));
    }

    public static boolean isK9Series() {
        String model = Build.MODEL;
        // Model "K7" counts only when isUrovoDevice is false; isIwristK7 separately claims "K7"
        // when the manufacturer is "IWRIST", so both methods can be true for that device.
        return "K9".equalsIgnoreCase(model)
                || ("K7".equalsIgnoreCase(model) && !isUrovoDevice())
                || "K7-10".equalsIgnoreCase(model)
                || "H702".equalsIgnoreCase(model)
                || "K7inh".equalsIgnoreCase(model)
                || "K211".equalsIgnoreCase(model);
    }

    public static boolean isLegacyGunModel() {
        String model = Build.MODEL;
        // Mostly case-insensitive, but "Android" and "K3S" need an exact match, and "95Pro-XN" is
        // checked against PRODUCT rather than MODEL.
        return "95W Series".equalsIgnoreCase(model)
                || "70 Series".equalsIgnoreCase(model)
                || "95WQ".equalsIgnoreCase(model)
                || "K1".equalsIgnoreCase(model)
                || "T1".equalsIgnoreCase(model)
                || "Android".equals(model)
                || "CNPa0004".equalsIgnoreCase(model)
                || "95Pro-XN".equalsIgnoreCase(Build.PRODUCT)
                || "K3S".equals(model);
    }

    public static boolean isK1Series() {
        String model = Build.MODEL;
        // Unlike isLegacyGunModel, the two series names are case-sensitive here, so model "95w
        // series" passes isLegacyGunModel but not this method.
        return "95W Series".equals(model)
                || "70 Series".equals(model)
                || "K1".equalsIgnoreCase(model)
                || "K3S".equals(model)
                || "95Pro-XN".equalsIgnoreCase(Build.PRODUCT);
    }

    public static boolean isChengYingDevice() {
        String model = Build.MODEL;
        return "承影-1".equalsIgnoreCase(model)
                || "承影-2".equalsIgnoreCase(model)
                || "轩辕-1".equalsIgnoreCase(model);
    }

    public static boolean isN5Series() {
        String model = Build.MODEL;
        return "N5S".contains(model)
                || "N5".contains(model)
                || "N7e".contains(model)
                || "ZLTD".equalsIgnoreCase(Build.MANUFACTURER)
                || "N7000R".equals(model);
    }

    public static boolean isK1Model() {
        String model = Build.MODEL;
        // An empty or null model short-circuits to false before the table lookup.
        return !TextUtils.isEmpty(model) && containsIgnoreCase(GunConstant.LEGACY_MODEL_NAMES, model);
    }

    public static boolean isC43OrC60() {
        String model = Build.MODEL;
        return "C43".equalsIgnoreCase(model)
                || "C60".equalsIgnoreCase(model);
    }

    public static boolean isD6() {
        return "D6".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isN60() {
        return "N60".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isM71() {
        String model = Build.MODEL;
        return "M71".equalsIgnoreCase(model)
                || "MOBI_M71".equalsIgnoreCase(model)
                || "m82".equalsIgnoreCase(model);
    }

    public static boolean isMynt() {
        return "MYNT".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isC50() {
        return "C50".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isSunmi() {
        return Build.MANUFACTURER.equalsIgnoreCase("SUNMI");
    }

    public static boolean isNeolixModel() {
        return Build.MODEL.contains("Neolix");
    }

    public static boolean isGeenkRed() {
        return "GEENK".equals(Build.BRAND) && Build.MODEL.contains("赤霄");
    }

    public static boolean isGeenk() {
        return Build.MODEL.contains("GEENK") || "GEENK".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Matched case-insensitively by isGunModel, unlike modelList, which isInModelList matches
     * exactly.
     */
    public static final String[] gunModels = new String[]{"K1", "IWRIST i7", "NLS-NFT10"};

    public static boolean isGunModel() {
        // Model "k1" returns true here but false from isInModelList, because ArrayList.contains
        // uses case-sensitive equals.
        for (String model : gunModels) {
            if (Build.MODEL.equalsIgnoreCase(model)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isIwristK7() {
        if (isIwristI9Ygf()) {
            return false;
        }

        String model = Build.MODEL;
        return "IWRIST i7".equalsIgnoreCase(model)
                || "IWRIST i9".equalsIgnoreCase(model)
                || "IWRIST i10".equalsIgnoreCase(model)
                || "IWRIST i11".equalsIgnoreCase(model)
                || "IWRIST i12".equalsIgnoreCase(model)
                || "DPK3A".equalsIgnoreCase(model)
                || "IWRIST i8".equalsIgnoreCase(model)
                || ("IWRIST".equalsIgnoreCase(Build.MANUFACTURER) && "K7".equalsIgnoreCase(model));
    }

    public static boolean isIwristI9() {
        return !isIwristI9Ygf() && "IWRIST i9".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isDsMdt200Up() {
        return "DS-MDT200-UP".equals(Build.MODEL) || "DS-MDT200-UP".equalsIgnoreCase(Build.DEVICE);
    }

    /**
     * Checks run in a fixed order and the first match wins: manufacturer "UBX" with model
     * "HHT7BGN" passes both isUrovoDevice and isSeuicDevice but gets UBXGun. isHikPda runs first,
     * so the very first call may block on the shell property query.
     */
    public static BarBaseGun createGun() {
        if (isHikPda()) {
            return new HKGun();
        }

        if (isUrovoDevice()) {
            return new UBXGun();
        }

        if (isSeuicDevice()) {
            return new SeuicGun();
        }

        if (isIwristK7()) {
            return new IwristGun();
        }

        // Null when no predicate matches; GunViewUtil then falls back to the camera helper.
        return null;
    }

    public static boolean isSupported() {
        return GunCommonHelper.isSupportedScanner() || isNewlandDevice() || isD6();
    }

    public static boolean isCameraGun() {
        return GunCommonHelper.isPdaDevice()
                || GunCommonHelper.isSeuicScanner()
                || isSeuicDevice()
                || isIwristK7();
    }

    public static boolean isUnsupported() {
        return false;
    }

    public static boolean isSpecialDevice() {
        return isK1Series() || isIwristI9();
    }

    public static boolean isSpecialGunDevice() {
        String value = Build.MODEL;

        // An empty or null model returns false before the name checks, which would otherwise call
        // contains on null; in that case the manufacturer table is never consulted.
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        // The model is checked against substring rules and both model tables, then MANUFACTURER,
        // not MODEL, is checked against the brand table.
        return isKnownPdaName(value)
                || isInLegacyOrModelNames(value)
                || isInModelListL(Build.MANUFACTURER);
    }

    public static boolean isKnownPdaName(String value) {
        // All four tests are case-sensitive; a model such as "X586" passes through the suffix rule
        // alone.
        return value.contains("Neolix")
                || value.contains("GEENK")
                || value.startsWith("YGF")
                || value.endsWith("586");
    }

    public static boolean isUrovo() {
        return isUrovoDevice();
    }

    public static boolean isSupportedDevice() {
        return isSupported();
    }

    public static boolean isHikPda() {
        // Only the first call runs the shell command, which blocks; later calls, and calls after
        // checkHikPdaAsync has finished, return the cached flag.
        if (ispdaChecked) {
            return isIspda;
        }

        ShellUtils.CommandResult result = ShellUtils.execCmd("getprop ro.hik.product.ispda", false);
        ispdaChecked = true;
        // Only a successMsg exactly equal to "1" counts; empty or different output caches false,
        // and the query is not retried.
        isIspda = "1".equals(result.successMsg);
        return isIspda;
    }

    public static void checkHikPdaAsync(@NonNull Callback callback) {
        if (ispdaChecked) {
            // With a cached answer the callback runs at once on the calling thread, without
            // waiting for a shell command.
            callback.onResult(isIspda);
            return;
        }

        ShellUtils.execCmdAsync("getprop ro.hik.product.ispda", false,
                result -> onIspdaResult(callback, result));
    }

    /**
     * Stores the async result in the same flags as isHikPda, so later synchronous calls skip the
     * shell command.
     */
    public static void onIspdaResult(Callback callback, ShellUtils.CommandResult result) {
        ispdaChecked = true;
        isIspda = "1".equals(result.successMsg);
        callback.onResult(isIspda);
    }

    public static boolean isInModelListL(String deviceModel) {
        return containsIgnoreCase(GunConstant.BRAND_NAMES, deviceModel);
    }

    public static boolean isInLegacyOrModelNames(String deviceModel) {
        return containsIgnoreCase(GunConstant.MODEL_NAMES, deviceModel)
                || containsIgnoreCase(GunConstant.LEGACY_MODEL_NAMES, deviceModel);
    }

    /**
     * Linear, case-insensitive scan; an empty array or a null value gives false, since
     * String.equalsIgnoreCase(null) returns false.
     */
    public static boolean containsIgnoreCase(String[] array, String value) {
        for (String item : array) {
            if (item.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Filled by the static block when the class loads, and matched case-sensitively by
     * isInModelList.
     */
    public static final ArrayList<String> modelList = new ArrayList<>();

    static {
        modelList.add("95WQ");
        modelList.add("K1");
        modelList.add("K9");
        modelList.add("NLS-NFT10");
        modelList.add("IWRIST i7");
    }

    public static boolean isInModelList() {
        return modelList.contains(Build.MODEL);
    }

    /**
     * Also filled when the class loads; the field is not final, so assigning it replaces the whole
     * list.
     */
    public static ArrayList<String> legacyModels = null;

    static {
        legacyModels = new ArrayList<>();
        legacyModels.add("simphone");
        legacyModels.add("N2S000");
        legacyModels.add("N5");
        legacyModels.add("C40");
        legacyModels.add("C43");
        legacyModels.add("C60");
        legacyModels.add("K9");
    }

    /**
     * 单例
     */
    public static GunManager getInstance() {
        // Double-checked locking: the fast path skips the lock once instance is set, and the
        // second check inside the lock stops two racing threads from each creating an instance.
        if (null != instance) {
            return instance;
        }

        synchronized (GunManager.class) {
            if (instance == null) {
                instance = new GunManager();
                return instance;
            }
            return instance;
        }
    }

    public GunManager initContext(final Context context) {
        context.getApplicationContext();
        if (gun != null) {
            return instance;
        }

        return instance;
    }

    public void release() {
        // Because gun is cleared after unRegister, a second release call does nothing.
        if (gun != null) {
            gun.unRegister();
            gun = null;
        }
    }

    public IGun getGun() {
        return gun;
    }

    public boolean hasGun() {
        return getGun() != null;
    }

    public static String getDeviceInfo() {
        // Produces for example "id:X,brand:Y,model:Z,manufacturer:W,display:V" with each Build
        // field in place; a null field prints as "null" through String.format.
        return String.format("id:%s,brand:%s,model:%s,manufacturer:%s,display:%s",
                Build.ID, Build.BRAND, Build.MODEL, Build.MANUFACTURER, Build.DISPLAY);
    }
}
