/*
 * Adapts the gun-scanner result interface to StockOutBarScanFragment. A decoded BarcodeResult goes
 * to the fragment's static onBarcodeStatic handler. A raw phone-scan code and its spend value go
 * to ScanResultUtils.recordPhoneScan instead.
 */
package com.renrobex.home.ui.stockout;

import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.bgunutils.original.view.GunScanResult;
import com.renrobex.base.bgunutils.original.view.ScanResultUtils;

public final class BarScanResultListener implements GunScanResult {
    /**
     * The fragment that receives every decoded barcode; it is fixed at construction.
     */
    public final StockOutBarScanFragment fragment;

    public BarScanResultListener(StockOutBarScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCodeScanned(String code, long spend) {
        ScanResultUtils.recordPhoneScan(this, code, spend);
    }

    @Override
    public final void onBarcodeScanned(BarcodeResult result) {
        StockOutBarScanFragment.onBarcodeStatic(fragment, result);
    }
}
