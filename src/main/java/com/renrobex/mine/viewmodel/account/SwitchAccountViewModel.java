/*
 * Logs in with another account's credentials and publishes the resulting LoginEntity on
 * loginEntity for the screen to apply. Before it is published, the entity is stamped with the name
 * and password the user typed.
 */
package com.renrobex.mine.viewmodel.account;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.request.entity.login.LoginEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class SwitchAccountViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<LoginEntity> loginEntity = new SingleLiveData<>();

    public SwitchAccountViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * 登录
     *
     * @param name 登录名
     * @param pwd  密码
     */
    public void switchAccount(String name, String pwd) {
        // Names shorter than six characters are rejected with the same message as an empty name:
        // "abc12" (5 characters) stops here, while "abc123" goes on.
        if (TextUtils.isEmpty(name) || name.length() < 6) {
            showToast("手机号或用户编号不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("密码不能为空");
            return;
        }
        LoginRegApiRepository.loginByUsername(name, pwd)
                .subscribe(new VMObserver<>(this, ret -> onAccountSwitched(name, pwd, ret)));
    }

    private void onAccountSwitched(String name, String pwd, HttpResult<LoginEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            LoginEntity entity = result.getData();
            // Copies the typed name and password, captured by the lambda at call time, onto the
            // entity before posting, so observers receive them together with the server data.
            entity.setLocalLoginName(name);
            entity.setLocalPwd(pwd);
            loginEntity.postValue(entity);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 登录
     */
    public LiveData<LoginEntity> getLoginEntity() {
        return loginEntity;
    }
}
