/*
 * Receives scan results for a StockOnlyWaybillNoBarScanActivity: a parsed BarcodeResult is
 * forwarded to the activity's onBarcodeResult, and a raw code with its timestamp goes, together
 * with this listener, to ScanResultUtils.recordPhoneScan.
 */
package com.renrobex.home.ui.stockin;

import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.bgunutils.original.view.GunScanResult;
import com.renrobex.base.bgunutils.original.view.ScanResultUtils;

public final class StockOnlyWaybillNoBarScanGunListener implements GunScanResult {

    public final StockOnlyWaybillNoBarScanActivity activity;

    public StockOnlyWaybillNoBarScanGunListener(StockOnlyWaybillNoBarScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBarcodeScanned(BarcodeResult barcodeResult) {
        activity.onBarcodeResult(barcodeResult);
    }

    @Override
    public void onCodeScanned(String code, long timestamp) {
        ScanResultUtils.recordPhoneScan(this, code, timestamp);
    }
}
