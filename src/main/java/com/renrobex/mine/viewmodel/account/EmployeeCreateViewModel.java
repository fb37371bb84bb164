/*
 * Validates the input for a new employee account and sends two kinds of request: an SMS
 * verification code request through LoginRegApiRepository and the employee submission through
 * MineApiRepository. VMObserver passes each response to a private handler. A success is published
 * on one of two SingleLiveData fields, and a failure shows the server's message as a toast. A
 * caller would normally call sendVerifyCode first, because createEmployee requires a code whenever
 * a mobile number is given.
 */
package com.renrobex.mine.viewmodel.account;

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

public class EmployeeCreateViewModel extends BaseViewModel<BaseRepository> {

    /**
     * Set to TRUE when the verification code request succeeds, not when the employee is created.
     */
    public final SingleLiveData<Boolean> created = new SingleLiveData<>();
    /**
     * Set to ADD after the employee submission succeeds.
     */
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public EmployeeCreateViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * 发送验证码
     *
     * @param mobile 手机号
     */
    public void sendVerifyCode(String mobile) {
        if (TextUtils.isEmpty(mobile) || !RegexUtils.isMobile(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }

        // Requests an SMS code of the registration type, sent only after the number passes the
        // emptiness and format checks.
        LoginRegApiRepository.sendVerifyCode(mobile, Enums.VerifyCodeMethod.CODE_SMS, Enums.VerifyCodeType.REG)
                .subscribe(new VMObserver<>(this, ret -> onSmsSent(ret)));
    }

    private void onSmsSent(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            created.setValue(Boolean.TRUE);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 创建雇员
     *
     * @param loginName 用户编号
     * @param username  姓名
     * @param mobile    手机号
     * @param vcode     验证码
     * @param pwd       密码
     */
    public void createEmployee(String loginName, String username, String mobile, String vcode, String pwd) {
        if (TextUtils.isEmpty(loginName)) {
            showToast("请输入用户编号");
            return;
        }
        // The mobile number is optional. With an empty mobile, vcode is not required, so an empty
        // mobile with an empty vcode passes, while a valid mobile with an empty vcode is rejected.
        // username is never checked.
        if (!TextUtils.isEmpty(mobile)) {
            // 手机号码不为空时，才验证手机号和验证码
            if (!RegexUtils.isMobile(mobile)) {
                showToast("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(vcode)) {
                showToast("请输入验证码");
                return;
            }
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        MineApiRepository.updateUserInfo(loginName, username, mobile, vcode, pwd)
                .subscribe(new VMObserver<>(this, ret -> onEmployeeAdded(ret)));
    }

    private void onEmployeeAdded(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.setValue(Enums.OpType.ADD);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 添加
     */
    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

    /**
     * 验证码已发送
     */
    public LiveData<Boolean> getCreated() {
        return created;
    }
}
