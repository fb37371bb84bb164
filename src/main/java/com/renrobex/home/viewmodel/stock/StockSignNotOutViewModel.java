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
     * load-more uses the stored pageNo.
     */
    public void querySignedNotOut(Map<String, Object> param, boolean fromLoadMore) {
        if (!fromLoadMore) {
            pageNo = 1;
        }
        // Resets the no-more-data state so this request can load.
        refreshStyleLive.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        StockApiRepository.queryCollStocks(Enums.CollOpType.SIGNED_NOT_OUT_STOCK, param, pageNo)
                .Y4(new VMObserver<>(this, result -> onListResult(fromLoadMore, result),
                        this::onRequestError));
    }

    private void onListResult(boolean fromLoadMore, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (!fromLoadMore) {
                stocks.clear();
            }
            // Appends each page, and only a refresh clears earlier rows first.
            stocks.addAll(((HttpListResult) result.getData()).getList());
            stockListLive.postValue(stocks);

            if (((HttpListResult) result.getData()).isLastPage()) {
                refreshStyleLive.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                // Advances only when the server says more pages exist.
                pageNo++;
                refreshStyleLive.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            // On failure, only a refresh clears the visible list.
            if (!fromLoadMore) {
                stocks.clear();
                stockListLive.postValue(stocks);
            }
            showToast(result.getMsg());
            refreshStyleLive.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Errors end the refresh as empty, keeping pageNo and stocks.
     */
    private void onRequestError(Throwable throwable) throws Exception {
        refreshStyleLive.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

}
