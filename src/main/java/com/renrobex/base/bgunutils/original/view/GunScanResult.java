/*
 * Scan-result callback; onCodeScanned has an empty default, so implementers may skip it.
 */
package com.renrobex.base.bgunutils.original.view;

import com.renrobex.base.bar.bean.BarcodeResult;

public interface GunScanResult {

    void onBarcodeScanned(BarcodeResult barcodeResult);

    default void onCodeScanned(String result, long timestamp) {
    }
}
