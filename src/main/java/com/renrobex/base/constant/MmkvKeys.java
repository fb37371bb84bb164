/*
 * Builds per-account storage key strings by joining a fixed uppercase prefix with an id read from
 * StorageUtils at the moment of each call. The id is not cached, so the same method yields a
 * different key once the stored id changes, and values saved under one id are not found under
 * another. Most keys take getUid, while the customer info and customer group time keys take
 * getYuid instead. Every method formats a new string on each call and keeps no state of its own.
 */
package com.renrobex.base.constant;

import com.renrobex.base.utils.StorageUtils;

public final class MmkvKeys {

    //--------------------------本地存储（不返回null）---------------------------
    public static String batchInAddressKey() {
        // For example, if getUid returns "42" the result is "MMKV_BATCH_IN_ADDRESS_42"; a null id
        // is formatted by %s as the text "null", giving "MMKV_BATCH_IN_ADDRESS_null".
        return String.format("MMKV_BATCH_IN_ADDRESS_%s", StorageUtils.getUid());
    }

    public static String numberModelKey() {
        return String.format("MMKV_NUMBER_MODEL_%s", StorageUtils.getUid());
    }

    public static String valueConfigKey() {
        return String.format("MMKV_VALUE_CONFIG_%s", StorageUtils.getUid());
    }

    public static String expressBrandTipNoKey() {
        return String.format("MMKV_EXPRESS_BRAND_TIP_NO_%s", StorageUtils.getUid());
    }

    public static String functionConfigKey() {
        return String.format("MMKV_FUNCTION_CONFIG_%s", StorageUtils.getUid());
    }

    @Deprecated
    public static String numberInfoParam2Key() {
        return String.format("MMKV_NUMBER_INFO_PARAM2_%s", StorageUtils.getUid());
    }

    public static String nreminderVerifyDialogKey() {
        return String.format("MMKV_NREMINDER_VERIFY_DIALOG_%s", StorageUtils.getUid());
    }

    public static String nreminderSmpsDialogKey() {
        return String.format("MMKV_NREMINDER_SMPS_DIALOG_%s", StorageUtils.getUid());
    }

    public static String returnReminderKey() {
        return String.format("MMKV_RETURN_REMINDER_%s", StorageUtils.getUid());
    }

    /**
     * The prefix ends in "PARAM31_", so for the same id it differs from the "PARAM3_" key below:
     * for id "7" the two keys are "MMKV_NUMBER_INFO_PARAM31_7" and "MMKV_NUMBER_INFO_PARAM3_7".
     */
    public static String numberInfoParam31Key() {
        return String.format("MMKV_NUMBER_INFO_PARAM31_%s", StorageUtils.getUid());
    }

    /**
     * 隐藏首页,公告弹窗等开关
     */
    public static String hiddenIndexAlertKey() {
        return String.format("MMKV_HIDDEN_INDEX_ALERT_%s", StorageUtils.getUid());
    }

    /**
     * 隐藏首页，福利专区开关
     */
    public static String hiddenIndexWelfareKey() {
        return String.format("MMKV_HIDDEN_INDEX_WELFARE_%s", StorageUtils.getUid());
    }

    public static String numberInfoParam3Key() {
        return String.format("MMKV_NUMBER_INFO_PARAM3_%s", StorageUtils.getUid());
    }

    /**
     * 货架管理-货架信息列表
     */
    public static String shelfListKey() {
        return String.format("MMKV_SHELF_LIST_%s", StorageUtils.getUid());
    }

    public static String waybillInAddressKey() {
        return String.format("MMKV_WAYBILL_IN_ADDRESS_%s", StorageUtils.getUid());
    }

    /**
     * 扫码入库是否打印小票
     */
    public static String scanPrintOpenKey() {
        return String.format("MMKV_SCAN_PRINT_OPEN_%s", StorageUtils.getUid());
    }

    /**
     * 入库提醒 费用合并（隐藏或展示）
     */
    public static String stockInReminderFeeHiddenKey() {
        return String.format("MMKV_STOCK_IN_REMINDER_FEE_HIDDEN_%s", StorageUtils.getUid());
    }

    /**
     * Keyed on getYuid rather than getUid, so this key and the customer group time key below
     * change with that id, not with the value the other keys use.
     */
    public static String customerInfoTimeKey() {
        return String.format("MMKV_CUSTOMER_INFO_TIME_%s", StorageUtils.getYuid());
    }

    public static String customerGroupTimeKey() {
        return String.format("MMKV_CUSTOMER_GROUP_TIME_%s", StorageUtils.getYuid());
    }

    public static String stockQueryKey() {
        return String.format("MMKV_STOCK_QUERY_%s", StorageUtils.getUid());
    }

    /**
     * 获取打印设置
     */
    public static String printSettingKey() {
        return String.format("MMKV_PRINT_SETTING_%s", StorageUtils.getUid());
    }

    public static String configNotifyStockKey() {
        return String.format("MMKV_CONFIG_NOTIFY_STOCK_%s", StorageUtils.getUid());
    }

    public static String scanInAddressListKey() {
        return String.format("MMKV_SCAN_IN_ADDRESS_LIST_%s", StorageUtils.getUid());
    }

    public static String scanInAddressKey() {
        return String.format("MMKV_SCAN_IN_ADDRESS_%s", StorageUtils.getUid());
    }

    /**
     * The bar shelf scan mode and bar stock-in mode keys differ only in prefix, so each mode is
     * stored separately under the same id.
     */
    public static String barShelfScanModeKey() {
        return String.format("MMKV_BAR_SHELF_SCAN_MODE_%s", StorageUtils.getUid());
    }

    public static String barStockInModeKey() {
        return String.format("MMKV_BAR_STOCK_IN_MODE_%s", StorageUtils.getUid());
    }
}
