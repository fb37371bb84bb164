/*
 * Adapts scanner callbacks for StockBarMoveActivity. Decoded barcode results go to the activity's
 * static dispatchBarcode with the held activity. Raw code-plus-timestamp scans are handed to
 * ScanResultUtils.recordPhoneScan together with this listener.
 */
package com.renrobex.home.ui.stock;

import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.bgunutils.original.view.GunScanResult;
import com.renrobex.base.bgunutils.original.view.ScanResultUtils;

public final class BarMoveScanListener implements GunScanResult {

    public final StockBarMoveActivity activity;

    public BarMoveScanListener(StockBarMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeScanned(String code, long timeMs) {
        // This callback does not reach the activity; only the helper receives the code and time.
        ScanResultUtils.recordPhoneScan(this, code, timeMs);
    }

    @Override
    public final void onBarcodeScanned(BarcodeResult result) {
        StockBarMoveActivity.dispatchBarcode(activity, result);
    }
}
