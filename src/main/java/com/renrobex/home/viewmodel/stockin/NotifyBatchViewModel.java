/*
 * Drives notification sending for stock-in batches, on top of the template, sign, address and
 * channel state inherited from NotifySettingViewModel. sendBatch reads the chosen send method.
 * Immediate and scheduled delivery go through checkAuthThenSend, which builds and validates a
 * ChargeCountRequestEntity, checks real-name status and, if that passes, fetches the charge count
 * into chargeCount. Any other method goes through sendBatchNotify, which posts the same data as a
 * parameter map and signals ADD through opTypeLive. Batch listing and deletion publish through
 * batchList and opTypeLive.
 */
package com.renrobex.home.viewmodel.stockin;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.StatEnums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.NotifyApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.notify.ChargeCountDataEntity;
import com.renrobex.base.request.entity.notify.ChargeCountRequestEntity;
import com.renrobex.base.request.entity.stock.StockBatchInEntity;
import com.renrobex.base.request.entity.verify.AuthInfoEntity;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.home.viewmodel.notify.NotifySettingViewModel;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;

public class NotifyBatchViewModel extends NotifySettingViewModel {
    /**
     * Created with IMMEDIATE_DELIVERY and only given non-null values through setSendMethod, so
     * getValue() in sendBatch and hasNotification does not return null.
     */
    public final BehaviorSubject<Enums.BatchSendMethod> sendMethod;
    public final SingleLiveData<List<StockBatchInEntity>> batchList;
    public final SingleLiveData<ChargeCountDataEntity> chargeCount;
    public final SingleLiveData<AuthInfoEntity> authInfo;

    public NotifyBatchViewModel(BaseRepository repository) {
        super(repository);

        batchList = new SingleLiveData<>();
        chargeCount = new SingleLiveData<>();
        authInfo = new SingleLiveData<>();

        sendMethod = BehaviorSubject.createDefault(Enums.BatchSendMethod.IMMEDIATE_DELIVERY);
    }

