/*
 * Runs the stock-out flow: a waybill number or scanned image is queried against the server as
 * either a pickup-out or a return-out, and a chosen record is then confirmed. Results reach the UI
 * through the SingleLiveData fields and through the Rx subjects loading, delay and bitmap. When
 * the server replies that a sign type or return reason is required, the query and submit methods
 * open a selection dialog and re-send the same request with the chosen value. A result goes to the
 * caller's listener when one is given, otherwise to stockOut plus a delay value.
 */
package com.renrobex.home.viewmodel.stockout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.renrobex.base.AppHelper;
import com.renrobex.base.RxNullable;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.dialog.SelectObjectDialog;
import com.renrobex.base.entity.SignTypeEntity;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.config.ConfigEntity;
import com.renrobex.base.request.entity.stockout.ReturnReasonEntity;
import com.renrobex.base.request.entity.stockout.StockOutDataEntity;
import com.renrobex.base.request.entity.stockout.StockOutEntity;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.dialog.SelectReturnReasonDialog;
import com.renrobex.home.dialog.SelectSignTypeDialog;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.custom.common.utilcode.Utils;
import com.pelvaren.custom.common.utils.FileUtils;
import com.pelvaren.custom.helper.CommonHelper;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.List;

public class BaseStockOutViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    public final SingleLiveData<StockOutEntity> stockOut = new SingleLiveData<>();
    public final SingleLiveData<StockOutDataEntity> stockOutData = new SingleLiveData<>();

    public Enums.ScanDevice scanDevice;
    /**
     * A PublishSubject, so subscribers only see loading flags emitted after they subscribe;
     * nothing is replayed.
     */
    public final Subject<Boolean> loading = PublishSubject.create();
    /**
     * A BehaviorSubject, so a new subscriber immediately gets the latest delay; -1 is the value
     * before any setDelay call. After that it holds 0, 1000 or 1500.
     */
    public final BehaviorSubject<Long> delay = BehaviorSubject.createDefault(-1L);
    /**
     * Wrapped in RxNullable because RxJava subjects reject null items, so "no image" is emitted as
     * an empty wrapper instead.
     */
    public final BehaviorSubject<RxNullable<Bitmap>> bitmap = BehaviorSubject.createDefault(RxNullable.empty());

    public BaseStockOutViewModel(BaseRepository model) {
        super(model);

        // The scan device is read only when the gun is ready; otherwise scanDevice stays null and
        // showResultMessage always falls back to a plain toast.
        if (AppHelper.isGunReady()) {
            loadScanDevice();
        }
    }

    public final void showResultMessage(String message, boolean isSuccess) {
        // Success and error styling is used only for the barcode device; every other device,
        // including an unset one, gets the same neutral toast whatever isSuccess is.
        if (Enums.ScanDevice.BAR_DEVICE == scanDevice) {
            if (isSuccess) {
                ToasterHelper.showSuccess(message);
            } else {
                showError(message);
            }
        } else {
            showToast(message);
        }
    }

    /**
     * 合并旧数据和新数据（新数据可能包含旧数据）
     *
     * @param newData 新数据
     * @param oldData 旧数据
     * @return true-有数据更新，false-没有新增数据
     */
    public boolean mergeDataList(List<StockOutDataEntity> newData, @NonNull List<StockOutDataEntity> oldData) {
        // A null or empty newData returns false without touching oldData.
        if (newData == null || newData.isEmpty()) {
            return false;
        }
        boolean result = false;
        // Indexes the existing entries by id so each new entry is checked in constant time instead
        // of by scanning the list.
        HashMap<Integer, StockOutDataEntity> map = new HashMap<>();
        for (StockOutDataEntity dataEntity : oldData) {
            map.put(dataEntity.getId(), dataEntity);
        }
        for (StockOutDataEntity dataEntity : newData) {
            if (!map.containsKey(dataEntity.getId())) {
                oldData.add(dataEntity);
            }
        }
        // The map holds the original ids, so any growth of oldData means something was appended;
        // e.g. old ids {1,2} and new ids {2,3} give size 3 against map size 2, so true.
        if (oldData.size() != map.size()) {
            result = true;
        }
        return result;
    }

    /**
     * 添加单个对象到列表中，如果对象不存在
     *
     * @return true-有数据更新，false-没有新增数据
     */
    public boolean addIfAbsent(StockOutDataEntity data, @NonNull List<StockOutDataEntity> dataEntityList) {
        if (data == null) {
            return false;
        }
        boolean exists = false;
        // Linear scan by id, so the cost grows with the list size on every call.
        for (StockOutDataEntity entity : dataEntityList) {
            if (data.getId() == entity.getId()) {
                exists = true;
                break;
            }
        }
        if (exists) {
            return false;
        } else {
            dataEntityList.add(data);
            return true;
        }
    }

    public LiveData<StockOutDataEntity> getStockOutData() {
        return stockOutData;
    }

    public Subject<Boolean> getLoading() {
        return loading;
    }

    public BehaviorSubject<Long> getDelay() {
        return delay;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

    public LiveData<StockOutEntity> getStockOut() {
        return stockOut;
    }

    public Bitmap getBitmap() {
        // The subject always has a value because of its default, so getValue() on the subject
        // itself never yields null here.
        return bitmap.getValue().getValue();
    }

    public boolean hasBitmap() {
        return !bitmap.getValue().isNull();
    }

    // region Data
    public Enums.ScanDevice loadScanDevice() {
        // Caches the stored device in scanDevice and returns it, so callers can refresh the field
        // and use the value in one step.
        return (scanDevice = StorageUtils.getSecondaryScanDevice());
    }

    public void scanBitmap(Context context, String merchantNo, Enums.StockStatus status, Bitmap bitmap) {
        // The image is published before the search starts, so observers already hold it when the
        // asynchronous query result arrives.
        this.bitmap.onNext(RxNullable.of(bitmap));
        // The merchantNo value is passed as the waybill number in WAYBILL_NO mode.
        searchWaybill(context, Enums.QueryUiMode.WAYBILL_NO, merchantNo, status);
    }

    public void scanImagePath(Context context, String merchantNo, Enums.StockStatus status, String imgPath) {
        Bitmap bitmap = null;
        // The file is decoded only when the path is non-empty and exists; otherwise the search
        // still runs with a null bitmap.
        if (!TextUtils.isEmpty(imgPath) && FileUtils.isFileExists(Utils.getApp(), imgPath)) {
            bitmap = BitmapFactory.decodeFile(imgPath);
        }
        scanBitmap(context, merchantNo, status, bitmap);
    }

    public void searchWaybill(Context context, @NonNull Enums.QueryUiMode opType,
                              String waybillNo, Enums.StockStatus status) {
        // Uses no return reason, a sale value of 1, non-manual input and no listener, so the
        // outcome lands in stockOut and the delay subject.
        queryStockOut(context, opType, waybillNo, null, status, 1, false, null);
    }

    public void loadStockOutData(int status) {
        // Emits false before the request and true once it ends, on both success and error, so
        // observers see one false/true pair per call.
        setLoading(false);
        StockApiRepository.getStockOutData(status)
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        stockOutData.postValue(result.getData());
                        showResultMessage(result.getMsg(), true);
                    } else {
                        showResultMessage(result.getMsg(), false);
                    }
                    setLoading(true);
                }, throwable -> {
                    setLoading(true);
                    RequestManager.getInstance().postError(throwable);
                }));
    }

    public void mergeOut(int status, RequestListener<Boolean> listener) {
        // On success the listener gets true plus whether status was 1; on failure only the message
        // is shown and the listener is not called.
        ApiRepository.updateCodeStatus("mergeOut", status)
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        if (listener != null) {
                            listener.requestCallback(true, (status == 1));
                        }
                    } else {
                        showResultMessage(result.getMsg(), false);
                    }
                }));
    }

    public void loadConfig(RequestListener<ConfigEntity> listener) {
        ApiRepository.getConfig()
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        // A successful reply with null data neither saves the config nor calls the
                        // listener.
                        if (result.getData() != null) {
                            StorageUtils.saveConfig(result.getData());
                            if (listener != null) {
                                listener.requestCallback(true, result.getData());
                            }
                        }
                    } else {
                        showResultMessage(result.getMsg(), false);
                    }
                }));
    }

    public void queryStockOut(Context context, @NonNull Enums.QueryUiMode opType,
                              String waybillNo, @Nullable String returnReason, Enums.StockStatus status, int saleMoney,
                              boolean isManualInput, @Nullable RequestListener<StockOutEntity> listener) {
        // Only waybill numbers are upper-cased; waybillNo must be non-null in this mode.
        if (Enums.QueryUiMode.WAYBILL_NO == opType) {
            waybillNo = waybillNo.toUpperCase();
        }

        // Any status other than PICKUP_OUT or RETURN_OUT makes this call do nothing.
        if (Enums.StockStatus.PICKUP_OUT == status) {
            queryPickupOut(context, opType, waybillNo,
                    ConfigUtils.getDoorSignValue(), ConfigUtils.getDoorSignMode(),
                    saleMoney, isManualInput, listener);
        } else if (Enums.StockStatus.RETURN_OUT == status) {
            queryReturnOut(context, opType, waybillNo, returnReason,
                    saleMoney, isManualInput, listener);
        }
    }

    public void confirmStockOut(Context context, @NonNull StockOutDataEntity data, boolean isOrder,
                                Enums.StockStatus status, @NonNull RequestListener<StockOutEntity> listener) {
        // Pickup-out submits by the record id with the configured door-sign settings; return-out
        // hands over the whole record because it may need a reason dialog first.
        if (Enums.StockStatus.PICKUP_OUT == status) {
            submitPickupOut(context, data.getId(), isOrder, status,
                    ConfigUtils.getDoorSignValue(), ConfigUtils.getDoorSignMode(), listener);
        } else if (Enums.StockStatus.RETURN_OUT == status) {
            submitReturnOut(context, data, listener);
        }
    }

    /**
     * 出库查询
     */
    public final void queryPickupOut(Context context, @NonNull Enums.QueryUiMode uiMode, String waybillNo,
                                     int doorSignSwitch, int doorSignValue,
                                     int saleValue, boolean isManualInput,
                                     @Nullable RequestListener<StockOutEntity> listener) {
        // An empty number returns silently, without emitting any delay or message.
        if (TextUtils.isEmpty(waybillNo)) {
            return;
        }
        StockApiRepository.queryPickupOut(uiMode, waybillNo, doorSignSwitch, doorSignValue,
                        saleValue, isManualInput)
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        // When a listener is given it takes the result instead, and stockOut, the
                        // delay and the success message are left untouched.
                        if (listener != null) {
                            listener.requestCallback(true, result.getData());
                        } else {
                            stockOut.postValue(result.getData());
                            // The long delay and the server's original message apply only to
                            // waybill-number queries.
                            if (Enums.QueryUiMode.WAYBILL_NO == uiMode) {
                                setDelayLong();
                                if (!TextUtils.isEmpty(result.getOriginMsg())) {
                                    showResultMessage(result.getOriginMsg(), true);
                                }
                            }
                        }
                    } else {
                        // This error code means a door-sign type must be chosen: a dialog lists
                        // the types, and the request is repeated with the chosen code.
                        if (ErrorCodeEnum.NEED_SELECT_SIGN_TYPE.getCode() == result.getCode()) {
                            new SelectSignTypeDialog(context, "上门签收类型")
                                    .showList(0, SignTypeEntity.getAllTypes(),
                                            new SelectObjectDialog.OnClickListener<SignTypeEntity>() {
                                                @Override
                                                public void onCancel() {
                                                    if (Enums.QueryUiMode.WAYBILL_NO == uiMode) {
                                                        setDelayShort();
                                                    }
                                                }

                                                @Override
                                                public void onItemSelected(@NonNull SignTypeEntity signType) {
                                                    // Re-runs this same query with the chosen type code
                                                    // and 2 in the door-sign value argument; it can loop
                                                    // through the dialog again if the server asks again.
                                                    queryPickupOut(context, uiMode, waybillNo, signType.getCode(),
                                                            2, saleValue, isManualInput, listener);
                                                }
                                            });
                        } else {
                            // Waybill queries get a short delay plus device-styled feedback; other
                            // modes get only a plain toast.
                            if (Enums.QueryUiMode.WAYBILL_NO == uiMode) {
                                setDelayShort();
                                showResultMessage(result.getMsg(), false);
                            } else {
                                showToast(result.getMsg());
                            }
                        }
                    }
                }, throwable -> {
                    // A transport error still emits the short delay in waybill mode, so that
                    // observers receive a delay value whatever the outcome.
                    if (Enums.QueryUiMode.WAYBILL_NO == uiMode) {
                        setDelayShort();
                    }
                    RequestManager.getInstance().postError(throwable);
                }));
    }

    /**
     * 退货回库查询
     */
    public final void queryReturnOut(Context context, @NonNull Enums.QueryUiMode uiMode, String waybillNo,
                                     @Nullable String reason, int saleValue, boolean isManualInput,
                                     @Nullable RequestListener<StockOutEntity> listener) {
        if (TextUtils.isEmpty(waybillNo)) {
            return;
        }

        // A 4-character code is always sent as manual input; e.g. "A1B2" becomes manual even when
        // scanned.
        if (!isManualInput && waybillNo.length() == 4) {
            isManualInput = true;
        }

        StockApiRepository.queryReturnOut(uiMode, waybillNo, reason, saleValue, isManualInput)
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        if (listener != null) {
                            listener.requestCallback(true, result.getData());
                        } else {
                            stockOut.postValue(result.getData());
                            if (Enums.QueryUiMode.WAYBILL_NO == uiMode) {
                                setDelayLong();
                                if (!TextUtils.isEmpty(result.getOriginMsg())) {
                                    showResultMessage(result.getOriginMsg(), true);
                                }
                            }
                        }
                    } else {
                        // This error code means a return reason is needed; the reply's data
                        // decides whether a reason dialog is shown.
                        if (ErrorCodeEnum.RETURN_NEED_SELECT_REASON.getCode() == result.getCode()) {
                            showReturnReasonIfNeeded(context, result.getData(), uiMode, waybillNo, listener);
                        } else {
                            if (Enums.QueryUiMode.WAYBILL_NO == uiMode) {
                                setDelayShort();
                                showResultMessage(result.getMsg(), false);
                            } else {
                                showToast(result.getMsg());
                            }
                        }
                    }
                }, throwable -> {
                    if (Enums.QueryUiMode.WAYBILL_NO == uiMode) {
                        setDelayShort();
                    }
                    RequestManager.getInstance().postError(throwable);
                }));
    }

    public final void showReturnReasonIfNeeded(Context context, StockOutEntity data,
                                               @NonNull Enums.QueryUiMode opType, String waybillNo,
                                               @Nullable RequestListener<StockOutEntity> listener) {
        // Reasons are fetched only when the stock info asks for a return tip; otherwise the short
        // delay is emitted in any query mode.
        if (data != null && data.getStockInfo() != null && data.getStockInfo().isReturnTip()) {
            loadReturnReasons(data.getStockInfo().getEid(),
                    ((requestSuccess, reasons) -> showReturnReasonDialog(context, opType, waybillNo, listener, requestSuccess, reasons)));
        } else {
            setDelayShort();
        }
    }

    /**
     * Failure and error both call the listener with (false, null), so dialog callers can still
     * release the delay.
     */
    public final void loadReturnReasons(int eid, RequestListener<List<ReturnReasonEntity>> listener) {
        StockApiRepository.getReturnReasons(eid)
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        if (listener != null) {
                            listener.requestCallback(true, result.getData());
                        }
                    } else {
                        showResultMessage(result.getMsg(), false);
                        if (listener != null) {
                            listener.requestCallback(false, null);
                        }
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.requestCallback(false, null);
                    }
                    RequestManager.getInstance().postError(throwable);
                }));
    }

    private void showReturnReasonDialog(Context context, @NonNull Enums.QueryUiMode opType,
                                        String waybillNo, @Nullable RequestListener<StockOutEntity> listener,
                                        boolean requestSuccess, List<ReturnReasonEntity> reasons) {
        if (requestSuccess) {
            // If the screen has closed, no dialog is shown and no delay is emitted.
            if (!CommonHelper.isActivityAlive(context)) {
                return;
            }
            new SelectReturnReasonDialog(context).setData(reasons, new SelectReturnReasonDialog.OnClickListener() {
                @Override
                public void onSelect(String returnReason) {
                    // The retry uses a sale value of 1 and non-manual input, so the 4-character
                    // rule in queryReturnOut applies again.
                    queryReturnOut(context, opType, waybillNo, returnReason, 1,
                            false, listener);
                }

                @Override
                public void onCancel() {
                    setDelayShort();
                }
            });
        } else if (Enums.QueryUiMode.WAYBILL_NO == opType) {
            setDelayShort();
        }
    }

    /**
     * 退货回库确认
     */
    public final void submitReturnOut(Context context, @NonNull StockOutDataEntity data,
                                      @NonNull RequestListener<StockOutEntity> listener) {
        // Records flagged for a return tip go through the reason dialog; all others are submitted
        // directly with a null reason.
        if (data.isReturnTip()) {
            loadReturnReasons(data.getEid(),
                    ((requestSuccess, reasons) ->
                            showReturnReasonDialogForData(context, data, listener, requestSuccess, reasons)));
        } else {
            StockApiRepository.updateReturnReason(data.getId(), null)
                    .subscribe(new VMObserver<>(this, result -> {
                        if (result.isSuccessfully()) {
                            // The listener runs before stockOut is posted, so its callback sees
                            // the result first.
                            listener.requestCallback(true, result.getData());
                            stockOut.postValue(result.getData());
                            showResultMessage(result.getMsg(), true);
                        } else {
                            showResultMessage(result.getMsg(), false);
                        }
                    }));
        }
    }

    private void showReturnReasonDialogForData(Context context, StockOutDataEntity data,
                                               @NonNull RequestListener<StockOutEntity> listener,
                                               boolean requestSuccess, List<ReturnReasonEntity> reasons) {
        // A failed reason load or a cancelled dialog submits nothing and calls no listener, so the
        // record stays unconfirmed.
        if (requestSuccess) {
            if (!CommonHelper.isActivityAlive(context)) {
                return;
            }
            new SelectReturnReasonDialog(context).setData(reasons, new SelectReturnReasonDialog.OnClickListener() {
                @Override
                public void onSelect(String returnReason) {
                    StockApiRepository.updateReturnReason(data.getId(), returnReason)
                            .subscribe(new VMObserver<>(BaseStockOutViewModel.this, result -> {
                                if (result.isSuccessfully()) {
                                    listener.requestCallback(true, result.getData());
                                    stockOut.postValue(result.getData());
                                    showResultMessage(result.getMsg(), true);
                                } else {
                                    showResultMessage(result.getMsg(), false);
                                }
                            }));
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * 出库提交
     */
    public final void submitPickupOut(Context context, int id, boolean isOrder, Enums.StockStatus status,
                                      int doorSignValue, int doorSignMode, @NonNull RequestListener<StockOutEntity> listener) {
        // Unlike the query path, this has no error handler of its own, so transport errors are
        // left to VMObserver's default handling.
        StockApiRepository.getStockOutById(id, isOrder, status,
                        doorSignValue, doorSignMode)
                .subscribe(new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        listener.requestCallback(true, result.getData());
                        stockOut.postValue(result.getData());
                        showResultMessage(result.getMsg(), true);
                    } else {
                        // Same sign-type flow as queryPickupOut: the chosen code is retried with 2
                        // in the doorSignMode argument, and the dialog can reappear if the server
                        // asks again.
                        if (ErrorCodeEnum.NEED_SELECT_SIGN_TYPE.getCode() == result.getCode()) {
                            new SelectSignTypeDialog(context, "上门签收类型")
                                    .showList(0, SignTypeEntity.getAllTypes(),
                                            (SelectObjectDialog.OnClickListener<SignTypeEntity>) signType ->
                                                    submitPickupOut(context, id, isOrder, status,
                                                            signType.getCode(), 2, listener));
                        } else {
                            showResultMessage(result.getMsg(), false);
                        }
                    }
                }));
    }
    // endregion

    public void setLoading(boolean loading) {
        this.loading.onNext(loading);
    }

    public void clearBitmap() {
        bitmap.onNext(RxNullable.empty());
    }

    /**
     * The delay values are milliseconds: 0 here, 1000 for the short delay and 1500 for the long
     * one.
     */
    public void setDelayNone() {
        delay.onNext(0L);
    }

    public void setDelayShort() {
        delay.onNext(1000L);
    }

    public void setDelayLong() {
        delay.onNext(1500L);
    }
}
