/*
 * Answers feature switches, prompt texts and links from two cached objects that StorageUtils
 * holds. ConfigEntity carries integer switches, and ValueConfigEntity carries texts, URLs and a
 * courier id list. Every getter reads storage afresh on each call, so a newly saved config takes
 * effect on the next call. The built-in defaults apply only while the stored object is null.
 * saveValueConfig is the only writer here and merges a server ValueConfigBean into the stored
 * entity.
 */
package com.renrobex.base.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.request.entity.config.ConfigEntity;
import com.renrobex.base.request.entity.config.ValueConfigBean;
import com.renrobex.base.request.entity.config.ValueConfigEntity;

import java.util.Arrays;
import java.util.List;

public class ConfigUtils {
    /**
     * 获取短信规则
     */
    public static String getSmsRules() {
        // This rule text is kept only while no value config is stored. A stored config replaces it
        // even when its charge text is empty, which happens after saveValueConfig ran without a
        // charge section.
        String ruleText = "1、短信群发每条（70字内）扣费5分（充值有赠送实际3-4分），新人充值最低3.0分/条\n" +
                "2、使用个性签名发送短信每条多扣费0.5分\n" +
                "3、充值金额不提现、不兑换\n" +
                "4、有任何问题请联系客服：13000000000同微信";

        ValueConfigEntity config = StorageUtils.getValueConfig();
        if (config != null) {
            ruleText = config.getChargeDesc();
        }

        return ruleText;
    }

    /**
     * 上门标记类型值，未配置时为 0
     */
    public static int getDoorSignValue() {
        ConfigEntity configEntity = StorageUtils.getConfig();
        if (configEntity != null) {
            return configEntity.getDoorSignTypeValue();
        }
        return 0;
    }

