/*
 * Stock-in by waybill number only, built on the plain scan flow. Scan text is trimmed. The first
 * scan goes straight to the parent's handleScan. Later scans only correct the waybill number of
 * the existing record, and the phone is never compared or sent. Edits are sent with the record id:
 * ApiRepository handles waybill and in-stock number, while StockApiRepository handles shelf number
 * and customer name. Local fields change only on success, and failures show a toast. A server
 * count, an enabled flag and a one-shot finish event are exposed as subjects.
 */
package com.renrobex.home.viewmodel.stockin;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.utils.SerializableCopier;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.custom.rxbus.RxBus;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class StockInScanOnlyWaybillViewModel extends StockInScanViewModel {
    public final BehaviorSubject<Boolean> onlyWaybillEnabled;
    public final BehaviorSubject<Integer> waybillCount;
    /**
     * A PublishSubject with no replay: only subscribers attached at emission receive a finish
     * event.
     */
    public final PublishSubject<Boolean> finishEvent;

    public StockInScanOnlyWaybillViewModel(BaseRepository mRepository) {
        super(mRepository);
        // Overrides the SCAN_IN type that the parent constructor set.
        setSourceType(Enums.SourceType.ONLY_WAYBILL_NO_IN);
        onlyWaybillEnabled = BehaviorSubject.createDefault(false);
        waybillCount = BehaviorSubject.createDefault(0);
        finishEvent = PublishSubject.create();
    }

    /**
     * Success reports (true, true) and ignores the response data; failure only shows a toast and
     * never calls the listener.
     */
    public void loadWaybillState(final BaseViewModel.RequestListener<Boolean> listener) {
        ApiRepository.getBatchCount()
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        if (listener != null) listener.requestCallback(true, true);
                    } else {
                        showToast(result.getMsg());
                    }
                }));
    }

    /**
     * Only the success path reaches the listener, carrying the count from the response.
     */
    public final void loadWaybillCount(final BaseViewModel.RequestListener<Integer> listener) {
        ApiRepository.getBatchCount()
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        if (listener != null)
                            listener.requestCallback(true, result.getData().getCount());
                    } else {
                        showToast(result.getMsg());
                    }
                }));
    }


    public void setOnlyWaybillEnabled(boolean enable) {
        onlyWaybillEnabled.onNext(enable);
    }

    /**
     * Pushes the fetched count into waybillCount only when the fetch succeeded.
     */
    public void refreshWaybillCount() {
        loadWaybillCount(new BaseViewModel.RequestListener<Integer>() {
            @Override
            public void requestCallback(boolean success, Integer data) {
                if (success)
                    setWaybillCount(data);
            }
        });
    }

    public boolean isOnlyWaybillEnabled() {
        // Safe to unbox because the subject was created with a default of false.
        return onlyWaybillEnabled.getValue();
    }

    public void setWaybillCount(int count) {
        waybillCount.onNext(count);
    }

    public BehaviorSubject<Integer> getWaybillCount() {
        return waybillCount;
    }

    public PublishSubject<Boolean> getFinishEvent() {
        return finishEvent;
    }

    public void emitFinishEvent() {
        // Without a stock-in result, no finish event is sent.
        if (hasStockInResult()) {
            finishEvent.onNext(true);
        }
    }

    @Override
    public void mergeSendNo() {
        // In this mode, merging send numbers is replaced by the finish event.
        emitFinishEvent();
    }

    /*-------------------------- 修改对象 --------------------*/

    public void updateInStockNumber(String number) {
        final StockInEntity stockIn = this.getStockIn();
        if (stockIn == null) return;
        // The number is set on the object returned by SerializableCopier.copy, and the in-stock
        // number is built from it with the record's waybill and mobile.
        NumberConfigEntity config = SerializableCopier.copy(getNumberConfigOptional().getValue());
        if (config == null) return;
        config.setNumber(number);
        final String finalInStockNumber = config.getInStockNumber(stockIn.getWaybillNo(), stockIn.getMobile());
        // The shelf number is passed unchanged; on success only the number really changes locally.
        ApiRepository.updateBatchShelfNumber(stockIn.getId(), stockIn.getShelfNo(), finalInStockNumber)
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        stockIn.setShelfNo(stockIn.getShelfNo());
                        stockIn.setNumber(finalInStockNumber);
                    } else {
                        showToast(result.getMsg());
                    }
                }));
    }

    public void updateShelfNo(String shelfNo, String inStockNumber) {
        final StockInEntity stockIn = this.getStockIn();
        if (stockIn == null) return;

        // Both values are sent together and applied together only on success.
        StockApiRepository.updateBatchShelfNo(stockIn.getId(), shelfNo, inStockNumber)
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        stockIn.setShelfNo(shelfNo);
                        stockIn.setNumber(inStockNumber);
                    } else {
                        showToast(result.getMsg());
                    }
                }));
    }

    public void updateWaybillNo(String waybillNo) {
        final StockInEntity stockIn = this.getStockIn();
        if (stockIn == null) return;
        // Uses ApiRepository, unlike the batch screen. The local waybill changes only after the
        // server accepts it.
        ApiRepository.updateBatchWaybillNo(stockIn.getId(), waybillNo)
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        stockIn.setWaybillNo(waybillNo);
                    } else {
                        showToast(result.getMsg());
                    }
                }));
    }

    public void updateCustomerName(@NonNull String name) {
        final StockInEntity stockIn = this.getStockIn();
        if (stockIn == null) return;
        // TextUtils.isEmpty returns true for null as well as "", so neither input sends a request.
        if (TextUtils.isEmpty(name)) return;
        StockApiRepository.updateBatchCustomerName(stockIn.getId(), name)
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        stockIn.setCustomerName(name);
                        RxBus.getInstance().postWithoutCache(new MsgEvent(MsgEvent.MSG_CODE_CUSTOMER_CHANGED));
                    } else {
                        showToast(result.getMsg());
                    }
                }));
    }

    /*-------------------------- 获取对象 --------------------*/

    public String getDisplayNumber(StockInEntity stockIn) {
        // Returns null when no number config is set or the record has no number.
        NumberConfigEntity numberConfig = getNumberConfig().getValue().getValue();
        if (numberConfig == null) return null;

        String number = stockIn.getNumber();
        if (TextUtils.isEmpty(number)) return null;

        // The part after the first dash is kept: "0512-A03" gives "A03".
        if (number.contains("-")) {
            int index = number.indexOf("-");
            return number.substring(index + 1);
        }

        // Without a dash, dateLength leading characters are dropped: with 4, "0512A03" gives
        // "A03". Shorter or equal numbers come back whole.
        int length = numberConfig.getDateLength();
        if (number.length() > length) {
            return number.substring(length);
        }

        return number;
    }

    /*-------------------------- 用户操作（继续扫描） --------------------*/

    @Override
    public synchronized void onScanInput(String content, @Nullable String phone, Bitmap bitmap, boolean isManual) {
        //去除空格
        content = content.trim();
        // Because content was trimmed above, " SF1 " and "SF1" compare equal in both branches.
        if (!hasStockInResult()) {    //之前没有生成入库结果则生成入库结果
            // Calls handleScan directly with isClear false, where the parent's onScanInput passes
            // true.
            super.handleScan(content, false, phone, bitmap, isManual);
        } else {
            // Only the waybill number is compared, case-sensitively. The phone argument is ignored
            // once a result exists.
            if (!content.equals(waybillNo.getValue())) {   //运单号改变（扫描到的运单号和结果运单号不相同）则修正运单号
                waybillNo.onNext(content);
                updateWaybillNo(content); //立即提交更新
            }
        }
    }
}
