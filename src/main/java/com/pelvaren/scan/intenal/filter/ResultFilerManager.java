/*
 * Routes each frame's recognised candidates to a barcode filter, a mobile filter or both, chosen
 * once from scanType in the constructor, and assembles the final result. Every filter call first
 * runs resetOnTimeout, which wipes both histories when more than 1500 ms have passed since the
 * previous call, so confirming hits must arrive close together. getResult reads the confirmed
 * value for the current type; for combined types it needs both filters confirmed. isConfirmed lets
 * a caller check either half of a combined scan on its own.
 */
package com.pelvaren.scan.intenal.filter;

import androidx.annotation.Nullable;

import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.entity.DetectorDataEntity;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;
import com.pelvaren.scan.intenal.filter.impl.ResultFilerBarcode;
import com.pelvaren.scan.intenal.filter.impl.ResultFilerMobile;

import java.util.List;

public class ResultFilerManager {
    /**
     * Equals the hit count ResultFilerBarcode.hasResult requires (2).
     */
    public static final int MIN_HITS = 2; // 最小命中次数
    public static final int MAX_RESULTS = 5; // 最大历史记录数
    /**
     * Example: calls at 1000 ms and 2400 ms (gap 1400) keep the history, while a next call at 4000
     * ms (gap 1600) clears both filters before filtering.
     */
    public static final int RESET_INTERVAL_MS = 1500; // 重置间隔

    public ScanType scanType;
    public ResultFilerBarcode barcodeFilter;
    public ResultFilerMobile mobileFilter;
    /**
     * Starting at 0 means the first call sees a huge gap and clears, which does nothing to empty
     * filters.
     */
    public long lastScanTime = 0;

    public ResultFilerManager(ScanType scanType) {
        this.scanType = scanType;

        // Scan types with no case, and BARCODE_OR_MOBILE and BARCODE_MOBILE_MIXED, leave
        // mobileFilter null; the filter and getResult methods check for null.
        switch (scanType) {
            case MOBILE:
                mobileFilter = new ResultFilerMobile(DetectorMobileMode.MOBILE_ONLY);
                break;
            case MOBILE_OR_PRIVACY:
                mobileFilter = new ResultFilerMobile(DetectorMobileMode.MOBILE_PRIVACY_OR);
                break;
            case MOBILE_OR_VIRTUAL:
                mobileFilter = new ResultFilerMobile(DetectorMobileMode.MOBILE_VIRTUAL_OR);
                break;
            case BARCODE:
                // strict true keeps only values that pass isValidBarcode; BARCODE_ALL passes false
                // and accepts any value.
                barcodeFilter = new ResultFilerBarcode(true);
                break;
            case BARCODE_ALL:
                barcodeFilter = new ResultFilerBarcode(false);
                break;
            case BARCODE_OR_MOBILE:
                barcodeFilter = new ResultFilerBarcode(true);
                break;
            case BARCODE_MOBILE_MIXED:
                barcodeFilter = new ResultFilerBarcode(true);
                break;
            case BARCODE_MOBILE_BOTH:
                barcodeFilter = new ResultFilerBarcode(true);
                mobileFilter = new ResultFilerMobile(DetectorMobileMode.MOBILE_ONLY);
                break;
            case BARCODE_AND_MOBILE_OR_PRIVACY:
                barcodeFilter = new ResultFilerBarcode(true);
                mobileFilter = new ResultFilerMobile(DetectorMobileMode.MOBILE_PRIVACY_OR);
                break;
        }
    }

    public final void resetOnTimeout() {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict, so a gap of exactly 1500 ms keeps the history.
        if (currentTime - lastScanTime > RESET_INTERVAL_MS) {
            clearFilters();
        }
        // Updated even after a clear, so the gap is always measured between consecutive calls, not
        // from the first hit.
        lastScanTime = currentTime;
    }

