/*
 * Pages through send batches that match caller-supplied filters, and separately fetches the full
 * third-party template list for a caller-supplied listener. loadBatches copies the filters and
 * requests page pageIndex, and onBatchResult either replaces or extends batchList, depending on
 * isLoadMore, before posting it through batches. pageIndex and batchList are the shared paging
 * state. A fresh load resets pageIndex to 1, and only a successful response that is not the last
 * page advances it, so the next load-more asks for the following page.
 */
package com.renrobex.home.viewmodel.sendrecord;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.SendRecordApiRepository;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.sendrecord.SendRecordBatchEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendRecordBatchViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle;
    public final SingleLiveData<List<SendRecordBatchEntity>> batches;
    /**
     * Holds the batches from every loaded page; the same list instance is posted to batches each
     * time, so observers receive the grown list rather than only the latest page.
     */
    public final List<SendRecordBatchEntity> batchList;
    public final SingleLiveData<Enums.OpType> opType;
    public int pageIndex;

    public SendRecordBatchViewModel(BaseRepository model) {
        super(model);

        refreshStyle = new SingleLiveData<>();
        batches = new SingleLiveData<>();
        batchList = new ArrayList<>();
        opType = new SingleLiveData<>();
        pageIndex = 1;
    }

    public void loadTemplates(RequestListener<List<ThirdInfoEntity>> listener) {
        // Templates bypass LiveData: the result goes straight to the listener, and no error
        // callback is given to the VMObserver here.
        TemplateApiRepository.listAllThirdInfo().subscribe(new VMObserver<>(this, (result) -> onListCallback(listener, result)));
    }

    private void onListCallback(RequestListener<List<ThirdInfoEntity>> listener, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            // The listener is optional; on a failed response it is not called at all, and only the
            // server message is shown.
            if (listener != null) {
                listener.requestCallback(true, (List<ThirdInfoEntity>) httpResult.getData());
            }
        } else {
            showToast(httpResult.getMsg());
        }
    }

    public void loadBatches(Map<String, Object> params, boolean isLoadMore) {
        if (!isLoadMore) {
            pageIndex = 1;
        }
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);

        // Filters are copied into a new map rather than handing the caller's map to the
        // repository; a null params sends an empty filter map.
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        SendRecordApiRepository.listSendBatches(map, pageIndex)
                .subscribe(new VMObserver<>(this, (result) -> onBatchResult(isLoadMore, result), this::onBatchError));
    }

    private void onBatchResult(boolean isLoadMore, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            // Worked example: a fresh load of page 1 that is not the last page fills the list and
            // moves pageIndex to 2. A load-more then appends page 2; if that is the last page,
            // pageIndex stays 2 and NO_MORE_DATA is posted.
            if (!isLoadMore) {
                batchList.clear();
            }
            batchList.addAll(((HttpListResult) httpResult.getData()).getList());
            batches.postValue(batchList);

            if (((HttpListResult) httpResult.getData()).isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                ++pageIndex;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            // Only a failed fresh load empties the list, so results from earlier filters are not
            // left on screen. A failed load-more keeps what is shown and leaves pageIndex
            // unchanged, so a retry asks for the same page.
            if (!isLoadMore) {
                batchList.clear();
                batches.postValue(batchList);
            }
            showToast(httpResult.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    private void onBatchError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    public LiveData<List<SendRecordBatchEntity>> getBatches() {
        return batches;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
