/*
 * Describes one stock-in record together with its nested holders. MultiPackage lists the sendNo
 * and waybillNo pairs grouped under one record, and NextNumber carries the next number in two
 * NumberEntity fields plus an expire flag. Every accessor only reads or writes its field with no
 * checks or conversions, so unset ints read 0, booleans false and references null. isThird and
 * thirdPlatformType are plain ints, so nothing here rejects a value outside the codes listed in
 * their comments.
 */
package com.renrobex.base.request.entity.stockin;

import com.renrobex.base.request.entity.sendno.NumberEntity;
import com.renrobex.base.request.entity.stock.PicListData;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述: 入库记录描述类
 */
public class StockInEntity implements Serializable {
    private String createTime;
    private String customerName;
    private int eid;//快递公司id
    private String expressName;//快递名字
    /**
     * 入库记录id
     */
    private int id;
    private String imgFileName;
    /**
     * Has a getter but no setter in this class, as does reenter.
     */
    private int isPicRefund;
    /**
     * 1=是第三方包裹，0=不是  当号码是加密的时候需要用到此值
     */
    private int isThird;
    /**
     * 手机号，当前是加密显示的手机号
     */
    private String mobile;
    /**
     * 手机号码类别，有的可输入取件码，有的可调api，有的只能手输
     */
    private String mobileType;
    /**
     * number is text kept apart from sendNo and from nextNumber; no accessor keeps them in step.
     */
    private String number;
    private int picCount;
    private String sendNo;//取件码
    private String shelfNo;//货架号
    private int stockStatus;
    /**
     * （第三方包裹必填）1=美团，2=饿了么，3=京东，4=天天快递，5=丰巢，6=菜鸟，7=速递易，8=三通一达
     */
    private int thirdPlatformType;
    /**
     * 隐私号码
     */
    private String virtualMobile;
    /**
     * 单号
     */
    private String waybillNo;
    /**
     * imgPath and imgFileName are independent strings; setting one does not derive the other.
     */
    private String imgPath;
    private String remark;

    /**
     * Null unless setMultiPackage is called, so a chained call such as
     * getMultiPackage().getCount() needs a null check first.
     */
    private MultiPackage multiPackage;
    /**
     * 下一个编号
     */
    private NextNumber nextNumber;
    /**
     * 多图列表
     */
    private List<PicListData> picList;
    /**
     * Plain int with a getter only; unlike StockConfigDTO in PackageCheckEntity there is no
     * isReenter helper here, so callers compare the number themselves.
     */
    private int reenter;

    /**
     * Two independent duplicate flags, both false by default; the is-prefixed fields are read with
     * isSendNoRepeat() and isWaybillNoRepeat() and written with setSendNoRepeat and
     * setWaybillNoRepeat.
     */
    private boolean isSendNoRepeat;
    private boolean isWaybillNoRepeat;

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getEid() {
        return eid;
    }

    public String getExpressName() {
        return expressName;
    }

    public int getId() {
        return id;
    }

    public String getImgFileName() {
        return imgFileName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getIsPicRefund() {
        return isPicRefund;
    }

    public int getIsThird() {
        return isThird;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileType() {
        return mobileType;
    }

    public MultiPackage getMultiPackage() {
        return multiPackage;
    }

    public NextNumber getNextNumber() {
        return nextNumber;
    }

    public String getNumber() {
        return number;
    }

    public int getPicCount() {
        return picCount;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this record; picCount is a
     * separate field and is not updated from the list size.
     */
    public List<PicListData> getPicList() {
        return picList;
    }

    public int getReenter() {
        return reenter;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendNo() {
        return sendNo;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public int getThirdPlatformType() {
        return thirdPlatformType;
    }

    public String getVirtualMobile() {
        return virtualMobile;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public boolean isSendNoRepeat() {
        return isSendNoRepeat;
    }
    public boolean isWaybillNoRepeat() {
        return isWaybillNoRepeat;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgFileName(String imgFileName) {
        this.imgFileName = imgFileName;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setMultiPackage(MultiPackage multiPackage) {
        this.multiPackage = multiPackage;
    }

    public void setNextNumber(NextNumber nextNumber) {
        this.nextNumber = nextNumber;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public void setPicList(List<PicListData> picList) {
        this.picList = picList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    public void setSendNoRepeat(boolean sendNoRepeat) {
        isSendNoRepeat = sendNoRepeat;
    }

    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setThirdPlatformType(int thirdPlatformType) {
        this.thirdPlatformType = thirdPlatformType;
    }

    public void setVirtualMobile(String virtualMobile) {
        this.virtualMobile = virtualMobile;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }


    public void setWaybillNoRepeat(boolean waybillNoRepeat) {
        isWaybillNoRepeat = waybillNoRepeat;
    }

    /**
     * count is stored on its own and is not derived from multiPackageDataList, so a list of 3
     * entries can sit beside whatever count the setter was given.
     */
    public static class MultiPackage implements Serializable {
        private int count;
        private List<MultiPackageData> multiPackageDataList;
        /**
         * These mobile and sendNo values are held apart from the enclosing record's fields of the
         * same names; setting one does not change the other.
         */
        private String mobile;
        private String sendNo;
        /**
         * Despite the is prefix this is a String, not a boolean, so it must be compared as text.
         */
        private String isMergeSendNo;

        public int getCount() {
            return count;
        }

        public String getIsMergeSendNo() {
            return isMergeSendNo;
        }

        public String getMobile() {
            return mobile;
        }

        public List<MultiPackageData> getMultiPackageDataList() {
            return multiPackageDataList;
        }

        public String getSendNo() {
            return sendNo;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setIsMergeSendNo(String isMergeSendNo) {
            this.isMergeSendNo = isMergeSendNo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMultiPackageDataList(List<MultiPackageData> multiPackageDataList) {
            this.multiPackageDataList = multiPackageDataList;
        }

        public void setSendNo(String sendNo) {
            this.sendNo = sendNo;
        }
    }

    /**
     * One sendNo and waybillNo pair inside a MultiPackage list; both are plain strings with no
     * validation.
     */
    public static class MultiPackageData implements Serializable {
        private String sendNo;
        private String waybillNo;

        public String getSendNo() {
            return sendNo;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public void setSendNo(String sendNo) {
            this.sendNo = sendNo;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }
    }

    /**
     * data and numberData are separate fields; getNumberData does not fall back to data when
     * numberData is null, so a record filled only through setData returns null from getNumberData.
     */
    public static class NextNumber implements Serializable {
        /**
         * @deprecated 已由新变量 numberData 替代
         */
        @Deprecated
        private NumberEntity data;
        /**
         * expire is only a stored flag; nothing in this class compares times or clears the numbers
         * when it is true.
         */
        private boolean expire;
        private NumberEntity numberData;

        public NumberEntity getData() {
            return data;
        }

        public NumberEntity getNumberData() {
            return numberData;
        }

        public boolean isExpire() {
            return expire;
        }

        public void setData(NumberEntity data) {
            this.data = data;
        }

        public void setExpire(boolean expire) {
            this.expire = expire;
        }

        public void setNumberData(NumberEntity numberData) {
            this.numberData = numberData;
        }
    }
}
