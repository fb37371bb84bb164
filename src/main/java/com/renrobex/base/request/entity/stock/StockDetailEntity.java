/*
 * Holds the detail of one stored parcel as a serializable bean of status enums, contact data,
 * pickup code, shelf, courier, message and collection fields, read and written through plain
 * accessors. A few getters derive values instead of returning fields: getMsgStatus maps null to
 * UNSENT, getMobileDesc and getPickupReturnMsg produce display text, getSendMsgId parses the SMS
 * or voice id, and getWaterMarkText builds watermark lines from a settings bean. The boolean
 * checks near the end combine collection type, collection status, self-pickup flag and stock
 * status. copyToStockEntity copies a subset of the fields into a StockEntity, so fields it skips,
 * such as address, platform flags, message content and retention day, do not carry over.
 */
package com.renrobex.base.request.entity.stock;

import android.text.TextUtils;

import com.renrobex.base.AppHelper;
import com.renrobex.base.bean.WaterMarkSettingBean;
import com.renrobex.base.constant.Enums;

import java.io.Serializable;
import java.util.List;

/**
 * 在库包裹详情
 */
public class StockDetailEntity implements Serializable {

    private int id;
    private Enums.StockStatus stockStatus; //包裹状态
    private String inUserName; //入库人员
    private String mobile; //手机号
    private Enums.MobileType mobileType;  //手机号码运营商
    private String virtualMobile; //虚拟手机号
    private String sendNo; //取件码
    private String shelfNo; //货架号
    private String number; //单号
    private String waybillNo; //运单号
    private int eid; //快递公司
    private String expressName;
    private String updateName; //操作人
    private String smsId; //短信
    private String callId; //语音
    /**
     * May hold null, so reads should go through getMsgStatus, which reports a null value as
     * UNSENT; copyToStockEntity also reads it that way.
     */
    private Enums.MsgStatus msgStatus; //发送状态，为空时视为未发送
    private Enums.CollType collType; //揽收类型：常规、上门
    private Enums.CollStatus collStatus; //揽收状态
    private String createTime; // 创建时间
    private String deliveryTime;
    private String imgPath; // 图片
    private String imgFileName; // 图片
    private List<PicListData> picList; //多图
    private int strandedPiecesDay; //滞留天数
    private int multiPackagesCount; //多件数
    /**
     * Only the value 1 makes isProblem true; every other value, including the default 0, counts as
     * no problem.
     */
    private int problemType; //包裹异常：1有异常
    /**
     * The watermark prints this field under the position label, while the station-name label takes
     * addressName instead.
     */
    private String stationName; //存放位置
    private String remark; //备注
    /**
     * Either this flag or isPlatformOut equal to 1 lets getPickupReturnMsg show the platform name.
     */
    private int isPlatformIn; //第三方 1:是
    private int isPlatformOut; //第三方 1:是
    /**
     * isShowSmPsDialog needs both this and smpsStatus to equal 1.
     */
    private int isSmps; //是否调用跑腿  1是
    /**
     * canTurnToPickup requires 1 and canTurnToDelivery requires 0, so any other value makes both
     * checks false.
     */
    private int isSmzt; //是否上门自提  0否 1是
    private int smpsStatus; //1上门
    private String userName; //返回用户名
    private String customerName;
    private String msgContent; //返回发送内容
    private String msgId; //返回发送内容id
    private int msgLastSendType; //返回发送内容的最后一次发送类型
    private String address;
    private int addressId;
    private String addressName;
    private String addressDetail;
    private String callContent;
    private int isExpressPop;
    private int isExpressPush;
    private Enums.MsgSendStatus msgSendStatus;
    private Enums.MsgStatus smsMsgStatus;
    private Enums.MsgStatus callMsgStatus;
    /**
     * getPickupReturnMsg treats NORMAL and null as no return to a third party, whatever the
     * platform flags say.
     */
    private Enums.ThirdPlatformType thirdPlatformType;
    private int platformInStatus;
    private int platformOutStatus;
    private int retentionDay;
    /**
     * Has only a getter here; copyToStockEntity passes it on to the StockEntity.
     */
    private boolean returnTip;

