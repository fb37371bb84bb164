/*
 * Loads the address group list and deletes groups or their third-party info through
 * TemplateApiRepository, turning each response into LiveData updates for a view. Every public
 * request subscribes a VMObserver whose callback first checks isSuccessfully. A failure shows the
 * server message as a toast; a success posts to addressGroups or opType, or calls a
 * caller-supplied listener. The isRefreshing flag is carried from loadAddressGroups into both the
 * result and error callbacks, so only refresh-driven loads move refreshStyle: reset first, then
 * success or empty.
 */
package com.renrobex.home.viewmodel.position;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.thirdinfo.AddressGroupEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class PositionViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();
    public final SingleLiveData<List<AddressGroupEntity>> addressGroups = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public PositionViewModel(BaseRepository model) {
        super(model);
    }

    /**
     * On failure the current list is left as it was, and a refreshing view is told the request
     * came back empty. On success the data is posted whether or not a refresh is in progress.
     */
    private void onLoadResult(boolean isRefreshing, HttpResult<List<AddressGroupEntity>> result) throws Exception {
        if (!result.isSuccessfully()) {
            showToast(result.getMsg());
            if (isRefreshing) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
            }
            return;
        }
        addressGroups.postValue(result.getData());
        if (isRefreshing) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
        }
    }

    /**
     * Network or parsing errors end a refresh as empty before the throwable is handed to the
     * shared RequestManager.
     */
    private void onLoadError(boolean isRefreshing, Throwable throwable) throws Exception {
        if (isRefreshing) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
        RequestManager.getInstance().postError(throwable);
    }

    private void onDeleteResult(HttpResult<Object> result) throws Exception {
        if (!result.isSuccessfully()) {
            showToast(result.getMsg());
            return;
        }
        opType.postValue(Enums.OpType.DELETE);
    }

    /**
     * The listener is optional; when present it gets (true, true) only after a successful
     * response, and nothing is called back on failure.
     */
    private void onRequestResult(RequestListener<Boolean> listener, HttpResult<Object> result) throws Exception {
        if (!result.isSuccessfully()) {
            showToast(result.getMsg());
            return;
        }
        if (listener != null) {
            listener.requestCallback(true, true);
        }
    }

    public void loadAddressGroups(boolean hasExpress, boolean isRefreshing) {
        // A refresh posts NO_MORE_DATA_RESET before the request is sent, so observers see it ahead
        // of the REQUEST_SUCCESS or REQUEST_EMPTY that the callbacks post.
        if (isRefreshing) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        }
        TemplateApiRepository.listAddressGroups(hasExpress)
                .subscribe(new VMObserver<>(this, result -> onLoadResult(isRefreshing, result),
                                error -> onLoadError(isRefreshing, error)));
    }

    public void deleteGroup(int id) {
        TemplateApiRepository.deleteTemplateById(id)
                .subscribe(new VMObserver<>(this, this::onDeleteResult));
    }

    /**
     * Sends deleteThirdInfoByAddressId for the id and reports success through the listener instead
     * of a LiveData field. No error handler is given to VMObserver here.
     */
    public void requestStatus(int id, RequestListener<Boolean> listener) {
        TemplateApiRepository.deleteThirdInfoByAddressId(id)
                .subscribe(new VMObserver<>(this, result -> onRequestResult(listener, result)));
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<List<AddressGroupEntity>> getAddressGroups() {
        return addressGroups;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

}
