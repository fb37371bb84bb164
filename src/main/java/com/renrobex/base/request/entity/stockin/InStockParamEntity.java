/*
 * Gathers the four parts of a single-number stock-in request into one object and turns them into a
 * request map. The parts are collection flags, extra options, number details and batch details,
 * each held in a nested Serializable class. Callers fill the parts through the setters and may
 * drop the options and number parts with the two remove methods. They then call getRequestParaMap,
 * which always puts in the collection and batch parts and adds the other two only when present.
 * The batch part also carries transient merge values used to build an alternative send number.
 */
package com.renrobex.base.request.entity.stockin;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 单个单号入库参数实体类
 */
public class InStockParamEntity implements Serializable {
    /**
     * 代收信息
     */
    private CollInfo collInfo;
    /**
     * 其他配置
     */
    private ConfigInfo configInfo;
    /**
     * 单号信息
     */
    private NumberInfo numberInfo;
    /**
     * 批次信息
     */
    private StockBatchInfo stockBatchInfo;

    /**
     * Builds a new HashMap on each call, keyed by the part names. The nested objects go in as they
     * are, not flattened, so later changes to them show in a map already built. collInfo and
     * stockBatchInfo are always put, giving a key with a null value when unset, while configInfo
     * and numberInfo are left out entirely when null; after removeConfigInfoWhenOnlyWaybillIn, for
     * example, the map has three keys.
     */
    public Map<String, Object> getRequestParaMap() {
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("collInfo", getCollInfo());
        if (configInfo != null) {
            paraMap.put("configInfo", configInfo);
        }
        if (numberInfo != null) {
            paraMap.put("numberInfo", numberInfo);
        }
        paraMap.put("stockBatchInfo", getStockBatchInfo());
        return paraMap;
    }

    public CollInfo getCollInfo() {
        return collInfo;
    }

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public NumberInfo getNumberInfo() {
        return numberInfo;
    }

    public StockBatchInfo getStockBatchInfo() {
        return stockBatchInfo;
    }

    /**
     * Clears configInfo so the next getRequestParaMap omits that key; it has to run before the map
     * is built, and a later setConfigInfo puts the part back.
     */
    public void removeConfigInfoWhenOnlyWaybillIn() {
        this.configInfo = null;
    }

    /**
     * Same as the config removal, but for numberInfo: once it is null, the numberInfo key is left
     * out of the request map.
     */
    public void removeNumberInfoWhenOnlyWaybillIn() {
        this.numberInfo = null;
    }

    /**
     * The androidx NonNull annotation only guides tools and adds no runtime check, so a null can
     * still be stored here; for collInfo that produces a null value under its key in the request
     * map.
     */
    public void setCollInfo(@NonNull CollInfo collInfo) {
        this.collInfo = collInfo;
    }

