/*
 * Loads customer support contact details from the mine API and exposes them to the view.
 * loadContactInfo subscribes to the request. Its callback either publishes the entity on
 * contactInfo or shows the server message as a toast, so a failed request puts nothing into
 * contactInfo.
 */
package com.renrobex.mine.viewmodel.feedback;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.mine.ContactInfoEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class CustomerSupportViewModel extends BaseViewModel<BaseRepository> {

    public CustomerSupportViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Filled with postValue, which LiveData accepts from any thread. Views should read it through
     * getContactInfo.
     */
    public final SingleLiveData<ContactInfoEntity> contactInfo = new SingleLiveData<>();

    public LiveData<ContactInfoEntity> getContactInfo() {
        return contactInfo;
    }

    public void loadContactInfo() {
        MineApiRepository.getContactInfo().subscribe(new VMObserver<HttpResult<ContactInfoEntity>>(this, this::onContactInfoResult));
    }

    private void onContactInfoResult(HttpResult<ContactInfoEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            contactInfo.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

}
