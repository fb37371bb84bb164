/*
 * Backs a screen that creates or edits a personal sign: it loads verification info and sends add
 * or update requests, turning each outcome into LiveData. Every request is subscribed through a
 * VMObserver whose handler posts to verifyInfo or opType on success and shows the server message
 * as a toast on failure. Add and edit share the single opType stream and are told apart by the
 * posted ADD or EDIT value, so one observer can handle both.
 */
package com.renrobex.home.viewmodel.sign;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.SignApiRepository;
import com.renrobex.base.request.entity.verify.VerifyInfoEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class SignCreateEditCustomViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<VerifyInfoEntity> verifyInfo = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public SignCreateEditCustomViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * The response data is posted as it is, with no null check.
     */
    private void onVerifyInfoResult(HttpResult<VerifyInfoEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            verifyInfo.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    private void onAddResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.ADD);
        } else {
            showToast(result.getMsg());
        }
    }

    private void onEditResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    public void loadVerifyInfo() {
        ApiRepository.getVerifyInfo()
                .subscribe(new VMObserver<>(this, this::onVerifyInfoResult));
    }

    /**
     * path, alias and remark go straight into the request with no check here, so any validation
     * belongs to the caller.
     */
    public void addSign(String path, String alias, String remark) {
        SignApiRepository.addPersonalitySign(path, alias, remark)
                .subscribe(new VMObserver<>(this, this::onAddResult));
    }

    /**
     * id selects the existing sign to update; on success observers get EDIT rather than ADD.
     */
    public void editSign(int id, String path, String alias, String remark) {
        SignApiRepository.updatePersonalitySign(id, path, alias, remark)
                .subscribe(new VMObserver<>(this, this::onEditResult));
    }

    public LiveData<VerifyInfoEntity> getVerifyInfo() {
        return verifyInfo;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
