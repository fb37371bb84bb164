/*
 * Maps a JSON object, via Gson, whose top-level keys are XBD_* names onto six nested holders. Each
 * holder reads its own XBD_* keys and exposes only getters. A holder is null when its key is
 * missing from the JSON, so callers must null-check getCharge() and the others before reading a
 * value. Every value is kept as a String, including on/off values such as Benefit.show and
 * SmZt.alertSwitch.
 */
package com.renrobex.base.request.entity.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * There are no setters at any level, so values arrive only through deserialization.
 */
public class ValueConfigBean implements Serializable {

    @SerializedName("XBD_CHARGE")
    private Charge charge;
    @SerializedName("XBD_INVITATION")
    private Invite invite;
    @SerializedName("XBD_TUTORIAL")
    private Tutorial tutorial;
    @SerializedName("XBD_BENEFIT")
    private Benefit benefit;
    @SerializedName("XBD_STOCK_SMZT")
    private SmZt smzt;
    @SerializedName("XBD_WAYBILLNO_STOCK")
    private WayBillNoStock wayBillNoStock;

    public Charge getCharge() {
        return charge;
    }

    public Invite getInvite() {
        return invite;
    }

    public SmZt getSmzt() {
        return smzt;
    }

    public Tutorial getTutorial() {
        return tutorial;
    }

    public Benefit getBenefit() {
        return benefit;
    }

    public WayBillNoStock getWayBillNoStock() {
        return wayBillNoStock;
    }

    public static class Charge implements Serializable {
        @SerializedName("XBD_CHARGE_DESC")
        private String desc;

        public String getDesc() {
            return desc;
        }

    }

    public static class Invite implements Serializable {
        @SerializedName("XBD_INVITATION_URL")
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class Tutorial implements Serializable {
        @SerializedName("XBD_TUTORIAL_URL")
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class Benefit implements Serializable {
        @SerializedName("XBD_BENEFIT_SHOW")
        private String show;

        public String getShow() {
            return show;
        }

        /**
         * Calls equals on the literal rather than on show, so a null show gives false instead of
         * throwing. Only the exact string "1" is true; "0", "true" and " 1" are all false.
         */
        public boolean isShow() {
            return "1".equals(show);
        }
    }

    public static class SmZt implements Serializable {
        @SerializedName("XBD_STOCK_SMZT_EID")
        private String eidStr;
        @SerializedName("XBD_STOCK_SMZT_ALERT")
        private String alertSwitch;
        @SerializedName("XBD_STOCK_SMZT_SETTING_MSG")
        private String alertSignUp;

        public String getAlertSignUp() {
            return alertSignUp;
        }

        public String getAlertSwitch() {
            return alertSwitch;
        }

        public String getEidStr() {
            return eidStr;
        }
    }

    /**
     * 入库收费配置
     */
    public static class WayBillNoStock implements Serializable {
        @SerializedName("XBD_STOCK_FEE_ALERT")
        private String stockFeeAlert;

        public String getStockFeeAlert() {
            return stockFeeAlert;
        }
    }
}
