/*
 * Adapts the rack scan flow to stock-in keyed by waybill only. Scanned codes are trimmed, and once
 * a stock-in result exists the phone from later scans is ignored. Its state and edit methods
 * follow the batch variant: enabled, count and refreshSignal subjects, plus update calls that
 * change the current entity only after the server succeeds and otherwise toast the message.
 * fetchStatus, submitInStockNumber, updateWaybill and fetchBatchCount call ApiRepository.
 * submitWaybillShelf and updateCustomerName call StockApiRepository.
 */
package com.renrobex.home.viewmodel.stockin;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.stockbatch.BatchCountEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.utils.SerializableCopier;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.custom.rxbus.RxBus;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * 铁架入库(仅限于单号)扫描模式 ViewModel
 */
public class StockInBarScanOnlyWaybillViewModel extends StockInBarScanViewModel {
    /**
     * 用于发射刷新列表信号
     */
    public final PublishSubject<Boolean> refreshSignal;
    /**
     * 开关状态，默认关闭
     */
    public final BehaviorSubject<Boolean> enabled;
    /**
     * 发射批量数量
     */
    public final BehaviorSubject<Integer> count;

    /**
     * The parent constructor's source type is replaced after it runs. enabled and count start at
     * false and 0 so readers always get a value.
     */
    public StockInBarScanOnlyWaybillViewModel(BaseRepository repository) {
        super(repository);

        // The parent's showStockInResult branches on sourceType.isOnlyWaybill(), so this type can
        // change what happens when a result arrives.
        setSourceType(Enums.SourceType.ONLY_WAYBILL_NO_IN_BAR);

        enabled = BehaviorSubject.createDefault(false);
        count = BehaviorSubject.createDefault(0);
        refreshSignal = PublishSubject.create();
    }

    /**
     * 发起状态请求，成功时回调 true
     */
    public void fetchStatus(BaseViewModel.RequestListener<Boolean> listener) {
        // Only success is reported: the listener gets (true, true) and the count in the reply is
        // ignored; failure toasts instead of calling back.
        ApiRepository.getBatchCount()
                .subscribe(new VMObserver<HttpResult>(this, httpResult -> {
                    if (httpResult.isSuccessfully()) {
                        if (listener != null) {
                            listener.requestCallback(true, true);
                        }
                    } else {
                        showToast(httpResult.getMsg());
                    }
                }));
    }

    public PublishSubject<Boolean> getRefreshSignal() {
        return refreshSignal;
    }

    /**
     * 仅限于单号，入库码更新
     */
    public void submitInStockNumber(String number) {
        StockInEntity stockIn = getStockIn();
        if (stockIn == null) {
            return;
        }

        // A null from SerializableCopier.copy, including when no config is set, skips the update.
        NumberConfigEntity configEntity = SerializableCopier.copy(getNumberConfigOptional().getValue());
        if (configEntity == null) {
            return;
        }

        configEntity.setNumber(number);
        // 入库码
        String inStockNumber = configEntity.getInStockNumber(stockIn.getWaybillNo(), stockIn.getMobile());

        // The entered number is turned into a full code with the entity's waybill and mobile and
        // sent with the unchanged shelf, so on success only the entity's number changes.
        ApiRepository.updateBatchShelfNumber(stockIn.getId(), stockIn.getShelfNo(), inStockNumber)
                .subscribe(new VMObserver<HttpResult>(this, httpResult -> {
                    if (httpResult.isSuccessfully()) {
                        stockIn.setShelfNo(stockIn.getShelfNo());
                        stockIn.setNumber(inStockNumber);
                    } else {
                        showToast(httpResult.getMsg());
                    }
                }));
    }


    /**
     * 批量入库更新货架
     */
    public void submitWaybillShelf(String shelf, String number) {
        StockInEntity stockIn = getStockIn();
        if (stockIn == null) {
            return;
        }

        // The shelf and number are sent as given, without the config-built code used by
        // submitInStockNumber.
        StockApiRepository.updateBatchShelfNo(stockIn.getId(), shelf, number)
                .subscribe(new VMObserver<HttpResult>(this, httpResult -> {
                    if (httpResult.isSuccessfully()) {
                        stockIn.setShelfNo(shelf);
                        stockIn.setNumber(number);
                    } else {
                        showToast(httpResult.getMsg());
                    }
                }));
    }

