/*
 * Holds one stocked parcel as a mutable bean, filled field by field through its setters, and
 * derives a few yes/no answers and one display text from those fields. The derived checks read the
 * collection type and status, the doorstep flag, the stock status and several int flags where the
 * value 1 means yes. The display text either returns a fixed label or hands the collection fields
 * to CollectionUtils.buildTrackingStatus. Two fields are public and transient, so they sit outside
 * Java serialization and can be changed without going through the setters.
 */
package com.renrobex.base.request.entity.stock;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so an entity can be passed whole through Java serialization; every field except
 * checked and sourceType takes part in it.
 */
public class StockEntity implements Serializable {
    private String callId;                      // 外呼记录id
    private String collMsg;                     // 当前代收状态的提示语
    private Enums.CollStatus collStatus;        // 代收状态
    private Enums.CollType collType;            // 代收类型
    private String createTime;                  // 入库时间
    private String customerName;                // 客户姓名
    private int delayedColl;                    // 是否延迟收款
    private int delayedTme;                     // 延迟收款时长
    private String deliveryTime;                // 配送方式的描述文本
    private int eid;                            // 快递站点id
    private String expressName;                 // 快递公司名称
    private Enums.ExpressPushStatus expressPushStatus;  // 不代收状态
    private int id;                             // 入库id
    private String imgFileName;                 // 图片名称
    private String imgPath;                     // 包裹照片路径
    /**
     * Int flags in this class start at 0 from Java defaults, so a flag that is never set reads as
     * no in checks such as isInStockNotColl, isProblem and isShowSmPsDialog.
     */
    private int isExpressPush;                  // 是否入库不代收；1：入库不代收
    private int isNewCustomer;                  // 是否新客户
    private int isSmps;                         // 是否是刷脸取件
    private int isSmzt;                         // 是否送货上门
    private int isThird;                        // 是否是第三方
    private int labelId;                        // 签收标签id
    private String labelName;                   // 签收标签
    private String mobile;                      // 手机号
    private Enums.MobileType mobileType;        // 手机号类型
    private Enums.MsgSendStatus msgSendStatus;  // 告知短信的状态
    private Enums.MsgStatus msgStatus;          // 短信发送状态
    private int multiPackagesCount;             // 多包裹数
    private String number;                      // 单号
    private int picIndex;                       // 图片索引
    private List<PicListData> picList;          // 包裹图片列表
    private int problemType;                    // 问题件类型；1：问题件
    private String remark;                      // 备注
    private Enums.SendDetailType sendDetailType;// 出库包裹类型
    private String sendNo;                      // 货架号+单号
    private String shelfNo;                     // 货架号
    private int smpsStatus;                     // 是否显示刷脸取件开关
    private String smsId;                       // 告知短信的id
    private int strandedPiecesDay;              // 滞留天数
    private String stationName;                 // 站点名称
    private Enums.StockStatus stockStatus;      // 库存状态
    private int thirdPlatformType;              // 第三方平台类型
    private String updateName;                  // 修改操作人
    private int updateUid;                      // 修改人uid
    private String virtualMobile;               // 虚拟号
    private String waybillNo;                   // 电子面单号
    private boolean isPhotoOut;                 // 是否使用包裹照片出库
    private boolean returnTip;                  // 是否需要回访提示
    /**
     * Public and transient: Java serialization skips it, so after a round trip it is false again,
     * and code may read or write it directly as well as through isCheck and setCheck.
     */
    public transient boolean checked;           // 是否选中
    /**
     * Also public and transient, so it comes back as 0 after Java serialization; getSourceType and
     * setSourceType only wrap the field.
     */
    public transient int sourceType;            // 包裹来源类型
    /**
     * Separate from picList: setPicList leaves this flag as it is, and setting the flag leaves the
     * list as it is, so the two have to be updated together to stay in step.
     */
    private boolean isPicListLoaded;

