/*
 * Pages through stock entries served by listFailedStocks, using filterHelper's filters merged with
 * caller parameters, and offers two actions on them: deleting by id, and an update call made from
 * stockIn. A fresh load resets to page 1 and clears the list when the response arrives, while a
 * load-more appends. pageIndex advances only after a successful page that is not the last.
 * Deletion reports through opType, while stockIn reports to a per-call listener instead of
 * LiveData.
 */
package com.renrobex.home.viewmodel.sendrecord;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.SendRecordApiRepository;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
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

public class SendRecordFailListViewModel extends BaseViewModel<BaseRepository> {

    public final FilterQueryHelper filterHelper;
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle;
    public final SingleLiveData<List<StockEntity>> stocks;
    /**
     * Holds every loaded page in order and is posted as the same instance through stocks after
     * each successful response.
     */
    public final List<StockEntity> stockList;
    public final SingleLiveData<Enums.OpType> opType;
    public int pageIndex;

    public SendRecordFailListViewModel(BaseRepository model) {
        super(model);

        filterHelper = new FilterQueryHelper();
        refreshStyle = new SingleLiveData<>();
        stocks = new SingleLiveData<>();
        stockList = new ArrayList<>();
        opType = new SingleLiveData<>();
        pageIndex = 1;
    }

    public void loadStocks(Map<String, Object> params, boolean isLoadMore) {
        if (!isLoadMore) {
            pageIndex = 1;
        }
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);

        // Caller params overwrite filter entries that have the same key, and null params means the
        // filters alone are sent.
        Map<String, Object> map = new HashMap<>(filterHelper.buildParams(false));
        if (params != null) {
            map.putAll(params);
        }
        SendRecordApiRepository.listFailedStocks(map, pageIndex)
                .subscribe(new VMObserver<>(this, (result) -> onStockListResult(isLoadMore, result), this::onStockListError));
    }

    private void onStockListResult(boolean isLoadMore, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (!isLoadMore) {
                stockList.clear();
            }
            stockList.addAll(((HttpListResult) httpResult.getData()).getList());
            stocks.postValue(stockList);

            if (((HttpListResult) httpResult.getData()).isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                ++pageIndex;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            // Only a fresh load clears the shown stocks on a failed response. A failed load-more
            // keeps the earlier pages and the current pageIndex, so the same page is requested
            // again next time.
            if (!isLoadMore) {
                stockList.clear();
                stocks.postValue(stockList);
            }
            showToast(httpResult.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    private void onStockListError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    /**
     * Sends the ids to deleteFailedSendRecords. A null list skips the call, and on success
     * observers of opType receive DELETE.
     */
    public void deleteStocks(List<Integer> ids) {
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

    public void stockIn(StockEntity stockEntity, String expressNo, RequestListener<HttpResult<StockInEntity>> listener) {
        // Both inputs are required: a null entity, or an expressNo that is null or empty per
        // TextUtils.isEmpty, returns without a request or any feedback.
        if (stockEntity == null || TextUtils.isEmpty(expressNo)) {
            return;
        }
        // The request carries only the entity's id and expressNo, passed to
        // ApiRepository.updateStockCustomerName.
        ApiRepository.updateStockCustomerName(stockEntity.getId(), expressNo).subscribe(new VMObserver<>(this, (result) -> onStockInResult(listener, result)));
    }

    private void onStockInResult(RequestListener<HttpResult<StockInEntity>> listener, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (listener != null) {
                // The listener gets the whole HttpResult rather than its data, and only on
                // success; a failure shows the server message instead.
                listener.requestCallback(true, httpResult);
            }
        } else {
            showToast(httpResult.getMsg());
        }
    }

    public LiveData<List<StockEntity>> getStocks() {
        return stocks;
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
}
