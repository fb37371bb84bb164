/*
 * Extends the rack scan flow for batch stock-in. The first scan runs the parent's checks and
 * stock-in request; once a stock-in result exists, later scans edit that record instead. Each edit
 * method reads the current entity from getStockIn and sends one StockApiRepository update. On
 * success it writes the new value into that same entity; otherwise it shows the server message as
 * a toast. Three subjects carry state to the view: enabled for the switch, count for the batch
 * total loaded through fetchBatchCount, and refreshSignal, which mergeSendNo fires only when a
 * result exists.
 */
package com.renrobex.home.viewmodel.stockin;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.stockbatch.BatchCountEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.utils.SerializableCopier;
import com.renrobex.home.utils.CustomerUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.custom.rxbus.RxBus;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * 铁架批量入库扫描模式 ViewModel
 */
public class StockInBarScanBatchViewModel extends StockInBarScanViewModel {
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
     * The parent constructor runs first and sets its own source type, so the setSourceType call
     * below replaces it. enabled starts false and count starts 0, so late subscribers and
     * isEnabled get a value straight away.
     */
    public StockInBarScanBatchViewModel(BaseRepository repository) {
        super(repository);

        setSourceType(Enums.SourceType.BATCH_IN_BAR);

        enabled = BehaviorSubject.createDefault(false);
        count = BehaviorSubject.createDefault(0);
        refreshSignal = PublishSubject.create();
    }

    /**
     * 发起批量状态请求，成功时回调 true
     */
    public void fetchStatus(BaseViewModel.RequestListener<Boolean> listener) {
        // The batch count request serves only as a status check here: the count in the reply is
        // ignored. On success the listener gets (true, true). On failure the listener is not
        // called and only a toast appears. A null listener is allowed.
        StockApiRepository.getBatchCount().subscribe(new VMObserver<HttpResult>(this, httpResult -> {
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
     * 更新手机号
     */
    public void updateMobile(String mobile) {
        // Nothing is sent while no entity is held; onScanResult only routes here after a result
        // exists.
        StockInEntity stockIn = getStockIn();
        if (stockIn == null) {
            return;
        }

        StockApiRepository.updateBatchMobile(stockIn.getId(), mobile)
                .subscribe(new VMObserver<HttpResult>(this, httpResult -> {
                    if (httpResult.isSuccessfully()) {
                        // The entity's mobile is set before the tip is shown, so the customer
                        // lookup uses the new number. The customer-changed event is posted without
                        // caching, so only subscribers present now receive it.
                        stockIn.setMobile(mobile);
                        StockInBarScanBatchViewModel.this.showInsertTip(CustomerUtils.getCustomerByMobile(stockIn.getMobile()), stockIn, false);
                        RxBus.getInstance().postWithoutCache(new MsgEvent(MsgEvent.MSG_CODE_CUSTOMER_CHANGED));
                    } else {
                        showToast(httpResult.getMsg());
                    }
                }));
    }

    /**
     * 入库码更新
     */
    public void submitInStockNumber(String number) {
        StockInEntity stockIn = getStockIn();
        if (stockIn == null) {
            return;
        }

        // setNumber is called on whatever SerializableCopier.copy returns; if there is no config
        // value, or the result is null, the update is skipped.
        NumberConfigEntity configEntity = SerializableCopier.copy(getNumberConfigOptional().getValue());
        if (configEntity == null) {
            return;
        }

        configEntity.setNumber(number);
        // 入库码
        String inStockNumber = configEntity.getInStockNumber(stockIn.getWaybillNo(), stockIn.getMobile());

        // The code is built from the config holding the entered number plus the entity's waybill
        // and mobile. It is sent with the entity's current shelf, so only the number changes
        // locally on success.
        StockApiRepository.updateBatchShelfNo(stockIn.getId(), stockIn.getShelfNo(), inStockNumber)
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

        // Unlike submitInStockNumber, the number is sent exactly as given, with no code built from
        // the number config.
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
     * 批量入柜界面重新编辑单号
     */
    public void updateWaybill(String newWaybillNo) {
        StockInEntity stockIn = getStockIn();
        if (stockIn == null) {
            return;
        }

        // onScanResult has already pushed the new code into the waybillNo subject; this method
        // changes only the entity's waybill, and only after the server accepts.
        StockApiRepository.updateBatchWaybillNo(stockIn.getId(), newWaybillNo)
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
        // refreshSignal is a PublishSubject, so a signal emitted before the view subscribes is not
        // replayed.
        if (hasStockInResult()) {
            refreshSignal.onNext(true);
        }
    }

    /**
     * In batch mode this only requests a list refresh, and does nothing before a stock-in result
     * exists.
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

    /**
     * 获取批量数量
     */
    public void loadBatchCount() {
        // A failed request leaves count at its last value; fetchBatchCount has already shown the
        // toast.
        fetchBatchCount((success, batchCount) -> {
            if (success) {
                setCount(batchCount);
            }
        });
    }

    /**
     * The listener is only ever called with success true, after the reply data is cast to
     * BatchCountEntity; failures only toast.
     */
    public final void fetchBatchCount(BaseViewModel.RequestListener<Integer> listener) {
        StockApiRepository.getBatchCount()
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
        // Returns null when there is no number config or the number is empty. With a dash, the
        // text after the first dash is returned: "A3-0012" gives "0012". Without a dash, the first
        // dateLength characters are dropped: with dateLength 4, "05170012" gives "0012". A number
        // no longer than dateLength, such as "0517", comes back whole.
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
     * 扫描结果
     */
    @Override
    public synchronized void onScanResult(String code, @Nullable String phone, Bitmap bitmap, boolean isScanner) {
        // Before a result exists, the scan gets the parent's full repeat checks. After that, a
        // code that differs from the current waybillNo replaces the waybill. The phone is
        // considered only when the code matches, and only if it is non-empty and new. So a scan
        // with both a new code and a new phone updates just the waybill.
        if (!hasStockInResult()) {
            // 尚无入库结果：按普通扫描处理
            super.onScanResult(code, phone, bitmap, isScanner);
        } else {
            // 已有入库结果：更新单号或手机号

            if (!code.equals(waybillNo.getValue())) {
                // The subject is set before the request so the screen shows the new code at once.
                waybillNo.onNext(code);
                updateWaybill(code);
            } else if (!TextUtils.isEmpty(phone) && !phone.equals(mobile.getValue())) {
                mobile.onNext(phone);
                updateMobile(phone);
            }
        }
    }

    public BehaviorSubject<Integer> getCount() {
        return count;
    }

    public void setCount(int amount) {
        count.onNext(amount);
    }

    /**
     * The entity is checked first, then empty names are dropped. On success the name is stored
     * locally and the same customer-changed event as updateMobile is posted, but no insert tip is
     * shown.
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
