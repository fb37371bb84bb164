/*
 * Backs the customer add/edit form. Two-way bound text fields feed a validity flag. The chosen
 * group, the loaded customer and the tag list live in RxJava BehaviorSubjects. A screen loads a
 * customer by id or by mobile, loads the tag list, observes customerWithTags to fill the form, and
 * then calls saveCustomer or updateCustomer, which read the bound fields and the current group id.
 * Add and edit results post an opType, send a customer-changed RxBus event on success, and always
 * toast the server message. Group loading and group operations come from CustomerGroupedViewModel.
 */
package com.renrobex.home.viewmodel.customer;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.RxNullable;
import com.renrobex.base.RxTuples;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.AppEvent;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.customer.CustomerGroupEntity;
import com.renrobex.base.request.entity.customer.CustomerTagEntity;
import com.renrobex.base.utils.RegexUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.custom.rxbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import org.javatuples.Pair;

/**
 * description 客户-添加/编辑 ViewModel
 */
public class CustomerCreateEditViewModel extends CustomerGroupedViewModel {

    // 双向绑定数据，添加、编辑时使用
    public final ObservableField<String> groupName = new ObservableField<>("");
    public final ObservableField<String> mobile = new ObservableField<>("");
    public final ObservableField<String> weChatId = new ObservableField<>("");
    public final ObservableField<String> nickName = new ObservableField<>("");
    public final ObservableField<String> detailAddress = new ObservableField<>("");
    public final ObservableBoolean formValid = new ObservableBoolean();

    /**
     * Starts as an empty RxNullable, so getValue() is never null but may wrap nothing.
     * saveCustomer and updateCustomer do nothing until selectGroup or setGroupId puts an id here.
     */
    public final BehaviorSubject<RxNullable<Integer>> groupId = BehaviorSubject.createDefault(RxNullable.empty());
    /**
     * Starts empty. It is then filled by whichever of loadCustomer or loadCustomerByMobile answers
     * successfully last.
     */
    public final BehaviorSubject<RxNullable<CustomerEntity>> customerSubject = BehaviorSubject.createDefault(RxNullable.empty());
    public final BehaviorSubject<RxNullable<List<CustomerTagEntity>>> tagsSubject = BehaviorSubject.createDefault(RxNullable.empty());
    /**
     * combineLatest waits until both sources have emitted. customerSubject emits its default at
     * once, but skip(1) drops the tags default, so the first pair appears only after
     * onTagListLoaded pushes a list. Later customer updates re-emit paired with the latest tags.
     */
    public final Observable<Pair<RxNullable<CustomerEntity>, RxNullable<List<CustomerTagEntity>>>> customerWithTags = Observable.combineLatest(
            customerSubject.compose(RxJavaHelper::ioToMainEmptyOnError),
            tagsSubject.skip(1L).compose(RxJavaHelper::ioToMainEmptyOnError),
            RxTuples.toPair());

