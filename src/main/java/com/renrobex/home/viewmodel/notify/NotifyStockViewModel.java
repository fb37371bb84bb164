/*
 * Drives the stock-notification screen. loadStockList fetches records and addresses;
 * handleStockList keeps up to three addresses as the shown top list and selects one, and
 * selectAddress posts only the records matching that address. Two address subjects are kept apart:
 * selectedAddressSubject is whose records are shown, and checkedAddressSubject is the address sent
 * in charge-count requests and saved to the setting. Submission runs checkAuthThenSubmit, then an
 * auth check, then fetchChargeCount, whose result goes to chargeCountLive. submitStockAdd calls
 * the V2 count endpoint and, on success, saves the checked address and posts ADD. Results reach
 * the UI through SingleLiveData fields.
 */
package com.renrobex.home.viewmodel.notify;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.renrobex.base.RxNullable;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.StatEnums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.NotifyApiRepository;
import com.renrobex.base.request.entity.config.NotifySettingEntity;
import com.renrobex.base.request.entity.config.NotifyValidateEntity;
import com.renrobex.base.request.entity.notify.ChargeCountDataEntity;
import com.renrobex.base.request.entity.notify.NotifyListEntity;
import com.renrobex.base.request.entity.notify.NotifyStockEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.request.entity.verify.AuthInfoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.utils.NotifyUtils;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotifyStockViewModel extends BaseViewModel<BaseRepository> {
    /**
     * Cap on the number of addresses shown in the top list; selectAddress also uses it as the
     * index bound for replacing the last slot.
     */
    public final int maxTopAddresses = 3;
    /**
     * Full, unfiltered record list from the last successful load; selectAddress builds filtered
     * copies and never changes this list.
     */
    public final List<NotifyListEntity> stockRecords;
    public final List<ThirdInfoEntity> addresses;
    /**
     * Changed in place and posted as the same instance each time, so observers receive this list
     * object rather than a snapshot.
     */
    public final List<ThirdInfoEntity> topAddresses = new ArrayList<>();
    public final SingleLiveData<List<ThirdInfoEntity>> topAddressesLive = new SingleLiveData<>();
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyleLive = new SingleLiveData<>();
    public final SingleLiveData<List<NotifyListEntity>> stockRecordsLive = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opResultLive = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> editResultLive = new SingleLiveData<>();
    public final SingleLiveData<ChargeCountDataEntity> chargeCountLive = new SingleLiveData<>();
    public final SingleLiveData<AuthInfoEntity> authInfoLive = new SingleLiveData<>();
    /**
     * Address whose records are currently shown; handleStockList reads it to keep the same
     * selection across reloads.
     */
    public final BehaviorSubject<RxNullable<ThirdInfoEntity>> selectedAddressSubject;
    /**
     * Address used for charge-count requests and for saveAddress; it changes only on a selection
     * made with first false, or through setCheckedAddress.
     */
    public final BehaviorSubject<RxNullable<ThirdInfoEntity>> checkedAddressSubject;

    public NotifyStockViewModel(BaseRepository repository) {
        super(repository);
        stockRecords = new ArrayList<>();
        addresses = new ArrayList<>();
        selectedAddressSubject = BehaviorSubject.createDefault(RxNullable.empty());
        checkedAddressSubject = BehaviorSubject.createDefault(RxNullable.empty());
    }

    public List<ThirdInfoEntity> getAddresses() {
        return addresses;
    }

    public LiveData<List<ThirdInfoEntity>> getTopAddressesLive() {
        return topAddressesLive;
    }

    public LiveData<AuthInfoEntity> getAuthInfoLive() {
        return authInfoLive;
    }

    public LiveData<ChargeCountDataEntity> getChargeCountLive() {
        return chargeCountLive;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyleLive() {
        return refreshStyleLive;
    }

    public LiveData<List<NotifyListEntity>> getStockRecordsLive() {
        return stockRecordsLive;
    }

    public LiveData<Enums.OpType> getOpResultLive() {
        return opResultLive;
    }

    public BehaviorSubject<RxNullable<ThirdInfoEntity>> getCheckedAddressSubject() {
        return checkedAddressSubject;
    }

    public LiveData<Enums.OpType> getEditResultLive() {
        return editResultLive;
    }

    /**
     * Nulls are dropped silently. Otherwise the charge count is fetched only after the auth
     * request reports the account as examined.
     */
    public void checkAuthThenSubmit(List<Integer> ids, NotifySettingEntity settingEntity) {
        if (ids == null || settingEntity == null) {
            return;
        }
        ApiRepository.getAuthInfo()
                .subscribe(new VMObserver<>(this,
                        httpResult -> handleAuthResult(ids, settingEntity, httpResult)
                ));
    }

    public final void fetchChargeCount(List<Integer> ids, NotifySettingEntity settingEntity) {
        if (ids == null || settingEntity == null) {
            return;
        }
        // The inner getValue yields the checked address, or no address when nothing is checked,
        // and the request builder receives that as is.
        NotifyApiRepository.getChargeCount(NotifyUtils.buildChargeCountRequest(StatEnums.ListStatType.STOCK, ids, settingEntity, checkedAddressSubject.getValue().getValue()))
                .subscribe(new VMObserver<>(this,
                        httpResult -> handleChargeCount(httpResult)
                ));
    }

    /**
     * Same request as fetchChargeCount but sent to the V2 endpoint; on success handleAddResult
     * persists the checked address.
     */
    public void submitStockAdd(List<Integer> records, NotifySettingEntity settingEntity) {
        if (records == null || settingEntity == null) {
            return;
        }
        NotifyApiRepository.getChargeCountV2(NotifyUtils.buildChargeCountRequest(StatEnums.ListStatType.STOCK, records, settingEntity, checkedAddressSubject.getValue().getValue()))
                .subscribe(new VMObserver<>(this,
                        httpResult -> handleAddResult(httpResult)
                ));
    }

    /**
     * A null status sends no request and tells the refresh layout there is no more data. The extra
     * map is merged after args, so it wins on duplicate keys.
     */
    public void loadStockList(Map<String, Object> args, Enums.MsgSendStatus status, Map<String, Object> extra) {
        if (status == null) {
            refreshStyleLive.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (args != null) {
            map.putAll(args);
        }
        if (extra != null) {
            map.putAll(extra);
        }
        NotifyApiRepository.getNotificationStock(status.getValue(), map)
                .subscribe(new VMObserver<>(this,
                        httpResult -> handleStockList(httpResult),
                        throwable -> handleLoadError(throwable)
                ));
    }

    /**
     * Replaces the records and addresses wholesale, rebuilds the top list, then picks an address.
     * A successful response with null data empties the records, and a failed one shows the message
     * with an empty-state refresh.
     */
    private void handleStockList(HttpResult<NotifyStockEntity> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            NotifyStockEntity stockEntity = httpResult.getData();
            if (stockEntity != null) {
                stockRecords.clear();
                if (stockEntity.getStockRecordList() != null) {
                    stockRecords.addAll(stockEntity.getStockRecordList());
                }

                addresses.clear();
                // A null address list becomes empty, so the loops below always have a list to
                // walk.
                addresses.addAll(stockEntity.getAddressList() == null ? Collections.emptyList() : stockEntity.getAddressList());

                topAddresses.clear();
                // For example, five addresses give the first three as top addresses, and two
                // addresses give both.
                if (addresses.size() > maxTopAddresses) {
                    topAddresses.addAll(addresses.subList(0, maxTopAddresses));
                } else {
                    topAddresses.addAll(addresses);
                }

                // -1 marks "no previous selection"; only ids above zero are searched, so an id of
                // zero or less is treated the same way.
                int checkedId = -1;
                RxNullable<ThirdInfoEntity> selNullable = selectedAddressSubject.getValue();
                ThirdInfoEntity selEntity = selNullable.getValue();
                if (selEntity != null) {
                    checkedId = selEntity.getId();
                }

                // true when the previously selected address is still in the list
                boolean firstPage = false;
                // The earlier selection is looked up in the full address list, not just the top
                // three, so it can survive a reload even past the third position.
                ThirdInfoEntity checked = null;
                if (checkedId > 0) {
                    for (ThirdInfoEntity entity : addresses) {
                        if (entity.getId() == checkedId) {
                            firstPage = true;
                            checked = entity;
                            break;
                        }
                    }
                }

                // Falls back to the first top address. Because firstPage stays false here,
                // selectAddress also updates the checked address.
                if (checked == null && !topAddresses.isEmpty()) {
                    checked = topAddresses.get(0);
                }

                if (checked != null) {
                    selectAddress(checked, firstPage);
                } else {
                    // With no addresses at all no filter applies, so the full record list is
                    // posted.
                    topAddressesLive.postValue(topAddresses);
                    stockRecordsLive.postValue(stockRecords);
                }
            } else {
                stockRecords.clear();
                stockRecordsLive.postValue(stockRecords);
            }

            refreshStyleLive.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
        } else {
            showToast(httpResult.getMsg());
            refreshStyleLive.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Clears the check flag on every top address, then marks the given one. The shown records are
     * filtered to that address, and it becomes the selected address.
     */
    public void selectAddress(@NonNull ThirdInfoEntity address, boolean first) {
        boolean exists = false;
        for (ThirdInfoEntity entity : topAddresses) {
            entity.setCheck(false);
            if (entity.getId() == address.getId()) {
                exists = true;
            }
        }
        address.setCheck(true);
        // an address outside the shown ones replaces the last slot
        if (!exists) {
            // The replacement happens only when the list is full. With fewer than three entries,
            // an address not already in the list is not added, though it is still marked and its
            // records are shown.
            if (maxTopAddresses == topAddresses.size()) {
                topAddresses.set(maxTopAddresses - 1, address);
            }
        }

        topAddressesLive.postValue(topAddresses);

        // Records are matched by address id into a new list, so stockRecords keeps every record
        // for later selections.
        List<NotifyListEntity> filteredList = new ArrayList<>();
        for (NotifyListEntity entity : stockRecords) {
            if (entity.getAddressId() == address.getId()) {
                filteredList.add(entity);
            }
        }
        stockRecordsLive.postValue(filteredList);

        selectedAddressSubject.onNext(RxNullable.of(address));

        // With first true the checked address is left untouched. Otherwise an enabled address
        // becomes the checked one, and a disabled one makes setCheckedAddress receive null.
        if (!first) {
            if (address.enable()) {
                setCheckedAddress(address);
            } else {
                setCheckedAddress(null);
            }
        }
    }

    /**
     * Posts the data as received on success, even when it is null.
     */
    private void handleChargeCount(HttpResult<ChargeCountDataEntity> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            chargeCountLive.postValue(httpResult.getData());
        } else {
            showToast(httpResult.getMsg());
        }
    }

    private void handleAuthResult(List<Integer> ids, NotifySettingEntity settingEntity, HttpResult<AuthInfoEntity> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            boolean checkAuth = false;
            if (httpResult.getData() != null) {
                checkAuth = httpResult.getData().isExamineStatusBool();
            }
            if (checkAuth) { // 接口返回认证通过，再走接口二查询
                fetchChargeCount(ids, settingEntity);
            } else {
                authInfoLive.postValue(httpResult.getData());
            }
        } else {
            showToast(httpResult.getMsg());
        }
    }

    /**
     * The checked address is written to the stored setting before ADD is posted, so observers of
     * opResultLive already see it saved.
     */
    private void handleAddResult(HttpResult<?> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            saveAddress(false);
            opResultLive.postValue(Enums.OpType.ADD);
        } else {
            showToast(httpResult.getMsg());
        }
    }

    /**
     * A transport error empties the shown records and shows the empty state, then the throwable
     * goes to the shared RequestManager error channel.
     */
    private void handleLoadError(Throwable throwable) throws Exception {
        stockRecords.clear();
        stockRecordsLive.postValue(stockRecords);
        refreshStyleLive.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    /**
     * A null list is ignored; success posts EDIT to opResultLive.
     */
    public void editStockRecords(List<Integer> ids) {
        if (ids == null) {
            return;
        }
        NotifyApiRepository.updateMsgSendStatus(ids)
                .subscribe(new VMObserver<>(this,
                        httpResult -> handleEditResult(httpResult)
                ));
    }

    private void handleEditResult(HttpResult<?> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            opResultLive.postValue(Enums.OpType.EDIT);
        } else {
            showToast(httpResult.getMsg());
        }
    }

    /**
     * Builds the same id map as the settings screen. Unlike that screen, the handler below always
     * saves and posts EDIT on success, even when nothing was dropped.
     */
    public void submitSettingsIds() {
        NotifySettingEntity entity = StorageUtils.getNotifySetting();
        Map<String, Object> ids = new HashMap<>();
        if (entity.getSmsTemplate() != null) {
            ids.put("smsTemplateId", entity.getSmsTemplate().getId());
        }
        if (entity.getCallTemplate() != null) {
            ids.put("callTemplateId", entity.getCallTemplate().getId());
        }
        if (entity.getThirdSmsTemplate() != null) {
            ids.put("thirdSmsTemplateId", entity.getThirdSmsTemplate().getId());
        }
        if (entity.getVirtualSmsTemplate() != null) {
            ids.put("virtualSmsTemplateId", entity.getVirtualSmsTemplate().getId());
        }
        if (entity.getSign() != null) {
            ids.put("signId", entity.getSign().getId());
        }
        if (entity.getAddress() != null) {
            ids.put("addressId", entity.getAddress().getId());
        }
        NotifyApiRepository.validateNotifyParam(ids)
                .subscribe(new VMObserver<>(this,
                        httpResult -> handleSettingsSaved(entity, httpResult)
                ));
    }

    /**
     * Drops each part the server marks invalid, then saves the entity and posts EDIT to
     * editResultLive. Null validation data still saves the entity unchanged.
     */
    private void handleSettingsSaved(NotifySettingEntity entity, HttpResult<NotifyValidateEntity> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            NotifyValidateEntity validate = httpResult.getData();
            if (validate != null) {
                if (!validate.isSmsTemplateBool()) {
                    entity.setSmsTemplate(null);
                }
                if (!validate.isCallTemplateBool()) {
                    entity.setCallTemplate(null);
                }
                if (!validate.isThirdSmsTemplateBool()) {
                    entity.setThirdSmsTemplate(null);
                }
                if (!validate.isVirtualSmsTemplateBool()) {
                    entity.setVirtualSmsTemplate(null);
                }
                if (!validate.isSignBool()) {
                    entity.setSign(null);
                }
                if (!validate.isAddressBool()) {
                    entity.setAddress(null);
                }
            }

            StorageUtils.saveNotifySetting(entity);
            editResultLive.postValue(Enums.OpType.EDIT);
        } else {
            showToast(httpResult.getMsg());
        }
    }

    /**
     * With isCancel true, or with no checked address, the stored setting is read and written back
     * unchanged.
     */
    public void saveAddress(boolean isCancel) {
        NotifySettingEntity settingEntity = StorageUtils.getNotifySetting();

        if (!isCancel) {
            RxNullable<ThirdInfoEntity> checkedAddress = checkedAddressSubject.getValue();
            if (!checkedAddress.isNull()) {
                settingEntity.setAddress(NotifySettingEntity.AddressEntity.createFromThirdInfoEntity(checkedAddress.getValue()));
            }
        }

        StorageUtils.saveNotifySetting(settingEntity);
    }

    public void setCheckedAddress(ThirdInfoEntity address) {
        checkedAddressSubject.onNext(RxNullable.of(address));
    }

    /**
     * True when the checked-address subject holds a non-empty RxNullable.
     */
    public boolean hasCheckedAddress() {
        return !checkedAddressSubject.getValue().isNull();
    }
}
