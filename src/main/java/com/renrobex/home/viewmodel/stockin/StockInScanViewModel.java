/*
 * Turns scanner or typed input into a stock-in request. onScanInput hands off to handleScan.
 * handleScan drops blocked, empty and repeated scans, rescheduling the scanner with delayNormal. A
 * surviving scan publishes its preview bitmap and goes to dispatchInput. dispatchInput validates
 * the waybill number, publishes input, waybill and mobile, and calls requestStockIn. The subjects
 * it works with come from BaseStockInViewModel. Helpers reset scan state, copy record fields and
 * expose those subjects.
 */
package com.renrobex.home.viewmodel.stockin;

import android.graphics.Bitmap;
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
import com.renrobex.home.bean.InputData;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import org.javatuples.Pair;

/**
 * 扫码入库 viewModel
 *
 * 功 能：
 * - 预览图片订阅
 * - 扫码内容处理
 * - 入库结果缓存
 * - 调用入库
 */
public class StockInScanViewModel extends BaseStockInViewModel {

    public StockInScanViewModel(BaseRepository mRepository) {
        super(mRepository);
        // Subclasses set their own source type after this call, so SCAN_IN stays only for this
        // class.
        setSourceType(Enums.SourceType.SCAN_IN);
    }

    /**
     * 处理扫码内容
     */
    public synchronized void onScanInput(String content, @Nullable String phone, Bitmap bitmap, boolean isManual) {
        // The plain scan flow always passes isClear true.
        handleScan(content, true, phone, bitmap, isManual);
    }


    public synchronized void handleScan(String content, boolean isClear, @Nullable String phone, Bitmap bitmap, boolean isManual) {
        // If either state check returns true or the content is empty, the scanner is rescheduled
        // and nothing is published.
        if (checkNumberConfigured() || hasStockParams() || TextUtils.isEmpty(content)) {
            delayNormal();
            return;
        }

        //重复扫码
        StockInEntity cachedStockIn = stockIn.getValue().getValue();
        // Matching ignores case because dispatchInput upper-cases the waybill before it reaches
        // the record.
        if (cachedStockIn != null &&
                content.equalsIgnoreCase(cachedStockIn.getWaybillNo())) {  //和当前存在结果相同
            delayNormal();
            return;
        }

        // Matching works both ways by substring: if the last waybill is "SF123456", a scan of
        // "123456" and a scan of "SF1234567" are both dropped.
        String lastWaybillNum = lastWaybillNo.getValue();
        if (!TextUtils.isEmpty(lastWaybillNum) && (lastWaybillNum.equals(content) ||  //和上次提交相同
                lastWaybillNum.contains(content) || content.contains(lastWaybillNum))) {
            delayNormal();
            return;
        }

        // If both phones are empty, the mobiles count as the same. If a current mobile exists, it
        // must equal the phone. If only the phone is set, they count as different, so the scan
        // passes.
        boolean isSameMobile;
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(mobile.getValue())) {   //之前手机号都为空
            isSameMobile = true;
        } else {
            if (!TextUtils.isEmpty(mobile.getValue())) {
                isSameMobile = mobile.getValue().equals(phone);   //手机号是否相同
            } else {
                isSameMobile = false;
            }
        }
        // A scan is dropped only when the waybill matches exactly (case-sensitive) and the mobile
        // matches by the rule above.
        if (content.equals(waybillNo.getValue()) && isSameMobile) {   //手机号和运单号 和当前界面运单号以及手机号相同
            delayNormal();
            return;
        }

        // The preview is published only for scans that pass every filter; a null bitmap is wrapped
        // rather than skipped.
        previewBitmap.onNext(RxNullable.of(bitmap));

