/*
 * Loads the recharge record list page by page and keeps every loaded page in memory for a
 * pull-to-refresh list. loadRecordList and loadRecordPage do the same work against two different
 * repository calls, and each is paired with result and error handlers that use identical logic.
 * Both share pageIndex and cachedRecords: a refresh (isLoadMode false) resets pageIndex to 1 and
 * clears the cache once the response succeeds, while a load-more appends. Each request first posts
 * NO_MORE_DATA_RESET, and its handler ends by posting NO_MORE_DATA, REQUEST_SUCCESS or
 * REQUEST_EMPTY.
 */
package com.renrobex.mine.viewmodel.recharge;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.recharge.HttpRechargeRecordListResult;
import com.renrobex.base.request.entity.recharge.RechargeRecordEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordViewModel extends BaseViewModel<BaseRepository> {

    /**
     * 刷新样式
     */
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();

    /**
     * 充值记录列表
     */
    public final SingleLiveData<HttpRechargeRecordListResult<RechargeRecordEntity>> recordListResult = new SingleLiveData<>();
    /**
     * Receives the cachedRecords list object itself rather than a copy, so observers hold the same
     * growing list.
     */
    public final SingleLiveData<List<RechargeRecordEntity>> rechargeRecords = new SingleLiveData<>();
    /**
     * Pages are kept in load order. The list is cleared only by a successful refresh response or a
     * failed refresh response.
     */
    public final List<RechargeRecordEntity> cachedRecords = new ArrayList<>();

    /**
     * 页码
     */
    public int pageIndex = 1;

    public RechargeRecordViewModel(BaseRepository repository) {
        super(repository);
    }

////////////////////////////////////////////////////////////////////////
//----------------------事件处理
////////////////////////////////////////////////////////////////////////

    /**
     * 处理充值记录列表结果
     *
     * @param result 结果
     */
    private void handleRecordListResult(boolean isLoadMode, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            // 缓存数据
            if (!isLoadMode) {
                // The list is cleared only after the refresh response succeeds, so the old records
                // stay visible while the request is in flight.
                cachedRecords.clear();
            }

            // 缓存数据
            recordListResult.postValue((HttpRechargeRecordListResult<RechargeRecordEntity>) result.getData());
            // Example: a refresh returning 10 records followed by a load-more returning 10 more
            // leaves 20 in page order.
            cachedRecords.addAll(((HttpRechargeRecordListResult<RechargeRecordEntity>) result.getData()).getList());
            rechargeRecords.postValue(cachedRecords);

            // Trace from pageIndex 1: a page that is not the last moves it to 2 and posts
            // REQUEST_SUCCESS; a last page keeps it at 1 and posts NO_MORE_DATA.
            if (((HttpRechargeRecordListResult<RechargeRecordEntity>) result.getData()).isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                // 下一页码
                pageIndex++;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            // A failed refresh drops the old records and posts the emptied list. A failed
            // load-more keeps the loaded pages and pageIndex, so a retry asks for the same page.
            if (!isLoadMode) {
                cachedRecords.clear();
                rechargeRecords.postValue(cachedRecords);
            }
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * 处理充值记录列表错误
     *
     * @param throwable error
     */
    private void handleRecordListError(Throwable throwable) throws Exception {
        // Unlike a failed response, a thrown error leaves cachedRecords and rechargeRecords
        // untouched even on a refresh. It forwards the throwable to RequestManager instead of
        // showing a toast.
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    /**
     * 处理充值记录列表结果
     *
     * @param result 结果
     */
    private void handleRecordPageResult(boolean isLoadMode, HttpResult result) throws Exception {
        // Repeats handleRecordListResult step for step for the getRechargeRecordList request,
        // using the same cache, page index and LiveData.
        if (result.isSuccessfully()) {
            // 缓存数据
            if (!isLoadMode) {
                cachedRecords.clear();
            }

            // 缓存数据
            recordListResult.postValue((HttpRechargeRecordListResult<RechargeRecordEntity>) result.getData());
            cachedRecords.addAll(((HttpRechargeRecordListResult<RechargeRecordEntity>) result.getData()).getList());
            rechargeRecords.postValue(cachedRecords);

            if (((HttpRechargeRecordListResult<RechargeRecordEntity>) result.getData()).isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                // 下一页码
                pageIndex++;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            if (!isLoadMode) {
                cachedRecords.clear();
                rechargeRecords.postValue(cachedRecords);
            }
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * 处理充值记录列表错误
     *
     * @param throwable error
     */
    private void handleRecordPageError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

////////////////////////////////////////////////////////////////////////
//----------------------请求数据
////////////////////////////////////////////////////////////////////////

    /**
     * 请求充值记录列表
     */
    public void loadRecordList(int type, int pageSize, boolean isLoadMode) {
        if (!isLoadMode) {
            // A refresh restarts from page 1; a load-more keeps the page that the last successful
            // response advanced to.
            pageIndex = 1;
        }
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        // pageIndex is read when the request is built, so the handler's later increment affects
        // only the next call.
        MineApiRepository.getRechargeRecords(type, pageSize, pageIndex)
                .subscribe(new VMObserver<>(this,
                        result -> handleRecordListResult(isLoadMode, result),
                        error -> handleRecordListError(error)));
    }

    /**
     * 请求充值记录列表
     */
    public void loadRecordPage(int type, int pageSize, boolean isLoadMode) {
        if (!isLoadMode) {
            pageIndex = 1;
        }
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        // Uses the same paging state as loadRecordList, so calling both on one instance continues
        // a single page sequence.
        MineApiRepository.getRechargeRecordList(type, pageSize, pageIndex)
                .subscribe(new VMObserver<>(this,
                        result -> handleRecordPageResult(isLoadMode, result),
                        error -> handleRecordPageError(error)));
    }

////////////////////////////////////////////////////////////////////////
//----------------------数据回传
////////////////////////////////////////////////////////////////////////

    public LiveData<HttpRechargeRecordListResult<RechargeRecordEntity>> getRecordListResult() {
        return recordListResult;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<List<RechargeRecordEntity>> getRechargeRecords() {
        return rechargeRecords;
    }

}
