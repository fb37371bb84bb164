/*
 * Drives the stock-management screens: it pages stock lists from the stock API, checks search
 * keywords against the query type held in queryHelper, and sends stock actions such as outbound,
 * return-reason, collection, confirm, reject and push requests. The paged loads share page,
 * stockList and refreshStyle. A fresh load resets page to 1 and clears the list. Each page that is
 * not the last advances page, and refreshStyle tells the view whether more can be loaded.
 * Outbound, return-reason, collection, confirm, reject and push requests post EDIT on opType when
 * they succeed, and failed responses show their message as a toast; an outbound submission can
 * pass through a sign-type dialog when the server asks for one.
 */
package com.renrobex.home.viewmodel.stock;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.entity.SignTypeEntity;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.stock.StockByCustomerEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockout.StockOutDataEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.request.entity.stockout.ReturnReasonEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.request.query.FilterQueryHelper;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.home.dialog.SelectReturnReasonDialog;
import com.renrobex.home.dialog.SelectSignTypeDialog;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.custom.helper.CommonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockManagerViewModel extends BaseViewModel<BaseRepository> {
    /**
     * Holds the selected query type and builds the filter parameters that searchStocks merges into
     * each search request.
     */
    public final FilterQueryHelper queryHelper = new FilterQueryHelper();
    /**
     * Tells the list's refresh layout what state to show; each paged load posts NO_MORE_DATA_RESET
     * first and then one of NO_MORE_DATA, REQUEST_SUCCESS or REQUEST_EMPTY.
     */
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();
    /**
     * The paged loaders post the stockList instance itself here, so observers receive the same
     * list that later loads clear and extend.
     */
    public final SingleLiveData<List<StockEntity>> stockListData = new SingleLiveData<>();
    public final List<StockEntity> stockList = new ArrayList<>();
    public final SingleLiveData<List<StockByCustomerEntity>> customerStockData = new SingleLiveData<>();
    public final List<StockByCustomerEntity> customerStockList = new ArrayList<>();
    /**
     * Receives EDIT after a write request succeeds, as a cue for the screen to react to the
     * change.
     */
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    /**
     * Next page to request: set to 1 by a fresh load or resetPaging, and advanced only after a
     * page that is not the last. Example: loading page 1 of three leaves 2, loading 2 leaves 3,
     * and loading 3 leaves 3 with NO_MORE_DATA posted.
     */
    public int page = 1;
    public StockManagerViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Hands the third-party infos to the callback only on success; a failure shows the server
     * message and the callback is not called, and result may be null.
     */
    public void loadThirdInfos(RequestListener<List<ThirdInfoEntity>> result) {
        TemplateApiRepository.listAllThirdInfo().subscribe(new VMObserver<HttpResult<List<ThirdInfoEntity>>>(this, (r) -> {
            if (r.isSuccessfully()) {
                if (result != null) {
                    result.requestCallback(true, r.getData());
                }
            } else
                showToast(r.getMsg());
        }));
    }

    /**
     * Accepts exactly one id; a null list or any other size returns with no request and no
     * callback. Success is reported as (true, true) plus an EDIT post.
     */
    public void updateSingleStock(List<Integer> stockIds, @NonNull RequestListener<Boolean> result) {
        if (stockIds == null || stockIds.size() != 1)
            return;
        StockApiRepository.getStockOutData(stockIds.get(0)).subscribe(new VMObserver<HttpResult<StockOutDataEntity>>(this, (r) -> {
            if (r.isSuccessfully()) {
                result.requestCallback(true, true);
                opType.postValue(Enums.OpType.EDIT);
            } else
                showToast(r.getMsg());
        }));
    }

    /**
     * Calls back only on success and then passes true with the reasons, so the first callback
     * argument is true whenever it runs; a failure just shows a toast.
     */
    public final void loadReturnReasons(int id, RequestListener<List<ReturnReasonEntity>> result) {
        StockApiRepository.getReturnReasons(id).subscribe(new VMObserver<HttpResult<List<ReturnReasonEntity>>>(this, (r) -> {
            if (r.isSuccessfully()) {
                if (result != null)
                    result.requestCallback(true, r.getData());

            } else {
                showToast(r.getMsg());
            }
        }));
    }

    /**
     * needTip is the success flag passed by loadReturnReasons. The dialog is skipped when the
     * context's activity is no longer alive, and then result is not called.
     */
    private void showReturnReasonDialog(Context context, List<StockEntity> stocks, @NonNull RequestListener<Boolean> result, boolean needTip, List<ReturnReasonEntity> reasons) {
        if (!needTip || !CommonHelper.isActivityAlive(context)) {
            return;
        }
        new SelectReturnReasonDialog(context).setData(reasons, new SelectReturnReasonDialog.OnClickListener() {
            @Override
            public void onSelect(String reason) {
                // The chosen reason is applied only to the first stock's id; checkAndSubmitStocks
                // reaches this dialog only when that stock is the only one.
                StockApiRepository.batchUpdateReturnReason(reason, SingletonListFactory.ofSingle(stocks.get(0).getId())).subscribe(new VMObserver<HttpResult<Object>>(StockManagerViewModel.this, r -> {
                    if (r.isSuccessfully()) {
                        result.requestCallback(true, true);
                        opType.postValue(Enums.OpType.EDIT);
                    } else {
                        showToast(r.getMsg());
                    }
                }));
            }

            // Cancelling sends nothing and leaves result uncalled, so the caller sees no
            // completion.
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Every other case, including several stocks and an empty list, goes straight to one batch
     * request with a null reason for all ids.
     */
    public void checkAndSubmitStocks(Context context, @NonNull List<StockEntity> stocks, @NonNull RequestListener<Boolean> result) {
        if (stocks.size() == 1 && stocks.get(0).isReturnTip()) { // 退件需选择退件原因
            // The stock's eid selects which reasons are offered; the dialog opens only after they
            // arrive.
            loadReturnReasons(stocks.get(0).getEid(), (needTip, reasons) -> showReturnReasonDialog(context, stocks, result, needTip, reasons));

        } else {
            List<Integer> stockIds = new ArrayList<>();
            for (StockEntity stock : stocks)
                stockIds.add(stock.getId());
            StockApiRepository.batchUpdateReturnReason(null, stockIds).subscribe(new VMObserver<HttpResult<Object>>(this, (r) -> {
                if (r.isSuccessfully()) {
                    result.requestCallback(true, true);
                    opType.postValue(Enums.OpType.EDIT);
                } else
                    showToast(r.getMsg());
            }));
        }
    }

    /**
     * Sends the collection operation type with the given ids; there is no caller callback, only an
     * EDIT post on success or a toast.
     */
    public void operateCollection(Enums.CollOpType type, List<Integer> ids) {
        StockApiRepository.operateCollStocks(type, ids).subscribe(new VMObserver<HttpResult<Object>>(this, (result) -> {
            if (result.isSuccessfully()) {
                opType.postValue(Enums.OpType.EDIT);
            } else
                showToast(result.getMsg());
        }));
    }

    /**
     * Confirming is done through the delete-by-id request.
     */
    public void confirmStock(int id) {
        StockApiRepository.deleteStockById(id).subscribe(new VMObserver<HttpResult<Object>>(this, (result) -> {
            if (result.isSuccessfully()) {
                opType.postValue(Enums.OpType.EDIT);
            } else
                showToast(result.getMsg());
        }));
    }

    /**
     * Rejecting is done through the cancel-by-id request.
     */
    public void rejectStock(int id) {
        StockApiRepository.cancelStockById(id).subscribe(new VMObserver<HttpResult<Object>>(this, (result) -> {
            if (result.isSuccessfully()) {
                opType.postValue(Enums.OpType.EDIT);
            } else
                showToast(result.getMsg());
        }));
    }

    /**
     * Modifies the caller's params map in place: an expressPushStatus equal to NO_PUSH_STATUS_CODE
     * is swapped for isExpressPush=1, while any other status stays. The status value must be an
     * Integer, since it is cast to int.
     */
    public void loadExpressPushPage(Map<String, Object> params, boolean isMore) {
        if (!isMore)
            page = 1;
        if (params.containsKey("expressPushStatus")) {
            Object status = params.get("expressPushStatus");
            if (null != status && (int) status == FilterEntityHelper.NO_PUSH_STATUS_CODE) {
                params.remove("expressPushStatus");
                params.put("isExpressPush", 1);
            }
        }
        // Posted before the request so the layout drops any earlier no-more-data state while the
        // new page loads.
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        StockApiRepository.getStockPage(params, page).subscribe(new VMObserver<HttpResult<HttpListResult<StockEntity>>>(this, (result) -> onPageLoaded(isMore, result), this::onPageLoadError));
    }

    /**
     * On failure a fresh load clears the list and posts it empty, so stale rows disappear; a
     * failed load-more keeps what is shown and leaves page unchanged for a retry.
     */
    private void onPageLoaded(boolean isMore, HttpResult<HttpListResult<StockEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            if (!isMore)
                stockList.clear();
            stockList.addAll(result.getData().getList());
            stockListData.postValue(stockList);
            if (result.getData().isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                page++;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }

        } else {
            if (!isMore) {
                stockList.clear();
                stockListData.postValue(stockList);
            }
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }

    }

    /**
     * Errors delivered to the observer end the refresh with REQUEST_EMPTY and go to the shared
     * RequestManager error handler; page and the list stay as they were.
     */
    private void onPageLoadError(Throwable t) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(t);
    }

    /**
     * Returns before any request when keyword is empty. In query mode the keyword must reach a
     * minimum length for the query type: 3 for MOBILE and WAYBILL_NO, 2 for SEND_NO, no check for
     * others. In default mode a MOBILE keyword must be a full number or its last four digits. Each
     * refusal posts NO_MORE_DATA.
     */
    public void searchStocks(Map<String, Object> statusParams, String keyword, boolean isMore, boolean isQuery) {
        if (TextUtils.isEmpty(keyword)) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            return;
        }
        if (isQuery) {
            if (queryHelper.getQueryType() == Enums.QueryType.MOBILE) {
                if (keyword.length() < 3) {
                    ToasterHelper.showInfo("请至少输入3位手机号");
                    refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
                    return;
                }
            } else if (queryHelper.getQueryType() == Enums.QueryType.SEND_NO) {
                if (keyword.length() < 2) {
                    ToasterHelper.showInfo("请至少输入2位取件码");
                    refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
                    return;
                }
            } else if (queryHelper.getQueryType() == Enums.QueryType.WAYBILL_NO) {
                if (keyword.length() < 3) {
                    ToasterHelper.showInfo("请至少输入3位运单号");
                    refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
                    return;
                }
            }
        } else {
            if (queryHelper.getQueryType() == Enums.QueryType.MOBILE) {
                if (!RegexUtils.isMobileOrLastFour(keyword)) {
                    ToasterHelper.showInfo("请输入手机号码或号码后四位");
                    refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
                    return;
                }
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("value", keyword); // 输入的 keyword 参数作为默认条件
        params.putAll(queryHelper.buildParams(false)); // 筛选参数
        // Status params are added last, so on a shared key they override both the keyword value
        // and the filter params.
        if (statusParams != null)
            params.putAll(statusParams);
        // Default mode adds the WITHIN_MONTHS_6 date type unless a dateType is already present;
        // query mode adds none.
        if (!isQuery && !params.containsKey("dateType"))
            params.put("dateType", Enums.FilterDateType.WITHIN_MONTHS_6.getValue());
        // Both branches request the same filtered-page endpoint with the same paging and result
        // handling.
        if (isQuery)
            loadQueryStockPage(params, isMore);
        else
            loadStockPage(params, isMore);
    }

    /**
     * Same paging rule as loadExpressPushPage, but against the filtered stock endpoint and with
     * params passed unchanged.
     */
    public void loadStockPage(Map<String, Object> params, boolean isMore) {
        if (!isMore)
            page = 1;
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);

        StockApiRepository.getFilteredStockPage(params, page).subscribe(new VMObserver<HttpResult<HttpListResult<StockEntity>>>(this, (result) -> onStockPageResult(isMore, result), this::onStockPageError));
    }

    /**
     * Unlike onPageLoaded, a failed fresh load leaves the previous rows in stockList and does not
     * post it again.
     */
    private void onStockPageResult(boolean isMore, HttpResult<HttpListResult<StockEntity>> result) throws Exception {

        if (result.isSuccessfully()) {
            if (!isMore)
                stockList.clear();
            stockList.addAll(result.getData().getList());
            stockListData.postValue(stockList);
            if (result.getData().isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);

            } else {
                page++;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }

        } else {
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }


    private void onStockPageError(Throwable t) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(t);
    }

    /**
     * Used by query-mode searches; it behaves like loadStockPage.
     */
    public void loadQueryStockPage(Map<String, Object> params, boolean isMore) {
        if (!isMore)
            page = 1;
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);

        StockApiRepository.getFilteredStockPage(params, page).subscribe(new VMObserver<HttpResult<HttpListResult<StockEntity>>>(this, (result) -> onQueryPageResult(isMore, result), this::onQueryPageError));
    }

    private void onQueryPageResult(boolean isMore, HttpResult<HttpListResult<StockEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            if (!isMore)
                stockList.clear();
            stockList.addAll(result.getData().getList());
            stockListData.postValue(stockList);
            if (result.getData().isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);

            } else {
                page++;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }

        } else {
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    private void onQueryPageError(Throwable t) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(t);
    }

    /**
     * Passes null as the first argument with the chosen ids; success posts EDIT.
     */
    public void pushStocks(List<Integer> stockIds) {
        StockApiRepository.getOutStocks(null, stockIds).subscribe(new VMObserver<HttpResult<Object>>(this, this::onPushResult));
    }

    private void onPushResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
        } else
            showToast(result.getMsg());
    }

    /**
     * A single stock in PENDING_OUT skips submission and goes through updateSingleStock. Otherwise
     * the request is sent, unless isShowSignMsg asks for the sign-type dialog first.
     */
    public void outStock(Context context, Enums.StockStatus stockStatus, Enums.OutType outType, List<Integer> stockIds, int signCode, int isReject, boolean isShowSignMsg,
                         @NonNull RequestListener<Boolean> result) {
        boolean isSingle = stockIds != null && 1 == stockIds.size();
        if (Enums.StockStatus.PENDING_OUT == stockStatus && isSingle) {
            updateSingleStock(stockIds, result);
        } else {
            // Nothing is submitted until a type is picked; onSignTypeSelected then calls back in
            // with that code and isShowSignMsg false.
            if (isShowSignMsg)
                new SelectSignTypeDialog(context, "上门签收类型").showList(0, SignTypeEntity.getAllTypes(), signTypeEntity -> onSignTypeSelected(context, stockStatus, outType, stockIds, result, signTypeEntity));
            else
                StockApiRepository.submitStockOut(stockStatus, outType, stockIds, signCode, isReject).subscribe(new VMObserver<HttpResult<Object>>(this, (r) -> {
                    if (r.isSuccessfully()) {
                        result.requestCallback(true, true);
                        opType.postValue(Enums.OpType.EDIT);
                    } else if (ErrorCodeEnum.NEED_SELECT_SIGN_TYPE.getCode() == r.getCode()) {
                        outStock(context, stockStatus, outType, stockIds, signCode, isReject, true, result);
                    } else {
                        showToast(r.getMsg());
                    }
                }));
        }
    }

    /**
     * Prepares a fresh list: enables pull-down refresh, returns page to 1 and empties stockList
     * without posting it, so observers keep the old list until the next load posts.
     */
    public void resetPaging() {
        refreshStyle.setValue(Enums.RefreshLayoutStyle.ENABLE_DOWN_REFRESH);
        page = 1;
        stockList.clear();
    }

    /**
     * Sends customerPhone through updateStockCustomerName for the stock's id. A null stock or an
     * empty phone returns without a request or a callback.
     */
    public void submitStockInfo(StockEntity stock, String customerPhone, RequestListener<HttpResult<StockInEntity>> result) {
        if (stock == null || TextUtils.isEmpty(customerPhone))
            return;
        ApiRepository.updateStockCustomerName(stock.getId(), customerPhone).subscribe(new VMObserver<HttpResult<StockInEntity>>(this, r -> onInStockResult(result, r)));
    }

    /**
     * On success the whole HttpResult goes to the optional callback; a failure only shows the
     * message.
     */
    private void onInStockResult(RequestListener<HttpResult<StockInEntity>> result, HttpResult<StockInEntity> r) throws Exception {
        if (r.isSuccessfully()) {
            if (result != null) {
                result.requestCallback(true, r);
            }
        } else
            showToast(r.getMsg());
    }

    /**
     * Called from the sign-type dialog: resubmits with the chosen code, 2 for isReject, and
     * isShowSignMsg false so the dialog is not shown again.
     */
    void onSignTypeSelected(Context context, Enums.StockStatus stockStatus, Enums.OutType outType, List<Integer> stockIds, @NonNull RequestListener<Boolean> result, SignTypeEntity signTypeEntity) {
        outStock(context, stockStatus, outType, stockIds, signTypeEntity.getCode(), 2, false, result);
    }
    
    /**
     * Runs searchStocks in default mode, which applies the mobile format check and the default
     * date type.
     */
    public void searchStocksDefault(Map<String, Object> statusParams, String keyword, boolean isMore) {
        searchStocks(statusParams, keyword, isMore, false);
    }

    public FilterQueryHelper getFilterQueryHelper() {
        return queryHelper;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

    public LiveData<List<StockByCustomerEntity>> getCustomerStocks() {
        return customerStockData;
    }

    /**
     * The value posted here is the live stockList, so its contents change with later loads.
     */
    public LiveData<List<StockEntity>> getStockList() {
        return stockListData;
    }
}
