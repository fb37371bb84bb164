/*
 * Loads the user's verification information through the shared ApiRepository rather than the
 * mine-specific one. loadVerifyInfo starts the request and onVerifyInfoResult routes the outcome:
 * success posts the entity to verifyInfo, and failure shows the server message.
 */
package com.renrobex.mine.viewmodel.personinfo;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.verify.VerifyInfoEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class PersonInfoViewModel extends BaseViewModel<BaseRepository> {

    public PersonInfoViewModel(BaseRepository repository) {
        super(repository);
    }

    public final SingleLiveData<VerifyInfoEntity> verifyInfo = new SingleLiveData<>();


    public void loadVerifyInfo() {
        ApiRepository.getVerifyInfo().subscribe(new VMObserver<HttpResult<VerifyInfoEntity>>(this, this::onVerifyInfoResult));
    }

    /**
     * A failed request posts nothing to verifyInfo, so observers get no notification for it.
     */
    private void onVerifyInfoResult(HttpResult<VerifyInfoEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            verifyInfo.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Exposes verifyInfo typed as LiveData, so callers cannot post to it through this getter.
     */
    public LiveData<VerifyInfoEntity> getVerifyInfo() {
        return verifyInfo;
    }
}
