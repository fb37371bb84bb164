package com.renrobex.base.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号、单号、名称等输入格式校验
 */
public class RegexUtils {
    // 手机号：1 开头 11 位数字
    private static final String REGEX_MOBILE = "^1\\d{10}$";
    // 严格手机号：号段 13~19
    private static final String REGEX_MOBILE_STRICT = "^1[3-9]\\d{9}$";
    // 隐私号：1 开头 11 位，中间可为 *，如 138****1234、1******1234
    private static final String REGEX_MOBILE_PRIVACY = "^1[0-9*]{6}\\d{4}$";
    // 手机号前三位
    private static final String REGEX_MOBILE_PREFIX = "^1\\d{2}$";
    // 运单号：9~20 位字母、数字、-
    private static final String REGEX_WAYBILL_NO = "^[a-zA-Z0-9-]{9,20}$";
    // 条码：8~25 位字母、数字、-
    private static final String REGEX_BARCODE = "^[-A-Za-z0-9]{8,25}$";
    // 货架号、取件码等编码：字母、数字、-
    private static final String REGEX_CODE = "^[A-Za-z0-9-]+$";
    // 日期 yyyy-MM-dd
    private static final String REGEX_DATE = "^\\d{4}-\\d{2}-\\d{2}$";
    // 2~6 位中文
    private static final String REGEX_CHINESE_NAME = "^[\\u4e00-\\u9fa5]{2,6}$";
    // 4~15 位中文(必须)、字母和数字
    private static final String REGEX_STATION_NAME = "^(?=.*[\\u4e00-\\u9fa5])[\\u4e00-\\u9fa5A-Za-z0-9]{4,15}$";
    // 6~16 位字母、字母+数字
    private static final String REGEX_USER_NUMBER = "^(?=.*[A-Za-z])[A-Za-z0-9]{6,16}$";
    // 6~16 位字母和数字组合
    private static final String REGEX_LETTER_AND_DIGIT = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z0-9]{6,16}$";

    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    public static boolean isMobile(CharSequence input) {
        return isMatch(REGEX_MOBILE, input);
    }

    public static boolean isValidMobile(String input) {
        return isMobile(input);
    }

    public static boolean isMobileNumber(CharSequence input) {
        return isMobile(input);
    }

    public static boolean matchesMobile(String input) {
        return isMobile(input);
    }

    public static boolean isFullMobile(String input) {
        return isMobile(input);
    }

    public static boolean isStrictMobile(String input) {
        return isMatch(REGEX_MOBILE_STRICT, input);
    }

    /**
     * 带 * 的隐私号
     */
    public static boolean isPrivacyMobile(String input) {
        return isMatch(REGEX_MOBILE_PRIVACY, input) && input.contains("*");
    }

    public static boolean isMobilePrefix(CharSequence input) {
        return isMatch(REGEX_MOBILE_PREFIX, input);
    }

    /**
     * 完整手机号或手机尾号 4 位
     */
    public static boolean isMobileOrLastFour(String input) {
        return isMobile(input) || isMatch("^\\d{4}$", input);
    }

    /**
     * 两个号码逐位相同，* 可对应任意数字
     */
    public static boolean isSameMobile(String mobile1, String mobile2) {
        if (TextUtils.isEmpty(mobile1) || TextUtils.isEmpty(mobile2) || mobile1.length() != mobile2.length()) {
            return false;
        }
        for (int i = 0; i < mobile1.length(); i++) {
            char c1 = mobile1.charAt(i);
            char c2 = mobile2.charAt(i);
            if (c1 != c2 && c1 != '*' && c2 != '*') {
                return false;
            }
        }
        return true;
    }

    public static boolean isWaybillNo(String input) {
        return isMatch(REGEX_WAYBILL_NO, input);
    }

    public static boolean isValidWaybillNo(String input) {
        return isWaybillNo(input);
    }

    public static boolean isValidBarcode(String input) {
        return isMatch(REGEX_BARCODE, input);
    }

    public static boolean isValidCode(String input) {
        return isMatch(REGEX_CODE, input);
    }

    public static boolean isValidDate(CharSequence input) {
        return isMatch(REGEX_DATE, input);
    }

    public static boolean isChineseName(String input) {
        return isMatch(REGEX_CHINESE_NAME, input);
    }

    public static boolean isStationName(String input) {
        return isMatch(REGEX_STATION_NAME, input);
    }

    public static boolean isNickname(String input) {
        return isMatch(REGEX_STATION_NAME, input);
    }

    public static boolean isUserNumber(String input) {
        return isMatch(REGEX_USER_NUMBER, input);
    }

    public static boolean isLetterAndDigit(CharSequence input) {
        return isMatch(REGEX_LETTER_AND_DIGIT, input);
    }
}
