/*
 * Loads, saves and edits a sub-account's permission list and login details, and deletes the
 * sub-account. Each operation is one MineApiRepository call whose response VMObserver hands to a
 * private handler. A successful load publishes the list on permissions. Each successful write
 * publishes an OpType on opType: EDIT for both permission saves and detail updates, and DELETE for
 * removal, so an observer cannot tell the two EDIT sources apart by value alone. A failure only
 * shows the server message as a toast. The handlers use postValue, so they do not need to run on
 * the main thread.
 */
package com.renrobex.mine.viewmodel.account;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.account.PermissionEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class SubAccountPermissionViewModel extends BaseViewModel<BaseRepository> {

    /**
     * Shared by three operations, so the observer must know which one it started in order to read
     * an EDIT correctly.
     */
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    public final SingleLiveData<List<PermissionEntity>> permissions = new SingleLiveData<>();

    public SubAccountPermissionViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * 权限设置
     *
     * @param subAccountId 子账号ID
     */
    public void loadPermissions(int subAccountId) {
        MineApiRepository.getSubAccountPermissions(subAccountId)
                .subscribe(new VMObserver<>(this, ret -> onPermissionsLoaded(ret)));
    }

    /**
     * 权限设置加载完毕
     */
    private void onPermissionsLoaded(HttpResult<List<PermissionEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            // The list is posted exactly as the server returned it, with no null or empty check.
            permissions.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 保存权限设置
     *
     * @param subAccountId 子账号ID
     * @param permissionIds 权限ID列表
     */
    public void savePermissions(int subAccountId, List<Integer> permissionIds) {
        // permissionIds is sent as given; the ids are not validated or deduplicated here.
        MineApiRepository.updateSubAccountPermissions(subAccountId, permissionIds)
                .subscribe(new VMObserver<>(this, ret -> onPermissionsSaved(ret)));
    }

    /**
     * 保存权限设置结束
     */
    private void onPermissionsSaved(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            // Emitted after a permission save; onInfoUpdated emits the same value after a detail
            // update.
            opType.postValue(Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 编辑子账号信息
     *
     * @param subAccountId 子账号ID
     * @param loginName 用户编号
     * @param password 新密码
     */
    public void updateSubAccount(int subAccountId, String loginName, String password) {
        // Unlike creation, loginName and password are not checked for emptiness before the update.
        MineApiRepository.updateSubAccountUsername(subAccountId, loginName, password)
                .subscribe(new VMObserver<>(this, ret -> onInfoUpdated(ret)));
    }

    /**
     * 修改子账号信息结束
     */
    private void onInfoUpdated(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 删除
     */
    public void deletePermission(int subAccountId) {
        // Removes the sub-account identified by subAccountId; a success emits DELETE rather than
        // EDIT.
        MineApiRepository.removeSubAccount(subAccountId)
                .subscribe(new VMObserver<>(this, ret -> onPermissionDeleted(ret)));
    }

    private void onPermissionDeleted(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.DELETE);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 权限设置
     */
    public LiveData<List<PermissionEntity>> getPermissions() {
        return permissions;
    }

    /**
     * 操作类型
     */
    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

}
