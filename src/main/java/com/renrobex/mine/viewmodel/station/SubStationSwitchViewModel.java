/*
 * Lists the sub service points and switches to one by fetching login info for its yuid. Each
 * request passes its result to a handler that posts the data on success or shows the server
 * message on failure. The list and the switch outcome are published on separate LiveData fields.
 */
package com.renrobex.mine.viewmodel.station;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.login.LoginEntity;
import com.renrobex.base.request.entity.station.StationSubEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

/** 子服务点切换 ViewModel */
public class SubStationSwitchViewModel extends BaseViewModel<BaseRepository> {

    /**
     * Filled by loadSubStations on success and read through getSubStations.
     */
    public final SingleLiveData<List<StationSubEntity>> subStations = new SingleLiveData<>();

    /**
     * Holds the LoginEntity returned for the chosen sub station.
     */
    public final SingleLiveData<LoginEntity> switchResult = new SingleLiveData<>();

    public SubStationSwitchViewModel(BaseRepository repository) {
        super(repository);
    }

    /** 加载子服务点列表 */
    public void loadSubStations() {
        MineApiRepository.getStationSubList().subscribe(new VMObserver<>(this, this::handleSubStationsResult));
    }

    /** 切换子服务点 */
    public void switchSubStation(String yuid) {
        // The yuid is passed unchecked; a failed call leaves switchResult unchanged.
        MineApiRepository.getUserLoginInfo(yuid).subscribe(new VMObserver<>(this, this::handleSwitchResult));
    }

    public LiveData<List<StationSubEntity>> getSubStations() {
        return subStations;
    }

    public LiveData<LoginEntity> getSwitchResult() {
        return switchResult;
    }

    private void handleSubStationsResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            // The unchecked cast assumes the response data is a list of StationSubEntity.
            subStations.postValue((List<StationSubEntity>) result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleSwitchResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            // The response data is cast to LoginEntity without a check before it is posted.
            switchResult.postValue((LoginEntity) result.getData());
        } else {
            showToast(result.getMsg());
        }
    }
}
