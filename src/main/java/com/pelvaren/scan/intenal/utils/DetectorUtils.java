/*
 * Holds regular-expression strings for code-like tokens and for 11-digit numbers that start with 1
 * followed by 3 to 9, plus two helpers that apply them. matchesPattern requires the whole text to
 * match. extractGroup instead searches for the first match anywhere in the text. Both return a
 * negative result (false or null) on empty input, so callers never need to pre-check.
 */
package com.pelvaren.scan.intenal.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetectorUtils {
    /**
     * The lookahead rejects any text containing the lowercase substrings zfb or wx. Otherwise it
     * accepts 9 to 24 letters, digits, '-', '&' or '#', so "AB12-34567" matches.
     */
    public static final String CODE_PATTERN = "^(?!.*(?:zfb|wx))[A-Za-z0-9-&#]{9,24}$";
    public static final String PHONE_PATTERN = "^1[3-9]\\d{9}$";
    public static final String MASK_CHARS = "[\\*米关大美长女本水#%\\+\\$]";
    public static final String PHONE_WITH_SUFFIX_PATTERN = "^1[3-9]\\d{9}([\\s\\S]{0,2}\\d{3,4})$";
    public static final String MASKED_NUMBER_PATTERN = "^[0-9\\$\\*]{11,}$";
    public static final String MASKED_PHONE_PATTERN = String.format("1[3-9]\\d(%s){1,7}\\d{3,4}|(%s){2,9}\\d{3,4}", MASK_CHARS, MASK_CHARS);
    /**
     * Concatenates to ^([^a-zA-Z0-9]*)([1][3-9][0-9]{9}([^\d]{0,5}[\d]{3,4})?)(?:[^\d])?, where
     * group 1 is leading symbols, group 2 is the 11 digits with any suffix, and group 3 is up to
     * five non-digits followed by 3 or 4 digits.
     */
    public static final String MASKED_PHONE_CAPTURE_PATTERN = String.format("%s%s%s%s", "^([^a-zA-Z0-9]*)", "([1][3-9][0-9]{9}", "([^\\d]{0,5}[\\d]{3,4})?)", "(?:[^\\d])?");

    public static boolean matchesPattern(String pattern, CharSequence text) {
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(text) || text == null || text.length() <= 0) {
            return false;
        }
        return Pattern.matches(pattern, text);
    }

    /**
     * Returns the given capture group of the first match of {@code pattern} in {@code text},
     * or null when there is no match or the group does not exist.
     */
    public static final String extractGroup(String text, String pattern, int group) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(pattern)) {
            Matcher matcher = Pattern.compile(pattern).matcher(text);
            if (matcher.find()) {
                // Asking for a group number above groupCount gives null here instead of letting
                // Matcher.group throw.
                if (group > matcher.groupCount()) {
                    return null;
                }
                return matcher.group(group);
            }
        }
        return null;
    }

}
