/*
 * Changes the account's bound mobile number in two steps: send an SMS code, then bind the number
 * with that code. Both public methods check input locally, and on bad input they show a toast and
 * return before any request. Results come back through codeSent and updateResult, which views
 * observe via the getters. Server failures appear only as toasts.
 */
package com.renrobex.mine.viewmodel.personinfo;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.utils.RegexUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class UpdateMobileViewModel extends BaseViewModel<BaseRepository> {
    public UpdateMobileViewModel(BaseRepository repository) {
        super(repository);
    }

    public void sendVerifyCode(String mobile) {
        // An empty number gets its own prompt before the format check, which would also reject it.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobile(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }

        // The code is requested by SMS with the OTHER type, the same arguments the user number
        // screen uses.
        LoginRegApiRepository.sendVerifyCode(mobile, Enums.VerifyCodeMethod.CODE_SMS, Enums.VerifyCodeType.OTHER).subscribe(new VMObserver<HttpResult>(this, this::onCodeSent));
    }

    private void onCodeSent(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            codeSent.setValue(true);
        } else {
            showToast(result.getMsg());
        }
    }

    public void updateMobile(String mobile, String code) {
        // Here empty and malformed numbers share one message. The mobile is not compared with the
        // number passed to any earlier sendVerifyCode call.
        if (TextUtils.isEmpty(mobile) || !RegexUtils.isMobile(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        MineApiRepository.bindMobile(mobile, code)
                .subscribe(new VMObserver<HttpResult>(this, this::onMobileUpdated));
    }

    private void onMobileUpdated(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            // The result's data is not read; EDIT only signals that the binding succeeded.
            updateResult.postValue(Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    public final SingleLiveData<Boolean> codeSent = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> updateResult = new SingleLiveData<>();

    public LiveData<Enums.OpType> getUpdateResult() {
        return updateResult;
    }

    public LiveData<Boolean> getCodeSent() {
        return codeSent;
    }
}
