/*
 * Sends stock-in setting changes and fetches the app configuration, reporting success through a
 * caller's RequestListener rather than LiveData. Each public method starts one ApiRepository
 * request and subscribes a VMObserver whose handler either calls the listener back or shows the
 * server message as a toast. The two requests share no state.
 */
package com.renrobex.home.viewmodel.setting;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.config.ConfigEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class StockInSettingViewModel extends BaseViewModel<BaseRepository> {
    public StockInSettingViewModel(BaseRepository repository) {
        super(repository);
    }

    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    /**
     * On success the listener receives the showType that was submitted, not a value read from the
     * response, e.g. submitting 1 calls back (true, 1). A null listener is allowed and the save is
     * then simply not reported.
     */
    private void onSaveResult(RequestListener<Integer> listener, int showType, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (listener != null) {
                listener.requestCallback(true, showType);
            }
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * The config is stored through StorageUtils before the listener runs, so a callback that reads
     * stored config already sees the new one. A success with null data does nothing: no storage,
     * no callback and no toast.
     */
    private void onConfigResult(RequestListener<ConfigEntity> listener, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (result.getData() != null) {
                StorageUtils.saveConfig((ConfigEntity) result.getData());
                if (listener != null) {
                    listener.requestCallback(true, (ConfigEntity) result.getData());
                }
            }
        } else {
            showToast(result.getMsg());
        }
    }

    public void submitSetting(String type, int showType, RequestListener<Integer> listener) {
        ApiRepository.updateCodeStatus(type, showType)
                .subscribe(new VMObserver<>(this, result -> onSaveResult(listener, showType, result)));
    }

    public void loadConfig(RequestListener<ConfigEntity> listener) {
        ApiRepository.getConfig()
                .subscribe(new VMObserver<>(this, result -> onConfigResult(listener, result)));
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
