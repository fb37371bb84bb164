/*
 * Drives fill numbering: loading shelves, resetting fill models, and saving a shelf's number range
 * through ApiRepository. Each callback shows the server message as a toast on failure. Both save
 * paths report success by posting true to fillSuccess, and the shelf list goes to fillShelves.
 */
package com.renrobex.home.viewmodel.sendno;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.sendno.FillShelfEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class FillViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<List<FillShelfEntity>> fillShelves = new SingleLiveData<>();
    public final SingleLiveData<Boolean> fillSuccess = new SingleLiveData<>();

    public FillViewModel(BaseRepository model) {
        super(model);
    }

    private void onFillSaved(HttpResult<Object> result) throws Exception {
        if (!result.isSuccessfully()) {
            showToast(result.getMsg());
            return;
        }
        fillSuccess.postValue(true);
    }

    private void onFillShelvesLoaded(HttpResult<List<FillShelfEntity>> result) throws Exception {
        if (!result.isSuccessfully()) {
            showToast(result.getMsg());
            return;
        }
        fillShelves.postValue(result.getData());
    }

    private void onRangeSaved(HttpResult<Object> result) throws Exception {
        if (!result.isSuccessfully()) {
            showToast(result.getMsg());
            return;
        }
        // Unlike the other callbacks, a successful range save also shows the server message before
        // signalling success.
        showToast(result.getMsg());
        fillSuccess.postValue(true);
    }

    /**
     * Takes no arguments and calls resetAllFillModels; it reports through fillSuccess just as
     * setNumberRange does.
     */
    public void submitFill() {
        ApiRepository.resetAllFillModels()
                .subscribe(new VMObserver<>(this, this::onFillSaved));
    }

    public void loadFillShelves() {
        ApiRepository.getFillShelfList()
                .subscribe(new VMObserver<>(this, this::onFillShelvesLoaded));
    }

    public void setNumberRange(int shelfId, int start, int end) {
        // The range must strictly increase. Start 5 with end 5 is rejected here with a toast and
        // no request is sent, while 5 to 6 goes through.
        if (start >= end) {
            showToast("结束编号需要大于开始编号");
            return;
        }
        ApiRepository.setShelfRepeatNumber(shelfId, start, end)
                .subscribe(new VMObserver<>(this, this::onRangeSaved));
    }

    public LiveData<List<FillShelfEntity>> getFillShelves() {
        return fillShelves;
    }

    public LiveData<Boolean> getFillSuccess() {
        return fillSuccess;
    }
}
