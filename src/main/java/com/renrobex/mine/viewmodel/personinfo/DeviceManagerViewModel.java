/*
 * Fetches the account's login device information from the mine API for display. loadLoginDevice
 * subscribes to the request. On success the returned entity is posted to loginDevice; on failure
 * only a toast with the server message is shown.
 */
package com.renrobex.mine.viewmodel.personinfo;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.mine.LoginDeviceEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class DeviceManagerViewModel extends BaseViewModel<BaseRepository> {


    public DeviceManagerViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Public and mutable, but views should observe it through getLoginDevice, which hands it out
     * typed as read-only LiveData.
     */
    public final SingleLiveData<LoginDeviceEntity> loginDevice = new SingleLiveData<>();

    public void loadLoginDevice() {
        MineApiRepository.getLoginDevices().subscribe(new VMObserver<HttpResult<LoginDeviceEntity>>(this, this::onLoginDeviceResult));
    }

    private void onLoginDeviceResult(HttpResult<LoginDeviceEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            loginDevice.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    public LiveData<LoginDeviceEntity> getLoginDevice() {
        return loginDevice;
    }
}
