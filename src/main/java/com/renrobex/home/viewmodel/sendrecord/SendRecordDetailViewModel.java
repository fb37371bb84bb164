/*
 * Pages through individual send-record details, combining the filters held by filterHelper with
 * caller-supplied parameters, and deletes selected records. loadDetails builds the request map and
 * requests page pageIndex. onDetailListResult then replaces or extends detailList and posts it
 * through details, along with the raw page response through listResult. pageIndex and detailList
 * are shared by loadDetails, reset and the result callback, and reset returns them to the
 * first-page state. A successful delete is reported only as a DELETE value on opType.
 */
package com.renrobex.home.viewmodel.sendrecord;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.SendRecordApiRepository;
import com.renrobex.base.request.entity.sendrecord.HttpSendRecordListResult;
import com.renrobex.base.request.entity.sendrecord.SendRecordDetailEntity;
import com.renrobex.base.request.query.FilterQueryHelper;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendRecordDetailViewModel extends BaseViewModel<BaseRepository> {

    /**
     * Holds the current filter selection; its buildParams(false) output is the base map of every
     * loadDetails request.
     */
    public final FilterQueryHelper filterHelper;
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle;
    public final SingleLiveData<HttpSendRecordListResult<?>> listResult;
    public final SingleLiveData<List<SendRecordDetailEntity>> details;
    public final List<SendRecordDetailEntity> detailList;
    public final SingleLiveData<Enums.OpType> opType;
    public int pageIndex;

    public SendRecordDetailViewModel(BaseRepository model) {
        super(model);

        filterHelper = new FilterQueryHelper();
        refreshStyle = new SingleLiveData<>();
        listResult = new SingleLiveData<>();
        details = new SingleLiveData<>();
        detailList = new ArrayList<>();
        opType = new SingleLiveData<>();
        pageIndex = 1;
    }

    public void loadDetails(Map<String, Object> params, boolean isLoadMore) {
        if (!isLoadMore) {
            pageIndex = 1;
        }
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);


        // Filter values go in first and caller params are added on top, so when both define the
        // same key the caller's value wins; null params leaves just the filter values.
        Map<String, Object> map = new HashMap<>(filterHelper.buildParams(false));
        if (params != null) {
            map.putAll(params);
        }
        SendRecordApiRepository.listSendRecordDetails(map, pageIndex)
                .subscribe(new VMObserver<>(this, (result) -> onDetailListResult(isLoadMore, result), this::onDetailListError));
    }

    private void onDetailListResult(boolean isLoadMore, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (!isLoadMore) {
                detailList.clear();
            }
            detailList.addAll(((HttpSendRecordListResult) httpResult.getData()).getList());
            details.postValue(detailList);
            // listResult gets the whole page payload, while details gets the list accumulated
            // across pages.
            listResult.postValue((HttpSendRecordListResult) httpResult.getData());

            // pageIndex advances only when more pages remain: a page 3 that is not the last makes
            // the next load-more request page 4, while a last page leaves it at 3.
            if (((HttpSendRecordListResult) httpResult.getData()).isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                ++pageIndex;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            if (!isLoadMore) {
                detailList.clear();
                details.postValue(detailList);
            }
            showToast(httpResult.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    private void onDetailListError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    /**
     * Uses setValue rather than postValue, so under LiveData rules it must be called on the main
     * thread. It empties detailList without posting details; since that list is the instance
     * already posted, any observer still holding it sees it empty.
     */
    public void reset() {
        refreshStyle.setValue(Enums.RefreshLayoutStyle.ENABLE_DOWN_REFRESH);
        pageIndex = 1;
        detailList.clear();
    }

    public void deleteDetails(List<Integer> ids) {
        // A null list sends nothing, while an empty list is still passed to the repository.
        if (ids == null) {
            return;
        }
        SendRecordApiRepository.deleteFailedSendRecords(ids)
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

    public FilterQueryHelper getFilterHelper() {
        return filterHelper;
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
