/*
 * Handles scan results in two ways. Decoded BarcodeResult objects go to
 * StockBarArrangeActivity.submitBarcode. Raw code strings and their timestamps do not reach the
 * activity; they go to ScanResultUtils.recordPhoneScan, together with this listener.
 */
package com.renrobex.home.ui.stock;

import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.bgunutils.original.view.GunScanResult;
import com.renrobex.base.bgunutils.original.view.ScanResultUtils;

/**
 * Forwards scan results to StockBarArrangeActivity.
 */
public final class StockBarArrangeScanListener implements GunScanResult {
    public final StockBarArrangeActivity activity;

    public StockBarArrangeScanListener(StockBarArrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeScanned(String code, long currentTime) {
        ScanResultUtils.recordPhoneScan(this, code, currentTime);
    }

    @Override
    public final void onBarcodeScanned(BarcodeResult result) {
        activity.submitBarcode(result);
    }
}
