/*
 * Loads the packages of one stock record into the list state inherited from StockManagerViewModel.
 * Every outcome of loadPackages, whether success, server failure or thrown error, clears and
 * reposts the shared stockList, and refreshStyle ends in REQUEST_SUCCESS or REQUEST_EMPTY.
 */
package com.renrobex.home.viewmodel.stock;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.StockApiRepository;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;

import java.util.Collection;

public class StockClosePackageViewModel extends StockManagerViewModel {
    public StockClosePackageViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Replaces the shared stockList list in place; on failure it is cleared and posted too, so stale
     * packages never stay on screen.
     */
    private void onPackagesResult(HttpResult result) throws Exception {
        // The data is cast to a raw Collection, so the payload must be a collection. The same
        // stockList object is posted each time, not a copy.
        if (result.isSuccessfully()) {
            stockList.clear();
            stockList.addAll((Collection) result.getData());
            stockListData.postValue(stockList);
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
        } else {
            stockList.clear();
            stockListData.postValue(stockList);
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Mirrors the failure branch but forwards the throwable to RequestManager instead of showing a
     * toast.
     */
    private void onPackagesError(Throwable throwable) throws Exception {
        stockList.clear();
        stockListData.postValue(stockList);
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    /**
     * NO_MORE_DATA_RESET is posted before the request, so it always precedes this load's final
     * state.
     */
    public void loadPackages(int stockId) {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        StockApiRepository.getStockListById(stockId)
                .subscribe(new VMObserver<>(this, result -> onPackagesResult(result), this::onPackagesError));
    }
}
