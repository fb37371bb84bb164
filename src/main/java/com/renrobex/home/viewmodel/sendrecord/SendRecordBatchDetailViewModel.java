/*
 * Loads the detail records of one send batch, filtered by a message status, in a single unpaged
 * request and publishes them to observers. loadDetail marks the refresh state, then hands the
 * repository call to a VMObserver with onDetailResult and onDetailError as its success and error
 * callbacks. Each callback ends by posting a final refresh state. On success the same response is
 * published twice: its inner list through details and the whole response through detailResult.
 */
package com.renrobex.home.viewmodel.sendrecord;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.SendRecordApiRepository;
import com.renrobex.base.request.entity.sendrecord.HttpSendRecordResult;
import com.renrobex.base.request.entity.sendrecord.SendRecordDetailEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class SendRecordBatchDetailViewModel extends BaseViewModel<BaseRepository> {

    /**
     * Refresh state for the list layout: NO_MORE_DATA_RESET while a request is in flight, then
     * REQUEST_SUCCESS or REQUEST_EMPTY once it settles.
     */
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle;
    public final SingleLiveData<HttpSendRecordResult<?>> detailResult;
    public final SingleLiveData<List<SendRecordDetailEntity>> details;
    public final SingleLiveData<Enums.OpType> opType;

    public SendRecordBatchDetailViewModel(BaseRepository model) {
        super(model);

        refreshStyle = new SingleLiveData<>();
        detailResult = new SingleLiveData<>();
        details = new SingleLiveData<>();
        opType = new SingleLiveData<>();
    }

    public void loadDetail(int batchId, Enums.MsgStatus msgStatus) {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);

        SendRecordApiRepository.getSendRecordBatchDetail(batchId, msgStatus)
                .subscribe(new VMObserver<>(this, this::onDetailResult, this::onDetailError));
    }

    private void onDetailResult(HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            // The payload is cast to the raw HttpSendRecordResult, and its getData() list feeds
            // details, while detailResult on the next line receives the whole payload.
            details.postValue(((HttpSendRecordResult) httpResult.getData()).getData());
            detailResult.postValue((HttpSendRecordResult) httpResult.getData());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
        } else {
            showToast(httpResult.getMsg());
            // A failed response still ends the loading state, as REQUEST_EMPTY, after the server
            // message is shown, and details and detailResult keep whatever they last held.
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    private void onDetailError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    public LiveData<List<SendRecordDetailEntity>> getDetails() {
        return details;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

    public LiveData<HttpSendRecordResult<?>> getDetailResult() {
        return detailResult;
    }
}
