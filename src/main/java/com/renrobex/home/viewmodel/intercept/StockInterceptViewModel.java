/*
 * Backs a stock intercept list screen. loadInterceptList drives refreshStyle and interceptList,
 * while batchDelete, updateStockIntercept and addStockIntercept send changes and signal completion
 * through opResult. refreshStyle is posted once before the request starts and again when a
 * response or error arrives.
 */
package com.renrobex.home.viewmodel.intercept;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.intercept.StockInterceptEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class StockInterceptViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();
    public final SingleLiveData<List<StockInterceptEntity>> interceptList = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opResult = new SingleLiveData<>();

    public StockInterceptViewModel(BaseRepository repository) {
        super(repository);
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<List<StockInterceptEntity>> getInterceptList() {
        return interceptList;
    }

    public LiveData<Enums.OpType> getOpResult() {
        return opResult;
    }

    public void batchDelete(List<Integer> ids) {
        // A null or empty selection returns early, so no request goes out and opResult stays
        // unchanged.
        if (ids == null || ids.isEmpty()) {
            return;
        }

        // The message is toasted only on failure; success posts DELETE without a toast.
        ApiRepository.submitIds(ids).subscribe(new VMObserver<>(this, e -> {
            if (e.isSuccessfully()) {
                opResult.postValue(Enums.OpType.DELETE);
            } else {
                showToast(e.getMsg());
            }
        }));
    }

    public void loadInterceptList() {
        // Posted before the request starts, so the layout is reset even if the request later
        // fails.
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        ApiRepository.getInterceptList().subscribe(new VMObserver<>(this, e -> {
            if (e.isSuccessfully()) {
                interceptList.postValue(e.getData());
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            } else {
                showToast(e.getMsg());
                // A failed response is treated as an empty result, which is the same state
                // onLoadError sets for a thrown error.
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
            }
        }, this::onLoadError));
    }

    /**
     * Passed to VMObserver next to the response handler. It marks the list empty and forwards the
     * throwable to the shared RequestManager.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    public void updateStockIntercept(int id, String values, String remark) {
        ApiRepository.updateIntercept(id, values, remark).subscribe(new VMObserver<>(this, e -> {
            if (e.isSuccessfully()) {
                // Success posts DELETE to opResult, the same value batchDelete uses.
                opResult.postValue(Enums.OpType.DELETE);
            } else {
                showToast(e.getMsg());
            }
        }));
    }

    public void addStockIntercept(int id, String remark) {
        // Delegates with null values, so only the id and remark are sent, and success again posts
        // DELETE.
        updateStockIntercept(id, null, remark);
    }
}
