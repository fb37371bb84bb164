/*
 * Loads one filtered list of usage bills and drives the refresh state of its list view.
 * loadBillList copies the optional search filters into a fresh parameter map, posts
 * NO_MORE_DATA_RESET and subscribes with success and error callbacks. On success both the whole
 * entity and its inner list are posted; failed responses and thrown errors post REQUEST_EMPTY. No
 * page state is kept, so each call replaces the previous list instead of appending to it.
 */
package com.renrobex.mine.viewmodel.recharge;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.account.UsageBillListEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用账单
 */
public class UsageBillViewModel extends BaseViewModel<BaseRepository> {

    /**
     * 刷新样式
     */
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();

    /**
     * 账单列表
     */
    public final SingleLiveData<UsageBillListEntity> billListResult = new SingleLiveData<>();
    public final SingleLiveData<List<UsageBillListEntity.UsageBillEntity>> bills = new SingleLiveData<>();

    public UsageBillViewModel(BaseRepository repository) {
        super(repository);
    }

////////////////////////////////////////////////////////////////////////
//----------------------事件处理
////////////////////////////////////////////////////////////////////////

    /**
     * 处理账单列表结果
     *
     * @param result 结果
     */
    private void handleBillListResult(HttpResult result) throws Exception {
        // Success always ends in REQUEST_SUCCESS, never NO_MORE_DATA, because this view model
        // tracks no pages.
        if (result.isSuccessfully()) {
            billListResult.postValue((UsageBillListEntity) result.getData());
            // billListResult carries the whole entity and bills carries only its getList() value,
            // both taken from the same response.
            bills.postValue(((UsageBillListEntity) result.getData()).getList());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
        } else {
            // A failed response leaves billListResult and bills at their last values.
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * 处理账单列表错误
     *
     * @param throwable error
     */
    private void handleBillListError(Throwable throwable) throws Exception {
        // A thrown error only resets the refresh style and forwards the throwable to
        // RequestManager; no toast is shown and the bills keep their last value.
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

////////////////////////////////////////////////////////////////////////
//----------------------请求数据
////////////////////////////////////////////////////////////////////////

    /**
     * 请求账单列表
     */
    public void loadBillList(Map<String, Object> searchMap) {
        // Posted before the request is sent, ahead of the REQUEST_SUCCESS or REQUEST_EMPTY that
        // the callbacks post.
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        // Copying into a new map lets a null searchMap mean no filters and keeps the caller's map
        // out of the request.
        Map<String, Object> params = new HashMap<>();
        if (searchMap != null) {
            params.putAll(searchMap);
        }
        MineApiRepository.getUsageBillList(params).subscribe(new VMObserver<>(this,
                result -> handleBillListResult(result),
                error -> handleBillListError(error)));
    }

////////////////////////////////////////////////////////////////////////
//----------------------数据回传
////////////////////////////////////////////////////////////////////////

    public LiveData<UsageBillListEntity> getBillListResult() {
        return billListResult;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<List<UsageBillListEntity.UsageBillEntity>> getBills() {
        return bills;
    }

}
