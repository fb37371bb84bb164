/*
 * Holds the string constants used to recognise devices and scanner intents: operating-system and
 * model names, brand names, and intent action and extra keys. The constants are grouped under
 * repeated section headings rather than one list per kind. Three arrays then gather many of the
 * models and brands into MODEL_NAMES, BRAND_NAMES and LEGACY_MODEL_NAMES. Several values are
 * duplicated as inline literals in GunCommonHelper, such as the NLS and i6310 models. Changing a
 * constant here therefore does not change those checks.
 */
package com.renrobex.base.bgunutils;

/**
 * Device model, brand and OS constants for scanner/device detection.
 */
public class GunConstant {
    // ---- Operating Systems ----
    public static final String OS_ANDROID = "Android";
    /**
     * Same value as OS_ANDROID.
     */
    public static final String OS_ANDROID_ALT = "Android";

    // ---- Models ----
    public static final String MODEL_ANDROID_TD = "Android TD";
    /**
     * Model strings are compared exactly by whoever uses them, so their spelling and case must
     * match what the device reports.
     */
    public static final String MODEL_ZD5100 = "ZD5100";
    public static final String MODEL_C50 = "C50";
    public static final String MODEL_C40 = "C40";
    public static final String MODEL_CNPA0004 = "CNPa0004";
    public static final String MODEL_D6 = "D6";
    public static final String MODEL_TE5 = "TE5";
    public static final String MODEL_70_SERIES = "70 Series";
    public static final String MODEL_G02A = "G02A";
    public static final String MODEL_G07A = "G07A";
    public static final String MODEL_K1 = "K1";
    public static final String MODEL_K211 = "K211";
    public static final String MODEL_K62V1_64_BSP = "k62v1_64_bsp";

    // ---- Actions ----
    public static final String ACTION_DECODE_DATA = "android.intent.ACTION_DECODE_DATA";
    /**
     * The capture-image action and the decode-data action above are plain action strings; nothing
     * here links either one to the extra keys below.
     */
    public static final String ACTION_SCANNER_CAPTURE_IMAGE = "action.scanner_capture_image";

    // ---- Extras ----
    public static final String EXTRA_CAPTURE_IMAGE_RESULT = "scanner_capture_image_result";
    /**
     * Extra key strings kept next to the actions; this class does not say which action carries
     * which key.
     */
    public static final String EXTRA_BITMAP_BYTES = "bitmapBytes";

    // ---- Models ----
    public static final String MODEL_I6310 = "i6310";
    /**
     * isM9Device compares these same i6310 strings as literals and ignores case.
     */
    public static final String MODEL_I6310B = "i6310b";
    public static final String MODEL_I6310T = "i6310T";
    public static final String MODEL_CT48 = "CT48";
    public static final String MODEL_CT58 = "CT58";
    public static final String MODEL_DT50S = "DT50S";
    public static final String MODEL_I6310HB = "i6310hb";
    /**
     * isNonDs201Gun compares this string with Build.MANUFACTURER, not Build.MODEL.
     */
    public static final String MODEL_DS_MDT201 = "DS-MDT201";
    public static final String MODEL_CRUISE = "CRUISE";

    // ---- Brands ----
    public static final String BRAND_UROVO = "UROVO";
    /**
     * Brand names; BRAND_NAMES below holds eight of these eleven, leaving out Neolix, HIKROBOT and
     * YGF.
     */
    public static final String BRAND_NEOLIX = "Neolix";
    public static final String BRAND_SUNMI = "SUNMI";
    public static final String BRAND_HIKROBOT = "HIKROBOT";
    public static final String BRAND_MYNT = "MYNT";
    public static final String BRAND_UBX = "UBX";
    public static final String BRAND_YGF = "YGF";
    public static final String BRAND_NEWLAND = "Newland";
    public static final String BRAND_SEUIC = "SEUIC";
    public static final String BRAND_ZLTD = "ZLTD";
    public static final String BRAND_GEENK = "GEENK";