    /**
     * True only when all three hold: collType is REGULAR_COLLECTION, collStatus is SUCCESS and
     * isSmzt is 0; a regular collection that succeeded with isSmzt 1, for example, gives false.
     * The enum comparisons use ==, so a null collType or collStatus gives false rather than an
     * exception.
     */
    public boolean canTurnToDelivery() {
        // 常规代收，代收成功，未标记送货上门
        return Enums.CollType.REGULAR_COLLECTION == collType && Enums.CollStatus.SUCCESS == collStatus && isSmzt == 0;
    }

    /**
     * Mirror of canTurnToDelivery: it needs DOORSTEP_COLLECTION, SUCCESS and isSmzt exactly 1, so
     * any other isSmzt value such as 2 gives false. Because the two checks want different collType
     * values, one entity can pass at most one of them.
     */
    public boolean canTurnToPickup() {
        // 上门代收，代收成功，已标记送货上门
        return Enums.CollType.DOORSTEP_COLLECTION == collType && Enums.CollStatus.SUCCESS == collStatus && isSmzt == 1;
    }

    /**
     * The not-collected case wins: when isExpressPush is 1 the fixed label is returned and none of
     * the collection fields are read.
     */
    public String getCollDisplayText() {
        if (isInStockNotColl()) {
            return "入库不代收";
        } else {
            // Passes the raw collection type, status, doorstep flag and both delay fields, plus a
            // flag that is true only when stockStatus is RETURN_OUT; a null stockStatus passes
            // false.
            return CollectionUtils.buildTrackingStatus(this.collType, this.collStatus, this.isSmzt, this.delayedColl, this.delayedTme, Enums.StockStatus.RETURN_OUT == this.stockStatus);
        }
    }

    /**
     * Maps a null msgStatus to UNSENT so callers never get null here, although the field itself
     * keeps whatever setMsgStatus stored; the other enum getters return their field as is, null
     * included.
     */
    public Enums.MsgStatus getMsgStatus() {
        return this.msgStatus == null ? Enums.MsgStatus.UNSENT : this.msgStatus;
    }

    public String getCallId() {
        return callId;
    }

    public String getCollMsg() {
        return collMsg;
    }

    public Enums.CollStatus getCollStatus() {
        return collStatus;
    }