    public boolean filterBarcode(List<DetectorDataEntity> candidates) {
        if (candidates == null || candidates.isEmpty()) return false;

        // Runs only after the empty check, so empty frames do not refresh lastScanTime; a gap of
        // empty frames over 1500 ms clears the history at the next non-empty frame.
        resetOnTimeout();
        if (barcodeFilter != null) {
            return barcodeFilter.filter(candidates);
        }
        return false;
    }

    public boolean filterBarcodeOrMobile(@Nullable List<DetectorDataEntity> barcodeCandidates, @Nullable List<DetectorDataEntity> mobileCandidates) {
        // Returns false without touching the timer only when both lists are null or empty; one
        // usable list is enough to continue.
        if ((barcodeCandidates == null || barcodeCandidates.isEmpty()) && (mobileCandidates == null || mobileCandidates.isEmpty())) {
            return false;
        }

        resetOnTimeout();
        boolean barcodeResult = false;
        boolean mobileResult = false;

        // A non-null but empty list is still handed over; the filter then returns false itself.
        if (barcodeCandidates != null && barcodeFilter != null) {
            barcodeResult = barcodeFilter.filter(barcodeCandidates);
        }
        if (mobileCandidates != null && mobileFilter != null) {
            mobileResult = mobileFilter.filter(mobileCandidates);
        }

        // True means at least one filter recorded a candidate this frame, not that a result is
        // confirmed; use getResult or isConfirmed for that.
        return barcodeResult || mobileResult;
    }

    public boolean filterMobile(List<DetectorDataEntity> candidates) {
        if (candidates == null || candidates.isEmpty()) return false;

        resetOnTimeout();
        if (mobileFilter != null) {
            return mobileFilter.filter(candidates);
        }
        return false;
    }

    public void clearFilters() {
        if (barcodeFilter != null) barcodeFilter.clear();
        if (mobileFilter != null) mobileFilter.clear();
    }

    @Nullable
    public DetectorResultEntity getResult() {
        // Scan types with no case here return null.
        switch (scanType) {
            case BARCODE:
            case BARCODE_ALL:
                if (barcodeFilter != null) {
                    // ResultFilerBarcode.getResult clears its history, so a repeat call returns
                    // null until the barcode is confirmed again.
                    return barcodeFilter.getResult();
                }
                break;
            case MOBILE:
            case MOBILE_OR_PRIVACY:
            case MOBILE_OR_VIRTUAL:
                if (mobileFilter != null) {
                    return mobileFilter.getResult();
                }
                break;
            case BARCODE_MOBILE_BOTH:
            case BARCODE_AND_MOBILE_OR_PRIVACY:
                // 条码及手机号
                if (barcodeFilter != null && barcodeFilter.hasResult() && mobileFilter != null && mobileFilter.hasResult()) {
                    DetectorResultEntity barcodeResult = barcodeFilter.getResult();
                    DetectorResultEntity mobileResult = mobileFilter.getResult();
                    DetectorResultEntity entity = new DetectorResultEntity();
                    if (barcodeResult != null) {
                        entity.setBarcode(barcodeResult.getBarcode());
                    }
                    if (mobileResult != null) {
                        entity.setMobile(mobileResult.getMobile());
                        entity.setPrivacyMobile(mobileResult.getPrivacyMobile());
                        entity.setVirtualMobile(mobileResult.getVirtualMobile());
                    }
                    return entity;
                }
                break;
        }
        return null;
    }

    /**
     * 对于有条码和手机号等混合的识别是否返回true
     *
     * @param isBarcode true: isBarcodeConf false: isMobileConf
     */
    public boolean isConfirmed(boolean isBarcode) {
        // Only the two combined types can return true; every other type returns false.
        switch (scanType) {
            case BARCODE_AND_MOBILE_OR_PRIVACY:
            case BARCODE_MOBILE_BOTH:
                if (isBarcode && barcodeFilter != null) {
                    return barcodeFilter.hasResult();
                } else if (!isBarcode && mobileFilter != null) {
                    return mobileFilter.hasResult();
                }
                break;
        }
        return false;
    }
}
