/*
 * Carries the outcome of a package check: a reentry setting, the stock-in record, a third-party
 * interception verdict and a privacy-waybill lookup, each held in its own nested or sibling type.
 * The nested types are Serializable holders whose accessors only read and write fields. There are
 * two exceptions: StockConfigDTO.isReenter turns the integer flag into a boolean, and
 * ThirdStypeBean.getStype replaces a missing value with a fallback. Fields marked transient are
 * left out of Java serialization, so a restored copy reads them as false.
 */
package com.renrobex.base.request.entity.stockin;

import android.text.TextUtils;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;

public class PackageCheckEntity implements Serializable {

    /**
     * 重入配置
     */
    private StockConfigDTO stockConfigDTO;
    /**
     * 入库 record
     */
    private StockInEntity stockRecordDTO;
    /**
     * 第三方拦截
     */
    private ThirdInterceptResult thirdInterceptResult;
    /**
     * 隐私面单
     */
    private ThirdStypeBean thirdStypeBean;
    private StockBatchWaybillNoDTO stockBatchWaybillNoDTO;
    private StockBatchDTO stockBatchDTO;
    @Deprecated
    private String code;

    /**
     * Only code is filled here; every reference field starts null, so getter results must be
     * null-checked until a setter has run.
     */
    public PackageCheckEntity(String code) {
        this.code = code;
    }

    public StockConfigDTO getStockConfigDTO() {
        return stockConfigDTO;
    }

    public StockInEntity getStockRecordDTO() {
        return stockRecordDTO;
    }

    public ThirdInterceptResult getThirdInterceptResult() {
        return thirdInterceptResult;
    }

    public ThirdStypeBean getThirdStypeBean() {
        return thirdStypeBean;
    }

    public void setStockRecordDTO(StockInEntity stockRecordDTO) {
        this.stockRecordDTO = stockRecordDTO;
    }

    public void setThirdInterceptResult(ThirdInterceptResult thirdInterceptResult) {
        this.thirdInterceptResult = thirdInterceptResult;
    }

    public void setThirdStypeBean(ThirdStypeBean thirdStypeBean) {
        this.thirdStypeBean = thirdStypeBean;
    }

    public static class StockConfigDTO implements Serializable {
        /**
         * id : 104
         * reenter : 0
         */
        private int id;
        private int reenter;

        public int getId() {
            return id;
        }

        public int getReenter() {
            return reenter;
        }

        /**
         * True only when reenter is exactly 1; 0, an unset field or any other value such as 2
         * gives false, while getReenter still returns the raw number.
         */
        public boolean isReenter() {
            return reenter == 1;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReenter(int reenter) {
            this.reenter = reenter;
        }
    }

    public static class StockBatchWaybillNoDTO implements Serializable {
    }

    public static class StockBatchDTO implements Serializable {
    }

    public static class ThirdInterceptResult implements Serializable {
        /**
         * code 拦截原因
         * {@link com.renrobex.base.constant.Enums.WaybillType}
         * isIntercept : true
         * msg : 测试
         * title : 测试
         */
        public transient boolean expressPushBecauseThirdInter; // 是否设置快递推送是因为第三方拦截

        /**
         * Starts as WaybillType.NONE rather than null, so getCode returns NONE until setCode is
         * called; passing null to setCode would replace that default.
         */
        private Enums.WaybillType code = Enums.WaybillType.NONE;
        /**
         * Exposed through isIntercept() and setIntercept(boolean), so the bean property name is
         * intercept, not isIntercept.
         */
        private boolean isIntercept;
        private String msg;
        private String title;

        private int eid;
        private String expressName;
        private String waybillNo;

        public Enums.WaybillType getCode() {
            return code;
        }

        public int getEid() {
            return eid;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getMsg() {
            return msg;
        }

        public String getTitle() {
            return title;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public boolean isIntercept() {
            return isIntercept;
        }

        /**
         * Reads the public transient field expressPushBecauseThirdInter, which Java serialization
         * does not write, so a deserialized copy reads false; the field can also be set directly
         * without this accessor pair.
         */
        public boolean isSetExpressPushBecauseThirdInter() {
            return expressPushBecauseThirdInter;
        }

        public void setCode(Enums.WaybillType code) {
            this.code = code;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public void setIntercept(boolean intercept) {
            isIntercept = intercept;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setSetExpressPushBecauseThirdInter(boolean setExpressPushBecauseThirdInter) {
            expressPushBecauseThirdInter = setExpressPushBecauseThirdInter;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ThirdStypeBean implements Serializable {
        /**
         * success : true
         * isSecretWayBill : true
         * thirdPlatformType : 1
         * eid : 1
         * type : 00
         * stype : 10601
         * expressName : 申通快递
         * waybillNo : 666677770000
         */
        public transient boolean expressPushBecauseThirdInter; // 是否设置快递推送是因为第三方拦截

        private boolean success;
        private boolean isSecretWayBill;
        /**
         * Kept as a String here, whereas PrivacyMobileEntity and StockInEntity hold
         * thirdPlatformType as an int, so moving the value between them needs an explicit
         * conversion.
         */
        private String thirdPlatformType;
        private int eid;
        private String mobile;
        private String type;
        private String stype;
        private String expressName;
        private String waybillNo;

        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, so either yields the
         * fallback "00"; a whitespace-only value such as " " is not empty and comes back
         * unchanged.
         */
        public String getStype() {
            if (TextUtils.isEmpty(stype)) {
                return "00";
            }
            return stype;
        }

        public int getEid() {
            return eid;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getThirdPlatformType() {
            return thirdPlatformType;
        }

        public String getType() {
            return type;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public boolean isSecretWayBill() {
            return isSecretWayBill;
        }

        /**
         * Same transient flag pattern as in ThirdInterceptResult; each nested object keeps its own
         * copy, so setting one does not change the other.
         */
        public boolean isSetExpressPushBecauseThirdInter() {
            return expressPushBecauseThirdInter;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setSecretWayBill(boolean secretWayBill) {
            isSecretWayBill = secretWayBill;
        }

        public void setSetExpressPushBecauseThirdInter(boolean setExpressPushBecauseThirdInter) {
            this.expressPushBecauseThirdInter = setExpressPushBecauseThirdInter;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setThirdPlatformType(String thirdPlatformType) {
            this.thirdPlatformType = thirdPlatformType;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }
    }
}
