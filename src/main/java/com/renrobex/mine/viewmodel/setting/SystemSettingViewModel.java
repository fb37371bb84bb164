/*
 * Sends settings requests and reports success to a listener supplied by the caller instead of
 * through LiveData. updateSetting calls updateCodeStatus with a code and a status, loadSetting
 * calls updateStatus with a type, and each routes its result to its own handler through a
 * VMObserver. The two handlers behave the same: on success they call requestCallback(true, value)
 * if a listener was given, and on failure they only show the server message.
 */
package com.renrobex.mine.viewmodel.setting;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;

/**
 * 系统设置的VM
 */
public class SystemSettingViewModel extends BaseViewModel<BaseRepository> {

    public SystemSettingViewModel(BaseRepository repository) {
        super(repository);
    }

////////////////////////////////////////////////////////////////////////
//----------------------事件处理
////////////////////////////////////////////////////////////////////////

    /**
     * 处理更新设置的结果
     */
    private void handleSettingResult(RequestListener requestListener, int type, HttpResult result) throws Exception {
        // The listener is only ever told true. A failed result shows a toast and never reaches the
        // listener, so callers must not wait for a false callback.
        if (result.isSuccessfully()) {
            if(requestListener != null) {
                requestListener.requestCallback(true, type);
            }
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 处理加载设置的结果
     */
    private void handleSettingUpdateResult(RequestListener requestListener, int type, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if(requestListener != null) {
                requestListener.requestCallback(true, type);
            }
        } else {
            showToast(result.getMsg());
        }
    }

////////////////////////////////////////////////////////////////////////
//----------------------请求数据
////////////////////////////////////////////////////////////////////////

    /**
     * 更新指定code的状态
     */
    public void updateSetting(String code, int status, RequestListener<Integer> requestListener) {
        // The listener receives the requested status as its value, not the code, so calls for
        // several codes cannot be told apart from the callback alone.
        ApiRepository.updateCodeStatus(code, status)
                .subscribe(new VMObserver<>(this,
                        result -> handleSettingResult(requestListener, status, result)));
    }

    /**
     * 加载指定type的状态
     */
    public void loadSetting(int type, RequestListener<Integer> requestListener) {
        // The type is passed both to the request and back to the listener on success.
        ApiRepository.updateStatus(type)
                .subscribe(new VMObserver<>(this,
                        result -> handleSettingUpdateResult(requestListener, type, result)));
    }
}