    public void setConfigInfo(@NonNull ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    public void setNumberInfo(@NonNull NumberInfo numberInfo) {
        this.numberInfo = numberInfo;
    }

    public void setStockBatchInfo(@NonNull StockBatchInfo stockBatchInfo) {
        this.stockBatchInfo = stockBatchInfo;
    }

    /**
     * 代收信息
     */
    public static class CollInfo implements Serializable {
        /**
         * 是否不代收
         */
        private int isExpressPush;
        /**
         * 是否是免密取件
         */
        private int isSmps;
        /**
         * 短信发送状态
         */
        private int msgSendStatus;

        /**
         * Plain int flags with no range checks; all three read 0 until set.
         */
        public int getIsExpressPush() {
            return isExpressPush;
        }

        public int getIsSmps() {
            return isSmps;
        }

        public int getMsgSendStatus() {
            return msgSendStatus;
        }

        public void setIsExpressPush(int isExpressPush) {
            this.isExpressPush = isExpressPush;
        }

        public void setIsSmps(int isSmps) {
            this.isSmps = isSmps;
        }

        public void setMsgSendStatus(int msgSendStatus) {
            this.msgSendStatus = msgSendStatus;
        }
    }

    /**
     * 其他配置
     */
    public static class ConfigInfo implements Serializable {
        /**
         * 单号是否合并
         */
        private boolean mergeSendNo;
        /**
         * 是否跳过手机号提醒
         */
        private boolean skipMobileRemind;
        /**
         * 是否跳过多包裹合并提醒
         */
        private boolean skipTipMulPackMerge;
        /**
         * 是否跳过单号重复提醒
         */
        private boolean skipTipSendNoRep;

        /**
         * All four options start false, so a new ConfigInfo asks for no merge and skips none of
         * the reminders until a setter turns one on.
         */
        public boolean isMergeSendNo() {
            return mergeSendNo;
        }

        public boolean isSkipMobileRemind() {
            return skipMobileRemind;
        }

        public boolean isSkipTipMulPackMerge() {
            return skipTipMulPackMerge;
        }

        public boolean isSkipTipSendNoRep() {
            return skipTipSendNoRep;
        }

        public void setMergeSendNo(boolean mergeSendNo) {
            this.mergeSendNo = mergeSendNo;
        }

        public void setSkipMobileRemind(boolean skipMobileRemind) {
            this.skipMobileRemind = skipMobileRemind;
        }

        public void setSkipTipMulPackMerge(boolean skipTipMulPackMerge) {
            this.skipTipMulPackMerge = skipTipMulPackMerge;
        }

        public void setSkipTipSendNoRep(boolean skipTipSendNoRep) {
            this.skipTipSendNoRep = skipTipSendNoRep;
        }
    }

    /**
     * 单号信息
     */
    public static class NumberInfo implements Serializable {
        /**
         * 插入的单号
         */
        private String insertNumber;
        /**
         * 单号是否共用
         */
        private int isShare;
        /**
         * 单号ID
         */
        private int numberId;
        /**
         * 单号的redis键
         */
        @Deprecated(forRemoval = true, since = "2025.07.09")
        private String numberRedisKey;
        /**
         * 单号类型
         */
        private int numberType;
        /**
         * 是否使用新单号
         */
        private boolean useNewNumber;

        /**
         * An unfilled NumberInfo holds null strings, 0 for the ints and false for useNewNumber;
         * none of these accessors check or convert values.
         */
        public String getInsertNumber() {
            return insertNumber;
        }

        public int getIsShare() {
            return isShare;
        }

        public int getNumberId() {
            return numberId;
        }

        public String getNumberRedisKey() {
            return numberRedisKey;
        }

        public int getNumberType() {
            return numberType;
        }

        public boolean isUseNewNumber() {
            return useNewNumber;
        }

        public void setInsertNumber(String insertNumber) {
            this.insertNumber = insertNumber;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public void setNumberId(int numberId) {
            this.numberId = numberId;
        }

        public void setNumberRedisKey(String numberRedisKey) {
            this.numberRedisKey = numberRedisKey;
        }

        public void setNumberType(int numberType) {
            this.numberType = numberType;
        }

        public void setUseNewNumber(boolean useNewNumber) {
            this.useNewNumber = useNewNumber;
        }
    }

    /**
     * 批次信息
     */
    public static class StockBatchInfo implements Serializable {
        // 收件人地址
        private String addressDetail;
        // 地址id
        private int addressId;
        // 收件人姓名
        private String customerName;
        // 快递站点id
        private int eid;
        // 是否是新客户
        private int isNewCustomer;
        // 是否是第三方包裹
        private int isThird;
        // 客户标签
        private int labelId;
        //上传的客户手机号码
        private String mobile;
        // 填写手机号的类型
        private int mobileType;
        // 单号
        private String number;
        // 合并后的单号
        public transient String mergeNumber;
        //是否重新入库
        private int reenter;
        // 作业标识
        private String shelfNo;
        // 合并后的作业标识
        public transient String mergeShelfNo;
        // 运单号
        private String waybillNo;
        //第三方平台类型
        private String thirdPlatformType;
        //特殊单标识小类
        private int specialSubType;
        //特殊单标识大类
        private int specialType;
        // 库存id
        private int stockId;
        //标记相同号码
        private String stype;
        //虚拟号
        private String virtualMobile;

        public String getAddressDetail() {
            return addressDetail;
        }

        public int getAddressId() {
            return addressId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public int getEid() {
            return eid;
        }

        public int getIsNewCustomer() {
            return isNewCustomer;
        }

        public int getIsThird() {
            return isThird;
        }

        public int getLabelId() {
            return labelId;
        }

        public String getMobile() {
            return mobile;
        }

        public int getMobileType() {
            return mobileType;
        }

        public String getNumber() {
            return number;
        }

        /**
         * Returns the public transient mergeNumber field, which these WhenMerge accessors wrap
         * under a different name; because it is transient, it is null again after Java
         * serialization.
         */
        public String getNumberWhenMerge() {
            return mergeNumber;
        }

        /**
         * Joins shelfNo and number with nothing between them, so shelfNo A3 and number 0015 give
         * A30015. String.format writes a null part as the text null, so both fields should be set
         * before this is called.
         */
        public String getSendNo() {
            return String.format("%s%s", shelfNo, number);
        }

        /**
         * Same join over the transient merge values, so mergeShelfNo B1 and mergeNumber 07 give
         * B107. After Java serialization both are null and the result is the text nullnull.
         */
        public String getSendNoWhenMerge() {
            return String.format("%s%s", mergeShelfNo, mergeNumber);
        }

        public String getShelfNo() {
            return shelfNo;
        }

        /**
         * Returns the public mergeShelfNo field, which callers may also write directly instead of
         * through setShelfNoWhenMerge.
         */
        public String getShelfNoWhenMerge() {
            return mergeShelfNo;
        }

        public int getSpecialSubType() {
            return specialSubType;
        }

        public int getSpecialType() {
            return specialType;
        }

        public String getStype() {
            return stype;
        }

        public String getThirdPlatformType() {
            return thirdPlatformType;
        }

        public String getVirtualMobile() {
            return virtualMobile;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public void setIsNewCustomer(int isNewCustomer) {
            this.isNewCustomer = isNewCustomer;
        }

        public void setIsThird(int isThird) {
            this.isThird = isThird;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMobileType(int mobileType) {
            this.mobileType = mobileType;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Writes mergeNumber, which getNumberWhenMerge and getSendNoWhenMerge read; number is
         * untouched, so getSendNo still uses the unmerged value.
         */
        public void setNumberWhenMerge(String numberWhenMerge) {
            this.mergeNumber = numberWhenMerge;
        }

        public void setReenter(int reenter) {
            this.reenter = reenter;
        }

        public void setShelfNo(String shelfNo) {
            this.shelfNo = shelfNo;
        }

        /**
         * Writes mergeShelfNo only; shelfNo, and so getSendNo, keep their own value.
         */
        public void setShelfNoWhenMerge(String shelfNoWhenMerge) {
            this.mergeShelfNo = shelfNoWhenMerge;
        }

        public void setSpecialSubType(int specialSubType) {
            this.specialSubType = specialSubType;
        }

        public void setSpecialType(int specialType) {
            this.specialType = specialType;
        }

        public void setStockId(int stockId) {
            this.stockId = stockId;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public void setThirdPlatformType(String thirdPlatformType) {
            this.thirdPlatformType = thirdPlatformType;
        }

        public void setVirtualMobile(String virtualMobile) {
            this.virtualMobile = virtualMobile;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }
    }

}
