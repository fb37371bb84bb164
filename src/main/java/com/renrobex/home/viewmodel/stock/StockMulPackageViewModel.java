package com.renrobex.home.viewmodel.stock;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.StockApiRepository;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;

/**
 * 一物多件搜索
 */
public class StockMulPackageViewModel extends StockManagerViewModel {
    public StockMulPackageViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * When fromLoadMore is false the search restarts at page 1. When it is true, page is still
     * the next page because it only advances after a successful non-last page.
     */
    public void queryStocks(String text, boolean fromLoadMore) {
        if (!fromLoadMore) {
            page = 1;
        }
        // The refresh layout's no-more-data state is reset before every request, so a previous
        // NO_MORE_DATA does not block this load.
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);

        StockApiRepository.searchStockByMobile(text, page)
                .subscribe(new VMObserver<>(this,
                        result -> onListResult(fromLoadMore, result),
                        this::onRequestError));
    }

    private void onListResult(boolean fromLoadMore, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (!fromLoadMore) {
                stockList.clear();
            }
            // Pages are appended in order, so load-more keeps earlier rows. A refresh has already
            // cleared the list above.
            stockList.addAll(((HttpListResult) result.getData()).getList());
            stockListData.postValue(stockList);

            if (((HttpListResult) result.getData()).isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                // page advances only when more pages remain, so a failed or last page is
                // requested again next time.
                page++;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            // A failed refresh empties the shown list, but a failed load-more keeps the rows
            // already loaded.
            if (!fromLoadMore) {
                stockList.clear();
                stockListData.postValue(stockList);
            }
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Transport errors end the refresh as empty and leave page and the list untouched. Reporting
     * is left to RequestManager.
     */
    private void onRequestError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }
}