    public Enums.CollType getCollType() {
        return collType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getDelayedColl() {
        return delayedColl;
    }

    public int getDelayedTme() {
        return delayedTme;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getEid() {
        return eid;
    }

    public String getExpressName() {
        return expressName;
    }

    public Enums.ExpressPushStatus getExpressPushStatus() {
        return expressPushStatus;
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

    public int getIsExpressPush() {
        return isExpressPush;
    }

    public int getIsNewCustomer() {
        return isNewCustomer;
    }

    public int getIsSmps() {
        return isSmps;
    }

    public int getIsSmzt() {
        return isSmzt;
    }

    public int getIsThird() {
        return isThird;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getMobile() {
        return mobile;
    }

    public Enums.MobileType getMobileType() {
        return mobileType;
    }

    public Enums.MsgSendStatus getMsgSendStatus() {
        return msgSendStatus;
    }

    public int getMultiPackagesCount() {
        return multiPackagesCount;
    }

    public String getNumber() {
        return number;
    }

    public int getPicIndex() {
        return picIndex;
    }

    /**
     * Returns the stored list object itself, so changes a caller makes to it show up in this
     * entity.
     */
    public List<PicListData> getPicList() {
        return picList;
    }

    public int getProblemType() {
        return problemType;
    }

    public String getRemark() {
        return remark;
    }

    public Enums.SendDetailType getSendDetailType() {
        return sendDetailType;
    }

    public String getSendNo() {
        return sendNo;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    public int getSmpsStatus() {
        return smpsStatus;
    }

    public String getSmsId() {
        return smsId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getStationName() {
        return stationName;
    }

    public Enums.StockStatus getStockStatus() {
        return stockStatus;
    }

    public int getStrandedPiecesDay() {
        return strandedPiecesDay;
    }

    public int getThirdPlatformType() {
        return thirdPlatformType;
    }

    public String getUpdateName() {
        return updateName;
    }

    public int getUpdateUid() {
        return updateUid;
    }

    public String getVirtualMobile() {
        return virtualMobile;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    /**
     * Reads the public checked field; this accessor pair is named isCheck and setCheck rather than
     * after the field.
     */
    public boolean isCheck() {
        return checked;
    }

    /**
     * Only PENDING_OUT counts as in stock; every other status, and a null stockStatus, gives
     * false.
     */
    public boolean isInStock() {
        // 待出库即在库
        return this.stockStatus == Enums.StockStatus.PENDING_OUT;
    }

    /**
     * Compares to 1 exactly, so 0, the default, and any other value make getCollDisplayText build
     * the tracking text instead of the fixed label.
     */
    public boolean isInStockNotColl() {
        return this.isExpressPush == 1;
    }

    public boolean isPhotoOut() {
        return isPhotoOut;
    }

    public boolean isPicListLoaded() {
        return isPicListLoaded;
    }

    /**
     * Only problemType 1 counts; any other value, including the default 0, gives false.
     */
    public boolean isProblem() {
        return problemType == 1;
    }

    public boolean isReturnTip() {
        return returnTip;
    }

    /**
     * Needs both flags at 1: isSmps 1 with smpsStatus 0, for instance, gives false.
     */
    public boolean isShowSmPsDialog() {
        return isSmps == 1 && smpsStatus == 1;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCheck(boolean checked) {
        this.checked = checked;
    }

    public void setCollMsg(String collMsg) {
        this.collMsg = collMsg;
    }

    public void setCollStatus(Enums.CollStatus collStatus) {
        this.collStatus = collStatus;
    }

    public void setCollType(Enums.CollType collType) {
        this.collType = collType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDelayedColl(int delayedColl) {
        this.delayedColl = delayedColl;
    }

    public void setDelayedTme(int delayedTme) {
        this.delayedTme = delayedTme;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setExpressPushStatus(Enums.ExpressPushStatus expressPushStatus) {
        this.expressPushStatus = expressPushStatus;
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

    public void setIsExpressPush(int isExpressPush) {
        this.isExpressPush = isExpressPush;
    }

    public void setIsNewCustomer(int isNewCustomer) {
        this.isNewCustomer = isNewCustomer;
    }

    public void setIsSmps(int isSmps) {
        this.isSmps = isSmps;
    }

    public void setIsSmzt(int isSmzt) {
        this.isSmzt = isSmzt;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileType(Enums.MobileType mobileType) {
        this.mobileType = mobileType;
    }

    public void setMsgSendStatus(Enums.MsgSendStatus msgSendStatus) {
        this.msgSendStatus = msgSendStatus;
    }

    /**
     * Accepts null; getMsgStatus then reports UNSENT.
     */
    public void setMsgStatus(Enums.MsgStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setMultiPackagesCount(int multiPackagesCount) {
        this.multiPackagesCount = multiPackagesCount;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhotoOut(boolean photoOut) {
        isPhotoOut = photoOut;
    }

    public void setPicIndex(int picIndex) {
        this.picIndex = picIndex;
    }

    /**
     * Stores the given list itself rather than a copy, and leaves isPicListLoaded unchanged.
     */
    public void setPicList(List<PicListData> picList) {
        this.picList = picList;
    }

    public void setPicListLoaded(boolean picListLoaded) {
        isPicListLoaded = picListLoaded;
    }

    public void setProblemType(int problemType) {
        this.problemType = problemType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnTip(boolean returnTip) {
        this.returnTip = returnTip;
    }

    public void setSendDetailType(Enums.SendDetailType sendDetailType) {
        this.sendDetailType = sendDetailType;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

    public void setSmpsStatus(int smpsStatus) {
        this.smpsStatus = smpsStatus;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * A new status also changes the result of isInStock and, when set to or from RETURN_OUT, the
     * flag that getCollDisplayText passes to the tracking text.
     */
    public void setStockStatus(Enums.StockStatus stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setStrandedPiecesDay(int strandedPiecesDay) {
        this.strandedPiecesDay = strandedPiecesDay;
    }

    public void setThirdPlatformType(int thirdPlatformType) {
        this.thirdPlatformType = thirdPlatformType;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public void setUpdateUid(int updateUid) {
        this.updateUid = updateUid;
    }

    public void setVirtualMobile(String virtualMobile) {
        this.virtualMobile = virtualMobile;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
