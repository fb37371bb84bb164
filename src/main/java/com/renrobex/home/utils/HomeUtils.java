/*
 * Holds two stateless helpers for the home screen: one strips a fixed set of words from a text,
 * and the other maps each home function to its drawable.
 */
package com.renrobex.home.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrobex.base.constant.FunctionEnums;
import com.renrobex.home.R;

public class HomeUtils {
    /**
     * Returns null, not an empty string, for empty input. The pattern is an alternation, so every
     * occurrence of each listed word is removed wherever it appears.
     */
    public static String stripExpressKeywords(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        return content.replaceAll("快递|速运|物流|速递|取件码回传|中国", "");
    }

    /**
     * Any function without a case gets 0 instead of a drawable id, so callers must check for 0
     * before using the result.
     */
    public static int getFunctionIcon(@NonNull FunctionEnums.Function function) {
        switch (function) {
            case MORE:
                return R.drawable.icon_home_more;
            case BATCH_IN:
                return R.drawable.icon_home_stock_in_rapid;
            case TEMPLATE_MANAGER:
                return R.drawable.icon_home_template_manager;
            case SEND_RECORD:
                return R.drawable.icon_home_send_record;
            case POSITION:
                return R.drawable.icon_home_save_position;
            case RETURN_OUT:
                return R.drawable.icon_home_stock_return;
            case USER_REPLY:
                return R.drawable.icon_user_reply;
            case PRINTER:
                return R.drawable.icon_home_scan_print;
            case STOCK_QUERY:
                return R.drawable.icon_home_stock_query;
            case CUSTOMER_MANAGER:
                return R.drawable.icon_home_customer_manager;
            case COLL_SYNC:
                return R.drawable.icon_sync;
            case STOCK_MOVE:
                return R.drawable.icon_home_stock_move;
            case STOCK_ARRANGE:
                return R.drawable.icon_home_stock_counting;
            case STOCK_INTERCEPT:
                return R.drawable.icon_home_stock_intercept;
            case USAGE_TUTORIAL:
                return R.drawable.icon_home_tutorial;
            case ONLY_WAYBILL_NO:
                return R.drawable.icon_waybill_in;
            default:
                return 0;
        }
    }
}
