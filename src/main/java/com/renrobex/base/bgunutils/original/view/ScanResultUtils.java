/*
 * Static helper whose recordPhoneScan takes a result, phone number and time, with an empty body.
 */
package com.renrobex.base.bgunutils.original.view;

public final class ScanResultUtils {

    public static void recordPhoneScan(GunScanResult payInfo, String phone, long time) {
    }
}
