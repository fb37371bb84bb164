/*
 * Batch stock-in scanning, built on the plain scan flow. The first scan without a result goes
 * through the parent's pipeline, which creates the stock-in record. Later scans only correct that
 * record's waybill number or mobile. Each edit is sent to the server with the record id. The local
 * entity changes only on success; on failure the server message is shown as a toast. The server
 * batch count, an enabled flag and a one-shot finish event are exposed as Rx subjects, and the
 * screen triggers the finish event through mergeSendNo.
 */
package com.renrobex.home.viewmodel.stockin;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.utils.SerializableCopier;
import com.renrobex.home.utils.CustomerUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.custom.rxbus.RxBus;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class StockInScanBatchViewModel extends StockInScanViewModel {
    /**
     * Starts at 0 and replays the latest count to each new subscriber; refreshBatchCount updates
     * it only when the server call succeeds.
     */
    public final BehaviorSubject<Integer> batchCount;
    /**
     * Created with a default of false, so isBatchEnabled can unbox getValue without meeting null.
     */
    public final BehaviorSubject<Boolean> batchEnabled;
    /**
     * A PublishSubject does not replay, so only subscribers attached at the moment of emission see
     * a finish event.
     */
    public final PublishSubject<Boolean> finishEvent;

    public StockInScanBatchViewModel(BaseRepository mRepository) {
        super(mRepository);
        // Runs after the parent constructor has set SCAN_IN, so this batch source type is the one
        // that stays.
        setSourceType(Enums.SourceType.BATCH_IN);
        batchEnabled = BehaviorSubject.createDefault(false);
        batchCount = BehaviorSubject.createDefault(0);
        finishEvent = PublishSubject.create();
    }

    /**
     * The listener is called only on success, always with true and the server count. On failure
     * only a toast appears, so callers never receive success=false from here.
     */
    public final void loadBatchCount(final BaseViewModel.RequestListener<Integer> listener) {
        StockApiRepository.getBatchCount()
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        if (listener != null)
                            listener.requestCallback(true, result.getData().getCount());
                    } else {
                        showToast(result.getMsg());
                    }
                }));
    }

    /**
     * The response data is ignored; success is reported as (true, true) and failure only as a
     * toast.
     */
    public void requestBatchState(final BaseViewModel.RequestListener<Boolean> listener) {
        StockApiRepository.syncBatchStock()
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        if (listener != null) listener.requestCallback(true, true);
                    } else {
                        showToast(result.getMsg());
                    }
                }));
    }

    public void setBatchEnabled(boolean enable) {
        batchEnabled.onNext(enable);
    }

    public void refreshBatchCount() {
        // Connects loadBatchCount to setBatchCount, so the subject changes only after a successful
        // fetch.
        loadBatchCount(new BaseViewModel.RequestListener<Integer>() {
            @Override
            public void requestCallback(boolean success, Integer data) {
                if (success) setBatchCount(data);
            }
        });
    }

    public boolean isBatchEnabled() {
        return batchEnabled.getValue();
    }

    /**
     * A negative delay keeps the scanner from being restarted until the next delay is set.
     */
    public void stopScan() {
        delayMillis.onNext(-1L);
    }

    public void setBatchCount(int count) {
        batchCount.onNext(count);
    }

    public BehaviorSubject<Integer> getBatchCount() {
        return batchCount;
    }

    public PublishSubject<Boolean> getFinishEvent() {
        return finishEvent;
    }

    public void emitFinishEvent() {
        // Nothing is emitted while no stock-in result exists, so a finish request before the first
        // successful scan is dropped.
        if (hasStockInResult()) {
            finishEvent.onNext(true);
        }
    }

    @Override
    public void mergeSendNo() {
        // Replaces the parent's send-number merge with the finish event for batch mode.
        emitFinishEvent();
    }

    /*-------------------------- 修改对象 --------------------*/

    public void updateInStockNumber(String number) {
        final StockInEntity stockIn = this.getStockIn();
        if (stockIn == null) return;
        // The new number is set on the object returned by SerializableCopier.copy, not on the
        // value held by getNumberConfigOptional. If no config is available, nothing is sent.
        NumberConfigEntity config = SerializableCopier.copy(getNumberConfigOptional().getValue());
        if (config == null) return;
        config.setNumber(number);
        // The in-stock number is composed by the config from the edited number plus the record's
        // current waybill number and mobile.
        final String finalInStockNumber = config.getInStockNumber(stockIn.getWaybillNo(), stockIn.getMobile());
        // The shelf number is sent as it already is; only the in-stock number changes here.
        StockApiRepository.updateBatchShelfNo(stockIn.getId(), stockIn.getShelfNo(), finalInStockNumber)
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        stockIn.setShelfNo(stockIn.getShelfNo());
                        // The local number is updated only after the server accepts it, so on
                        // failure the entity keeps its previous number.
                        stockIn.setNumber(finalInStockNumber);
                    } else {
                        showToast(result.getMsg());
                    }
                }));
    }

    public void updateShelfNo(String shelfNo, String inStockNumber) {
        final StockInEntity stockIn = this.getStockIn();
        if (stockIn == null) return;

        // Both values are sent in one request and applied together on success. On failure neither
        // value changes locally.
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
        StockApiRepository.updateBatchWaybillNo(stockIn.getId(), waybillNo)
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        stockIn.setWaybillNo(waybillNo);
                    } else {
                        showToast(result.getMsg());
                    }
                }));
    }

    public void updateMobile(String mobile) {
        final StockInEntity stockIn = this.getStockIn();
        if (stockIn == null) return;
        StockApiRepository.updateBatchMobile(stockIn.getId(), mobile)
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        stockIn.setMobile(mobile);

                        // After the mobile changes, the customer found for the new mobile is
                        // passed to showInsertTip along with the updated record.
                        showInsertTip(CustomerUtils.getCustomerByMobile(stockIn.getMobile()), stockIn, false);

                        // Notifies RxBus subscribers that the record's customer may have changed.
                        RxBus.getInstance().postWithoutCache(new MsgEvent(MsgEvent.MSG_CODE_CUSTOMER_CHANGED));
                    } else {
                        showToast(result.getMsg());
                    }
                }));
    }

    public void updateCustomerName(@NonNull String name) {
        final StockInEntity stockIn = this.getStockIn();
        if (stockIn == null) return;
        // TextUtils.isEmpty is true for both null and "", so either input returns without any
        // request.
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
        // The trailing getValue unwraps the nullable config. If no config is set, or the record
        // has no number, the result is null.
        NumberConfigEntity numberConfig = getNumberConfig().getValue().getValue();
        if (numberConfig == null) return null;

        String number = stockIn.getNumber();
        if (TextUtils.isEmpty(number)) return null;

        // Only the part after the first dash is kept, for example "0512-A03" gives "A03" and
        // "01-02-3" gives "02-3".
        if (number.contains("-")) {
            int index = number.indexOf("-");
            return number.substring(index + 1);
        }

        // With no dash, the leading date part is cut off: with dateLength 4, "0512A03" gives
        // "A03". A number no longer than dateLength is returned whole.
        int length = numberConfig.getDateLength();
        if (number.length() > length) {
            return number.substring(length);
        }

        return number;
    }

    /*-------------------------- 用户操作（继续扫描） --------------------*/

    @Override
    public synchronized void onScanInput(String content, @Nullable String phone, Bitmap bitmap, boolean isManual) {
        // Without a result, the scan goes through the parent, which calls handleScan with isClear
        // true.
        if (!hasStockInResult()) {    //之前没有生成入库结果则生成入库结果
            super.onScanInput(content, phone, bitmap, isManual);
        } else {
            // The check is exact and case-sensitive. The subject is updated before the server
            // call, so the screen shows the new waybill even if the update later fails.
            if (!content.equals(waybillNo.getValue())) {   //运单号改变（扫描到的运单号和结果运单号不相同）则修正运单号
                waybillNo.onNext(content);
                updateWaybillNo(content); //立即提交更新

            } else if (!TextUtils.isEmpty(phone) && !phone.equals(mobile.getValue())) {
                mobile.onNext(phone);
                updateMobile(phone); //立即提交更新
            }
        }
    }

}
