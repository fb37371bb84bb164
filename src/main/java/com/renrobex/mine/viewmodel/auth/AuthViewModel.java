/*
 * Fetches an upload token for a given file and upload type from ApiRepository and publishes it on
 * uploadToken for the caller to use.
 */
package com.renrobex.mine.viewmodel.auth;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.verify.UploadTokenEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class AuthViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<UploadTokenEntity> uploadToken = new SingleLiveData<>();

    public AuthViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * 获取上传Token
     */
    public void fetchUploadToken(String file, int type) {
        ApiRepository.getUploadToken(file, type)
                .subscribe(new VMObserver<>(this, ret -> onUploadTokenLoaded(ret)));
    }

    private void onUploadTokenLoaded(HttpResult<UploadTokenEntity> result) throws Exception {
        // Unlike the other handlers in this package, this one does not check isSuccessfully and
        // shows no toast; getData() is posted as it is, so observers receive whatever a failed
        // response carries.
        uploadToken.postValue(result.getData());
    }

    /**
     * 上传Token
     */
    public LiveData<UploadTokenEntity> getUploadToken() {
        return uploadToken;
    }
}
