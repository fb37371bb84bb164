/*
 * Adapts scan-gun callbacks for StockBatchBarScanActivity. A decoded BarcodeResult is forwarded
 * unchanged to the activity's forwardBarcodeResult. A raw code string and its timestamp go instead
 * to ScanResultUtils.recordPhoneScan, together with this adapter.
 */
package com.renrobex.home.ui.stockin;

import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.bgunutils.original.view.GunScanResult;
import com.renrobex.base.bgunutils.original.view.ScanResultUtils;

public final class StockBatchBarScanGunResult implements GunScanResult {
    /**
     * Fixed at construction and never reassigned; it is the only receiver of barcode results.
     */
    public final StockBatchBarScanActivity activity;

    public StockBatchBarScanGunResult(StockBatchBarScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBarcodeScanned(BarcodeResult barcodeResult) {
        activity.forwardBarcodeResult(barcodeResult);
    }

    @Override
    public void onCodeScanned(String code, long timestamp) {
        ScanResultUtils.recordPhoneScan(this, code, timestamp);
    }
}
