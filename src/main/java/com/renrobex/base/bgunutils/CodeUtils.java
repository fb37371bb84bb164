/*
 * Normalizes code strings through the COMPANION singleton, whose constructor is private. cleanCode
 * drops newlines and tabs. When DeviceUtils.isSupportedDevice() is false and the code holds "JD"
 * and SEPARATOR, it keeps the text before the first SEPARATOR; otherwise it removes every R02Z and
 * R02T. stripJdSuffix does only that cut, with no device check.
 */
package com.renrobex.base.bgunutils;

import android.text.TextUtils;

public class CodeUtils {


    public static final String SEPARATOR = "-1-1-";

    public static final Companion COMPANION = new Companion();

    public static final class Companion {
        public final String cleanCode(String code) {
            if (TextUtils.isEmpty(code)) {
                return "";
            }
            String cleaned = code.replace("\n", "").replace("\t", "");
            if (!DeviceUtils.isSupportedDevice() && cleaned.contains("JD") && cleaned.contains(SEPARATOR)) {
                return cleaned.substring(0, cleaned.indexOf(SEPARATOR));
            }
            return cleaned.replace("R02Z", "").replace("R02T", "");
        }

        public final String stripJdSuffix(String code) {
            if (code == null || code.isEmpty()) {
                return "";
            }
            if (code.contains("JD") && code.contains(SEPARATOR)) {
                return code.substring(0, code.indexOf(SEPARATOR));
            }
            return code;
        }

        private Companion() {
        }
    }

}
