/*
 * Loads the station's ID card pictures into idCardPic and uploads the front, back and business
 * licence pictures for a station. Upload outcomes go to a listener supplied by the caller rather
 * than to LiveData, so the caller decides how to react to success or failure.
 */
package com.renrobex.mine.viewmodel.station;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.station.StationIdCardPicEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class StationImproveViewModel extends BaseViewModel<BaseRepository> {

    /**
     * Set only when loadIdCardPic succeeds; a failure shows a toast and leaves it unchanged.
     */
    public final SingleLiveData<StationIdCardPicEntity> idCardPic = new SingleLiveData<>();

    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public StationImproveViewModel(BaseRepository repository) {
        super(repository);
    }

    /** 获取身份证图片信息 */
    public void loadIdCardPic() {
        MineApiRepository.getStationIdCardPic().subscribe(new VMObserver<>(this, this::handleIdCardPicResult));
    }

    /** 提交完善信息 */
    public void submitImprove(int stationId, String frontPic, String backPic,
                              String bizLicensePic, RequestListener<String> requestListener) {
        // The id and the three picture values are passed to the upload unchanged; none of them is
        // checked here.
        MineApiRepository.uploadStationPhotos(stationId, frontPic, backPic, bizLicensePic)
                .subscribe(new VMObserver<>(this, result -> handleImproveResult(requestListener, result)));
    }

    public LiveData<StationIdCardPicEntity> getIdCardPic() {
        return idCardPic;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

    public void reset() {
    }

    private void handleIdCardPicResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            idCardPic.postValue((StationIdCardPicEntity) result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Static, and reports only a boolean: the second callback argument is null in both branches,
     * and the server message is not shown, unlike the other handlers. With a null listener the
     * outcome is dropped.
     */
    public static void handleImproveResult(RequestListener<String> requestListener,
                                           HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (requestListener != null) {
                requestListener.requestCallback(true, null);
            }
        } else if (requestListener != null) {
            requestListener.requestCallback(false, null);
        }
    }
}
