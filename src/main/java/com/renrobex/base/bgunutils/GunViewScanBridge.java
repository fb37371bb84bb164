/*
 * Takes scan callbacks: a decoded code string and its scan time go to
 * ScanResultUtils.recordPhoneScan along with this bridge, while a full BarcodeResult is passed to
 * the held GunViewUtil's dispatchResult.
 */
package com.renrobex.base.bgunutils;

import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.bgunutils.original.view.GunScanResult;
import com.renrobex.base.bgunutils.original.view.ScanResultUtils;

public final class GunViewScanBridge implements GunScanResult {
   public final GunViewUtil gunViewUtil;

    public GunViewScanBridge(GunViewUtil util) {
        this.gunViewUtil = util;
    }

    @Override
    public void onCodeScanned(String codeValue, long scanTime) {
        ScanResultUtils.recordPhoneScan(this, codeValue, scanTime);
    }

    @Override
    public final void onBarcodeScanned(BarcodeResult result) {
        gunViewUtil.dispatchResult(result);
    }
}
