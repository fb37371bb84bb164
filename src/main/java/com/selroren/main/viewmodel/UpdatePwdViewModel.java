package com.selroren.main.viewmodel;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.pelvaren.architecture.base.binding.command.BindingCommand;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.utils.RegexUtils;

/**
 * 修改/找回密码：手机号 + 短信验证码 + 新密码
 */
public class UpdatePwdViewModel extends BaseViewModel<BaseRepository> {
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> verifyCode = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final SingleLiveData<Boolean> codeSent = new SingleLiveData<>();
    public final SingleLiveData<Boolean> updateSuccess = new SingleLiveData<>();
    public BindingCommand<?> submitCommand;

    public UpdatePwdViewModel(BaseRepository repository) {
        super(repository);
        submitCommand = new BindingCommand<>(this::submit);
    }

    public LiveData<Boolean> getCodeSent() {
        return codeSent;
    }

    public LiveData<Boolean> getUpdateSuccess() {
        return updateSuccess;
    }

    public void sendCode() {
        String mobile = phone.get();
        if (!checkMobile(mobile)) {
            return;
        }
        LoginRegApiRepository.sendVerifyCode(mobile, Enums.VerifyCodeMethod.CODE_SMS, Enums.VerifyCodeType.OTHER)
                .subscribe(new VMObserver<>(this, this::onCodeSent));
    }

    private void onCodeSent(HttpResult<?> result) {
        if (result.isSuccessfully()) {
            showToast("验证码已发送");
            codeSent.postValue(true);
        } else {
            showToast(result.getMsg());
        }
    }

    public void submit() {
        String mobile = phone.get();
        String code = verifyCode.get();
        String pwd = password.get();
        if (!checkMobile(mobile)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 16) {
            showToast("请输入6~16位密码");
            return;
        }
        LoginRegApiRepository.resetPassword(mobile, code, pwd)
                .subscribe(new VMObserver<>(this, this::onPasswordReset));
    }

    private void onPasswordReset(HttpResult<?> result) {
        if (result.isSuccessfully()) {
            showToast("密码修改成功");
            updateSuccess.postValue(true);
        } else {
            showToast(result.getMsg());
        }
    }

    private boolean checkMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return false;
        }
        if (!RegexUtils.isMobile(mobile)) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }
}