    // ---- Models ----
    public static final String MODEL_MV_IDP5004_332 = "MV-IDP5004-332";
    /**
     * Both MV-IDP -332 models appear in MODEL_NAMES; MODEL_MV_IDP5004 without the suffix does not.
     */
    public static final String MODEL_MV_IDP5104_332 = "MV-IDP5104-332";

    /**
     * isChengYing1 compares the same 承影-1 literal, ignoring case.
     */
    public static final String MODEL_CHENGYING_1 = "承影-1";
    public static final String MODEL_CHENGYING_2 = "承影-2";
    public static final String MODEL_XUANYUAN_1 = "轩辕-1";

    /**
     * All of these except 586 are in LEGACY_MODEL_NAMES.
     */
    public static final String MODEL_520 = "520";
    public static final String MODEL_510 = "510";
    public static final String MODEL_521 = "521";
    public static final String MODEL_585 = "585";
    public static final String MODEL_420 = "420";
    public static final String MODEL_586 = "586";

    /**
     * Of the CRUISE variants, only CRUISE and CRUISE GeP are in MODEL_NAMES.
     */
    public static final String MODEL_CRUISE_GE = "CRUISE Ge";
    public static final String MODEL_CRUISE_GEP = "CRUISE GeP";
    public static final String MODEL_CRUISE_GE2 = "CRUISE Ge2";

    public static final String MODEL_95WQ = "95WQ";
    public static final String MODEL_HT101 = "HT101";
    public static final String MODEL_IWRIST_I10 = "IWRIST i10";
    public static final String MODEL_IWRIST_I11 = "IWRIST i11";
    public static final String MODEL_IWRIST_I12 = "IWRIST i12";
    public static final String MODEL_IWRIST_I7 = "IWRIST i7";
    public static final String MODEL_IWRIST_I8 = "IWRIST i8";
    public static final String MODEL_IWRIST_I9 = "IWRIST i9";
    public static final String MODEL_N5 = "N5";
    public static final String MODEL_N5L = "N5L";
    public static final String MODEL_N5S = "N5S";
    /**
     * n7000 is lowercase while N7000R is not; under exact comparison, "N7000" matches neither.
     */
    public static final String MODEL_N7000 = "n7000";
    public static final String MODEL_N7000R = "N7000R";
    public static final String MODEL_N7e = "N7e";
    public static final String MODEL_95W_SERIES = "95W Series";
    public static final String MODEL_N2S000 = "N2S000";
    public static final String MODEL_H702 = "H702";
    public static final String MODEL_H703 = "H703";
    public static final String MODEL_HHT7AGN = "HHT7AGN";
    public static final String MODEL_HHT7BG = "HHT7BG";
    public static final String MODEL_HHT7BGN = "HHT7BGN";
    /**
     * HHT8CA is also one of the six literals in isNlsDevice.
     */
    public static final String MODEL_HHT8CA = "HHT8CA";
    public static final String MODEL_C60 = "C60";
    public static final String MODEL_C43 = "C43";
    public static final String MODEL_BL_770S = "BL-770S";
    public static final String MODEL_M71 = "M71";
    public static final String MODEL_MOBI_M71 = "MOBI_M71";
    public static final String MODEL_PDT_90F = "PDT-90F";
    public static final String MODEL_DS_MDT200_UP = "DS-MDT200-UP";
    public static final String MODEL_HS401 = "HS401";
    public static final String MODEL_S5 = "S5";
    public static final String MODEL_S7 = "S7";
    public static final String MODEL_NT20 = "NT20";
    public static final String MODEL_T1 = "T1";
    public static final String MODEL_N2S_80 = "N2S-80";
    public static final String MODEL_FG40 = "FG40";
    public static final String MODEL_DPK3A = "DPK3A";
    public static final String MODEL_MV_IDP5004 = "MV-IDP5004";
    public static final String MODEL_GEENK_X15 = "GEENK_X15";
    public static final String MODEL_M82 = "m82";
    public static final String MODEL_N60 = "N60";

