/*
 * Drives a notification resend flow. checkAuthAndResend confirms authentication before sendResend
 * requests a charge count, and addResend submits through the V2 charge-count call. The selected
 * third-party info lives in mThirdSubject, which starts as an empty RxNullable, and both
 * charge-count requests read its current value. Notification settings are read from StorageUtils
 * and written back by updateAddressSetting and validateSettingTemplates, with editResult
 * signalling that validation has pruned and saved them. Results reach the UI through single-shot
 * LiveData fields.
 */
package com.renrobex.home.viewmodel.notify;

import androidx.lifecycle.LiveData;

import com.renrobex.base.RxNullable;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.StatEnums;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.NotifyApiRepository;
import com.renrobex.base.request.entity.config.NotifySettingEntity;
import com.renrobex.base.request.entity.config.NotifyValidateEntity;
import com.renrobex.base.request.entity.notify.ChargeCountDataEntity;
import com.renrobex.base.request.entity.notify.NotifyResendEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.request.entity.verify.AuthInfoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.utils.NotifyUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotifyResendViewModel extends BaseViewModel<BaseRepository> {

    /**
     * Starts with RxNullable.empty() rather than no value, so getValue() on the subject returns a
     * wrapper instead of null until setThirdInfo stores real info.
     */
    public final BehaviorSubject<RxNullable<ThirdInfoEntity>> mThirdSubject = BehaviorSubject.createDefault(RxNullable.empty());
    public final SingleLiveData<Enums.OpType> opResult = new SingleLiveData<>();
    public final SingleLiveData<List<NotifyResendEntity>> notifyList = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> editResult = new SingleLiveData<>();
    public final SingleLiveData<ChargeCountDataEntity> chargeCount = new SingleLiveData<>();
    public final SingleLiveData<AuthInfoEntity> authInfo = new SingleLiveData<>();

    public NotifyResendViewModel(BaseRepository repository) {
        super(repository);
    }

    public LiveData<AuthInfoEntity> getAuthInfo() {
        return authInfo;
    }

    public LiveData<ChargeCountDataEntity> getChargeCount() {
        return chargeCount;
    }

    public LiveData<List<NotifyResendEntity>> getNotifyList() {
        return notifyList;
    }

    public LiveData<Enums.OpType> getOpResult() {
        return opResult;
    }

    public BehaviorSubject<RxNullable<ThirdInfoEntity>> getThirdSubject() {
        return mThirdSubject;
    }

    public LiveData<Enums.OpType> getEditResult() {
        return editResult;
    }

    /**
     * True once setThirdInfo has stored info. It calls isNull directly because the subject is
     * created with a default value.
     */
    public boolean hasThirdInfo() {
        return !mThirdSubject.getValue().isNull();
    }

    public void setThirdInfo(ThirdInfoEntity info) {
        mThirdSubject.onNext(RxNullable.of(info));
    }

    /**
     * When isInvalid is false and third info is set, the stored address is replaced by one built
     * from that info. Otherwise the stored setting is saved back unchanged.
     */
    public void updateAddressSetting(boolean isInvalid) {
        NotifySettingEntity oldEntity = StorageUtils.getNotifySetting();

        if (!isInvalid) {
            RxNullable<ThirdInfoEntity> nullable = mThirdSubject.getValue();
            if (!nullable.isNull()) {
                NotifySettingEntity.AddressEntity addressEntity = NotifySettingEntity.AddressEntity.createFromThirdInfoEntity(nullable.getValue());
                oldEntity.setAddress(addressEntity);
            }
        }

        StorageUtils.saveNotifySetting(oldEntity);
    }

    public void checkAuthAndResend(List<Integer> thirds, NotifySettingEntity notify) {
        if (thirds == null || notify == null) {
            return;
        }

        ApiRepository.getAuthInfo().subscribe(new VMObserver<>(this, e -> {
            if (e.isSuccessfully()) {
                // Only an examined account goes straight to sendResend. A null or unexamined
                // result is posted to authInfo so the screen can react.
                if (e.getData() != null && e.getData().isExamineStatusBool()) {
                    sendResend(thirds, notify);
                } else {
                    authInfo.postValue(e.getData());
                }
            } else {
                showToast(e.getMsg());
            }
        }));
    }

    public final void sendResend(List<Integer> second, NotifySettingEntity notify) {
        // Builds the request with the RESEND stat type and reads mThirdSubject at call time, so
        // setThirdInfo must run first for the request to carry third-party info.
        NotifyApiRepository.getChargeCount(NotifyUtils.buildChargeCountRequest(StatEnums.ListStatType.RESEND, second, notify, mThirdSubject.getValue().getValue())).subscribe(new VMObserver<>(this, e -> {
            if (e.isSuccessfully()) {
                chargeCount.postValue(e.getData());
            } else {
                showToast(e.getMsg());
            }
        }));
    }

    public void addResend(List<Integer> thirds, NotifySettingEntity notify) {
        if (thirds == null || notify == null) {
            return;
        }

        // Builds the same request as sendResend but calls the V2 endpoint, and signals only ADD on
        // success; the response data is not kept.
        NotifyApiRepository.getChargeCountV2(NotifyUtils.buildChargeCountRequest(StatEnums.ListStatType.RESEND, thirds, notify, mThirdSubject.getValue().getValue())).subscribe(new VMObserver<>(this, e -> {
            if (e.isSuccessfully()) {
                opResult.postValue(Enums.OpType.ADD);
            } else {
                showToast(e.getMsg());
            }
        }));
    }

    public void loadResendList(List<Integer> second) {
        if (second == null) {
            return;
        }

        NotifyApiRepository.getResendList(second).subscribe(new VMObserver<>(this, e -> {
            if (e.isSuccessfully()) {
                // A successful response with null data posts nothing, which leaves the previous
                // list in place.
                if (e.getData() != null) {
                    notifyList.postValue(e.getData());
                }
            } else {
                showToast(e.getMsg());
            }
        }));
    }

    public void validateSettingTemplates() {
        NotifySettingEntity oldEntity = StorageUtils.getNotifySetting();
        // Only the templates, sign and address that are present are sent, so the server checks
        // just the chosen items. For example, with only a sign set the map holds one key, signId.
        Map<String, Object> params = new HashMap<>();
        if (oldEntity.getSmsTemplate() != null) {
            params.put("smsTemplateId", oldEntity.getSmsTemplate().getId());
        }

        if (oldEntity.getCallTemplate() != null) {
            params.put("callTemplateId", oldEntity.getCallTemplate().getId());
        }

        if (oldEntity.getThirdSmsTemplate() != null) {
            params.put("thirdSmsTemplateId", oldEntity.getThirdSmsTemplate().getId());
        }

        if (oldEntity.getVirtualSmsTemplate() != null) {
            params.put("virtualSmsTemplateId", oldEntity.getVirtualSmsTemplate().getId());
        }

        if (oldEntity.getSign() != null) {
            params.put("signId", oldEntity.getSign().getId());
        }

        if (oldEntity.getAddress() != null) {
            params.put("addressId", oldEntity.getAddress().getId());
        }

        NotifyApiRepository.validateNotifyParam(params).subscribe(new VMObserver<>(this, e -> {
            if (e.isSuccessfully()) {
                NotifyValidateEntity validate = e.getData();
                // Each item the server reports as invalid is cleared from the setting. A null
                // validation result clears nothing, but the setting is still saved.
                if (validate != null) {
                    if (!validate.isSmsTemplateBool()) {
                        oldEntity.setSmsTemplate(null);
                    }

                    if (!validate.isCallTemplateBool()) {
                        oldEntity.setCallTemplate(null);
                    }

                    if (!validate.isThirdSmsTemplateBool()) {
                        oldEntity.setThirdSmsTemplate(null);
                    }

                    if (!validate.isVirtualSmsTemplateBool()) {
                        oldEntity.setVirtualSmsTemplate(null);
                    }

                    if (!validate.isSignBool()) {
                        oldEntity.setSign(null);
                    }

                    if (!validate.isAddressBool()) {
                        oldEntity.setAddress(null);
                    }
                }

                // Saving and posting EDIT happen on every successful response, so observers see
                // EDIT even when nothing was cleared.
                StorageUtils.saveNotifySetting(oldEntity);
                editResult.postValue(Enums.OpType.EDIT);
            } else {
                showToast(e.getMsg());
            }
        }));
    }
}
