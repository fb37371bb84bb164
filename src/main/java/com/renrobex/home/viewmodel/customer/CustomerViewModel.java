/*
 * Holds the customer-list logic that the group and add/edit view models build on. It covers paged
 * loading with an optional keyword, keyword search, bulk import, bulk delete and moving customers
 * to another group. Each request is subscribed through VMObserver with a private handler. Mutation
 * handlers send a customer-changed RxBus event and post an opType on success, or toast the server
 * message on failure. Paging state is page plus customerList, and refreshStyle tells the refresh
 * layout how the last load ended.
 */
package com.renrobex.home.viewmodel.customer;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.renrobex.base.AppHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.AppEvent;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.customer.CustomerSimpleEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.custom.rxbus.RxBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * description 客户 ViewModel
 */
public class CustomerViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<List<CustomerEntity>> customers = new SingleLiveData<>();
    /**
     * Accumulates rows across pages and is posted by reference to customers.
     */
    public final List<CustomerEntity> customerList = new ArrayList<>();
    public int page = 1;
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    /**
     * Unlike the other LiveData fields this one is not final, so it can be reassigned.
     * getRefreshStyle returns whichever instance is current.
     */
    public SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();

    public CustomerViewModel(BaseRepository repository) {
        super(repository);
    }

    public LiveData<List<CustomerEntity>> getCustomers() {
        return customers;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

    private void onCustomerAdded(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_CUSTOMER_CHANGED));
            opType.postValue(Enums.OpType.ADD);
        } else {
            showToast(result.getMsg());
        }
    }

    private void onCustomerDeleted(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_CUSTOMER_CHANGED));
            opType.postValue(Enums.OpType.DELETE);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * A refresh clears the list before appending; a load-more appends to what is already shown.
     * The raw casts treat the response data as a list of CustomerEntity.
     */
    private void onCustomersLoaded(boolean more, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (!more) {
                customerList.clear();
            }
            customerList.addAll((Collection) result.getData());
            customers.postValue(customerList);
            // a page of 10 decides whether more data follows
            if (AppHelper.hasMorePages((List) result.getData(), 10)) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                page++;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            // A failed refresh empties the list, while a failed load-more keeps the existing rows.
            if (!more) {
                customerList.clear();
                customers.postValue(customerList);
            }
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    private void onCustomerEdited(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_CUSTOMER_CHANGED));
            opType.postValue(Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Null or empty input sends no request and posts nothing.
     */
    public void addCustomers(List<CustomerSimpleEntity> customers) {
        if (customers == null || customers.isEmpty()) return;
        ApiRepository.importCustomers(customers).subscribe(new VMObserver<>(this, result -> onCustomerAdded(result)));
    }

    /**
     * Null or empty input sends no request. Otherwise all ids go in a single delete call.
     */
    public void deleteCustomers(List<Integer> customerIds) {
        if (customerIds == null || customerIds.isEmpty()) return;
        ApiRepository.deleteCustomers(customerIds).subscribe(new VMObserver<>(this, result -> onCustomerDeleted(result)));
    }

    /**
     * A refresh resets page before the request reads it. A load-more uses the page advanced by the
     * previous successful load.
     */
    public void loadCustomers(int groupId, String keyword, boolean more) {
        if (!more) page = 1;
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        ApiRepository.getCustomerList(groupId, keyword, page).subscribe(new VMObserver<>(this, result -> onCustomersLoaded(more, result), throwable -> onLoadError(throwable)));
    }

    /**
     * An empty keyword clears the results locally, with no request, and marks the load as
     * successful. page is not reset on this path, but the next refresh through loadCustomers
     * resets it.
     */
    public void searchCustomers(int groupId, String keyword, boolean more) {
        if (TextUtils.isEmpty(keyword)) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            customerList.clear();
            customers.postValue(customerList);
        } else {
            loadCustomers(groupId, keyword, more);
        }
    }

    /**
     * Moves all listed customers to groupId in one request; success counts as an EDIT. Null or
     * empty input sends nothing.
     */
    public void assignCustomers(int groupId, List<Integer> customerIds) {
        if (customerIds == null || customerIds.isEmpty()) return;
        ApiRepository.changeCustomerGroup(groupId, customerIds).subscribe(new VMObserver<>(this, result -> onCustomerEdited(result)));
    }
}
