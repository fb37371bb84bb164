package com.selroren.main.viewmodel;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.request.entity.login.LoginEntity;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;

/**
 * 登录：账号密码登录或手机号验证码登录
 */
public class LoginViewModel extends BaseViewModel<BaseRepository> {
    public final ObservableField<String> loginName = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> mobile = new ObservableField<>("");
    public final ObservableField<String> verifyCode = new ObservableField<>("");
    public final MutableLiveData<Enums.LoginType> loginType = new MutableLiveData<>();
    public final SingleLiveData<Boolean> codeSmsSent = new SingleLiveData<>();
    public final SingleLiveData<Boolean> codeVoiceSent = new SingleLiveData<>();
    public final SingleLiveData<LoginEntity> loginResult = new SingleLiveData<>();
    public boolean agreementChecked;

    public LoginViewModel(BaseRepository repository) {
        super(repository);
    }

    public String getLoginName() {
        return loginName.get();
    }

    public void setLoginName(String name) {
        loginName.set(name);
    }

    public String getMobile() {
        return mobile.get();
    }

    public void setMobile(String value) {
        mobile.set(value);
    }

    public void setPassword(String value) {
        password.set(value);
    }

    public void setAgreementChecked(boolean checked) {
        agreementChecked = checked;
    }

    public LiveData<Enums.LoginType> getLoginType() {
        return loginType;
    }

    public void setLoginType(Enums.LoginType type) {
        loginType.setValue(type);
    }

    /**
     * 切换密码登录/验证码登录，记住所选方式
     */
    public void switchLoginType() {
        Enums.LoginType type = loginType.getValue() == Enums.LoginType.PASSWORD
                ? Enums.LoginType.VERIFY_CODE : Enums.LoginType.PASSWORD;
        StorageUtils.saveLoginType(type);
        loginType.setValue(type);
    }

    public LiveData<Boolean> getCodeSmsSent() {
        return codeSmsSent;
    }

    public LiveData<Boolean> getCodeVoiceSent() {
        return codeVoiceSent;
    }

    public LiveData<LoginEntity> getLoginResult() {
        return loginResult;
    }

    /**
     * 发送短信或语音验证码
     */
    public void sendVerifyCode(Enums.VerifyCodeMethod method, Enums.VerifyCodeType type) {
        String phone = mobile.get();
        if (!checkMobile(phone)) {
            return;
        }
        LoginRegApiRepository.sendVerifyCode(phone, method, type)
                .subscribe(new VMObserver<>(this, result -> onCodeSent(method, result)));
    }

    private void onCodeSent(Enums.VerifyCodeMethod method, HttpResult<?> result) {
        if (result.isSuccessfully()) {
            showToast("验证码已发送");
            if (method == Enums.VerifyCodeMethod.CODE_VOICE) {
                codeVoiceSent.postValue(true);
            } else {
                codeSmsSent.postValue(true);
            }
        } else {
            showToast(result.getMsg());
        }
    }

    public void login() {
        if (!agreementChecked) {
            showToast("请先阅读并接受协议");
            return;
        }
        if (loginType.getValue() == Enums.LoginType.PASSWORD) {
            String name = loginName.get();
            String pwd = password.get();
            if (TextUtils.isEmpty(name)) {
                showToast("手机号或用户编号不能为空");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                showToast("密码不能为空");
                return;
            }
            LoginRegApiRepository.loginByUsername(name, pwd)
                    .subscribe(new VMObserver<>(this, result -> onLoginResult(name, name, pwd, result)));
        } else {
            String phone = mobile.get();
            String code = verifyCode.get();
            if (!checkMobile(phone)) {
                return;
            }
            if (TextUtils.isEmpty(code)) {
                showToast("验证码不能为空");
                return;
            }
            LoginRegApiRepository.loginByMobile(phone, code)
                    .subscribe(new VMObserver<>(this, result -> onLoginResult(phone, null, null, result)));
        }
    }

    private void onLoginResult(String localMobile, String name, String pwd, HttpResult<LoginEntity> result) {
        if (result.isSuccessfully() && result.getData() != null) {
            LoginEntity entity = result.getData();
            entity.setLocalMobile(localMobile);
            entity.setLocalLoginName(name);
            entity.setLocalPwd(pwd);
            // 验证码登录的手机号未注册：服务端不发token，带手机号和验证码去注册
            entity.setGotoRegister(TextUtils.isEmpty(entity.getToken()));
            loginResult.postValue(entity);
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
