/*
 * Filters each scanned or recognised code against repeats and the current state for rack stock-in;
 * only a new code that passes the waybill rule becomes input data and a stock-in request. Control
 * runs onScanResult, dispatchScan, validateAndScan, emitScanResult, requestStockIn; scanFromFile
 * loads a bitmap from a path first. Each rejected case ends in delayNormal. Subjects inherited
 * from BaseStockInViewModel (waybillNo, mobile, lastWaybillNo, stockIn, inputData) hold the
 * current state. lastScanCode remembers the last accepted code until showStockInResult clears it.
 * Reset helpers, entity copying and a storage reminder around the smps status complete the class.
 */
package com.renrobex.home.viewmodel.stockin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.RxNullable;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.stockin.InStockParamEntity;
import com.renrobex.base.request.entity.stockin.PackageCheckEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.SoundPoolUtil;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.bean.InputData;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.custom.common.utilcode.Utils;
import com.pelvaren.custom.common.utils.FileUtils;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import org.javatuples.Pair;

/**
 * 铁架扫码入库 ViewModel
 */
public class StockInBarScanViewModel extends BaseStockInViewModel {

    /**
     * 上一次扫描包裹码
     */
    public final BehaviorSubject<String> lastScanCode;

    /**
     * lastScanCode starts as the empty string, which every check reads as no pending scan.
     */
    public StockInBarScanViewModel(BaseRepository repository) {
        super(repository);

        // Subclass constructors call setSourceType again afterwards, replacing this value.
        setSourceType(Enums.SourceType.SCAN_IN_BAR);

        lastScanCode = BehaviorSubject.createDefault("");
    }

    /**
     * 条码扫描完成后调用
     */
    public synchronized void onScanResult(String code, @Nullable String phone, Bitmap bitmap, boolean isScanner) {
        // Routes through dispatchScan, so the lastScanCode check is on and partial matching is
        // off.
        dispatchScan(code, phone, bitmap, false, isScanner);
    }

    /**
     * 统一扫描入口，校验上一次扫描码
     */
    public synchronized void dispatchScan(String code, @Nullable String phone, Bitmap bitmap, boolean matchPartial, boolean isScanner) {
        // The lastScanCode check is always on here; the caller chooses partial matching.
        validateAndScan(code, true, phone, bitmap, matchPartial, isScanner);
    }

    /**
     * 处理识别结果，图片从文件路径加载
     */
    public void scanFromFile(String code, String phone, String filePath) {
        // This uses the same gate as validateAndScan: checkNumberConfigured() and hasStockParams()
        // must both be false and the code non-empty. Repeats are dropped here before any image is
        // decoded. The mobile check needs a non-empty current mobile, so it does not apply while
        // no mobile is set.
        if (!checkNumberConfigured() && !hasStockParams() && !TextUtils.isEmpty(code)) {
            if (!TextUtils.isEmpty(lastWaybillNo.getValue()) && lastWaybillNo.getValue().equals(code)) {
                // 与上一个单号相同
                delayNormal();
            } else if (!TextUtils.isEmpty(waybillNo.getValue()) && waybillNo.getValue().equals(code)
                    && !TextUtils.isEmpty(mobile.getValue()) && mobile.getValue().equals(phone)) {
                // 单号与手机号均未变化
                delayNormal();
            } else {
                Bitmap bitmap = null;
                // bitmap stays null for an empty path or a missing file, and
                // BitmapFactory.decodeFile also returns null when decoding fails.
                if (!TextUtils.isEmpty(filePath) && FileUtils.isFileExists(Utils.getApp(), filePath)) {
                    bitmap = BitmapFactory.decodeFile(filePath);
                }

                // Going through onScanResult lets subclass overrides apply. isScanner false means
                // useTypedMobile will end up false.
                onScanResult(code, phone, bitmap, false);
            }
        } else {
            delayNormal();
        }
    }

    /**
     * 扫描调用，isLastScan 表示是否校验上一次扫描码
     */
    public synchronized void scanWithFlag(String code, boolean isLastScan, @Nullable String phone, Bitmap bitmap, boolean isScanner) {
        // With isLastScan false, a pending lastScanCode does not block the code; partial matching
        // is always off.
        validateAndScan(code, isLastScan, phone, bitmap, false, isScanner);
    }

