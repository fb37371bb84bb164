/*
 * Helpers for upload inputs: a local image path for a stock operation, and a check that a string
 * is not an http or https URL.
 */
package com.renrobex.base;

import android.content.Context;
import android.text.TextUtils;

import com.renrobex.base.constant.Enums;
import com.pelvaren.custom.utils.AndroidFileUtils;

public class UploadUtils {

    public static String getStockOpFilePath(Context context, Enums.StockOpType stockOpType) {
        String filePath = null;
        // Only IN gets a path; every other type returns null, and a null type throws
        // NullPointerException from the switch.
        switch (stockOpType) {
            case IN:
                filePath = AndroidFileUtils.createFilePath(context, "STOCK_IN", "scanIn.jpg", false);
                break;
            default:

        }

        return filePath;
    }

    public static boolean isNotHttpUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return !(url.startsWith("http:") || url.startsWith("https:"));
        }
    }
}