    /**
     * These five NLS models, plus HHT8CA, are the strings isNlsDevice checks inline.
     */
    public static final String MODEL_FT10 = "FT10";
    public static final String MODEL_NFT10 = "NFT10";
    public static final String MODEL_NLS_NFT10 = "NLS-NFT10";
    public static final String MODEL_NLS_MT95 = "NLS-MT95";
    public static final String MODEL_NLS_MT95L = "NLS-MT95L";

    public static final String MODEL_SIMPHONE = "simphone";
    public static final String MODEL_K3S = "K3S";

    public static final String MODEL_95PRO_XN = "95Pro-XN";

    public static final String MODEL_IWRIST = "IWRIST";
    public static final String MODEL_AUTOID_Q9 = "AUTOID Q9";
    /**
     * Same value as MODEL_AUTOID_Q9.
     */
    public static final String MODEL_AUTOID_Q9_ALT = "AUTOID Q9";
    public static final String MODEL_AUTOID_Q9L = "AUTOID Q9L";
    public static final String MODEL_AUTOID_3 = "AUTOID 3";
    public static final String MODEL_GE_PDD_D1 = "GE-PDD-D1";
    public static final String MODEL_I6300A = "i6300A";

    /**
     * isK2Device compares Build.MODEL with this constant exactly.
     */
    public static final String MODEL_K2 = "K2";
    public static final String MODEL_K7_10 = "K7-10";
    public static final String MODEL_K7INH = "K7inh";
    public static final String MODEL_K7 = "K7";
    public static final String MODEL_K9 = "K9";

    // ---- Lists ----
    public static String[] MODEL_NAMES = {
            MODEL_NLS_NFT10, MODEL_NFT10, MODEL_FT10,
            MODEL_N5L, MODEL_HHT7BGN, MODEL_CRUISE, MODEL_HHT7BG,
            MODEL_BL_770S, MODEL_PDT_90F, MODEL_95W_SERIES, MODEL_95WQ,
            MODEL_K1, MODEL_K9, MODEL_K7, MODEL_K7INH,
            MODEL_IWRIST_I9, MODEL_IWRIST_I7,
            MODEL_MV_IDP5104_332, MODEL_MV_IDP5004_332,
            OS_ANDROID, MODEL_ANDROID_TD,
            MODEL_D6, MODEL_G02A, MODEL_G07A,
            MODEL_C43, MODEL_C60, MODEL_H702, MODEL_H703,
            MODEL_HT101, MODEL_N2S_80, MODEL_K2,
            MODEL_N7000R, MODEL_N7000, MODEL_ZD5100,
            MODEL_S5, MODEL_S7, MODEL_M71, MODEL_FG40,
            MODEL_T1, MODEL_AUTOID_Q9, MODEL_DS_MDT200_UP,
            MODEL_NT20, MODEL_HHT7AGN, MODEL_DPK3A, MODEL_CNPA0004,
            MODEL_IWRIST_I8, MODEL_K211, MODEL_C50, MODEL_AUTOID_3,
            MODEL_CT48, MODEL_HS401, MODEL_N5, MODEL_N5S,
            MODEL_N7e, MODEL_70_SERIES, MODEL_I6300A,
            MODEL_CRUISE_GEP, MODEL_M82
    };

    /**
     * Each array is one shared static instance. MODEL_NAMES above also contains OS_ANDROID and
     * MODEL_ANDROID_TD, so a device whose model string is "Android" or "Android TD" matches it.
     */
    public static String[] BRAND_NAMES = {
            BRAND_UBX, BRAND_UROVO, BRAND_SUNMI,
            BRAND_NEWLAND, BRAND_MYNT,  BRAND_ZLTD, BRAND_SEUIC, BRAND_GEENK
    };

    /**
     * Nine model names: simphone, N2S000, C40, TE5 and the numeric 520, 521, 510, 585 and 420.
     */
    public static String[] LEGACY_MODEL_NAMES = {
            MODEL_SIMPHONE, MODEL_N2S000, MODEL_C40,
            MODEL_TE5, MODEL_520, MODEL_521,
            MODEL_510, MODEL_585, MODEL_420
    };
}
