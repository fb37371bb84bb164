/*
 * Home-screen view model that sends ApiRepository requests and routes each response through
 * VMObserver to a private handler. The handler persists data through StorageUtils and posts it to
 * SingleLiveData fields for the UI. Most failed responses show the server message as a toast.
 * Customer-group and customer-info sync are incremental: each request sends the last saved sync
 * time. On success, a delayed task applies deletions and upserts to the local database, then
 * stores the timestamp captured before the request.
 */
package com.renrobex.home.viewmodel;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.db.AppDatabase;
import com.renrobex.base.db.bean.CustomerGroupDbEntity;
import com.renrobex.base.db.bean.CustomerInfoDbEntity;
import com.renrobex.base.db.utils.UserInfoUtils;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.account.AccountSelectEntity;
import com.renrobex.base.request.entity.config.ConfigEntity;
import com.renrobex.base.request.entity.count.CountEntity;
import com.renrobex.base.request.entity.station.StationExamineEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.AppExecutors;

import java.util.List;

public class HomeViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<ConfigEntity> config = new SingleLiveData<>();
    public final SingleLiveData<CountEntity> count = new SingleLiveData<>();
    public final SingleLiveData<UserInfoEntity> userInfo = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public HomeViewModel(BaseRepository baseRepository) {
        super(baseRepository);
    }

    /**
     * On success this stores yuid, uid, mobile and the whole entity, and updates UserInfoUtils,
     * before posting. A failed response is dropped silently, with no toast, unlike the other
     * handlers.
     */
    private void handleUserInfo(boolean reInit, HttpResult<UserInfoEntity> result) throws Exception {
        if(result.isSuccessfully()){
            UserInfoEntity userInfoEntity = result.getData();

            StorageUtils.saveYuid(userInfoEntity.getYuidString());
            StorageUtils.saveUid(userInfoEntity.getUidString());

            // 当前用户手机号
            StorageUtils.saveUserMobile(userInfoEntity.getMobile());
            // 用户信息
            StorageUtils.saveUserInfo(userInfoEntity);
            UserInfoUtils.updateUserInfo(userInfoEntity, false);

            // Flag 1 is set on the posted entity only when reInit is true, after the storage
            // calls.
            if (reInit) {
                userInfoEntity.setFlag(1);
            }
            userInfo.postValue(userInfoEntity);
        }
    }

    /**
     * A successful response with null data posts nothing and shows no toast.
     */
    private void handleCount(HttpResult<CountEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            if (result.getData() != null) {
                count.postValue(result.getData());
            }
        } else {
            showToast(result.getMsg());
        }
    }

    public static void saveCustomerGroups(HttpResult<List<CustomerGroupDbEntity>> result, String newDate) {
        // Entries flagged as deleted are removed by group id, and all others are inserted or
        // updated.
        for (CustomerGroupDbEntity customerGroupDbEntity : result.getData()) {
            if (customerGroupDbEntity.isDelete()) {
                AppDatabase.getInstance().getCustomerGroupDao().deleteByGid(customerGroupDbEntity.getGroupId());
            } else {
                AppDatabase.getInstance().getCustomerGroupDao().insertOrUpdate(customerGroupDbEntity);
            }
        }
        // The time is saved only after every row has been applied. If a DAO call throws midway,
        // the old time remains and the next sync asks again from that earlier point.
        StorageUtils.saveCustomerGroupTime(newDate);
    }

    /**
     * A failed result is ignored without a toast. Saving runs through AppExecutors after 1000 ms.
     * The parameter order here is the reverse of saveCustomerGroups.
     */
    public static void scheduleSaveCustomerGroups(String newDate, HttpResult<List<CustomerGroupDbEntity>> result) throws Exception {
        if (!result.isSuccessfully()){
            return;
        }

        AppExecutors.getInstance().scheduleDelayed(()->{
            saveCustomerGroups(result, newDate);
        }, 1000L);
    }

    public static void saveCustomerInfos(HttpResult<List<CustomerInfoDbEntity>> result, String newDate) {
        // Deleted customers are removed by cid, and the rest are inserted or updated.
        for (CustomerInfoDbEntity custInfo : result.getData()) {
            if (custInfo.isDelete()) {
                AppDatabase.getInstance().getCustomerInfoDao().deleteByCid(custInfo.getCid());
            } else {
                AppDatabase.getInstance().getCustomerInfoDao().insertOrUpdate(custInfo);
            }
        }

        StorageUtils.saveCustomerInfoTime(newDate);

        // The change event is posted without cache and only after the rows and the new time are
        // stored, so subscribers read the updated data.
        RxBus.getInstance().postWithoutCache(new MsgEvent(MsgEvent.MSG_CODE_CUSTOMER_CHANGED));
    }

    public static void scheduleSaveCustomerInfos(String newDate, HttpResult<List<CustomerInfoDbEntity>> result) throws Exception {
        if (!result.isSuccessfully()){
            return;
        }

        AppExecutors.getInstance().scheduleDelayed(()->{
            saveCustomerInfos(result, newDate);
        }, 1000L);
    }

    /**
     * On success the data is stored even if it is null.
     */
    private void handleAccountSelect(HttpResult<AccountSelectEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            StorageUtils.saveAccountSelect(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleConfig(HttpResult<ConfigEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            if (result.getData() != null) {
                StorageUtils.saveConfig(result.getData());
                config.postValue(result.getData());
            }
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Success with null data calls the listener with (true, false) and saves no status. Success
     * with data calls the listener before saving. On failure the listener is never called; only a
     * toast appears.
     */
    private void handleExamineStatus(RequestListener<Boolean> listener, HttpResult<StationExamineEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            if(result.getData() == null){
                if (listener != null) {
                    listener.requestCallback(true, false);
                }
                return;
            }

            if (listener != null) {
                listener.requestCallback(true, result.getData().isExamineStatus());
            }
            StorageUtils.saveStationExamineStatus(result.getData().isExamineStatus());
        } else {
            showToast(result.getMsg());
        }
    }

    public void requestCount() {
        ApiRepository.getCount().subscribe(new VMObserver<>(this,
                result -> handleCount(result)));
    }

    public void syncCustomerGroups() {
        // The time is taken before the request is sent. For example, with stored time T1 and a
        // request at T2, the server is asked for changes since T1, and T2 is stored once they are
        // applied. Changes made during the request fall after T1 and are fetched again next time.
        String newDate = System.currentTimeMillis() + "";

        ApiRepository.syncCustomerGroups(StorageUtils.getCustomerGroupTime()).subscribe(new VMObserver<>(this,
                (HttpResult<List<CustomerGroupDbEntity>> result) ->
                        scheduleSaveCustomerGroups(newDate, result)));
    }

    public void syncCustomerInfos() {
        String newDate = System.currentTimeMillis() + "";
        ApiRepository.syncCustomers(StorageUtils.getCustomerInfoTime()).subscribe(new VMObserver<>(this,
                (HttpResult<List<CustomerInfoDbEntity>> result) ->
                        scheduleSaveCustomerInfos(newDate, result)));
    }

    public void requestAccountSelect() {
        ApiRepository.getAccountSelect().subscribe(new VMObserver<>(this,
                result -> handleAccountSelect(result)));
    }

    public void requestConfig() {
        ApiRepository.getConfig().subscribe(new VMObserver<>(this,
                result -> handleConfig(result)));
    }

    /**
     * The listener may be null; the handler checks it before each call.
     */
    public void requestExamineStatus(RequestListener<Boolean> listener){
        ApiRepository.getStationExamine().subscribe(new VMObserver<>(this,
                result -> handleExamineStatus(listener, result)));
    }

    public void requestUserInfo(boolean reInit){
        ApiRepository.getUserInfo().subscribe(new VMObserver<>(this,
                result -> handleUserInfo(reInit, result)));
    }

    /**
     * The getters expose the same fields as read-only LiveData.
     */
    public LiveData<ConfigEntity> getConfig() {
        return config;
    }

    public LiveData<CountEntity> getCount() {
        return count;
    }

    public LiveData<UserInfoEntity> getUserInfo() {
        return userInfo;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
