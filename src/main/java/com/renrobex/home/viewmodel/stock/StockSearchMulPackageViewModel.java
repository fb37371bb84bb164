/*
 * Serves the multi-package search screen in two ways. searchStocks always asks for page 1 of a
 * mobile search and passes that page's list to the caller, leaving the inherited page and
 * customerStockList alone. refreshList pages through the customer stock list. onListResult either
 * replaces or extends customerStockList, posts it through customerStockData, and moves page
 * forward only when another page exists.
 */
package com.renrobex.home.viewmodel.stock;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;

import java.util.List;

public class StockSearchMulPackageViewModel extends StockManagerViewModel {
    public StockSearchMulPackageViewModel(BaseRepository repository) {
        super(repository);
    }

    public void searchStocks(String queryText, BaseViewModel.RequestListener<List<StockEntity>> callbackResult) {
        // Fixed at page 1, so callers see at most the first page of matches.
        StockApiRepository.searchStockByMobile(queryText, 1)
                .subscribe(new VMObserver<>(this, result -> onSearchCallback(callbackResult, result)));
    }

    /**
     * A null listener silently drops a success. Failures only show a toast and never reach the
     * listener.
     */
    private void onSearchCallback(BaseViewModel.RequestListener callbackResult, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (callbackResult != null) {
                // Unlike the paged flow, only getList() is forwarded, so the last-page flag is not
                // passed on.
                callbackResult.requestCallback(true, ((HttpListResult) result.getData()).getList());
            }
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Paged customer stock list. A refresh restarts at page 1, and load-more continues from
     * page.
     */
    public void refreshList(boolean fromLoadMore) {
        if (!fromLoadMore) {
            page = 1;
        }
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);

        StockApiRepository.getCustomerStockList(page)
                .subscribe(new VMObserver<>(this,
                        result -> onListResult(fromLoadMore, result),
                        this::onRequestError));
    }

    /**
     * Example: a refresh on a three-page result loads page 1 and sets page to 2. A load-more loads
     * page 2 and sets 3. Page 3 is last, so page stays 3.
     */
    private void onListResult(boolean fromLoadMore, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (!fromLoadMore) {
                customerStockList.clear();
            }
            customerStockList.addAll(((HttpListResult) result.getData()).getList());
            customerStockData.postValue(customerStockList);

            if (((HttpListResult) result.getData()).isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                // page is bumped only while more pages remain, so a failed load-more retries the
                // same page.
                page++;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            if (!fromLoadMore) {
                customerStockList.clear();
                customerStockData.postValue(customerStockList);
            }
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Transport errors keep page and customerStockList, so a later load-more retries the same
     * page.
     */
    private void onRequestError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }
}
