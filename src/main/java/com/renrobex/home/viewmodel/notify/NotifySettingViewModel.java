/*
 * Holds the notification-setting choices (send type, SMS/call/third-party templates, sign and
 * address) in BehaviorSubjects, each seeded so it always carries a current value. loadSettings
 * pushes the stored NotifySettingEntity into the subjects, and saveSettings writes their non-empty
 * values back to storage. The dispatch methods store a picked template and may copy it into
 * sibling slots that are still empty, depending on the current send type. submitTemplateIds sends
 * the stored ids to the server for validation. handleValidateResult clears any part reported
 * invalid, saves, and replays loadSettings with the fromThirdInfo/thirdInfo kept from the last
 * loadSettings call, so loadSettings should run before a validation.
 */
package com.renrobex.home.viewmodel.notify;

import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.renrobex.base.RxNullable;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.NotifyApiRepository;
import com.renrobex.base.request.entity.config.NotifySettingEntity;
import com.renrobex.base.request.entity.config.NotifyValidateEntity;
import com.renrobex.base.request.entity.sign.SignDataEntity;
import com.renrobex.base.request.entity.template.TemplateEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.custom.utils.CompatUtils;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;

public class NotifySettingViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<Enums.OpType> opTypeLive;
    public final BehaviorSubject<Enums.SendType> sendType;
    public final BehaviorSubject<Enums.SendType> thirdSendType;
    /**
     * Written only by setCallSendType; neither loadSettings nor saveSettings reads or writes it.
     */
    public final BehaviorSubject<Enums.SendType> callSendType;
    /**
     * Values are wrapped in RxNullable because RxJava 2 subjects reject null, so an empty
     * RxNullable stands for "nothing chosen".
     */
    public final BehaviorSubject<RxNullable<TemplateEntity>> thirdSmsTemplate;
    public final BehaviorSubject<RxNullable<TemplateEntity>> smsTemplate;
    public final BehaviorSubject<RxNullable<TemplateEntity>> callTemplate;
    public final BehaviorSubject<RxNullable<SignDataEntity.SignEntity>> signSubject;
    public final BehaviorSubject<RxNullable<ThirdInfoEntity>> addressSubject;
    /**
     * These three flags are set together by setChecks, which never leaves all three false.
     */
    public boolean smsChecked;
    public boolean callChecked;
    public boolean addressChecked;
    /**
     * Kept so that handleValidateResult can call loadSettings again with the same address source
     * after clearing invalid parts.
     */
    public boolean fromThirdInfo;
    public ThirdInfoEntity thirdInfo;

    public NotifySettingViewModel(BaseRepository repository) {
        super(repository);
        opTypeLive = new SingleLiveData<>();
        sendType = BehaviorSubject.createDefault(Enums.SendType.SMS);
        thirdSendType = BehaviorSubject.createDefault(Enums.SendType.SMS);
        callSendType = BehaviorSubject.createDefault(Enums.SendType.CALL);
        thirdSmsTemplate = BehaviorSubject.createDefault(RxNullable.empty());
        smsTemplate = BehaviorSubject.createDefault(RxNullable.empty());
        callTemplate = BehaviorSubject.createDefault(RxNullable.empty());
        signSubject = BehaviorSubject.createDefault(RxNullable.empty());
        addressSubject = BehaviorSubject.createDefault(RxNullable.empty());
    }

    public void loadSettings(boolean fromThirdInfo, ThirdInfoEntity thirdInfo) {
        this.fromThirdInfo = fromThirdInfo;
        this.thirdInfo = thirdInfo;

        NotifySettingEntity entity = StorageUtils.getNotifySetting();

        // With no stored send type the subject keeps its current value (SMS by default, or
        // whatever setSendType last pushed), unlike the template slots below, which are reset to
        // empty.
        if (entity.getSendType() != null) {
            sendType.onNext(Enums.SendType.typeOf(entity.getSendType().getValue()));
        }

        // The explicit empty branch matters on a reload after validation: a template cleared from
        // storage must also disappear from the subject, not linger from the previous load.
        if (entity.getThirdSmsTemplate() != null) {
            thirdSmsTemplate.onNext(RxNullable.of(entity.getThirdSmsTemplate().copyToTemplateEntity()));
        } else {
            thirdSmsTemplate.onNext(RxNullable.empty());
        }

        if (entity.getSmsTemplate() != null) {
            smsTemplate.onNext(RxNullable.of(entity.getSmsTemplate().copyToTemplateEntity()));
        } else {
            smsTemplate.onNext(RxNullable.empty());
        }

        if (entity.getCallTemplate() != null) {
            callTemplate.onNext(RxNullable.of(entity.getCallTemplate().copyToTemplateEntity()));
        } else {
            callTemplate.onNext(RxNullable.empty());
        }

        if (entity.getSign() != null) {
            signSubject.onNext(RxNullable.of(entity.getSign().copyToSignDataEntity()));
        } else {
            signSubject.onNext(RxNullable.empty());
        }

        // A passed-in third-party address wins over the stored one. For example, fromThirdInfo
        // true with thirdInfo null falls through to the stored address, and with neither the slot
        // is emptied.
        if (fromThirdInfo && thirdInfo != null) {
            addressSubject.onNext(RxNullable.of(thirdInfo));
        } else if (entity.getAddress() != null) {
            addressSubject.onNext(RxNullable.of(entity.getAddress().copyToThirdInfoEntity()));
        } else {
            addressSubject.onNext(RxNullable.empty());
        }
    }

    public void submitTemplateIds() {
        NotifySettingEntity entity = StorageUtils.getNotifySetting();
        // Only parts present in storage get a key, so the request carries no entry for a missing
        // template, sign or address. The virtual SMS template is included even though this view
        // model has no subject for it.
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
        // The same entity instance read above is handed to handleValidateResult, which edits and
        // saves that object rather than re-reading storage.
        NotifyApiRepository.validateNotifyParam(ids)
                .subscribe(new VMObserver<>(this,
                        httpResult -> handleValidateResult(entity, httpResult)
                ));

    }

    /**
     * Read-modify-write of the stored setting. Only non-empty subjects overwrite fields, so an
     * empty slot leaves the stored value in place instead of clearing it.
     */
    public void saveSettings(boolean smsCall) {
        NotifySettingEntity entity = StorageUtils.getNotifySetting();

        if (sendType.getValue() != null) {
            entity.setSendType(sendType.getValue());
        }

        // The third-party send type is always stored as SMS, whatever the thirdSendType subject
        // holds.
        entity.setSendTypeThird(Enums.SendType.SMS);

        RxNullable<TemplateEntity> rxNullable;
        rxNullable = thirdSmsTemplate.getValue();
        if (!rxNullable.isNull()) {
            entity.setThirdSmsTemplate(NotifySettingEntity.DataEntity.createFromTemplateEntity(rxNullable.getValue()));
        }

        rxNullable = smsTemplate.getValue();
        if (!rxNullable.isNull()) {
            entity.setSmsTemplate(NotifySettingEntity.DataEntity.createFromTemplateEntity(rxNullable.getValue()));
        }

        rxNullable = callTemplate.getValue();
        if (!rxNullable.isNull()) {
            entity.setCallTemplate(NotifySettingEntity.DataEntity.createFromTemplateEntity(rxNullable.getValue()));
        }

        RxNullable<SignDataEntity.SignEntity> nullableSign = signSubject.getValue();
        if (!nullableSign.isNull()) {
            entity.setSign(NotifySettingEntity.SignEntity.createFromSignDataEntity(nullableSign.getValue()));
        }

        // When smsCall is true the address is skipped, and any stored address stays as it was.
        if (!smsCall) {
            RxNullable<ThirdInfoEntity> nullableAddress = addressSubject.getValue();
            if (!nullableAddress.isNull()) {
                entity.setAddress(NotifySettingEntity.AddressEntity.createFromThirdInfoEntity(nullableAddress.getValue()));
            }
        }

        StorageUtils.saveNotifySetting(entity);
    }

    public BehaviorSubject<RxNullable<TemplateEntity>> getThirdSmsTemplateSubject() {
        return thirdSmsTemplate;
    }

    public BehaviorSubject<RxNullable<TemplateEntity>> getSmsTemplateSubject() {
        return smsTemplate;
    }

    public BehaviorSubject<Enums.SendType> getSendTypeSubject() {
        return sendType;
    }

    public BehaviorSubject<RxNullable<TemplateEntity>> getCallTemplateSubject() {
        return callTemplate;
    }

    public BehaviorSubject<RxNullable<SignDataEntity.SignEntity>> getSignSubject() {
        return signSubject;
    }

    public BehaviorSubject<RxNullable<ThirdInfoEntity>> getAddressSubject() {
        return addressSubject;
    }

    public LiveData<Enums.OpType> getOpTypeLive() {
        return opTypeLive;
    }

    /**
     * A null view is ignored. Text starting with the 请选择 prefix is coloured red and any other
     * text, including null, gets the default colour; CompatUtils resolves the colour against the
     * view's context.
     */
    public void bindPlaceholder(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        if (text != null && text.startsWith("请选择")) {
            view.setTextColor(CompatUtils.getColorSafe(view.getContext(), R.color.state_red_D92D2D));
        } else {
            view.setTextColor(CompatUtils.getColorSafe(view.getContext(), R.color.text_default_545C6A));
        }
    }

    public boolean isSmsChecked() {
        return smsChecked;
    }

    public boolean isCallChecked() {
        return callChecked;
    }

    public boolean isAddressChecked() {
        return addressChecked;
    }

    /**
     * If all three are false the flags fall back to all true. For example (false, false, false)
     * becomes (true, true, true), while (true, false, false) is kept as given.
     */
    public void setChecks(boolean sms, boolean callc, boolean address) {
        this.smsChecked = sms;
        this.addressChecked = address;
        this.callChecked = callc;
        if (smsChecked || addressChecked || callChecked) {
            return;
        }
        // nothing selected: fall back to all selected
        smsChecked = true;
        addressChecked = true;
        callChecked = true;
    }

    /**
     * A null entity is ignored, so this method can never empty the address slot; only loadSettings
     * can.
     */
    public void setAddress(ThirdInfoEntity entity) {
        if (entity == null) {
            return;
        }
        addressSubject.onNext(RxNullable.of(entity));
    }

    /**
     * Null is ignored because a BehaviorSubject cannot emit null; the previous send type stays.
     */
    public void setSendType(Enums.SendType sendType) {
        if (sendType == null) {
            return;
        }
        this.sendType.onNext(sendType);
    }

    public void setCallSendType(Enums.SendType sendType) {
        if (sendType == null) {
            return;
        }
        this.callSendType.onNext(sendType);
    }

    public void setSign(SignDataEntity.SignEntity entity) {
        if (entity == null) {
            return;
        }
        signSubject.onNext(RxNullable.of(entity));
    }


    /**
     * Each false flag in the validation data drops that part from the entity. Storage is written
     * and the subjects reloaded only when at least one part was dropped, and null validation data
     * changes nothing. A failed request only shows the server message.
     */
    private void handleValidateResult(NotifySettingEntity entity, HttpResult<NotifyValidateEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            NotifyValidateEntity validate = result.getData();
            boolean changed = false;
            if (validate != null) {
                if (!validate.isSmsTemplateBool()) {
                    entity.setSmsTemplate(null);
                    changed = true;
                }
                if (!validate.isCallTemplateBool()) {
                    entity.setCallTemplate(null);
                    changed = true;
                }
                if (!validate.isThirdSmsTemplateBool()) {
                    entity.setThirdSmsTemplate(null);
                    changed = true;
                }
                if (!validate.isVirtualSmsTemplateBool()) {
                    entity.setVirtualSmsTemplate(null);
                    changed = true;
                }
                if (!validate.isSignBool()) {
                    entity.setSign(null);
                    changed = true;
                }
                if (!validate.isAddressBool()) {
                    entity.setAddress(null);
                    changed = true;
                }
            }

            if (changed) {
                StorageUtils.saveNotifySetting(entity);
                // Reloading is what pushes the cleared parts into the subjects, because
                // loadSettings emits empty RxNullable for each missing template or sign.
                loadSettings(fromThirdInfo, thirdInfo);
            }
        } else {
            showToast(result.getMsg());
        }

    }

    /**
     * The chosen template always replaces the call slot. In SMS_CALL or CALL_FAIL_TO_SMS mode it
     * also fills the SMS slot, but only when that slot is empty. For example, in SMS_CALL mode
     * with SMS template A already chosen, picking call template B leaves SMS at A.
     */
    public void dispatchCallTemplate(TemplateEntity item) {
        if (item == null) {
            return;
        }
        callTemplate.onNext(RxNullable.of(item));

        if (Enums.SendType.SMS_CALL == getSendTypeSubject().getValue()
                || Enums.SendType.CALL_FAIL_TO_SMS == getSendTypeSubject().getValue()
        ) {
            if (smsTemplate.getValue().isNull()) {
                smsTemplate.onNext(RxNullable.of(item));
            }
        }
    }

    /**
     * Mirror of dispatchCallTemplate: the SMS slot is always replaced, and in the two combined
     * modes an empty call slot is filled with the same template.
     */
    public void dispatchSmsTemplate(TemplateEntity item) {
        if (item == null) {
            return;
        }
        smsTemplate.onNext(RxNullable.of(item));

        if (Enums.SendType.SMS_CALL == getSendTypeSubject().getValue()
                || Enums.SendType.CALL_FAIL_TO_SMS == getSendTypeSubject().getValue()
        ) {
            if (callTemplate.getValue().isNull()) {
                callTemplate.onNext(RxNullable.of(item));
            }
        }
    }

    /**
     * The third-party SMS slot is always replaced. The same template then seeds only empty slots
     * matching the send type: SMS fills the SMS slot, CALL fills the call slot, and SMS_CALL or
     * CALL_FAIL_TO_SMS fill both. Any other send type touches only the third-party slot.
     */
    public void dispatchTemplate(TemplateEntity item) {
        if (item == null) {
            return;
        }
        thirdSmsTemplate.onNext(RxNullable.of(item));

        if (Enums.SendType.SMS == getSendTypeSubject().getValue()) {
            if (smsTemplate.getValue().isNull()) {
                smsTemplate.onNext(RxNullable.of(item));
            }
        } else if (Enums.SendType.CALL == getSendTypeSubject().getValue()) {
            if (callTemplate.getValue().isNull()) {
                callTemplate.onNext(RxNullable.of(item));
            }
        } else if (Enums.SendType.SMS_CALL == getSendTypeSubject().getValue()
                || Enums.SendType.CALL_FAIL_TO_SMS == getSendTypeSubject().getValue()
        ) {
            if (smsTemplate.getValue().isNull()) {
                smsTemplate.onNext(RxNullable.of(item));
            }
            if (callTemplate.getValue().isNull()) {
                callTemplate.onNext(RxNullable.of(item));
            }
        }
    }
}