    public String getAddress() {
        return address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getCallContent() {
        return callContent;
    }

    public int getIsExpressPop() {
        return isExpressPop;
    }

    public int getIsExpressPush() {
        return isExpressPush;
    }

    public Enums.MsgSendStatus getMsgSendStatus() {
        return msgSendStatus;
    }

    public Enums.MsgStatus getSmsMsgStatus() {
        return smsMsgStatus;
    }

    public Enums.MsgStatus getCallMsgStatus() {
        return callMsgStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setCallContent(String callContent) {
        this.callContent = callContent;
    }

    public void setIsExpressPop(int isExpressPop) {
        this.isExpressPop = isExpressPop;
    }

    public void setIsExpressPush(int isExpressPush) {
        this.isExpressPush = isExpressPush;
    }

    public void setMsgSendStatus(Enums.MsgSendStatus msgSendStatus) {
        this.msgSendStatus = msgSendStatus;
    }

    public void setSmsMsgStatus(Enums.MsgStatus smsMsgStatus) {
        this.smsMsgStatus = smsMsgStatus;
    }

    public void setCallMsgStatus(Enums.MsgStatus callMsgStatus) {
        this.callMsgStatus = callMsgStatus;
    }

    public Enums.ThirdPlatformType getThirdPlatformType() {
        return thirdPlatformType;
    }

    public void setThirdPlatformType(Enums.ThirdPlatformType thirdPlatformType) {
        this.thirdPlatformType = thirdPlatformType;
    }

    public int getPlatformInStatus() {
        return platformInStatus;
    }

    public int getPlatformOutStatus() {
        return platformOutStatus;
    }

    public boolean isReturnTip() {
        return returnTip;
    }

    public void setPlatformInStatus(int platformInStatus) {
        this.platformInStatus = platformInStatus;
    }

    public void setPlatformOutStatus(int platformOutStatus) {
        this.platformOutStatus = platformOutStatus;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getMsgLastSendType() {
        return msgLastSendType;
    }

    public void setMsgLastSendType(int msgLastSendType) {
        this.msgLastSendType = msgLastSendType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Enums.StockStatus getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(Enums.StockStatus stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getInUserName() {
        return inUserName;
    }

    public void setInUserName(String inUserName) {
        this.inUserName = inUserName;
    }

    public String getMobile() {
        return mobile;
    }

    public Enums.MobileType getMobileType() {
        return mobileType;
    }

    public void setMobileType(Enums.MobileType mobileType) {
        this.mobileType = mobileType;
    }

    public String getVirtualMobile() {
        return virtualMobile;
    }

    public void setVirtualMobile(String virtualMobile) {
        this.virtualMobile = virtualMobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSendNo() {
        return sendNo;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public String getSmsId() {
        return smsId;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public Enums.MsgStatus getMsgStatus() {
        // Substitutes UNSENT for a null status so callers never have to handle null; the raw null
        // stays in the field.
        return msgStatus == null ? Enums.MsgStatus.UNSENT : msgStatus;
    }

    public void setMsgStatus(Enums.MsgStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public Enums.CollType getCollType() {
        return collType;
    }

    public void setCollType(Enums.CollType collType) {
        this.collType = collType;
    }

    public Enums.CollStatus getCollStatus() {
        return collStatus;
    }

    public void setCollStatus(Enums.CollStatus collStatus) {
        this.collStatus = collStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgFileName() {
        return imgFileName;
    }

    public void setImgFileName(String imgFileName) {
        this.imgFileName = imgFileName;
    }

    public List<PicListData> getPicList() {
        return picList;
    }

    public void setPicList(List<PicListData> picList) {
        this.picList = picList;
    }

    public int getStrandedPiecesDay() {
        return strandedPiecesDay;
    }

    public void setStrandedPiecesDay(int strandedPiecesDay) {
        this.strandedPiecesDay = strandedPiecesDay;
    }

    public int getMultiPackagesCount() {
        return multiPackagesCount;
    }

    public void setMultiPackagesCount(int multiPackagesCount) {
        this.multiPackagesCount = multiPackagesCount;
    }

    public int getProblemType() {
        return problemType;
    }

    public void setProblemType(int problemType) {
        this.problemType = problemType;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsPlatformIn() {
        return isPlatformIn;
    }

    public void setIsPlatformIn(int isPlatformIn) {
        this.isPlatformIn = isPlatformIn;
    }

    public int getIsPlatformOut() {
        return isPlatformOut;
    }

    public void setIsPlatformOut(int isPlatformOut) {
        this.isPlatformOut = isPlatformOut;
    }

    public int getIsSmps() {
        return isSmps;
    }

    public void setIsSmps(int isSmps) {
        this.isSmps = isSmps;
    }

    public int getIsSmzt() {
        return isSmzt;
    }

    public void setIsSmzt(int isSmzt) {
        this.isSmzt = isSmzt;
    }

    public int getSmpsStatus() {
        return smpsStatus;
    }

    public void setSmpsStatus(int smpsStatus) {
        this.smpsStatus = smpsStatus;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 获取手机号描述
     */
    public String getMobileDesc() {
        // TextUtils.isEmpty is true for both null and "", so either case returns the placeholder
        // text instead of an empty string.
        if (TextUtils.isEmpty(mobile)) {
            return "无手机号";
        } else {
            return mobile;
        }
    }

    /**
     * 获取发送消息id
     */
    public int getSendMsgId() {
        //发送短信
        if (!TextUtils.isEmpty(smsId)) {
            // The SMS id takes priority. Example: smsId "12" and callId "34" give 12; smsId "abc"
            // fails to parse and falls through to callId, giving 34.
            try {
                return Integer.parseInt(smsId);
            } catch (NumberFormatException ignored) {
            }
        }

        //发送语音
        if (!TextUtils.isEmpty(callId)) {
            // Reached only when the SMS id is empty or not a valid int; a value outside the int
            // range also throws NumberFormatException and is skipped.
            try {
                return Integer.parseInt(callId);
            } catch (NumberFormatException ignored) {
            }
        }
        // Both ids empty or unparsable; 0 is therefore the marker for no usable message id.
        return 0;
    }

    /**
     * 是否弹出上门取件跑腿框
     */
    public boolean isShowSmPsDialog() {
        // Both flags must equal 1. Example: isSmps 1 with smpsStatus 0 returns false.
        return isSmps == 1 && smpsStatus == 1;
    }

    /**
     * 转换成在库包裹
     */
    public StockEntity copyToStockEntity() {
        // Builds a fresh StockEntity on each call; later changes to this detail do not reach an
        // entity that was already returned.
        StockEntity stockEntity = new StockEntity();
        // Fixed source type for entities built from a detail record.
        stockEntity.setSourceType(1);
        stockEntity.setId(getId());
        stockEntity.setStockStatus(getStockStatus());
        stockEntity.setMobile(getMobile());
        stockEntity.setMobileType(getMobileType());
        stockEntity.setVirtualMobile(getVirtualMobile());
        stockEntity.setSendNo(getSendNo());
        stockEntity.setShelfNo(getShelfNo());
        stockEntity.setNumber(getNumber());
        stockEntity.setEid(getEid());
        stockEntity.setExpressName(getExpressName());
        stockEntity.setUpdateName(getUpdateName());
        stockEntity.setSmsId(getSmsId());
        stockEntity.setCallId(getCallId());
        // Goes through the getter, so a null status arrives in the copy as UNSENT.
        stockEntity.setMsgStatus(getMsgStatus());
        stockEntity.setWaybillNo(getWaybillNo());
        stockEntity.setCreateTime(getCreateTime());
        stockEntity.setDeliveryTime(getDeliveryTime());
        stockEntity.setImgPath(getImgPath());
        stockEntity.setImgFileName(getImgFileName());
        // Passes along whatever list getPicList returns, including null.
        stockEntity.setPicList(getPicList());
        stockEntity.setStrandedPiecesDay(getStrandedPiecesDay());
        stockEntity.setMultiPackagesCount(getMultiPackagesCount());
        stockEntity.setProblemType(getProblemType());
        stockEntity.setCollType(getCollType());
        stockEntity.setCollStatus(getCollStatus());
        stockEntity.setIsSmzt(getIsSmzt());
        stockEntity.setIsSmps(getIsSmps());
        stockEntity.setSmpsStatus(getSmpsStatus());
        stockEntity.setStationName(getStationName());
        stockEntity.setRemark(getRemark());
        stockEntity.setCustomerName(getCustomerName());
        stockEntity.setIsExpressPush(getIsExpressPush());
        // The last field copied; address, platform in/out flags and status, message content,
        // third-party type and retentionDay are not set on the copy.
        stockEntity.setReturnTip(isReturnTip());
        return stockEntity;
    }

    /**
     * 第三方平台回传状态
     */
    public String getPickupReturnMsg() {
        // NORMAL wins first: it returns the no-return text even when isPlatformIn or isPlatformOut
        // is 1.
        if (Enums.ThirdPlatformType.NORMAL == thirdPlatformType) {
            return "不回传";
        } else if (isPlatformIn == 1 || isPlatformOut == 1) {
            // A null type with a platform flag set still gets the no-return text, which keeps
            // getName from running on null.
            return thirdPlatformType != null ? thirdPlatformType.getName() : "不回传";
        } else {
            return "不回传";
        }
    }

    /**
     * 获取水印文字
     */
    public String getWaterMarkText(WaterMarkSettingBean data) {
        // A missing settings bean yields null rather than an empty string, so callers have to
        // check for null.
        if (data == null) return null;

        // Each enabled item adds a label, its value and a newline, always in the order pickup
        // code, operator, position, station name.
        StringBuilder text = new StringBuilder();

        if (data.isSendNo()) {
            // A null or empty value is printed as "", so the label still appears with nothing
            // after it.
            String sendNo =  TextUtils.isEmpty(this.sendNo) ? "" : this.sendNo;

            text.append("取件码：");
            text.append(sendNo);
            text.append("\n");
        }
        if (data.isOpName()) {
            String updateName = TextUtils.isEmpty(this.updateName) ? "" : this.updateName;
            text.append("操作人：");
            text.append(updateName);
            text.append("\n");
        }
        if (data.isPosition()) {
            String stationName = TextUtils.isEmpty(this.stationName) ? "" : this.stationName;
            text.append("存放位置：");
            text.append(stationName);
            text.append("\n");
        }
        if (data.isStationName()) {
            // The station-name line reads addressName, not the stationName field used by the
            // position line above.
            String stationName = TextUtils.isEmpty(this.addressName) ? "" : this.addressName;
            text.append("驿站名称：");
            text.append(stationName);
            text.append("\n");
        }
        // Example: with only the pickup-code and operator settings on, sendNo "A1" and a null
        // updateName, the builder holds "取件码：A1\n操作人：\n" before this call; with no setting on, it
        // is empty.
        return AppHelper.trimTrailingNewline(text).toString();
    }

    /**
     * True only for a successful doorstep collection whose self-pickup flag is 1; because the
     * checks use ==, a null collType or collStatus gives false instead of throwing.
     */
    public boolean canTurnToPickup() {
        return Enums.CollType.DOORSTEP_COLLECTION == collType
                && Enums.CollStatus.SUCCESS == collStatus
                && isSmzt == 1;
    }

    /**
     * Mirrors canTurnToPickup: a successful regular collection with self-pickup flag 0.
     */
    public boolean canTurnToDelivery() {
        return Enums.CollType.REGULAR_COLLECTION == collType
                && Enums.CollStatus.SUCCESS == collStatus
                && isSmzt == 0;
    }

    /**
     * The two alternatives differ only in collection type, so this holds when the type is regular
     * or doorstep, the collection succeeded and the parcel is still PENDING_OUT; a null type
     * fails.
     */
    public boolean canSignNotOutStock() {
        return (Enums.CollType.REGULAR_COLLECTION == collType && Enums.CollStatus.SUCCESS == collStatus
                || Enums.CollType.DOORSTEP_COLLECTION == collType && Enums.CollStatus.SUCCESS == collStatus)
                && Enums.StockStatus.PENDING_OUT == stockStatus;
    }

    /**
     * Checks for exactly 1, matching the field's convention.
     */
    public boolean isProblem() {
        return problemType == 1;
    }

    /**
     * PENDING_OUT is the only status counted as in stock, the same status that canSignNotOutStock
     * also requires.
     */
    public boolean isInStock() {
        return stockStatus == Enums.StockStatus.PENDING_OUT;
    }

    /**
     * Kept apart from strandedPiecesDay; copyToStockEntity copies that field but not this one.
     */
    public int getRetentionDay() {
        return retentionDay;
    }

    public void setRetentionDay(int retentionDay) {
        this.retentionDay = retentionDay;
    }
}