    /**
     * 仅限于单号，重新编辑单号
     */
    public void updateWaybill(String newWaybillNo) {
        StockInEntity stockIn = getStockIn();
        if (stockIn == null) {
            return;
        }

        // onScanResult has already set the waybillNo subject; the entity's waybill follows only on
        // success.
        ApiRepository.updateBatchWaybillNo(stockIn.getId(), newWaybillNo)
                .subscribe(new VMObserver<HttpResult>(this, httpResult -> {
                    if (httpResult.isSuccessfully()) {
                        stockIn.setWaybillNo(newWaybillNo);
                    } else {
                        showToast(httpResult.getMsg());
                    }
                }));
    }

    /**
     * 已有入库结果时发射刷新信号
     */
    public void emitRefreshSignal() {
        // Nothing is emitted before a result exists, and a PublishSubject does not replay to later
        // subscribers.
        if (hasStockInResult()) {
            refreshSignal.onNext(true);
        }
    }

    /**
     * Merging a send number becomes a list refresh in this mode.
     */
    @Override
    public void mergeSendNo() {
        emitRefreshSignal();
    }

    public boolean isEnabled() {
        return enabled.getValue();
    }

    public void setEnabled(boolean status) {
        enabled.onNext(status);
    }

    public BehaviorSubject<Integer> getCount() {
        return count;
    }

    /**
     * 获取批量数量
     */
    public void loadBatchCount() {
        // On failure count keeps its last value; the toast comes from fetchBatchCount.
        fetchBatchCount((success, batchCount) -> {
            if (success) {
                setCount(batchCount);
            }
        });
    }

    /**
     * The listener is called only on success, with the count from the reply cast to
     * BatchCountEntity.
     */
    public final void fetchBatchCount(BaseViewModel.RequestListener<Integer> listener) {
        ApiRepository.getBatchCount()
                .subscribe(new VMObserver<HttpResult>(this, httpResult -> {
                    if (httpResult.isSuccessfully()) {
                        if (listener != null) {
                            listener.requestCallback(true, ((BatchCountEntity) httpResult.getData()).getCount());
                        }
                    } else {
                        showToast(httpResult.getMsg());
                    }
                }));
    }

    /**
     * 去除入库码前缀（'-' 之前的部分或日期位）后返回
     */
    public String trimNumberPrefix(StockInEntity stockIn) {
        // Null for a missing config or empty number. "B-7" gives "7"; with dateLength 2, "240031"
        // gives "0031", while "24" is returned unchanged because it is not longer than dateLength.
        NumberConfigEntity value = getNumberConfig().getValue().getValue();
        if (value == null) {
            return null;
        }

        String number = stockIn.getNumber();
        if (TextUtils.isEmpty(number)) {
            return null;
        }

        if (number.contains("-")) {
            return number.substring(number.indexOf("-") + 1);
        } else {
            int dateLength = value.getDateLength();
            return number.length() > dateLength ? number.substring(dateLength) : number;
        }
    }

    /**
     * 仅限于单号，扫描结果
     */
    @Override
    public synchronized void onScanResult(String code, @Nullable String phone, Bitmap bitmap, boolean isScanner) {
        // Trimming keeps surrounding whitespace from making a repeat code look new. The local name
        // shadows the waybillNo field, hence this.waybillNo below.
        String waybillNo = code.trim();

        // scanWithFlag with false skips the lastScanCode check, and partial matching is off; the
        // phone still reaches the parent for the first scan.
        if (!hasStockInResult()) {
            // 尚无入库结果：按普通扫描处理
            super.scanWithFlag(waybillNo, false, phone, bitmap, isScanner);
        } else {
            // 已有入库结果：只更新单号

            if (!waybillNo.equals(this.waybillNo.getValue())) {
                // With a result present, only a changed code triggers an update.
                this.waybillNo.onNext(waybillNo);
                updateWaybill(waybillNo);
            }

        }
    }

    public void setCount(int amount) {
        count.onNext(amount);
    }

    /**
     * The entity is checked first and empty names are dropped. On success the name is stored
     * locally and a customer-changed event is posted.
     */
    public void updateCustomerName(@NonNull String customerName) {
        StockInEntity stockIn = getStockIn();
        if (stockIn == null) {
            return;
        }

        if (TextUtils.isEmpty(customerName)) {
            return;
        }

        StockApiRepository.updateBatchCustomerName(stockIn.getId(), customerName)
                .subscribe(new VMObserver<HttpResult>(this, httpResult -> {
                    if (httpResult.isSuccessfully()) {
                        stockIn.setCustomerName(customerName);
                        RxBus.getInstance().postWithoutCache(new MsgEvent(MsgEvent.MSG_CODE_CUSTOMER_CHANGED));
                    } else {
                        showToast(httpResult.getMsg());
                    }
                }));
    }
}
