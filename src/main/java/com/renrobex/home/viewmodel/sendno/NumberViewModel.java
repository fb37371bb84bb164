/*
 * Drives a screen of number rules. Each public action starts one ApiRepository request and
 * subscribes a VMObserver, bound to this view model, with a private handler. Every handler follows
 * the same pattern: on success it posts a value to one SingleLiveData, and otherwise it shows the
 * server message as a toast. The getters hand out those same fields typed as LiveData.
 */
package com.renrobex.home.viewmodel.sendno;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.sendno.NumberRuleEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class NumberViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<List<NumberRuleEntity>> ruleList = new SingleLiveData<>();
    public final SingleLiveData<Boolean> deleteSuccess = new SingleLiveData<>();
    public final SingleLiveData<Boolean> toggleResult = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opTypeResult = new SingleLiveData<>();

    public NumberViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Posts the list exactly as returned, so a successful response with null data also reaches
     * observers as null.
     */
    private void handleRuleList(HttpResult<List<NumberRuleEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            ruleList.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Signals success as OpType.EDIT instead of a boolean, and ignores the response data.
     */
    private void handleEditResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            opTypeResult.postValue(Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Only success posts a value. A failed toggle leaves toggleResult untouched, so the toast is
     * the only sign of failure.
     */
    private void handleToggleResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            toggleResult.postValue(true);
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleDeleteResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            deleteSuccess.postValue(true);
        } else {
            showToast(result.getMsg());
        }
    }

    public void loadRules() {
        ApiRepository.getNumberRuleList()
                .subscribe(new VMObserver<>(this, this::handleRuleList));
    }

    /**
     * Sends all the given rule ids in one request, and the result arrives through
     * handleEditResult.
     */
    public void batchEdit(@NonNull List<Integer> ruleIds) {
        ApiRepository.updateNumbers(ruleIds)
                .subscribe(new VMObserver<>(this, this::handleEditResult));
    }

    /**
     * The enabled flag is sent with the rule id to setNumberRuleTop. On success toggleResult
     * carries true, not the new state.
     */
    public void setEnabled(int ruleId, boolean enabled) {
        ApiRepository.setNumberRuleTop(ruleId, enabled)
                .subscribe(new VMObserver<>(this, this::handleToggleResult));
    }

    public void deleteRule(int ruleId) {
        ApiRepository.deleteNumberRule(ruleId)
                .subscribe(new VMObserver<>(this, this::handleDeleteResult));
    }

    public LiveData<List<NumberRuleEntity>> getRuleList() {
        return ruleList;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opTypeResult;
    }

    public LiveData<Boolean> getToggleResult() {
        return toggleResult;
    }

    public LiveData<Boolean> getDeleteResult() {
        return deleteSuccess;
    }
}
