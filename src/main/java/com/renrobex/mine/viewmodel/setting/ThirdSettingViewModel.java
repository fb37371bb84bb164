/*
 * Lists a store's third-party settings and changes single entries, reporting changes through a
 * listener. loadThirdSettings fetches the list for a store id and posts it to thirdSettings, which
 * the UI reads through getThirdSettings. addThirdSetting, editThirdSetting and removeThirdSetting
 * each send one status update through a different repository call. Each routes the result to a
 * handler that calls requestCallback(true, id) on success or shows the server message on failure.
 * The three handlers are identical, so the setting id is the only value echoed back to the caller.
 */
package com.renrobex.mine.viewmodel.setting;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.coll.ThirdSettingEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

/**
 * 第三方设置VM
 */
public class ThirdSettingViewModel extends BaseViewModel<BaseRepository> {

    /**
     * 第三方设置列表
     */
    public final SingleLiveData<List<ThirdSettingEntity>> thirdSettings = new SingleLiveData<>();

////////////////////////////////////////////////////////////////////////
//----------------------事件处理
////////////////////////////////////////////////////////////////////////

    public ThirdSettingViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * The listener is called only with true and may be null. On failure it is skipped and only a
     * toast appears.
     */
    private void handleCreateResult(RequestListener requestListener, int id, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if(requestListener != null) {
                requestListener.requestCallback(true, id);
            }
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleEditResult(RequestListener requestListener, int id, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if(requestListener != null) {
                requestListener.requestCallback(true, id);
            }
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleRemoveResult(RequestListener requestListener, int id, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if(requestListener != null) {
                requestListener.requestCallback(true, id);
            }
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * A failed load posts nothing, so thirdSettings keeps the previous store's list until a later
     * success.
     */
    private void handleThirdSettingsResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            thirdSettings.postValue((List<ThirdSettingEntity>) result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

////////////////////////////////////////////////////////////////////////
//----------------------请求数据
////////////////////////////////////////////////////////////////////////

    public void addThirdSetting(int storeId, int id, String status, RequestListener<Integer> requestListener) {
        // Sends storeId, id and the status string through updateSignSetting.
        ApiRepository.updateSignSetting(storeId, id, status)
                .subscribe(new VMObserver<>(this,
                        result -> handleCreateResult(requestListener, id, result)));
    }

    public void editThirdSetting(int storeId, int id, String status, RequestListener<Integer> requestListener) {
        // Takes the same arguments as add but sends them through updateCollSetting.
        ApiRepository.updateCollSetting(storeId, id, status)
                .subscribe(new VMObserver<>(this,
                        result -> handleEditResult(requestListener, id, result)));
    }

    public void removeThirdSetting(int storeId, int storeType, int id, String status, RequestListener<Integer> requestListener) {
        // This is the only change that also needs storeType, which it passes to
        // updatePickupCodeSetting along with the status string.
        ApiRepository.updatePickupCodeSetting(storeId, storeType, id, status)
                .subscribe(new VMObserver<>(this,
                        result -> handleRemoveResult(requestListener, id, result)));
    }

    public void loadThirdSettings(int storeId) {
        // There is no listener or error callback here: results arrive only through thirdSettings
        // or a toast.
        ApiRepository.getThirdSettingList(storeId).subscribe(new VMObserver<>(this,
                result -> handleThirdSettingsResult(result)));
    }

////////////////////////////////////////////////////////////////////////
//----------------------数据回传
////////////////////////////////////////////////////////////////////////

    public LiveData<List<ThirdSettingEntity>> getThirdSettings() {
        return thirdSettings;
    }

}
