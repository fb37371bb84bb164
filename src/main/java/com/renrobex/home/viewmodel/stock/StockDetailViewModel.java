/*
 * Backs a stock detail screen by loading a stock's detail, logistics tracks and operation logs
 * into observable fields, and by sending edits, status changes and stock-in and stock-out requests
 * to the stock APIs. Each request is subscribed through a VMObserver whose handler either
 * publishes data, posts OpType.EDIT on opType, calls a RequestListener, or shows the server's
 * message as a toast. Stock-out can loop through a sign-type dialog: a NEED_SELECT_SIGN_TYPE
 * response opens it, and the chosen type is submitted again. Label printing depends on
 * initPrintSetting having filled printSetting and printer first.
 */
package com.renrobex.home.viewmodel.stock;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.renrobex.base.AppHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.entity.SignTypeEntity;
import com.renrobex.base.print.PrintSettingBean;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.stock.LogisticsTrackEntity;
import com.renrobex.base.request.entity.stock.OperationLogEntity;
import com.renrobex.base.request.entity.stock.StockDetailEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.request.entity.stockout.ReturnReasonEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.dialog.SelectReturnReasonDialog;
import com.renrobex.home.dialog.SelectSignTypeDialog;
import com.renrobex.home.utils.CustomerUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.common.bluetooth.data.BtBaseDevice;
import com.pelvaren.common.printer.PrintHelper;
import com.pelvaren.common.printer.preview.PrintModel;
import com.pelvaren.common.printer.utils.PrinterUtil;
import com.pelvaren.custom.helper.CommonHelper;

import java.util.List;
import java.util.Map;

public class StockDetailViewModel extends BaseViewModel<BaseRepository> {

    /**
     * Every handler that confirms a successful write posts EDIT here, so one observer can react to
     * any change made from this screen.
     */
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    public final SingleLiveData<StockDetailEntity> detail = new SingleLiveData<>();
    public final SingleLiveData<List<OperationLogEntity>> operationLogs = new SingleLiveData<>();
    public final SingleLiveData<List<LogisticsTrackEntity>> logisticsTracks = new SingleLiveData<>();

    /**
     * Both stay null until initPrintSetting runs. printLabel checks only printSetting, while
     * isPrintReady checks both.
     */
    public PrintSettingBean printSetting;
    public BtBaseDevice printer;

