/*
 * Adds customer-group list loading and group add, edit and delete on top of the customer list
 * logic of CustomerViewModel. Each request's result goes to a private handler. Group changes post
 * an opType for the screen and send a group-changed RxBus event on success, and show the server
 * message only on failure. loadGroups also drives refreshStyle, marking the start of a load and
 * whether it ended in success or empty.
 */
package com.renrobex.home.viewmodel.customer;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.AppEvent;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.customer.CustomerGroupEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.custom.rxbus.RxBus;

import java.util.List;

/**
 * description 客户分组列表 ViewModel
 */
public class CustomerGroupedViewModel extends CustomerViewModel {

    /**
     * Holds the whole list from the last successful load. There is no paging, so each load
     * replaces it.
     */
    public final SingleLiveData<List<CustomerGroupEntity>> groups = new SingleLiveData<>();

    public CustomerGroupedViewModel(BaseRepository repository) {
        super(repository);
    }

    public LiveData<List<CustomerGroupEntity>> getGroups() {
        return groups;
    }

    /**
     * Success and failure are exclusive here: the toast appears only when the request fails,
     * unlike the customer add and edit handlers in CustomerCreateEditViewModel.
     */
    private void onGroupAdded(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.ADD);
            if (result.isSuccessfully()) {
                RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_CUSTOMER_GROUP_CHANGED));
            }
        } else {
            showToast(result.getMsg());
        }
    }

    private void onGroupDeleted(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.DELETE);
            if (result.isSuccessfully()) {
                RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_CUSTOMER_GROUP_CHANGED));
            }
        } else {
            showToast(result.getMsg());
        }
    }

    private void onGroupEdited(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
            if (result.isSuccessfully()) {
                RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_CUSTOMER_GROUP_CHANGED));
            }
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * A failed response and a transport error both end in REQUEST_EMPTY. Only the failed response
     * toasts its message, and it leaves groups unchanged.
     */
    private void onGroupsLoaded(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            groups.postValue((List<CustomerGroupEntity>) result.getData());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
        } else {
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Runs when the request itself errors. The refresh state is set to empty first, then the
     * throwable is handed to RequestManager.
     */
    private void onGroupsError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    public void addGroup(String groupName, String groupColor) {
        ApiRepository.addCustomerGroup(groupName, groupColor).subscribe(new VMObserver<>(this, result -> onGroupAdded(result)));
    }

    public void deleteGroup(int groupId) {
        ApiRepository.deleteCustomerGroup(groupId).subscribe(new VMObserver<>(this, result -> onGroupDeleted(result)));
    }

    /**
     * groupId selects the group to change. The result is handled by onGroupEdited like the other
     * group mutations.
     */
    public void editGroup(int groupId, String groupName, String groupColor) {
        ApiRepository.updateCustomerGroup(groupId, groupName, groupColor).subscribe(new VMObserver<>(this, result -> onGroupEdited(result)));
    }

    /**
     * NO_MORE_DATA_RESET is posted before the request so the refresh layout starts from a reset
     * state. The handlers later post success or empty.
     */
    public void loadGroups() {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        ApiRepository.getCustomerGroupList().subscribe(new VMObserver<>(this, result -> onGroupsLoaded(result),
                throwable -> onGroupsError(throwable)));
    }
}
