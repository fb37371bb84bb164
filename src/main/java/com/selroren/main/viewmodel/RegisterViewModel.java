package com.selroren.main.viewmodel;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.request.entity.login.RegisterEntity;
import com.renrobex.base.utils.RegexUtils;

/**
 * 注册：手机号、短信验证码、密码和驿站区域类型
 */
public class RegisterViewModel extends BaseViewModel<BaseRepository> {
    public final ObservableField<String> mobile = new ObservableField<>("");
    public final ObservableField<String> code = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    /**
     * 验证码已发送，显示发送提示
     */
    public final ObservableBoolean accept = new ObservableBoolean(false);
    /**
     * 验证码发送成功，开始倒计时
     */
    public final SingleLiveData<Boolean> registerSuccess = new SingleLiveData<>();
    public final SingleLiveData<RegisterEntity> registerResult = new SingleLiveData<>();
    public int regionType;

    public RegisterViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * 验证码登录时手机号未注册，带入登录用的手机号和验证码
     */
    public void setOriginalAccount(String mobileValue, String codeValue) {
        if (!TextUtils.isEmpty(mobileValue)) {
            mobile.set(mobileValue);
        }
        if (!TextUtils.isEmpty(codeValue)) {
            code.set(codeValue);
        }
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }

    public LiveData<Boolean> getRegisterSuccess() {
        return registerSuccess;
    }

    public LiveData<RegisterEntity> getRegisterResult() {
        return registerResult;
    }

    public void sendCode() {
        String phone = mobile.get();
        if (!checkMobile(phone)) {
            return;
        }
        LoginRegApiRepository.sendVerifyCode(phone, Enums.VerifyCodeMethod.CODE_SMS, Enums.VerifyCodeType.REG)
                .subscribe(new VMObserver<>(this, this::onCodeSent));
    }

    private void onCodeSent(HttpResult<?> result) {
        if (result.isSuccessfully()) {
            accept.set(true);
            registerSuccess.postValue(true);
        } else {
            showToast(result.getMsg());
        }
    }

    public void register() {
        String phone = mobile.get();
        String codeValue = code.get();
        String pwd = password.get();
        if (!checkMobile(phone)) {
            return;
        }
        if (TextUtils.isEmpty(codeValue)) {
            showToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 16) {
            showToast("请输入6~16位密码");
            return;
        }
        LoginRegApiRepository.register(phone, codeValue, pwd, regionType)
                .subscribe(new VMObserver<>(this, result -> onRegisterResult(phone, pwd, result)));
    }

    private void onRegisterResult(String phone, String pwd, HttpResult<RegisterEntity> result) {
        if (result.isSuccessfully() && result.getData() != null) {
            RegisterEntity entity = result.getData();
            entity.setLocalMobile(phone);
            entity.setLocalPwd(pwd);
            registerResult.postValue(entity);
        } else {
            showToast(result.getMsg());
        }
    }

    private boolean checkMobile(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return false;
        }
        if (!RegexUtils.isMobile(phone)) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }
}
