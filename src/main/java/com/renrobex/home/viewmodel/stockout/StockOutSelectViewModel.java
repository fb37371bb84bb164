/*
 * Keeps one paged stock-out list. loadPage asks the base class's queryStockOut for the current
 * page, and handleQueryResult folds the answer into the shared items buffer, page counter,
 * last-page flag and total. appendPage feeds pages obtained elsewhere into the same state, and
 * adjustTotal nudges the total after single rows change.
 */
package com.renrobex.home.viewmodel.stockout;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.entity.stockout.StockOutDataEntity;
import com.renrobex.base.request.entity.stockout.StockOutEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * 出库选择页 ViewModel
 *
 * 分页加载出库列表并合并结果，同时维护列表总数。
 */
public class StockOutSelectViewModel extends BaseStockOutViewModel {
    public StockOutSelectViewModel(BaseRepository repository) {
        super(repository);
    }

    // 列表与加载状态
    public final SingleLiveData<List<StockOutDataEntity>> list = new SingleLiveData<>();
    public final List<StockOutDataEntity> items = new ArrayList<>();
    public final SingleLiveData<Boolean> hasMore = new SingleLiveData<>();
    /**
     * Next page to request; set to 1 on a first-page load, advanced in handleQueryResult only
     * after a non-last page, but always advanced in appendPage.
     */
    public int page = 1;

    // 列表总数统计
    public final SingleLiveData<Integer> totalLive = new SingleLiveData<>();
    public int totalCount = 0;

    /**
     * Steps totalCount by one and reposts it; the items buffer is left as is.
     */
    public void adjustTotal(boolean remove) {
        if (remove) {
            totalCount -= 1;
        } else {
            totalCount += 1;
        }
        totalLive.postValue(totalCount);
    }

    public void appendPage(@NonNull HttpListResult<StockOutDataEntity> listResult) {
        if (listResult.hasList()) {
            items.addAll(listResult.getList());
            list.postValue(items);
        }
        page += 1;
        // Posts isLastPage directly, so true means there are no more pages.
        hasMore.postValue(listResult.isLastPage());
        totalLive.postValue(totalCount = listResult.getTotalCount());
    }

    /**
     * 加载出库页面的分页数据。
     *
     * @param isNextPage 是否为加载下一页数据：
     *                   - true：加载下一页，追加到现有列表
     *                   - false：加载首页，重置并替换列表内容
     * @param context    上下文对象
     * @param uiMode     查询UI模式
     * @param searchText 搜索文本内容，用于按关键字筛选
     * @param status     出库状态，指定数据的出库状态
     */
    public synchronized void loadPage(boolean isNextPage, Context context, Enums.QueryUiMode uiMode, String searchText, Enums.StockStatus status) {
        // Only a first-page load rewinds page to 1; a next-page load sends whatever page the last
        // result left.
        if (!isNextPage) {
            page = 1;
        }
        queryStockOut(context, uiMode, searchText, null, status, page, true,
                (isOk, data) -> handleQueryResult(isNextPage, isOk, data));
    }

    private void handleQueryResult(boolean isNextPage, boolean isOk, StockOutEntity data) {
        // A failed query changes nothing and shows no message here. A success with null data also
        // returns before the buffer is cleared, so a first-page reload keeps the old rows.
        if (isOk) {
            if (data == null) {
                return;
            }
            if (!isNextPage) {
                items.clear();
            }
            HttpListResult<StockOutDataEntity> listResult = data.getCommonPage();
            // Rows are added only when the common list is present, yet the list is reposted either
            // way, so an empty first page shows as cleared.
            if (data.hasCommonList()) {
                items.addAll(listResult.getList());
            }
            list.postValue(items);
            // Example: page 2 of 3 posts false and moves page to 3; page 3 posts true and leaves
            // page at 3.
            if (listResult.isLastPage()) {
                hasMore.postValue(true);
            } else {
                page += 1;
                hasMore.postValue(false);
            }
            totalLive.postValue(totalCount = listResult.getTotalCount());
        }
    }

    public LiveData<List<StockOutDataEntity>> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public LiveData<Integer> getTotalLive() {
        return totalLive;
    }

    public LiveData<Boolean> getHasMore() {
        return hasMore;
    }

}
