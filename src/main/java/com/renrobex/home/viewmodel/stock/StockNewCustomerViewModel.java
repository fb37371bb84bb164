/*
 * Drives the new-customer stock screens with two independent flows. searchCustomers sends a
 * one-off mobile lookup and hands the list straight to a caller listener, never touching the paged
 * state. refreshList and onListResult page through the customer stock summary, keeping
 * customerStockList, the inherited page counter and refreshStyle in step. A refresh must come
 * first so page starts at 1, and each load-more then appends the next page.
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

public class StockNewCustomerViewModel extends StockManagerViewModel {
    public StockNewCustomerViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * @param queryText      查询条件
     * @param callbackResult 返回结果
     */
    public void searchCustomers(String queryText, BaseViewModel.RequestListener<List<StockEntity>> callbackResult) {
        // No paging here: the lookup result goes only to callbackResult, never to
        // customerStockData.
        StockApiRepository.getStockListByMobile(queryText)
                .subscribe(new VMObserver<>(this, result -> onCallbackResult(callbackResult, result)));
    }

    /**
     * A null listener drops a successful result. On failure the listener is never called and only
     * a toast shows.
     */
    private void onCallbackResult(BaseViewModel.RequestListener callbackResult, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (callbackResult != null) {
                callbackResult.requestCallback(true, (List) result.getData());
            }
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Paged customer stock summary. A refresh resets page to 1, and load-more continues from the
     * stored page.
     */
    public void refreshList(boolean fromLoadMore) {
        if (!fromLoadMore) {
            page = 1;
        }
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);

        StockApiRepository.getCustomerStockSummary(page)
                .subscribe(new VMObserver<>(this,
                        result -> onListResult(fromLoadMore, result),
                        this::onRequestError));
    }

    /**
     * Example: a refresh loads page 1 with more pages left, so page becomes 2. A load-more then
     * appends page 2; if that page is last, page stays 2 and NO_MORE_DATA is posted.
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
                // page only advances when another page exists. After the last page it stays put.
                page++;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            // A failed load-more keeps the rows already shown; only a failed refresh empties the
            // list.
            if (!fromLoadMore) {
                customerStockList.clear();
                customerStockData.postValue(customerStockList);
            }
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Errors end the refresh as empty without changing page or customerStockList.
     */
    private void onRequestError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }
}