    public CustomerCreateEditViewModel(BaseRepository repository) {
        super(repository);
        // One shared callback sits on the three fields that updateFormValid reads. weChatId and
        // detailAddress are not watched because they never affect validity. ObservableField only
        // notifies when the value actually changes.
        androidx.databinding.Observable.OnPropertyChangedCallback onFormEdit = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                revalidate(CustomerCreateEditViewModel.this);
            }
        };
        groupName.addOnPropertyChangedCallback(onFormEdit);
        mobile.addOnPropertyChangedCallback(onFormEdit);
        nickName.addOnPropertyChangedCallback(onFormEdit);
    }

    /**
     * On success the opType is posted and an RxBus customer-changed event is sent. The toast with
     * the server message runs on success and failure alike.
     */
    private void onAddResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.ADD);
            if (result.isSuccessfully()) {
                RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_CUSTOMER_CHANGED));
            }
        }
        showToast(result.getMsg());
    }

    /**
     * Has the same effect as onCustomerInfo: both replace the customerSubject value. A failure
     * only toasts, so the previous value stays in place.
     */
    private void onCustomerDetail(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            customerSubject.onNext(RxNullable.of((CustomerEntity) result.getData()));
        } else {
            showToast(result.getMsg());
        }
    }

    private void onCustomerInfo(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            customerSubject.onNext(RxNullable.of((CustomerEntity) result.getData()));
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Pushing into tagsSubject is what lets customerWithTags emit its first pair.
     */
    private void onTagListLoaded(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            tagsSubject.onNext(RxNullable.of((List<CustomerTagEntity>) result.getData()));
        } else {
            showToast(result.getMsg());
        }
    }

    private void onEditResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
            if (result.isSuccessfully()) {
                RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_CUSTOMER_CHANGED));
            }
        }
        showToast(result.getMsg());
    }

    public final void addCustomer(int groupId, String mobile, String nickName, String weChatId, String detailAddress, List<Integer> tagIds) {
        ApiRepository.addCustomer(groupId, mobile, nickName, weChatId, detailAddress, tagIds, null).subscribe(new VMObserver<>(this, result -> onAddResult(result)));
    }

    /**
     * Takes the group from groupId rather than groupName, so a name set by bindCustomer alone is
     * not enough. With no id the call returns silently.
     */
    public void saveCustomer(List<Integer> customerTagIds) {
        if (getGroupId().getValue().isNull()) return;
        addCustomer(getGroupId().getValue().getValue(), mobile.get(), nickName.get(), weChatId.get(), detailAddress.get(), customerTagIds);
    }

    /**
     * An id of 0 is treated as no customer. No request is sent and customerSubject keeps its
     * current value.
     */
    public void loadCustomer(int customerId) {
        if (customerId == 0) return;
        ApiRepository.getCustomer(customerId).subscribe(new VMObserver<>(this, result -> onCustomerDetail(result)));
    }

    /**
     * A null or empty mobile sends no request.
     */
    public void loadCustomerByMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) return;
        ApiRepository.getCustomerByMobile(mobile).subscribe(new VMObserver<>(this, result -> onCustomerInfo(result)));
    }

    public void loadTags() {
        ApiRepository.getCustomerTagList().subscribe(new VMObserver<>(this, result -> onTagListLoaded(result)));
    }

    public final void editCustomer(int customerId, int groupId, String mobile, String nickName, String weChatId, String detailAddress, List<Integer> tagIds) {
        ApiRepository.updateCustomer(customerId, groupId, mobile, nickName, weChatId, detailAddress, tagIds, null).subscribe(new VMObserver<>(this, result -> onEditResult(result)));
    }

    /**
     * Has the same group-id precondition as saveCustomer. The customerId comes from the caller,
     * not from customerSubject.
     */
    public void updateCustomer(int customerId, List<Integer> customerTagIds) {
        if (getGroupId().getValue().isNull()) return;
        editCustomer(customerId, getGroupId().getValue().getValue(), mobile.get(), nickName.get(), weChatId.get(), detailAddress.get(), customerTagIds);
    }

    /**
     * Sets the visible name and the id together. A null group changes neither.
     */
    public void selectGroup(CustomerGroupEntity group) {
        if (group != null) {
            groupName.set(group.getGroupName());
            groupId.onNext(RxNullable.of(group.getGroupId()));
        }
    }

    /**
     * Each set() goes through the form callback, so validity is recomputed as the fields fill. The
     * group id is not taken from the customer, so setGroupId or selectGroup is still needed before
     * updateCustomer will send.
     */
    public void bindCustomer(CustomerEntity customer) {
        if (customer != null) {
            groupName.set(customer.getGroupName());
            mobile.set(customer.getMobile());
            weChatId.set(customer.getWeChatId());
            nickName.set(customer.getNickName());
            detailAddress.set(customer.getDetailAddress());
        }
    }

    public static void revalidate(CustomerCreateEditViewModel model) {
        model.updateFormValid();
    }

    /**
     * All three must hold: a non-empty group name, a mobile that passes RegexUtils.isMobile, and a
     * non-empty nickname. Example: groupName "VIP", nickname "Amy" and mobile "" give false.
     */
    public final void updateFormValid() {
        formValid.set(!TextUtils.isEmpty(groupName.get()) &&
                !TextUtils.isEmpty(mobile.get()) && RegexUtils.isMobile(mobile.get()) &&
                !TextUtils.isEmpty(nickName.get()));
    }

    public BehaviorSubject<RxNullable<CustomerEntity>> getCustomerSubject() {
        return customerSubject;
    }

    public BehaviorSubject<RxNullable<Integer>> getGroupId() {
        return groupId;
    }

    public BehaviorSubject<RxNullable<List<CustomerTagEntity>>> getTagsSubject() {
        return tagsSubject;
    }

    public Observable<Pair<RxNullable<CustomerEntity>, RxNullable<List<CustomerTagEntity>>>> getCustomerWithTags() {
        return customerWithTags;
    }

    public void setGroupId(int groupId) {
        this.groupId.onNext(RxNullable.of(groupId));
    }

    public void setMobile(String mobile) {
        this.mobile.set(mobile);
    }
}
