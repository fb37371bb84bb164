/*
 * Loads a paged list of third-party info entries and deletes entries, exposing the results as
 * one-shot LiveData events. loadList resets the page on a refresh. handleListResult then replaces
 * or appends the accumulated items and advances the page only when more data is expected.
 * refreshStyle tells the refresh layout which state to show, and opType reports a successful
 * delete.
 */
package com.renrobex.home.viewmodel.thirdinfo;

import androidx.lifecycle.LiveData;

import com.renrobex.base.ListUtils;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import api.ThirdInfoApi;

public class ThirdInfoListViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    public final SingleLiveData<List<ThirdInfoEntity>> thirdInfoList = new SingleLiveData<>();
    /**
     * Rows accumulated across pages; the same list instance is posted to thirdInfoList after every
     * change.
     */
    public final List<ThirdInfoEntity> items = new ArrayList<>();
    /**
     * Next page to request, starting at 1 and reset to 1 on every refresh.
     */
    public int page = 1;
    public SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();

    public ThirdInfoListViewModel(BaseRepository baseRepository) {
        super(baseRepository);
    }

    /**
     * Example: a refresh receives a page that ListUtils.isLastPage with size 20 judges not to be
     * the last, so items is replaced, page goes from 1 to 2 and REQUEST_SUCCESS is posted. A later
     * loadMore then fetches page 2 and appends to items.
     */
    private void handleListResult(boolean loadMore, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (!loadMore) {
                items.clear();
            }
            items.addAll((Collection) httpResult.getData());
            thirdInfoList.postValue(items);
            if (ListUtils.isLastPage((List) httpResult.getData(), 20)) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                page++;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            // A failed refresh empties the list, while a failed load-more keeps the rows already
            // shown.
            if (!loadMore) {
                items.clear();
                thirdInfoList.postValue(items);
            }
            showToast(httpResult.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * A network error only ends the refresh state and leaves items and page unchanged; the
     * throwable itself is passed to RequestManager.
     */
    private void handleLoadError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    private void handleDeleteResult(HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            opType.postValue(Enums.OpType.DELETE);
        } else {
            showToast(httpResult.getMsg());
        }
    }

    public void loadList(boolean loadMore) {
        if (!loadMore) {
            page = 1;
        }
        // Posted before every request so that an earlier no-more-data state is cleared.
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        ThirdInfoApi.getList(page).subscribe(new VMObserver<>(this, httpResult -> {
            handleListResult(loadMore, httpResult);
        }, throwable -> {
            handleLoadError(throwable);
        }));
    }

    public void deleteThirdInfo(int id) {
        ThirdInfoApi.delete(id).subscribe(new VMObserver<>(this, httpResult -> {
            handleDeleteResult(httpResult);
        }));
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<List<ThirdInfoEntity>> getThirdInfoList() {
        return thirdInfoList;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
