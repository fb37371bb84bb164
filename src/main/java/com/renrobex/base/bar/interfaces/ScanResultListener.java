package com.renrobex.base.bar.interfaces;

import com.renrobex.base.barrunner.BarResult;

/**
 * Callback for scan results, as raw text or a full BarResult.
 */
public interface ScanResultListener {
    /**
     * 字符串结果回调。
     *
     * @param result 结果内容
     * @param time   时间戳
     */
    void onScanResult(String result, long time);

    /**
     * 统一结果回调。通过 {@link BarResult} 封装完整扫码结果。
     */
    void onBarResult(BarResult result);
}
