/*
 * Validates and submits the create and edit forms for a sub-admin account through
 * MineApiRepository. Success is reported on opType as ADD or EDIT, and failure as a server-message
 * toast. Creating requires both a login name and a password, while editing requires only the
 * password, so loginName can reach updateSubAccount empty. The handlers use setValue, which
 * LiveData allows only on the main thread, unlike the postValue used in the permission view model.
 */
package com.renrobex.mine.viewmodel.account;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class SubAdminCreateEditViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public SubAdminCreateEditViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * 添加
     *
     * @param loginName 用户编号
     * @param username  用户名称
     * @param pwd       登录密码
     */
    public void createSubAdmin(String loginName, String username, String pwd) {
        // username is optional; only loginName and pwd can block the request.
        if (TextUtils.isEmpty(loginName)) {
            showToast("请输入用户编号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        MineApiRepository.createSubAccount(loginName, username, pwd)
                .subscribe(new VMObserver<>(this, ret -> onSubAdminAdded(ret)));
    }

    private void onSubAdminAdded(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.setValue(Enums.OpType.ADD);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 编辑
     *
     * @param subAccountId 账号ID
     * @param loginName    用户编号
     * @param pwd          登录密码
     */
    public void editSubAdmin(int subAccountId, String loginName, String pwd) {
        // An edit with an empty pwd is rejected with a toast, and no request is sent.
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        MineApiRepository.updateSubAccount(subAccountId, loginName, pwd)
                .subscribe(new VMObserver<>(this, ret -> onSubAdminEdited(ret)));
    }

    private void onSubAdminEdited(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.setValue(Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 操作类型
     */
    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
