/*
 * Loads the custom sign list for a category and drives a refresh layout through refreshStyle.
 * loadSigns first posts NO_MORE_DATA_RESET; the request then ends either in REQUEST_SUCCESS with
 * the list posted, or in REQUEST_EMPTY with a toast or a forwarded error.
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

import java.util.ArrayList;
import java.util.List;

public class SignCustomViewModel extends BaseViewModel<BaseRepository> {
    public SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();
    public final SingleLiveData<List<SignDataEntity.SignEntity>> signList = new SingleLiveData<>();

    /**
     * Only the first SignDataEntity's inner list is used; any further entries in the response are
     * ignored. Null or empty data still counts as success and posts a fresh empty list, so the
     * screen clears instead of keeping old items, e.g. a response of [] gives signList [] and
     * REQUEST_SUCCESS.
     */
    private void onSignListResult(HttpResult<List<SignDataEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            if (result.getData() != null && !result.getData().isEmpty()) {
                signList.postValue(result.getData().get(0).getList());
            } else {
                signList.postValue(new ArrayList<>());
            }
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
        } else {
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Network or parse failures end the refresh as empty and hand the throwable to
     * RequestManager's shared error handling.
     */
    private void onError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    public SignCustomViewModel(BaseRepository repository) {
        super(repository);
    }

    public void loadSigns(Enums.SignCategory category) {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        SignApiRepository.listSignData(category)
                .subscribe(new VMObserver<>(this, result -> onSignListResult(result), this::onError));
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<List<SignDataEntity.SignEntity>> getSignList() {
        return signList;
    }
}
