/*
 * Pages through send history records and deletes selected ones. It follows the same paging scheme
 * as the detail list, but passes caller parameters to the repository as they are, with no filter
 * helper. loadHistory resets pageIndex to 1 for a fresh load and requests that page.
 * onHistoryResult then replaces or extends detailList, posts it through details, and posts the raw
 * page through listResult. reset restores the first-page state, and a successful delete only posts
 * DELETE on opType.
 */
package com.renrobex.home.viewmodel.sendrecord;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.SendRecordApiRepository;
import com.renrobex.base.request.entity.sendrecord.HttpSendRecordListResult;
import com.renrobex.base.request.entity.sendrecord.SendRecordDetailEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SendRecordHistoryViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle;
    public final SingleLiveData<HttpSendRecordListResult<?>> listResult;
    public final SingleLiveData<List<SendRecordDetailEntity>> details;
    /**
     * Holds the history accumulated across pages; the same instance is posted on every update.
     */
    public final List<SendRecordDetailEntity> detailList;
    public final SingleLiveData<Enums.OpType> opType;
    public int pageIndex;

    public SendRecordHistoryViewModel(BaseRepository model) {
        super(model);

        refreshStyle = new SingleLiveData<>();
        listResult = new SingleLiveData<>();
        details = new SingleLiveData<>();
        detailList = new ArrayList<>();
        opType = new SingleLiveData<>();
        pageIndex = 1;
    }

    public void loadHistory(Map<String, Object> params, boolean isLoadMore) {
        if (!isLoadMore) {
            pageIndex = 1;
        }
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);

        // Unlike the other list loaders here, params is not copied or null-checked; the caller's
        // map goes to listSendHistory directly.
        SendRecordApiRepository.listSendHistory(params, pageIndex)
                .subscribe(new VMObserver<>(this, (result) -> onHistoryResult(isLoadMore, result), this::onHistoryError));
    }

    private void onHistoryResult(boolean isLoadMore, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (!isLoadMore) {
                detailList.clear();
            }
            detailList.addAll(((HttpSendRecordListResult) httpResult.getData()).getList());
            details.postValue(detailList);
            listResult.postValue((HttpSendRecordListResult) httpResult.getData());

            // Worked example: after a fresh load of page 1 that is not the last page, pageIndex is
            // 2. A later load-more that returns the last page appends its records, keeps pageIndex
            // at 2 and posts NO_MORE_DATA.
            if (((HttpSendRecordListResult) httpResult.getData()).isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                ++pageIndex;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            // A failed load-more leaves both the list and pageIndex alone, so a retry asks for the
            // same page.
            if (!isLoadMore) {
                detailList.clear();
                details.postValue(detailList);
            }
            showToast(httpResult.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    private void onHistoryError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    public void reset() {
        // setValue is synchronous and, under LiveData rules, main-thread only; the list is then
        // cleared without a new post to details.
        refreshStyle.setValue(Enums.RefreshLayoutStyle.ENABLE_DOWN_REFRESH);
        pageIndex = 1;
        detailList.clear();
    }

    public void deleteHistory(List<Integer> sendRecordIds) {
        // A null list skips the request. The ids are sent to deleteFailedSendRecords, and its
        // success only posts DELETE.
        if (sendRecordIds == null) {
            return;
        }
        SendRecordApiRepository.deleteFailedSendRecords(sendRecordIds)
                .subscribe(new VMObserver<>(this, this::onDeleteResult));
    }

    private void onDeleteResult(HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            opType.postValue(Enums.OpType.DELETE);
        } else {
            showToast(httpResult.getMsg());
        }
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

    public LiveData<HttpSendRecordListResult<?>> getListResult() {
        return listResult;
    }
}
