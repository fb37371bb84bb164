/*
 * Loads a filtered list of photo detail records and reports both the list and a refresh-layout
 * state through two observable fields. loadPhotoDetail first checks the filter map and then
 * subscribes to the repository call. The success, server-failure and transport-error handlers each
 * post a different combination of data and state, so the screen can tell an empty result from a
 * failed request.
 */
package com.renrobex.home.viewmodel.photo;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.photo.PhotoDetailEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PhotoDetailViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<List<PhotoDetailEntity>> photoDetails = new SingleLiveData<>();
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();

    public PhotoDetailViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Refuses to send a request when the filter map is null, empty, or fails
     * FilterEntityHelper.checkTimeRange. In that case only REQUEST_EMPTY is posted and
     * photoDetails keeps its previous value.
     */
    public void loadPhotoDetail(Map<String, Object> filterParams) {
        if (filterParams == null || filterParams.isEmpty() || !FilterEntityHelper.checkTimeRange(filterParams)) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
            return;
        }
        MineApiRepository.getPhotoDetails(filterParams).subscribe(new VMObserver<>(this, result -> handleDetailResult(result), throwable -> handleDetailError(throwable)));
    }

    /**
     * On success, the state is posted before the list, and the untyped payload is cast to the
     * detail list. On a server-side failure, REQUEST_EMPTY and a toast with the server message are
     * posted, but photoDetails is left unchanged, so any earlier list stays visible.
     */
    private void handleDetailResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            photoDetails.postValue((List<PhotoDetailEntity>) result.getData());
            return;
        }
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        showToast(result.getMsg());
    }

    /**
     * Unlike the server-failure path, a transport error explicitly posts an empty list, so stale
     * rows are cleared. It then forwards the throwable to the shared RequestManager.
     */
    private void handleDetailError(Throwable throwable) throws Exception {
        photoDetails.postValue(Collections.emptyList());
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    public LiveData<List<PhotoDetailEntity>> getPhotoDetails() {
        return photoDetails;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }
}
