/*
 * Manages address groups and the third-party address entries in them. It loads the group list with
 * optional pull-to-refresh feedback, loads a group's entries, deletes a group, and adds stations
 * to a group. Network results reach the screen through four observable fields: group list,
 * entries, refresh state, and an operation type that signals completed deletes (DELETE) and
 * membership edits (EDIT).
 */
package com.renrobex.home.viewmodel.position;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.thirdinfo.AddressGroupEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class PositionGroupViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    /**
     * Written only when a load is requested with showRefresh or isRefresh set. Silent loads never
     * touch it.
     */
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();
    public final SingleLiveData<List<AddressGroupEntity>> addressGroups = new SingleLiveData<>();
    public final SingleLiveData<List<ThirdInfoEntity>> thirdInfos = new SingleLiveData<>();

    public PositionGroupViewModel(BaseRepository repository) {
        super(repository);
    }

    public void deleteGroup(int groupId) {
        TemplateApiRepository.removeAddressGroup(groupId).subscribe(new VMObserver<>(this,
                result -> handleDeleteResult(result)));
    }

    /**
     * forceRefresh goes to the repository. showRefresh controls whether refresh states are posted
     * around the request, and it is carried into both result handlers so they post a matching end
     * state.
     */
    public void loadGroups(boolean forceRefresh, boolean showRefresh) {
        // Resets the refresh layout before the request so a later REQUEST_SUCCESS or REQUEST_EMPTY
        // ends this cycle.
        if (showRefresh) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        }
        TemplateApiRepository.listAddressGroups(forceRefresh).subscribe(new VMObserver<>(this,
                result -> handleGroupsResult(showRefresh, result),
                throwable -> handleGroupsError(showRefresh, throwable)));
    }

    /**
     * Both arguments pass straight to the repository. This observer has no error callback.
     */
    public void loadThirdInfos(int groupId, boolean appointedOnly) {
        TemplateApiRepository.listThirdInfoByGroup(groupId, appointedOnly).subscribe(new VMObserver<>(this,
                result -> handleThirdInfosResult(result)));
    }

    /**
     * Sends the whole id list in one call. Success is reported as EDIT, the same value opType uses
     * for any edit.
     */
    public void updateGroupMembers(int groupId, List<Integer> stationIds) {
        TemplateApiRepository.addAddressesToGroup(groupId, stationIds).subscribe(new VMObserver<>(this,
                result -> handleEditResult(result)));
    }

    private void handleDeleteResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.DELETE);
            showToast("删除分组成功");
            return;
        }
        showToast(result.getMsg());
    }

    /**
     * A successful response replaces the group list. A failed one keeps the old list, shows the
     * server message, and ends a refresh with REQUEST_EMPTY.
     */
    private void handleGroupsResult(boolean isRefresh, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            addressGroups.postValue((List<AddressGroupEntity>) result.getData());
            if (isRefresh) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
            return;
        }
        showToast(result.getMsg());
        if (isRefresh) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Ends a visible refresh with REQUEST_EMPTY, then forwards the throwable to RequestManager.
     * addressGroups is left unchanged.
     */
    private void handleGroupsError(boolean isRefresh, Throwable throwable) throws Exception {
        if (isRefresh) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
        RequestManager.getInstance().postError(throwable);
    }

    private void handleThirdInfosResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            thirdInfos.postValue((List<ThirdInfoEntity>) result.getData());
            return;
        }
        showToast(result.getMsg());
    }

    private void handleEditResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
            return;
        }
        showToast(result.getMsg());
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<List<AddressGroupEntity>> getAddressGroups() {
        return addressGroups;
    }

    public SingleLiveData<List<ThirdInfoEntity>> getThirdInfos() {
        return thirdInfos;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
