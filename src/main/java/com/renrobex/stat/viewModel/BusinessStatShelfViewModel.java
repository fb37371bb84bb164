/*
 * Backs a screen that first loads shelf numbers and then the send numbers for chosen shelves. Each
 * load hands its result to a private callback that posts into a SingleLiveData, and observers read
 * it through the LiveData getters. A failed send-number request shows the server message as a
 * toast, while a failed shelf load is dropped silently.
 */
package com.renrobex.stat.viewModel;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stat.BusinessStatSendNoEntity;
import com.renrobex.base.utils.AppDataUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class BusinessStatShelfViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<List<ShelfNoEntity>> shelfNos = new SingleLiveData<>();
    public final SingleLiveData<List<BusinessStatSendNoEntity>> sendNos = new SingleLiveData<>();

    public BusinessStatShelfViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * VMObserver calls this when the request finishes; postValue lets the result be delivered from
     * a background thread.
     */
    private void onSendNosResult(HttpResult<List<BusinessStatSendNoEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            this.sendNos.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * On failure shelfNos keeps its old value and observers get no new emission.
     */
    private void onShelfNosLoaded(boolean success, List<ShelfNoEntity> shelfNoEntities) {
        if (success) {
            this.shelfNos.postValue(shelfNoEntities);
        }
    }

    public LiveData<List<ShelfNoEntity>> getShelfNos() {
        return this.shelfNos;
    }

    public LiveData<List<BusinessStatSendNoEntity>> getSendNos() {
        return this.sendNos;
    }

    public void loadShelfNos() {
        // AppDataUtils reports the result as a success flag plus a list rather than an HttpResult,
        // which is why this callback differs from onSendNosResult.
        AppDataUtils.requestShelfNos(this, this::onShelfNosLoaded);
    }

    public void loadSendNos(List<String> shelfNos) {
        // The shelf list goes to the API unchanged; nothing here rejects a null or empty list.
        ApiRepository.getBusinessStatSendNo(shelfNos).subscribe(new VMObserver<>(this, this::onSendNosResult));
    }
}
