/*
 * Loads system signs for a category and exposes them with a refresh state. loadSigns posts
 * NO_MORE_DATA_RESET, then the request ends in REQUEST_SUCCESS with the full list of
 * SignDataEntity groups, or in REQUEST_EMPTY with a toast or a forwarded error.
 */
package com.renrobex.home.viewmodel.sign;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.SignApiRepository;
import com.renrobex.base.request.entity.sign.SignDataEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class SignSystemViewModel extends BaseViewModel<BaseRepository> {
    public SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();
    public final SingleLiveData<List<SignDataEntity>> signList = new SingleLiveData<>();

    /**
     * The response list is posted as returned, with no empty-list substitute, so observers must
     * handle a null or empty payload while the refresh still reports success.
     */
    private void onSignListResult(HttpResult<List<SignDataEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            signList.postValue(result.getData());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
        } else {
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Failed requests stop the refresh as empty before the throwable is passed on to
     * RequestManager.
     */
    private void onError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    public SignSystemViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * The reset is posted before subscribing, so it always precedes the success or empty state of
     * this load.
     */
    public void loadSigns(Enums.SignCategory category) {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        SignApiRepository.listSignData(category)
                .subscribe(new VMObserver<>(this, result -> onSignListResult(result), this::onError));
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<List<SignDataEntity>> getSignList() {
        return signList;
    }
}
