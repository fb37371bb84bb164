/*
 * Backs the customer-by-tag screen. It pages through customers for a tag, keeps the accumulated
 * rows in customerList, and loads, adds and deletes tags. It stands alone on BaseViewModel and
 * carries its own copies of the paging and refresh-state fields. loadCustomers and
 * onCustomersLoaded share page: a refresh resets it to 1, and each successful page that is not the
 * last advances it, so the next load-more call fetches the following page.
 */
package com.renrobex.home.viewmodel.customer;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.customer.CustomerTagEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * description 客户标签 ViewModel
 */
public class CustomerTaggedViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();
    public final SingleLiveData<List<CustomerEntity>> customers = new SingleLiveData<>();
    /**
     * The same list instance is posted every time. Observers therefore receive one reference that
     * grows on load-more and is cleared on refresh.
     */
    public final List<CustomerEntity> customerList = new ArrayList<>();
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    public int page = 1;
    public final SingleLiveData<List<CustomerTagEntity>> tags = new SingleLiveData<>();

    public CustomerTaggedViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Example: a refresh loads page 1, which is not the last, so page becomes 2. A load-more call
     * then fetches page 2 and appends it. If that response reports the last page, NO_MORE_DATA is
     * posted and page stays at 2.
     */
    private void onCustomersLoaded(boolean more, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (!more) {
                customerList.clear();
            }
            customerList.addAll(((HttpListResult) result.getData()).getList());
            customers.postValue(customerList);
            if (((HttpListResult) result.getData()).isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                page++;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            // A failed refresh empties the list, while a failed load-more keeps the rows already
            // shown.
            if (!more) {
                customerList.clear();
                customers.postValue(customerList);
            }
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * A transport error does not touch customerList, whatever the value of more.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    /**
     * Tag add and delete only post opType on success. No RxBus event is sent for them.
     */
    private void onTagAdded(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.ADD);
        } else {
            showToast(result.getMsg());
        }
    }

    private void onTagDeleted(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.DELETE);
        } else {
            showToast(result.getMsg());
        }
    }

    private void onTagsLoaded(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            tags.postValue((List<CustomerTagEntity>) result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    public void loadCustomers(int groupId, boolean more) {
        // page is read when the request is built, so for a refresh the reset must come first.
        if (!more) page = 1;
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        ApiRepository.getCustomerListByTag(groupId, page).subscribe(new VMObserver<>(this, result -> onCustomersLoaded(more, result), throwable -> onLoadError(throwable)));
    }

    public void addTag(String tagName) {
        ApiRepository.addCustomerTag(tagName).subscribe(new VMObserver<>(this, result -> onTagAdded(result)));
    }

    /**
     * The whole id list goes in one request, and its result is handled by onTagDeleted.
     */
    public void deleteTags(List<Integer> tagIds) {
        ApiRepository.removeByIds(tagIds).subscribe(new VMObserver<>(this, result -> onTagDeleted(result)));
    }

    public void loadTags() {
        ApiRepository.getCustomerTagList().subscribe(new VMObserver<>(this, result -> onTagsLoaded(result)));
    }

    public LiveData<List<CustomerEntity>> getCustomers() {
        return customers;
    }

    public LiveData<List<CustomerTagEntity>> getTags() {
        return tags;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