    /**
     * 上门收货- 标记模式
     * <p>规则为 2 时返回 1，其余返回 0</p>
     */
    public static int getDoorSignMode() {
        ConfigEntity configEntity = StorageUtils.getConfig();
        if (configEntity != null) {
            // Only rule 2 gives mode 1. Rule 1, any other value and a missing config all give 0,
            // so the rule 1 branch does not change the result.
            int rule = configEntity.getDoorSignTypeRule();
            if (rule == 1) {
                return 0;
            } else if (rule == 2) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 邀请说明
     */
    @Nullable
    public static String getChargeDesc() {
        ValueConfigEntity config = StorageUtils.getValueConfig();
        // Returns the stored invite URL, not a charge text. It is null only while no value config
        // is saved, and an empty string after a save without an invite section.
        return config != null ? config.getInviteUrl() : null;
    }

    /**
     * 上门标记提示
     */
    @NonNull
    public static String getExpressNotice() {
        ValueConfigEntity config = StorageUtils.getValueConfig();
        // The fallback sentence is used only when no value config is stored. After saveValueConfig
        // without an smzt section this returns an empty string, and the two notices below follow
        // the same rule.
        return config != null ? config.getStockSmZtAlert()
                : "选择送货上门时仅中通、圆通、极兔、韵达支持物流显示送货上门信息，其他快递还是显示驿站代收。";
    }

    /**
     * 上门签收提示
     */
    @NonNull
    public static String getDoorSignNotice() {
        ValueConfigEntity config = StorageUtils.getValueConfig();
        return config != null ? config.getStockSmZtSignAlert()
                : "1、仅支持开通代收功能且设置了送货上门的包裹\n2、仅支持中通、圆通、韵达、极兔、菜鸟速递送货上门签收";
    }

    /**
     * 单号入库提示
     */
    @NonNull
    public static String getStockInNotice() {
        ValueConfigEntity config = StorageUtils.getValueConfig();
        return config != null ? config.getStockFeeAlert()
                : "为了提供更好的服务水平和质量，仅单号入库每批次最多允许导入1000单，入库成功后每单扣费<red>0.005</red>元，入库后支持二次入库操作。";
    }

    /**
     * 教程链接
     */
    @Nullable
    public static String getTutorialUrl() {
        ValueConfigEntity config = StorageUtils.getValueConfig();
        return config != null ? config.getTutorialUrl() : null;
    }

    /**
     * 取件码是否对号,  是(1)/否(0)；默认是(1)
     */
    public static boolean isPrivacyMatchCustomer() {
        ConfigEntity configEntity = StorageUtils.getConfig();
        // Switches of this form are on by default: a missing config returns true. A stored config
        // turns the feature on only for exactly 1, so 0 and 2 both turn it off.
        return configEntity == null || configEntity.getPrivacyMatchCustomer() == 1;
    }

    /**
     * 进入出库时候 是否自动拍照,  是(1)/否(0)；默认是(1)
     */
    public static boolean isOutAutoPhotoEnabled() {
        ConfigEntity configEntity = StorageUtils.getConfig();
        return configEntity == null || configEntity.getOutAutoPhoto() == 1;
    }

    /**
     * 收件扫描后 是否自动拍照,  是(1)/否(0)；默认是(1)
     */
    public static boolean isAutoPhotoGraphEnabled() {
        ConfigEntity configEntity = StorageUtils.getConfig();
        return configEntity == null || configEntity.getAutoPhotoGraph() == 1;
    }

    /**
     * 单号或取件码弹窗录入后自动读取电子面单号 是(1)/否(0)；默认是(1) (已废弃)
     */
    @Deprecated
    public static boolean isWaybillNoAutoMobileEnabled() {
        ConfigEntity configEntity = StorageUtils.getConfig();
        return configEntity == null || configEntity.getWaybillNoAutoMobile() == 1;
    }

    /**
     * 是否显示领取福利
     */
    public static boolean isBenefitEnabled() {
        ValueConfigEntity config = StorageUtils.getValueConfig();
        if (config == null) {
            return false;
        }
        // Off by default. saveValueConfig stores this flag as on only when the benefit section
        // exists and is marked shown.
        return config.isShowBenefit();
    }

    /**
     * 是否开启合单出库
     */
    public static boolean isMergeOutEnabled() {
        ConfigEntity configEntity = StorageUtils.getConfig();
        return configEntity == null || configEntity.getMergeOut() == 1;
    }

    /**
     * 是否开启合单打印
     */
    public static boolean isMergeSendEnabled() {
        ConfigEntity configEntity = StorageUtils.getConfig();
        return configEntity == null || configEntity.getMergeSend() == 1;
    }

    /**
     * 单号出库合单打印
     */
    public static boolean isMergeSendNoEnabled() {
        ConfigEntity configEntity = StorageUtils.getConfig();
        // Unlike the merge switches above, this one is off by default: a missing config returns
        // false.
        return configEntity != null && configEntity.getMergeSendNo() == 1;
    }

    /**
     * 是否开启一键扫描后直接打印
     */
    public static boolean isOpenScanPrintEnabled() {
        ConfigEntity configEntity = StorageUtils.getConfig();
        return configEntity == null || configEntity.getOpenScanPrint() == 1;
    }

    /**
     * 是否开启用户分享
     */
    public static boolean isShareEnabled() {
        ConfigEntity configEntity = StorageUtils.getConfig();
        return configEntity == null || configEntity.getIsShare() == 1;
    }

    /**
     * eid 是否在配置的快递 id 列表（逗号分隔）中
     */
    public static boolean isEidSupported(int eid) {
        ValueConfigEntity config = StorageUtils.getValueConfig();
        if (config != null) {
            String supportEid = config.getStockSmZtEidS();
            if (TextUtils.isEmpty(supportEid)) {
                return false;
            }
            // Matching compares whole comma-separated items as strings, not substrings: with
            // "3,15", eid 5 gives false and eid 15 gives true. Items are not trimmed, so "3, 15"
            // does not match 15, because that item is " 15".
            List<String> supportList = Arrays.asList(supportEid.split(","));
            return supportList.contains(eid + "");
        }
        return false;
    }

    /**
     * 是否提示客户名称 是(1)/否(0)；默认否
     */
    public static boolean isTipCustomerNameEnabled() {
        ConfigEntity configEntity = StorageUtils.getConfig();
        return configEntity != null && configEntity.getTipCustomerName() == 1;
    }

    /**
     * 是否开启多个包裹 默认关闭
     */
    public static boolean isMulPackageEnabled() {
        ConfigEntity configEntity = StorageUtils.getConfig();
        // The on value here is 2, not 1. A stored 1, a stored 0 and a missing config all leave
        // multi-package off.
        return configEntity != null && configEntity.getMulPackage() == 2;
    }

    /**
     * Reuses the stored entity when one exists, so fields not set here keep their values, and a
     * null bean leaves storage untouched. Each absent section clears its fields to an empty string
     * and the benefit flag to 0. After any save, the getters above therefore stop using their
     * built-in defaults.
     */
    public static void saveValueConfig(ValueConfigBean valueConfig) {
        if (valueConfig == null) {
            return;
        }
        ValueConfigEntity config = StorageUtils.getValueConfig();
        if (config == null) {
            config = new ValueConfigEntity();
        }
        ValueConfigBean.Charge charge = valueConfig.getCharge();
        config.setChargeDesc(charge == null ? "" : charge.getDesc());
        ValueConfigBean.Invite invite = valueConfig.getInvite();
        config.setInviteUrl(invite == null ? "" : invite.getUrl());
        ValueConfigBean.Tutorial tutorial = valueConfig.getTutorial();
        config.setTutorialUrl(tutorial == null ? "" : tutorial.getUrl());
        ValueConfigBean.SmZt smzt = valueConfig.getSmzt();
        // The smzt section feeds three fields: the courier id list read by isEidSupported, and the
        // two notices read by getExpressNotice and getDoorSignNotice.
        config.setStockSmZtEidS(smzt == null ? "" : smzt.getEidStr());
        config.setStockSmZtAlert(smzt == null ? "" : smzt.getAlertSwitch());
        config.setStockSmZtSignAlert(smzt == null ? "" : smzt.getAlertSignUp());
        ValueConfigBean.Benefit benefit = valueConfig.getBenefit();
        config.setShowBenefit(benefit != null && benefit.isShow() ? 1 : 0);
        ValueConfigBean.WayBillNoStock waybillNoStock = valueConfig.getWayBillNoStock();
        config.setStockFeeAlert(waybillNoStock == null ? "" : waybillNoStock.getStockFeeAlert());
        StorageUtils.saveValueConfig(config);
    }

    public static boolean isSuspectedMultiple() {
        ConfigEntity config = StorageUtils.getConfig();

        if (config != null) {
            // 开启包裹疑似多包
            return config.suspectedMultiple();
        }
        return false;
    }
}
