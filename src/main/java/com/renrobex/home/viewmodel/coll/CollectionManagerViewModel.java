/*
 * Loads the collection list for a given status and the station's ID-card picture, posting both to
 * SingleLiveData fields. refreshStyle drives the refresh layout. Each list request first posts
 * NO_MORE_DATA_RESET. It then posts REQUEST_SUCCESS on success, or REQUEST_EMPTY on an API failure
 * or a thrown error.
 */
package com.renrobex.home.viewmodel.coll;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.coll.CollListEntity;
import com.renrobex.base.request.entity.station.StationIdCardPicEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class CollectionManagerViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<List<CollListEntity>> collList = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();
    public final SingleLiveData<StationIdCardPicEntity> idCardPic = new SingleLiveData<>();

    public CollectionManagerViewModel(BaseRepository baseRepository) {
        super(baseRepository);
    }

    /**
     * Success posts the data even when it is null; failure only shows a toast.
     */
    private void handleIdCardPic(HttpResult<StationIdCardPicEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            idCardPic.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * REQUEST_SUCCESS is posted whatever the list size, even for null or empty data.
     */
    private void handleCollList(HttpResult<List<CollListEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            collList.postValue(result.getData());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
        } else {
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Errors thrown during the request are not toasted here; RequestManager.postError receives
     * them after the style is set to empty.
     */
    private void handleListError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    public void requestIdCardPic() {
        MineApiRepository.getStationIdCardPic().subscribe(new VMObserver<>(this,
                result -> handleIdCardPic(result)));
    }

    public void requestCollList(int status) {
        // The reset style is posted before the request is sent, so the layout leaves its previous
        // end-of-data state.
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        ApiRepository.getCollList(status).subscribe(new VMObserver<>(this,
                result -> handleCollList(result),
                throwable -> handleListError(throwable)));
    }

    public LiveData<StationIdCardPicEntity> getIdCardPic() {
        return idCardPic;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<List<CollListEntity>> getCollList() {
        return collList;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