    /**
     * Reports DELETE through the inherited opTypeLive; the list itself is not reloaded here.
     */
    private void onDeleteResult(HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            opTypeLive.postValue(Enums.OpType.DELETE);
        } else showToast(httpResult.getMsg());
    }

    private void onBatchListResult(HttpResult<List<StockBatchInEntity>> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            batchList.postValue(httpResult.getData());
        } else showToast(httpResult.getMsg());
    }

    /**
     * Settings are saved, with false as the argument, only after the server accepts the send. On
     * failure only the toast is shown and saveSettings is not called.
     */
    private void onAddResult(HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            saveSettings(false);
            opTypeLive.postValue(Enums.OpType.ADD);
        } else showToast(httpResult.getMsg());
    }

    /**
     * A null data payload and an unexamined status both fall to the else branch, so authInfo may
     * receive null. Only a verified result continues to submitCharge, using the request built
     * before the check.
     */
    private void onAuthCheckResult(ChargeCountRequestEntity entity, HttpResult<AuthInfoEntity> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (httpResult.getData() != null && httpResult.getData().isExamineStatusBool()) {
                // 已经认证
                submitCharge(entity);
            } else {
                authInfo.postValue(httpResult.getData());
            }
        } else showToast(httpResult.getMsg());
    }

    private void onChargeCountResult(HttpResult<ChargeCountDataEntity> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            chargeCount.postValue(httpResult.getData());
        } else showToast(httpResult.getMsg());
    }

    /**
     * Each template or subject id is copied only when its inherited holder is not empty. Ids left
     * unset keep the TemplateInfo default, and validateSendRequest treats 0 as not chosen. isMerge
     * is 1 when merged sending is enabled in ConfigUtils, else 0.
     */
    public final ChargeCountRequestEntity buildChargeRequest(List<Integer> stockInIds) {
        ChargeCountRequestEntity entity = new ChargeCountRequestEntity();
        entity.setIds(stockInIds);
        entity.setIsMerge(ConfigUtils.isMergeSendEnabled() ? 1 : 0);
        entity.setSendType(sendType.getValue());
        entity.setSourceCount(StatEnums.ListStatType.BATCH.getValue());
        ChargeCountRequestEntity.TemplateInfo templateInfo = new ChargeCountRequestEntity.TemplateInfo();
        if (!thirdSmsTemplate.getValue().isNull()) templateInfo.setThirdSmsTemplateId(thirdSmsTemplate.getValue().getValue().getId());
        if (!smsTemplate.getValue().isNull()) templateInfo.setSmsTemplateId(smsTemplate.getValue().getValue().getId());
        if (!callTemplate.getValue().isNull()) templateInfo.setCallTemplateId(callTemplate.getValue().getValue().getId());
        if (!signSubject.getValue().isNull()) templateInfo.setSignId(signSubject.getValue().getValue().getId());
        if (!addressSubject.getValue().isNull()) templateInfo.setAddressId(addressSubject.getValue().getValue().getId());
        entity.setTemplateInfo(templateInfo);
        return entity;
    }

    /**
     * Returns true when the request must be blocked, after showing a toast for the first missing
     * item. The address check applies to every method; the template and sign checks apply only to
     * immediate and scheduled delivery. For example, with only SMS checked, sms and call template
     * ids both 0 block with the template toast. A call template id of 7 with sign 0 blocks with
     * the sign toast instead.
     */
    public final boolean validateSendRequest(int methodValue, @NonNull ChargeCountRequestEntity request) {
        if (request.getTemplateInfo().getAddressId() == 0) {
            showToast("请选择入库驿站");
            return true;
        }
        if (Enums.BatchSendMethod.IMMEDIATE_DELIVERY.getValue() == methodValue || Enums.BatchSendMethod.SCHEDULED_DELIVERY.getValue() == methodValue) {
            if (isCallChecked() && request.getTemplateInfo().getThirdSmsTemplateId() == 0) {
                showToast("请选择三方短信模板");
                return true;
            }
            if (isSmsChecked()) {
                if (request.getTemplateInfo().getSmsTemplateId() == 0 && request.getTemplateInfo().getCallTemplateId() == 0) {
                    showToast("请选择发送模板");
                    return true;
                }
                if (request.getTemplateInfo().getSignId() == 0) {
                    showToast("请选择签名");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An empty list returns without a request; the list must not be null, since isEmpty is called
     * on it.
     */
    public void deleteBatches(@NonNull List<Integer> batchIds) {
        if (batchIds.isEmpty()) return;
        StockApiRepository.removeBatches(batchIds).subscribe(new VMObserver<>(this, httpResult -> onDeleteResult(httpResult)));
    }

    public void loadBatchList() {
        StockApiRepository.getStockBatchInList().subscribe(new VMObserver<>(this, httpResult -> onBatchListResult(httpResult)));
    }

    /**
     * When reached from sendBatch, the method is neither immediate nor scheduled delivery, so
     * validation checks only the address. The request fields are copied into a map so collInfo can
     * be added, with express push and isSuperNode each sent as 1 or 0. The method value travels as
     * a separate argument to updateDeliveryMethod.
     */
    public void sendBatchNotify(List<Integer> stockInIds, boolean isExpressPush, boolean isSuperNode) {
        // 1. new send method
        int newSendMethod = sendMethod.getValue().getValue();
        if (stockInIds == null || stockInIds.isEmpty()) return;

        // 2. build and validate param request
        ChargeCountRequestEntity request = buildChargeRequest(stockInIds);
        if (validateSendRequest(newSendMethod, request)) return;

        // 3. update request param
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", request.getIds());
        params.put("isMerge", request.getIsMerge());
        params.put("sendType", request.getSendType().getValue());
        params.put("sourceCount", request.getSourceCount());
        params.put("templateInfo", request.getTemplateInfo());
        ChargeCountRequestEntity.CollInfo collInfo = new ChargeCountRequestEntity.CollInfo();
        collInfo.setIsExpressPush(isExpressPush ? 1 : 0);
        collInfo.setIsSmps(isSuperNode ? 1 : 0);
        params.put("collInfo", collInfo);

        // 4. send request
        StockApiRepository.updateDeliveryMethod(newSendMethod, params).subscribe(new VMObserver<>(this, httpResult -> onAddResult(httpResult)));
    }

    /**
     * Validation runs before the auth request, so an invalid selection costs no network call. The
     * built request is captured by the lambda and reused for the charge count.
     */
    public final void checkAuthThenSend(int methodValue, List<Integer> stockInIds) {
        if (stockInIds == null || stockInIds.isEmpty()) return;
        ChargeCountRequestEntity request = buildChargeRequest(stockInIds);
        if (validateSendRequest(methodValue, request)) return;
        // 检查实名认证
        ApiRepository.getAuthInfo().subscribe(new VMObserver<>(this, httpResult -> onAuthCheckResult(request, httpResult)));
    }

    /**
     * Only posts the charge count for observers; the handler sends nothing further.
     */
    public final void submitCharge(ChargeCountRequestEntity request) {
        NotifyApiRepository.getChargeCount(request).subscribe(new VMObserver<>(this, httpResult -> onChargeCountResult(httpResult)));
    }

    /**
     * Immediate or scheduled delivery need real-name auth and a charge count first; every other
     * method goes straight to sendBatchNotify.
     */
    public void sendBatch(List<Integer> stockInIds, boolean isExpressPush, boolean isSuperNode) {
        // 1. new send method
        int newSendMethod = sendMethod.getValue().getValue();
        if (Enums.BatchSendMethod.IMMEDIATE_DELIVERY.getValue() == newSendMethod || Enums.BatchSendMethod.SCHEDULED_DELIVERY.getValue() == newSendMethod) {
            checkAuthThenSend(newSendMethod, stockInIds);
        } else {
            sendBatchNotify(stockInIds, isExpressPush, isSuperNode);
        }
    }

    /**
     * All three flags are cleared, then each batch sets one flag by its mobile type: normal sets
     * smsChecked, virtual sets addressChecked, privacy sets callChecked, and unknown types set
     * nothing. If no flag ends up set, including for a null or empty list, all three become true.
     * For example, batches of only normal type give sms true and the other two false.
     */
    public void updateMobileTypeFlags(List<StockBatchInEntity> batches) {
        smsChecked = false;
        addressChecked = false;
        callChecked = false;
        if (batches != null) {
            for (StockBatchInEntity batch : batches) {
                if (Enums.MobileType.NORMAL.getValue() == batch.getMobileType()) smsChecked = true;
                else if (Enums.MobileType.VIRTUAL.getValue() == batch.getMobileType()) addressChecked = true;
                else if (Enums.MobileType.PRIVACY.getValue() == batch.getMobileType()) callChecked = true;
            }
        }
        if (!smsChecked && !addressChecked && !callChecked) {
            smsChecked = true;
            addressChecked = true;
            callChecked = true;
        }
    }

    public BehaviorSubject<Enums.BatchSendMethod> getSendMethod() {
        return sendMethod;
    }

    public void setSendMethod(Enums.BatchSendMethod sendMethod) {
        if (sendMethod != null) this.sendMethod.onNext(sendMethod);
    }

    public LiveData<List<StockBatchInEntity>> getBatchList() {
        return batchList;
    }

    public LiveData<ChargeCountDataEntity> getChargeCount() {
        return chargeCount;
    }

    public LiveData<AuthInfoEntity> getAuthInfo() {
        return authInfo;
    }

    /**
     * False only for NO_NOTIFICATION; every other method counts as sending.
     */
    public boolean hasNotification() {
        return Enums.BatchSendMethod.NO_NOTIFICATION.getValue() != sendMethod.getValue().getValue();
    }
}
