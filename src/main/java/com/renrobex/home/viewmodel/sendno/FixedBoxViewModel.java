/*
 * Manages fixed box numbers through ApiRepository: listing them, adding one, and deleting a
 * selection. Adds and deletes both post true to operationSuccess when the server accepts them, so
 * observers cannot tell from that value which operation succeeded and can reload with
 * loadFixNumbers. The list itself is posted to fixNumbers. Failed responses surface only as a
 * toast with the server message.
 */
package com.renrobex.home.viewmodel.sendno;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.sendno.FixNumberEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class FixedBoxViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<List<FixNumberEntity>> fixNumbers = new SingleLiveData<>();
    /**
     * Only ever receives true; a failed add or delete posts nothing here.
     */
    public final SingleLiveData<Boolean> operationSuccess = new SingleLiveData<>();

    public FixedBoxViewModel(BaseRepository model) {
        super(model);
    }

    private void onAddResult(HttpResult<Object> result) throws Exception {
        if (!result.isSuccessfully()) {
            showToast(result.getMsg());
            return;
        }
        operationSuccess.postValue(true);
    }

    private void onFixNumbersLoaded(HttpResult<List<FixNumberEntity>> result) throws Exception {
        if (!result.isSuccessfully()) {
            showToast(result.getMsg());
            return;
        }
        fixNumbers.postValue(result.getData());
    }

    private void onDeleteResult(HttpResult<Object> result) throws Exception {
        if (!result.isSuccessfully()) {
            showToast(result.getMsg());
            return;
        }
        operationSuccess.postValue(true);
    }

    public void addFixedBox(String number) {
        // The number string is sent exactly as given, with no local check.
        ApiRepository.addFixNumber(number)
                .subscribe(new VMObserver<>(this, this::onAddResult));
    }

    public void loadFixNumbers() {
        ApiRepository.getFixNumberList()
                .subscribe(new VMObserver<>(this, this::onFixNumbersLoaded));
    }

    public void deleteFixedBoxes(List<Integer> ids) {
        // A null or empty selection is stopped here with a toast, so deleteByIds is only called
        // with at least one id.
        if (ids == null || ids.isEmpty()) {
            showToast("请选择要删除的编号");
            return;
        }
        ApiRepository.deleteByIds(ids)
                .subscribe(new VMObserver<>(this, this::onDeleteResult));
    }

    public LiveData<List<FixNumberEntity>> getFixNumbers() {
        return fixNumbers;
    }

    public LiveData<Boolean> getOperationSuccess() {
        return operationSuccess;
    }
}
