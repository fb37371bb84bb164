/*
 * Loads the signed-but-not-out stock list in pages for a filtered screen. querySignedNotOut resets
 * the inherited page on refresh, signals NO_MORE_DATA_RESET and sends the collection query.
 * onListResult then replaces or extends stockList, posts it via stockListData, and advances page
 * while more pages remain.
 */
package com.renrobex.home.viewmodel.stock;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.StockApiRepository;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;

import java.util.Map;

public class StockSignNotOutViewModel extends StockManagerViewModel {
    public StockSignNotOutViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Lists signed-but-not-out stock filtered by param. A refresh restarts at page 1, and
     * load-more uses the stored page.
     */
    public void querySignedNotOut(Map<String, Object> param, boolean fromLoadMore) {
        if (!fromLoadMore) {
            page = 1;
        }
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        // param is not stored, so each load-more must pass the same filter as the refresh, or
        // pages from different queries end up in one stockList.
        StockApiRepository.queryCollStocks(Enums.CollOpType.SIGNED_NOT_OUT_STOCK, param, page)
                .subscribe(new VMObserver<>(this, result -> onListResult(fromLoadMore, result),
                        this::onRequestError));
    }

    private void onListResult(boolean fromLoadMore, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (!fromLoadMore) {
                stockList.clear();
            }
            stockList.addAll(((HttpListResult) result.getData()).getList());
            stockListData.postValue(stockList);

            if (((HttpListResult) result.getData()).isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                // Example: if page 1 is not last, page becomes 2 for the next load-more; a last
                // page leaves page unchanged.
                page++;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            // A failed load-more keeps the loaded rows; a failed refresh clears them.
            if (!fromLoadMore) {
                stockList.clear();
                stockListData.postValue(stockList);
            }
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Errors end the refresh as empty, keeping page and stockList.
     */
    private void onRequestError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

}
