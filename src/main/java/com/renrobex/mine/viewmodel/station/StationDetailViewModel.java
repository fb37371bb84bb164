/*
 * Fetches one service point's detail for a positive id and publishes it through stationDetail. A
 * failed response shows its message as a toast instead. StationInfoEditViewModel extends this
 * class, so it inherits the same loading path.
 */
package com.renrobex.mine.viewmodel.station;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.station.StationInfoDetailEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

/** 服务点详情 ViewModel */
public class StationDetailViewModel extends BaseViewModel<BaseRepository> {

    /**
     * Holds the most recent successfully loaded detail; callers read it through getStationDetail
     * as a read-only LiveData.
     */
    public final SingleLiveData<StationInfoDetailEntity> stationDetail = new SingleLiveData<>();

    public StationDetailViewModel(BaseRepository repository) {
        super(repository);
    }

    /** 根据 stationId 拉取服务点详情 */
    public void loadStationDetail(int stationId) {
        // An id of zero or below returns silently, so no request is made and nothing is posted.
        if (stationId <= 0) {
            return;
        }
        MineApiRepository.getStationInfoDetail(stationId).subscribe(new VMObserver<>(this, this::handleDetailResult));
    }

    public LiveData<StationInfoDetailEntity> getStationDetail() {
        return stationDetail;
    }

    private void handleDetailResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            // The data is cast without a check, so the response must carry a
            // StationInfoDetailEntity. LiveData.postValue lets this run off the main thread.
            stationDetail.postValue((StationInfoDetailEntity) result.getData());
        } else {
            showToast(result.getMsg());
        }
    }
}