    public StockDetailViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Only a successful response reaches the listener, always with true, and a null listener is
     * skipped. On failure the listener is never called, so no reason dialog opens.
     */
    private void handleReasonList(RequestListener listener, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (listener != null) {
                listener.requestCallback(true, (List) result.getData());
            }
        } else {
            showToast(result.getMsg());
        }
    }

    // Lets the user pick a return reason, then submits the return with it.
    private void showReturnReasonDialog(Context context,
            StockDetailEntity entity,
            RequestListener listener,
            boolean hasReasons,
            List reasons) {
        // handleReasonList only ever passes true, so this exit only matters if another caller
        // passes false.
        if (!hasReasons) {
            return;
        }

        // The reasons arrive asynchronously, so the dialog is skipped when
        // CommonHelper.isActivityAlive reports false for this context.
        boolean mounted = CommonHelper.isActivityAlive(context);

        if (!mounted) {
            return;
        }

        new SelectReturnReasonDialog(context).setData(reasons, new SelectReturnReasonDialog.OnClickListener() {
            // Cancelling submits nothing and leaves the listener uncalled, so the caller gets no
            // result for this attempt.
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelect(String reason) {
                // The reason list was fetched with the entity's eid, but the update is sent for
                // its id.
                StockApiRepository.updateReturnReason(entity.getId(), reason)
                    .subscribe(new VMObserver<>(StockDetailViewModel.this, result -> handleUpdateResult(listener, result)));
            }

            // Repeats handleEditCallback's rule for the dialog path. The listener is not
            // null-checked here; it comes from handleReturnTip, where it is marked @NonNull.
            private void handleUpdateResult(RequestListener listener, HttpResult result) throws Exception {
                if (result.isSuccessfully()) {
                    listener.requestCallback(true, 0);
                    opType.postValue(com.renrobex.base.constant.Enums.OpType.EDIT);
                } else {
                    StockDetailViewModel.this.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Completes the branch of handleReturnTip that clears the reason. Success reports 0 to the
     * listener before EDIT is posted; failure only shows a toast.
     */
    private void handleEditCallback(RequestListener listener, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            listener.requestCallback(true, 0);
            opType.postValue(com.renrobex.base.constant.Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * onCollectResult, onStatusResult, onActionResult, onBatchUpdateResult and onBatchResult all
     * follow the same rule: success posts EDIT and failure shows the server message.
     */
    private void onCollectResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(com.renrobex.base.constant.Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    private void onStatusResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(com.renrobex.base.constant.Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    private void onActionResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(com.renrobex.base.constant.Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * The detail is published only on success, so observers keep the previous value when a reload
     * fails.
     */
    private void onDetailResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            detail.postValue((StockDetailEntity) result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Unlike the other handlers, this one tests for non-null data instead of success. Any returned
     * list is posted, and a failure shows no toast.
     */
    private void onLogisticsResult(HttpResult result) throws Exception {
        if (result.getData() != null) {
            logisticsTracks.postValue((List) result.getData());
        }
    }

    /**
     * A failed log request is silent: no toast, and operationLogs is not updated.
     */
    private void onOperationLogsResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            operationLogs.postValue((List) result.getData());
        }
    }

    private void onBatchUpdateResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(com.renrobex.base.constant.Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    private void onBatchResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(com.renrobex.base.constant.Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Hands the whole HttpResult to the listener rather than a code, so the caller can read the
     * returned StockInEntity.
     */
    private void onStockInResult(RequestListener listener, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (listener != null) {
                listener.requestCallback(true, result);
            }
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * NEED_SELECT_SIGN_TYPE never reaches here: submitStockOut opens the dialog for it. On success
     * the listener is called unconditionally before EDIT is posted.
     */
    private void onSignTypeResult(RequestListener listener, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            listener.requestCallback(true, 0);
            opType.postValue(com.renrobex.base.constant.Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Same contract as onStockInResult, used by submitStockInByEntity.
     */
    private void onSignedStockInResult(RequestListener listener, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (listener != null) {
                listener.requestCallback(true, result);
            }
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * The listener always receives 0, not any value from the response data, and then EDIT is
     * posted.
     */
    private void onUpdateCallback(RequestListener listener, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            listener.requestCallback(true, 0);
            opType.postValue(com.renrobex.base.constant.Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Does nothing when printSetting is null. Entity fields are written over the settings'
     * PrintModel, with the waybill number used as the barcode. The nickname is set only when a
     * customer matches the mobile, and the bytes are sent to printer even if it is null.
     */
    public void printLabel(Context activity, StockDetailEntity entity) {
        if (printSetting != null) {
            PrintModel data = printSetting.toPrintModel();
            data.setShelfNo(entity.getShelfNo());
            data.setNumber(entity.getNumber());
            data.setExpressName(entity.getExpressName());
            data.setBarCodeValue(entity.getWaybillNo());
            CustomerEntity customer = CustomerUtils.getCustomerByMobile(entity.getMobile());
            if (customer != null) {
                data.setNickName(customer.getNickName());
            }
            AppHelper.print(activity,
                    PrintHelper.buildLabelBytes(data, printSetting.getPrinterType(), printSetting.getPrintPaperType()),
                    printer);
        }
    }

    /**
     * Must run before printLabel or isPrintReady. Both values are read once here and are not
     * refreshed later.
     */
    public void initPrintSetting(Context context) {
        printSetting = StorageUtils.getPrintSetting();
        printer = PrinterUtil.getDefaultDevice(context);
    }

    /**
     * Calls getStockOutData and routes the reply through onUpdateCallback, so the listener gets 0
     * on success.
     */
    public void fetchStockCount(int eid, @NonNull RequestListener<Integer> listener) {
        StockApiRepository.getStockOutData(eid).subscribe(new VMObserver<>(this, result -> onUpdateCallback(listener, result)));
    }

    /**
     * The listener runs only on success; see handleReasonList.
     */
    public final void fetchReturnReasons(int exId, RequestListener<List<ReturnReasonEntity>> listener) {
        StockApiRepository.getReturnReasons(exId).subscribe(new VMObserver<>(this, result -> handleReasonList(listener, result)));
    }

    /**
     * Example: when isReturnTip is true, reasons are fetched for the eid, a dialog opens, and the
     * chosen reason is saved for the id. When it is false, the id's reason is set to null at once.
     */
    public void handleReturnTip(Context context, @NonNull StockDetailEntity entity, @NonNull RequestListener<Integer> requestListener) {
        if (entity.isReturnTip()) {
            this.fetchReturnReasons(entity.getEid(), (hasReasons, reasons) -> showReturnReasonDialog(context, entity, requestListener, hasReasons, reasons));
        } else {
            StockApiRepository.updateReturnReason(entity.getId(), null)
                .subscribe(new VMObserver<>(this, result -> handleEditCallback(requestListener, result)));
        }
    }

    /**
     * The opType parameter hides the field inside this method, but onCollectResult still posts to
     * the field.
     */
    public void submitCollectOp(Enums.CollOpType opType, List<Integer> ids) {
        StockApiRepository.operateCollStocks(opType, ids).subscribe(new VMObserver<>(this, result -> onCollectResult(result)));
    }

    /**
     * Sends deleteStockById for this id, and success posts EDIT through onStatusResult.
     */
    public void confirmStock(int id) {
        StockApiRepository.deleteStockById(id).subscribe(new VMObserver<>(this, result -> onStatusResult(result)));
    }

    public void cancelStock(int id) {
        StockApiRepository.cancelStockById(id).subscribe(new VMObserver<>(this, result -> onActionResult(result)));
    }

    public void loadDetail(int id) {
        StockApiRepository.getStockDetail(id).subscribe(new VMObserver<>(this, result -> onDetailResult(result)));
    }

    public void loadLogistics(int id) {
        StockApiRepository.getLogisticsTrack(id).subscribe(new VMObserver<>(this, result -> onLogisticsResult(result)));
    }

    public void loadOperationLogs(int id) {
        StockApiRepository.getStockOperationLogs(id).subscribe(new VMObserver<>(this, result -> onOperationLogsResult(result)));
    }

    /**
     * A null or empty map sends no request and gives no feedback.
     */
    public void updateStock(Map<String, Object> params) {
        if (params != null && !params.isEmpty()) {
            ApiRepository.updateStockIn(params).subscribe(new VMObserver<>(this, result -> onBatchUpdateResult(result)));
        }
    }

    /**
     * Calls getOutStocks with a null first argument and only the ids.
     */
    public void batchUpdateStock(List<Integer> ids) {
        StockApiRepository.getOutStocks(null, ids).subscribe(new VMObserver<>(this, result -> onBatchResult(result)));
    }

    /**
     * Nothing is sent when entity is null or remark is empty, and the listener is not called in
     * that case.
     */
    public void submitStockIn(StockDetailEntity entity, String remark, RequestListener<HttpResult<StockInEntity>> listener) {
        if (entity != null && !TextUtils.isEmpty(remark)) {
            ApiRepository.updateStockRemark(entity.getId(), remark)
                .subscribe(new VMObserver<>(this, result -> onStockInResult(listener, result)));
        }
    }

    /**
     * Example: a first call with showSignDialog false gets NEED_SELECT_SIGN_TYPE back, and the
     * method calls itself with true. The dialog then lists every SignTypeEntity type, and
     * proceedWithSignType submits again with the picked code. Each further NEED_SELECT_SIGN_TYPE
     * response opens the dialog again.
     */
    public void submitStockOut(Context context,
            Enums.StockStatus status,
            Enums.OutType outType,
            List<Integer> ids,
            int signCode,
            int signType,
            boolean showSignDialog,
            @NonNull RequestListener<Integer> listener) {
        // The signCode and signType given here are ignored on this path; the values come from the
        // dialog.
        if (showSignDialog) {
            new SelectSignTypeDialog(context, "上门签收类型")
                    .showList(0, SignTypeEntity.getAllTypes(),
                            payload -> proceedWithSignType(context, status, outType, ids, listener, payload));
        } else {
            StockApiRepository.submitStockOut(status, outType, ids, signCode, signType)
                        .subscribe(new VMObserver<>(this, result -> {
                            // Both conditions are needed: only a failed result carrying that
                            // specific code opens the dialog, and every other result goes to
                            // onSignTypeResult.
                            if (!result.isSuccessfully() && ErrorCodeEnum.NEED_SELECT_SIGN_TYPE.getCode() == result.getCode()) {
                                submitStockOut(context, status, outType, ids, signCode, signType, true, listener);
                                return;
                            }
                            onSignTypeResult(listener, result);
                        }));
        }
    }

    /**
     * Sends pickupCode through updateStockCustomerName. A null entity or empty code sends nothing
     * and leaves the listener uncalled.
     */
    public void submitStockInByEntity(StockEntity entity, String pickupCode, RequestListener<HttpResult<StockInEntity>> listener) {
        if (entity != null && !TextUtils.isEmpty(pickupCode)) {
            ApiRepository.updateStockCustomerName(entity.getId(), pickupCode)
                .subscribe(new VMObserver<>(this, result -> onSignedStockInResult(listener, result)));
        }
    }

    /**
     * The getters return the same public fields, typed as read-only LiveData for observers.
     */
    public LiveData<List<LogisticsTrackEntity>> getLogisticsTracks() {
        return logisticsTracks;
    }

    public LiveData<List<OperationLogEntity>> getOperationLogs() {
        return operationLogs;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

    public LiveData<StockDetailEntity> getDetail() {
        return detail;
    }

    /**
     * True only when initPrintSetting found both a stored setting and a default device.
     */
    public boolean isPrintReady() {
        return printer != null && printSetting != null;
    }

    /**
     * Uses the chosen entry's code as signCode, always passes 2 as signType, and sets
     * showSignDialog to false so this round submits directly.
     */
    void proceedWithSignType(Context context,
            Enums.StockStatus status,
            Enums.OutType outType,
            List<Integer> ids,
            RequestListener<Integer> listener,
            SignTypeEntity payload) {
        this.submitStockOut(context, status, outType, ids, payload.getCode(), 2, false, listener);
    }
}
