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
        StockApiRepository.getStockListByMobile(queryText)
                .Y4(new VMObserver<>(this, result -> onCallbackResult(callbackResult, result)));
    }

    /**
     * callbackResult may be null, in which case a successful result is dropped. A failure only
     * shows a toast, and the listener is not called.
     */
    private void onCallbackResult(BaseViewModel.RequestListener callbackResult, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (callbackResult != null) {
                // The data here is cast directly to List, not unwrapped from HttpListResult as in
                // the paged methods.
                callbackResult.requestCallback(true, (List) result.getData());
            }
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Paged customer stock summary. A refresh resets pageNo to 1, and load-more continues from the
     * stored pageNo.
     */
    public void refreshList(boolean fromLoadMore) {
        if (!fromLoadMore) {
            pageNo = 1;
        }
        // Clears any earlier no-more-data state so the layout can load again.
        refreshStyleLive.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);

        StockApiRepository.getCustomerStockSummary(pageNo)
                .Y4(new VMObserver<>(this,
                        result -> onListResult(fromLoadMore, result),
                        this::onRequestError));
    }

    private void onListResult(boolean fromLoadMore, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (!fromLoadMore) {
                customerStocks.clear();
            }
            // The list is cleared only on refresh, so load-more appends to earlier pages.
            customerStocks.addAll(((HttpListResult) result.getData()).getList());
            customerStockListLive.postValue(customerStocks);

            if (((HttpListResult) result.getData()).isLastPage()) {
                refreshStyleLive.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                // pageNo only advances when another page exists. After the last page it stays put.
                pageNo++;
                refreshStyleLive.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            // On failure, only a refresh clears the visible list. Load-more keeps what is shown.
            if (!fromLoadMore) {
                customerStocks.clear();
                customerStockListLive.postValue(customerStocks);
            }
            showToast(result.getMsg());
            refreshStyleLive.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Errors end the refresh as empty without changing pageNo or customerStocks.
     */
    private void onRequestError(Throwable throwable) throws Exception {
        refreshStyleLive.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }
}
