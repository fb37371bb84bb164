/*
 * Manages a list of pending stock-in batches: it loads the list, deletes entries, and submits
 * chosen ids against the selected station address. addressSubject is the shared state. It is
 * seeded from the stored backup in the constructor and written back to storage after a successful
 * submit. setAddress changes it in memory only, and validateAddress clears it in both places when
 * the server reports the address invalid. Results reach the UI through batchListData, through
 * messageData for the balance-insufficient case, and through opTypeData with ADD after a submit or
 * DELETE after a delete.
 */
package com.renrobex.home.viewmodel.stockin;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.renrobex.base.RxNullable;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.NotifyApiRepository;
import com.renrobex.base.request.entity.config.NotifyValidateEntity;
import com.renrobex.base.request.entity.stock.StockBatchInEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitOnlyBatchViewModel extends BaseViewModel<BaseRepository> {

    /**
     * 批量录入列表
     */
    public final SingleLiveData<List<StockBatchInEntity>> batchListData = new SingleLiveData<>();
    /**
     * 提交提示信息
     */
    public final SingleLiveData<String> messageData = new SingleLiveData<>();
    /**
     * 操作类型
     */
    public final SingleLiveData<Enums.OpType> opTypeData = new SingleLiveData<>();

    /**
     * 入库驿站
     */
    public final BehaviorSubject<RxNullable<ThirdInfoEntity>> addressSubject;

    public SubmitOnlyBatchViewModel(BaseRepository repo) {
        super(repo);

        // A missing backup yields RxNullable.empty(), so the subject always holds a value.
        ThirdInfoEntity addressEntity = StorageUtils.getThirdInfoBackup();
        addressSubject = BehaviorSubject.createDefault(addressEntity == null ? RxNullable.empty() : RxNullable.of(addressEntity));
    }

    /**
     * 加载待录入列表
     */
    public void loadBatchList() {
        ApiRepository.getStockBatchInList()
                .subscribe(new VMObserver<>(this, this::onBatchListResult));
    }

    private void onBatchListResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            batchListData.postValue((List<StockBatchInEntity>) result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 提交入库派件
     */
    public final void submitBatch(List<Integer> ids, boolean push, boolean back, boolean merge) {
        // Reads the address id without a null check, so an address must be set;
        // submitBatchIfAddressSet is the guarded entry point.
        ApiRepository.submitStockIn(ids, addressSubject.getValue().getValue().getId(), push, back, merge)
                .subscribe(new VMObserver<>(this, this::onSubmitResult));
    }

    private void onSubmitResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            // save address
            StorageUtils.saveThirdInfoBackup(addressSubject.getValue().getValue());
            opTypeData.postValue(Enums.OpType.ADD);
        } else if (ErrorCodeEnum.USER_BALANCE_INSUFFICIENT.getCode() == result.getCode()) {
            String message = result.getMsg();
            if (TextUtils.isEmpty(message)) {
                message = "余额不足！";
            }
            messageData.postValue(message);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 删除待录入运单
     */
    public void deleteBatch(@NonNull List<Integer> ids) {
        // An empty id list sends no request.
        if (ids.isEmpty()) {
            return;
        }
        ApiRepository.clearBatches(ids)
                .subscribe(new VMObserver<>(this, this::onDeleteResult));
    }

    private void onDeleteResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opTypeData.postValue(Enums.OpType.DELETE);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 入库驿站校验，无效则清除设置
     */
    public void validateAddress() {
        Map<String, Object> params = new HashMap<>();
        RxNullable<ThirdInfoEntity> addressEntity = addressSubject.getValue();
        // Sends nothing when no address is held.
        if (addressEntity.isNull()) {
            return;
        }
        params.put("addressId", addressEntity.getValue().getId());
        NotifyApiRepository.validateNotifyParam(params)
                .subscribe(new VMObserver<>(this, this::onValidateResult));
    }

    private void onValidateResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            boolean found = true;
            NotifyValidateEntity data = (NotifyValidateEntity) result.getData();
            // Null data counts as valid; only an explicit false for the address flag clears both
            // the subject and the stored backup.
            if (data != null) {
                if (!data.isAddressBool()) {
                    found = false;
                    // clear address
                    addressSubject.onNext(RxNullable.empty());
                }
            }
            if (!found) {
                StorageUtils.clearThirdInfoBackup();
            }
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 设置入库驿站，不缓存
     */
    public void setAddress(ThirdInfoEntity entity) {
        // Null is ignored, so this cannot clear the address, and unlike a successful submit it
        // does not write to storage.
        if (entity != null) {
            addressSubject.onNext(RxNullable.of(entity));
        }
    }

    /**
     * 入库驿站为空将提示选择
     */
    public void submitBatchIfAddressSet(List<Integer> ids, boolean push, boolean back, boolean merge) {
        // Shows a toast and sends nothing when no address is selected.
        if (addressSubject.getValue().isNull()) {
            showToast("请选择入库驿站");
            return;
        }
        submitBatch(ids, push, back, merge);
    }


    public LiveData<String> getMessageData() {
        return messageData;
    }

    public LiveData<List<StockBatchInEntity>> getBatchListData() {
        return batchListData;
    }

    public LiveData<Enums.OpType> getOpTypeData() {
        return opTypeData;
    }

    public BehaviorSubject<RxNullable<ThirdInfoEntity>> getAddressSubject() {
        return addressSubject;
    }
}
