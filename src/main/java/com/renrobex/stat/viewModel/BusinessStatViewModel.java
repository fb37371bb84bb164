/*
 * Backs the business statistics screen with four requests: an overall stat, a stat by query, a
 * detail list by status and the station's examine status. The stat and detail results are posted
 * into SingleLiveData fields that observers read through the getters. The examine status and the
 * shelf numbers go straight to a caller's RequestListener instead. Shelf numbers come from local
 * storage first and from the network only when nothing is cached.
 */
package com.renrobex.stat.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stat.BusinessStatDetailEntity;
import com.renrobex.base.request.entity.stat.BusinessStatEntity;
import com.renrobex.base.request.entity.station.StationExamineEntity;
import com.renrobex.base.utils.AppDataUtils;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;
import java.util.Map;

public class BusinessStatViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<BusinessStatEntity> stat = new SingleLiveData<>();
    public final SingleLiveData<BusinessStatDetailEntity> detail = new SingleLiveData<>();

    public BusinessStatViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * loadStat and loadStatByQuery both post into stat, so whichever response arrives last is what
     * observers see.
     */
    private void onStatResult(HttpResult<BusinessStatEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            this.stat.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    private void onDetailResult(HttpResult<BusinessStatDetailEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            this.detail.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }


    /**
     * Handles a failure the same way as onStatResult: the server message is shown as a toast and
     * stat is left unchanged.
     */
    private void onStatQueryResult(HttpResult<BusinessStatEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            this.stat.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Success with null data reports (true, false) and stores nothing. Success with data, for
     * example examineStatus true, reports (true, true) and saves true to storage. On failure only
     * a toast is shown and the listener is never called. A null listener skips the callback but
     * still lets the status be saved.
     */
    private void onExamineResult(RequestListener<Boolean> requestListener, HttpResult<StationExamineEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            if (result.getData() == null) {
                if (requestListener != null)
                    requestListener.requestCallback(true, false);
            } else {
                if (requestListener != null)
                    requestListener.requestCallback(true, result.getData().isExamineStatus());
                StorageUtils.saveStationExamineStatus(result.getData().isExamineStatus());
            }
        } else {
            showToast(result.getMsg());
        }

    }

    /**
     * An empty cached list counts as no cache, so it triggers a network request rather than
     * handing back zero shelves.
     */
    public void loadCachedShelfNos(@NonNull RequestListener<List<ShelfNoEntity>> listener) {
        List<ShelfNoEntity> shelfNoList = StorageUtils.getShelfNoList();
        if (shelfNoList != null && !shelfNoList.isEmpty()) {
            listener.requestCallback(true, shelfNoList);
        } else {
            AppDataUtils.requestShelfNos(this, listener);
        }
    }

    public void loadStat(Map<String, Object> map) {
        ApiRepository.getBusinessStat(map).subscribe(new VMObserver<>(this, this::onStatResult));
    }

    /**
     * status is passed to the API along with the map and is not checked here.
     */
    public void loadDetail(int status, Map<String, Object> map) {
        ApiRepository.getBusinessStatDetail(status, map).subscribe(new VMObserver<>(this, this::onDetailResult));
    }

    public void loadStatByQuery(Map<String, Object> map) {
        ApiRepository.getBusinessStatOverview(map).subscribe(new VMObserver<>(this, this::onStatQueryResult));
    }

    public void loadExamineStatus(RequestListener<Boolean> requestListener) {
        // VMObserver takes a one-argument callback, so the lambda captures requestListener and
        // forwards both to onExamineResult.
        ApiRepository.getStationExamine().subscribe(new VMObserver<>(this, (HttpResult<StationExamineEntity> t) -> this.onExamineResult(requestListener, t)));
    }

    /**
     * Getters expose read-only LiveData views of the same SingleLiveData fields the callbacks post
     * into.
     */
    public LiveData<BusinessStatEntity> getStat() {
        return this.stat;
    }

    public LiveData<BusinessStatDetailEntity> getDetail() {
        return this.detail;
    }
}