        dispatchInput(content, phone, isManual);
    }

    /**
     * 分发数据到手机和运单（扫描完成后）
     */
    public final void dispatchInput(@NonNull String content, @Nullable String phone, boolean isManual) {
        // An invalid waybill only reschedules the scanner, and nothing is published.
        if (RegexUtils.isValidWaybillNo(content)) {
            InputData data = new InputData();
            data.setTitle(content.toUpperCase());
            if (RegexUtils.isValidMobile(phone)) {
                data.setKey(phone);
            } else {
                // A phone that fails the mobile check is replaced by "", so the mobile subject
                // never holds an invalid phone.
                data.setKey("");      //没有合法手机号传空
            }

            //发射数据
            inputData.onNext(data);
            waybillNo.onNext(data.getTitle());
            mobile.onNext(data.getKey());

            //用户输入的才判断格式，直接扫码的不判断
            isManual = (RegexUtils.isStrictMobile(phone)) && isManual;
            useTypedMobile.onNext(isManual);

            // The request uses the upper-cased waybill, the checked mobile and the id of the
            // currently published express.
            requestStockIn(data.getTitle(), data.getKey(), express.getValue().getId());

        } else {
            //单号不合法
            delayNormal();
        }
    }

    /**
     * Copies only the listed fields; target keeps its own id. Then target is republished as the
     * current record. If either argument is null, nothing changes and nothing is published.
     */
    public void copyEntityFields(StockInEntity target, StockInEntity source, boolean needClearMultiPkg) {
        if (target == null || source == null) return;
        target.setSendNo(source.getSendNo());
        target.setShelfNo(source.getShelfNo());
        target.setNumber(source.getNumber());
        target.setWaybillNo(source.getWaybillNo());
        target.setMobile(source.getMobile());
        target.setEid(source.getEid());
        target.setExpressName(source.getExpressName());
        target.setCustomerName(source.getCustomerName());
        target.setRemark(source.getRemark());
        // With needClearMultiPkg true, the multi-package data is set to null instead of copied.
        if (needClearMultiPkg)
            target.setMultiPackage(null);
        else
            target.setMultiPackage(source.getMultiPackage());
        stockIn.onNext(RxNullable.of(target));
    }

    /**
     * 重置扫码状态
     */
    public void resetScanState(boolean needDelay, boolean isJD) {
        // Clearing the waybill and mobile lets the next scan of the same waybill pass the check
        // against the current waybill and mobile.
        waybillNo.onNext("");
        mobile.onNext("");
        resetSubmitState();
        if (needDelay) {
            // isJD picks delayLong instead of delayNormal; with needDelay false, no delay is
            // scheduled.
            if (isJD) {
                delayLong();
            } else {
                delayNormal();
            }
        }
    }

    /**
     * 清除数据
     */
    public void clearEntity() {
        // Emits an empty record and InputData.DEFAULT so subscribers clear their fields.
        stockIn.onNext(RxNullable.empty());
        inputData.onNext(InputData.DEFAULT);
    }

    @Override
    public void showStockInResult(StockInEntity stockInEntity) {
        stockIn.onNext(RxNullable.of(stockInEntity));
    }

    @Override
    public void setJdWaybill(boolean isJD) {
        // A JD waybill resets scan state and always schedules a delay, choosing delayLong.
        resetScanState(true, isJD);
    }

    public BehaviorSubject<RxNullable<ThirdInfoEntity>> getThirdInfoSubject() {
        return thirdInfo;
    }

    public PublishSubject<PackageCheckEntity> getPackageCheckSubject() {
        return packageCheck;
    }

    public BehaviorSubject<RxNullable<StockInEntity>> getStockInSubject() {
        return stockIn;
    }

    /**
     * Exposes pendingParams, which pairs an Integer with the in-stock parameters.
     */
    public BehaviorSubject<RxNullable<Pair<Integer, InStockParamEntity>>> getPairSubject() {
        return pendingParams;
    }

    /**
     * Returns stockInResult, a different subject from the stockIn returned by getStockInSubject.
     */
    public BehaviorSubject<RxNullable<StockInEntity>> getCurrentStockInSubject() {
        return stockInResult;
    }

    public List<ThirdInfoEntity> getThirdInfoList() {
        return this.thirdInfoList;
    }
}
