/*
 * Checks and uses the stored notification setting. It tests whether the setting has the parts a
 * send needs, builds a charge-count request from its template, sign and address ids, shows it in
 * views, and saves a new address into it. showNotifySetting and saveAddressFromThirdInfo read the
 * setting from StorageUtils. saveAddressFromThirdInfo then writes it back after replacing only the
 * address.
 */
package com.renrobex.home.utils;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.constant.StatEnums;
import com.renrobex.base.request.entity.config.NotifySettingEntity;
import com.renrobex.base.request.entity.notify.ChargeCountRequestEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.StorageUtils;

import java.util.List;

public class NotifyUtils {
    /**
     * Returns false at the first missing part. A normal send needs a send type and a sign, plus
     * the templates its type uses: SMS needs the SMS template, CALL needs the call template, and
     * SMS_CALL and CALL_FAIL_TO_SMS need both. Other send types need only the sign. A third bill
     * number needs its own send type and SMS template, and isAddress also requires an address.
     */
    public static boolean isNotifySettingValid(NotifySettingEntity setting, boolean isThirdBillNo, boolean isSend, boolean isAddress) {
        if (setting == null) {
            return false;
        }
        if (isSend && setting.getSendType() == null) {
            return false;
        }
        if (isThirdBillNo && setting.getSendTypeThird() == null) {
            return false;
        }
        if (isThirdBillNo && setting.getThirdSmsTemplate() == null) {
            return false;
        }
        if (isSend) {
            if (setting.getSign() == null) {
                return false;
            }
            // The switch never sees a null send type here, because the isSend check above has
            // already returned false for it.
            switch (setting.getSendType()) {
                case SMS:
                    if (setting.getSmsTemplate() == null) {
                        return false;
                    }
                    break;
                case CALL:
                    if (setting.getCallTemplate() == null) {
                        return false;
                    }
                    break;
                case SMS_CALL:
                case CALL_FAIL_TO_SMS:
                    if (setting.getSmsTemplate() == null ||
                            setting.getCallTemplate() == null) {
                        return false;
                    }
                    break;
            }
        }
        if (isAddress) {
            return setting.getAddress() != null;
        }
        return true;
    }

    /**
     * Always requires an address, in addition to the parts that isThirdBillNo and isSend ask for.
     */
    public static boolean isNotifySettingReady(NotifySettingEntity setting, boolean isThirdBillNo, boolean isSend) {
        return isNotifySettingValid(setting, isThirdBillNo, isSend, true);
    }

    /**
     * Same as the four-argument form with no third info, so the address id comes from the saved
     * setting.
     */
    public static ChargeCountRequestEntity buildChargeCountRequest(@NonNull StatEnums.ListStatType listStatType,
                                                                   List<Integer> cids,
                                                                   @NonNull NotifySettingEntity notifySettingEntity) {
        return buildChargeCountRequest(listStatType, cids, notifySettingEntity, null);
    }

    /**
     * Each template, sign or address id is set only when that part exists, so missing parts stay
     * unset in TemplateInfo. The merge flag becomes 1 or 0 from ConfigUtils, and sourceCount takes
     * the value of the list type. A given ThirdInfoEntity takes precedence over the saved address.
     */
    public static ChargeCountRequestEntity buildChargeCountRequest(@NonNull StatEnums.ListStatType listStatType,
                                                                   List<Integer> cids,
                                                                   @NonNull NotifySettingEntity notifySettingEntity,
                                                                   @Nullable ThirdInfoEntity thirdInfoEntity) {
        ChargeCountRequestEntity requestEntity = new ChargeCountRequestEntity();
        requestEntity.setIds(cids);
        requestEntity.setIsMerge(ConfigUtils.isMergeSendEnabled() ? 1 : 0);
        requestEntity.setSendType(notifySettingEntity.getSendType());
        requestEntity.setSourceCount(listStatType.getValue());
        ChargeCountRequestEntity.TemplateInfo info = new ChargeCountRequestEntity.TemplateInfo();
        if (notifySettingEntity.getThirdSmsTemplate() != null) {
            info.setThirdSmsTemplateId(notifySettingEntity.getThirdSmsTemplate().getId());
        }
        if (notifySettingEntity.getSmsTemplate() != null) {
            info.setSmsTemplateId(notifySettingEntity.getSmsTemplate().getId());
        }
        if (notifySettingEntity.getCallTemplate() != null) {
            info.setCallTemplateId(notifySettingEntity.getCallTemplate().getId());
        }
        if (notifySettingEntity.getSign() != null) {
            info.setSignId(notifySettingEntity.getSign().getId());
        }
        if (thirdInfoEntity != null) {
            info.setAddressId(thirdInfoEntity.getId());
        } else if (notifySettingEntity.getAddress() != null) {
            info.setAddressId(notifySettingEntity.getAddress().getId());
        }
        requestEntity.setTemplateInfo(info);
        return requestEntity;
    }

    /**
     * Shows the stored send type name. When a position view is given, it shows the address station
     * name, or clears the view if there is no address. The stored setting must have a send type,
     * because its name is read without a null check.
     */
    public static NotifySettingEntity showNotifySetting(@NonNull TextView textSendType, @Nullable TextView textPosition) {
        NotifySettingEntity notifySettingEntity = StorageUtils.getNotifySetting();
        textSendType.setText(notifySettingEntity.getSendType().getName());
        if (textPosition != null) {
            if (notifySettingEntity.getAddress() != null) {
                textPosition.setText(notifySettingEntity.getAddress().getStationName());
            } else {
                textPosition.setText(null);
            }
        }
        return notifySettingEntity;
    }

    /**
     * Reads the stored setting, replaces only its address with one built from the given entity,
     * and saves it back. A null entity leaves storage untouched.
     */
    public static void saveAddressFromThirdInfo(ThirdInfoEntity entity) {
        if (entity == null) {
            return;
        }
        NotifySettingEntity notifySettingEntity = StorageUtils.getNotifySetting();
        notifySettingEntity.setAddress(NotifySettingEntity.AddressEntity.createFromThirdInfoEntity(entity));
        StorageUtils.saveNotifySetting(notifySettingEntity);
    }

}