    public final synchronized void validateAndScan(String orgWaybillNo, boolean checkLastScan, @Nullable String phone,
                                                   Bitmap bitmap, boolean matchPartial, boolean isScanner) {
        // Checks run in a fixed order. First the gate, then a match with the held entity's
        // waybill, then a match with lastWaybillNo. Next comes the optional partial match, then
        // unchanged waybill and phone, and last the pending-scan check.
        if (!checkNumberConfigured() && !hasStockParams() && !TextUtils.isEmpty(orgWaybillNo)) {
            StockInEntity stockInEntity = stockIn.getValue().getValue();
            // The comparison ignores case, so "ab12" is dropped when the held entity's waybill is
            // "AB12".
            if (stockInEntity != null && orgWaybillNo.equalsIgnoreCase(stockInEntity.getWaybillNo())) {
                // 已经解析过的单号，直接忽略
                delayNormal();
            } else if (!TextUtils.isEmpty(lastWaybillNo.getValue()) && lastWaybillNo.getValue().equals(orgWaybillNo)) {
                // 与上一个单号相同
                delayNormal();
            } else if (matchPartial && !TextUtils.isEmpty(lastWaybillNo.getValue())
                    && (lastWaybillNo.getValue().contains(orgWaybillNo) || orgWaybillNo.contains(lastWaybillNo.getValue()))) {
                // 此单号与上一个单号互相包含
                delayNormal();
            } else {
                boolean isPhoneEqual;
                // && binds tighter than ||. A null phone with an empty mobile counts as equal. A
                // phone "13800000000" with an empty mobile does not. A non-empty mobile must equal
                // the phone exactly.
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(mobile.getValue()) || (!TextUtils.isEmpty(mobile.getValue()) && mobile.getValue().equals(phone))) {
                    isPhoneEqual = true;
                } else {
                    isPhoneEqual = false;
                }

                // This comparison is case-sensitive, unlike the entity check above.
                if (orgWaybillNo.equals(waybillNo.getValue()) && isPhoneEqual) {
                    // 单号与手机号均未变化
                    delayNormal();
                } else {
                    // A non-empty lastScanCode means a code was accepted and no result has arrived
                    // yet. While that holds, a different code is dropped. The same code passes
                    // again only with a non-null phone that differs from the current mobile, for
                    // example when a repeat scan finds a phone the first scan lacked.
                    if (checkLastScan && !TextUtils.isEmpty(lastScanCode.getValue())) {
                        if (!lastScanCode.getValue().equals(orgWaybillNo)) {
                            delayNormal();
                        } else if (isPhoneEqual || phone == null) {
                            delayNormal();
                        } else {
                            emitScanResult(orgWaybillNo, phone, bitmap, isScanner);
                        }
                    } else {
                        emitScanResult(orgWaybillNo, phone, bitmap, isScanner);
                    }
                }
            }
        } else {
            delayNormal();
        }
    }

    /**
     * 接收接口查询后实体对象
     */
    @Override
    public void showStockInResult(StockInEntity stockIn) {
        // Clearing the last scan after publishing lets the next code pass the pending check in
        // validateAndScan.
        this.stockIn.onNext(RxNullable.of(stockIn));

        clearLastScan();

        if (sourceType.isOnlyWaybill()) {
            delayNormal();
        }
    }

    /**
     * 校验单号后发射输入数据并请求入库
     */
    public final void emitScanResult(@NonNull String code, @Nullable String phone, Bitmap bitmap, boolean isScanner) {
        // 校验运单号规则
        if (RegexUtils.isWaybillNo(code)) {
            // Only codes accepted by RegexUtils.isWaybillNo get here; the scan sound plays before
            // any state changes.
            SoundPoolUtil.playByResId(R.raw.voice_scan, false);

            InputData inputData = new InputData();
            inputData.setTitle(code.toUpperCase());
            // An invalid or null phone becomes the empty key, so mobile is reset rather than
            // keeping the old number.
            if (RegexUtils.isValidMobile(phone)) {
                inputData.setKey(phone);
            } else {
                inputData.setKey("");
            }
            
            this.inputData.onNext(inputData);
            this.waybillNo.onNext(inputData.getTitle());

            this.mobile.onNext(inputData.getKey());
            // True only when the phone is a full mobile and the scan came from a scanner, so
            // scanFromFile always yields false.
            useTypedMobile.onNext(RegexUtils.isFullMobile(phone) && isScanner);
            previewBitmap.onNext(RxNullable.of(bitmap));

            // 记录本次扫描码，用于重复校验
            lastScanCode.onNext(code);

            // Uses the upper-cased title and the filtered key; express must already hold a value
            // for getId().
            requestStockIn(inputData.getTitle(), inputData.getKey(), express.getValue().getId());
        } else {
            // A non-waybill code clears the pending scan so the next code is not held back by it.
            lastScanCode.onNext("");

            delayNormal();
        }
    }

    /**
     * needPlay is always true here, so a delay always follows the reset.
     */
    @Override
    public void setJdWaybill(boolean isJdWaybill) {
        // The JD waybill flag picks the long delay.
        resetScanState(true, isJdWaybill);
    }

    /**
     * 复制实体字段并发射
     */
    public void copyEntityFields(StockInEntity currentStockIn, StockInEntity stockInEntity, boolean isBatchPage) {
        // Nothing happens if either entity is null. The fields are written into currentStockIn
        // itself, and that same object is re-emitted so observers redraw.
        if (currentStockIn == null || stockInEntity == null) {
            return;
        }

        currentStockIn.setSendNo(stockInEntity.getSendNo());
        currentStockIn.setShelfNo(stockInEntity.getShelfNo());
        currentStockIn.setNumber(stockInEntity.getNumber());
        currentStockIn.setWaybillNo(stockInEntity.getWaybillNo());
        currentStockIn.setMobile(stockInEntity.getMobile());
        currentStockIn.setEid(stockInEntity.getEid());
        currentStockIn.setExpressName(stockInEntity.getExpressName());
        currentStockIn.setCustomerName(stockInEntity.getCustomerName());
        currentStockIn.setRemark(stockInEntity.getRemark());
        // On the batch page multiPackage is cleared instead of copied.
        if (isBatchPage) {
            currentStockIn.setMultiPackage(null);
        } else {
            currentStockIn.setMultiPackage(stockInEntity.getMultiPackage());
        }

        stockIn.onNext(RxNullable.of(currentStockIn));
    }

    /**
     * 清空单号与手机号并重置状态
     */
    public void resetScanState(boolean needPlay, boolean isLongDelay) {
        // Waybill and mobile are cleared before resetSubmitState; lastScanCode and stockIn are
        // left as they are.
        waybillNo.onNext("");
        mobile.onNext("");

        resetSubmitState();

        if (needPlay) {
            if (isLongDelay) {
                delayLong();
            } else {
                delayNormal();
            }
        }
    }

    /**
     * 清空当前实体与输入数据
     */
    public void clearCurrentEntity() {
        // The entity and input data are reset; waybillNo and mobile keep their values.
        stockIn.onNext(RxNullable.empty());
        inputData.onNext(InputData.DEFAULT);
    }

    public void checkStoragePermission(Context context) {
        // Acts only when the smps status is not 1. With the no-reminder flag stored, it toggles at
        // once; otherwise the dialog's answer goes to afterStoragePermission.
        if (getSmpsStatus().getValue() != 1) {
            if (StorageUtils.isNotReminderSmDeliverDialog()) {
                toggleSmpsStatus();
            } else {
                showReminderDialog(context, (isNotReminder, s) -> afterStoragePermission(isNotReminder));
            }
        }
    }

    public void checkAndContinue() {
        // Toggles only when the status is not 0.
        if (getSmpsStatus().getValue() != 0) {
            toggleSmpsStatus();
        }
    }

    private void afterStoragePermission(boolean isNotReminder) {
        // The flag stored in the else branch is what lets checkStoragePermission skip the dialog
        // and toggle directly on later calls.
        if (isNotReminder) {
            toggleSmpsStatus();
        } else {
            // Both branches toggle the status. The dialog answers true for 我知道了, so this branch is
            // 不在提醒, which saves the no-reminder flag.
            StorageUtils.setNotReminderSmDeliverDialog(true);
            toggleSmpsStatus();
        }
    }

    public BehaviorSubject<RxNullable<Pair<Integer, InStockParamEntity>>> getInStockParam() {
        return pendingParams;
    }

    /**
     * Returns stockInResult, a different subject from the stockIn returned by getStockInEntity.
     */
    public BehaviorSubject<RxNullable<StockInEntity>> getEditEntity() {
        return stockInResult;
    }

    /**
     * Returns the held list itself, so changes made by the caller are seen by this view model.
     */
    public List<ThirdInfoEntity> getThirdInfoList() {
        return thirdInfoList;
    }

    public BehaviorSubject<RxNullable<StockInEntity>> getStockInEntity() {
        return stockIn;
    }

    public BehaviorSubject<RxNullable<ThirdInfoEntity>> getThirdInfoSubject() {
        return thirdInfo;
    }

    public PublishSubject<PackageCheckEntity> getPackageCheckEvents() {
        return packageCheck;
    }

    /**
     * showStockInResult calls this; the empty string tells validateAndScan there is no pending
     * scan.
     */
    public void clearLastScan() {
        lastScanCode.onNext("");
    }
}
