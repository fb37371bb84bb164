/*
 * Mutable holder for one pending upload record that implements every abstract accessor of
 * OssPendingUploadBean with a plain private field. Getters return fields as stored, and setters
 * assign without checks, so nulls, empty strings and any int values pass through unchanged. Upload
 * status, fail count, fail reason and the two timestamps have no accessor in this class; they keep
 * their defaults and appear only in toString. The maps are held by reference, so whoever filled
 * them can still change what the bean reports.
 */
package com.pelvaren.common.upload.upload.bean;

import java.util.Map;

public class DefaultPendingUploadBean extends OssPendingUploadBean {

    /**
     * 认证类型，见AuthType对应值
     */
    private int authType;

    /**
     * 上传的文件类型
     */
    private int uploadType;

    /**
     * 上传标识
     */
    private String uploadTag;

    /**
     * 本地文件路径
     */
    private String picturePath;

    /**
     * oss存储的文件名
     */
    private String pictureOssName;

    /**
     * oss端文件路径
     */
    private String objectKey;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 最后一次更新时间
     */
    private String updateTime;

    /**
     * 业务参数 - 业务id
     */
    private String businessId;

    /**
     * oss认证参数map
     */
    private Map<String, String> authMap;

    /**
     * 快递单号
     */
    private String waybillNo;

    /**
     * 业务参数 - 手机号
     */
    private String mobile;

    /**
     * 业务参数 - 原始备用字段1
     */
    private String spareField1;

    /**
     * 业务参数 - 原始备用字段2
     */
    private String spareField2;

    /**
     * 业务参数 - 原始备用字段3
     */
    private int spareField3;

    /**
     * 业务参数 - 原始备用字段4
     */
    private int spareField4;

    /**
     * 附加参数Map
     */
    private Map<String, String> extraParams;

    /**
     * 内部附加参数
     */
    private Map<String, String> internalExtraMap;

    /**
     * 失败原因
     */
    private String failReason;

    /**
     * User id, which the base class's getSimpleInfo prints together with businessId, waybillNo,
     * uploadType and uploadTag.
     */
    private String uid;

    private int uploadStatus; // 上传状态
    private int failTimes;    // 失败次数


    /**
     * Leaves every field at its Java default: references are null and ints are 0. An unset
     * authType of 0 matches FORM_EXTERN's ordinal, and AuthType.typeOf(0) also yields FORM_EXTERN.
     */
    public DefaultPendingUploadBean() {
    }

    @Override
    public Map<String, String> getAuthMap() {
        return authMap;
    }

    /**
     * Returns the raw int. AuthType.typeOf turns it into an enum, mapping 1 to FORM_DB, 2 to STS
     * and any other value, such as 7, to FORM_EXTERN.
     */
    @Override
    public int getAuthType() {
        return authType;
    }

    @Override
    public String getBusinessId() {
        return businessId;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    @Override
    public Map<String, String> getInternalExtraMap() {
        return internalExtraMap;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getObjectKey() {
        return objectKey;
    }

    @Override
    public String getPictureOssName() {
        return pictureOssName;
    }

    @Override
    public String getPicturePath() {
        return picturePath;
    }

    @Override
    public String getSpareField1() {
        return spareField1;
    }

    @Override
    public String getSpareField2() {
        return spareField2;
    }

    @Override
    public int getSpareField3() {
        return spareField3;
    }

    @Override
    public int getSpareField4() {
        return spareField4;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getUploadTag() {
        return uploadTag;
    }

    @Override
    public int getUploadType() {
        return uploadType;
    }

    @Override
    public String getWaybillNo() {
        return waybillNo;
    }

    @Override
    public void setAuthMap(Map<String, String> authMap) {
        // Keeps the caller's map itself, so later puts on that map show up through getAuthMap and
        // toString.
        this.authMap = authMap;
    }

    @Override
    public void setAuthType(int authType) {
        // No range check is made: any int is kept, and its meaning is left to AuthType.typeOf.
        this.authType = authType;
    }

    @Override
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    @Override
    public void setExtraParams(Map<String, String> extraParams) {
        // Shares the passed map in the same way as setAuthMap, and stores null as null.
        this.extraParams = extraParams;
    }

    @Override
    public void setInternalExtraMap(Map<String, String> internalExtraMap) {
        // Also stores the reference it is given, so the caller and this bean see the same map.
        this.internalExtraMap = internalExtraMap;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    @Override
    public void setPictureOssName(String pictureOssName) {
        this.pictureOssName = pictureOssName;
    }

    @Override
    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    @Override
    public void setSpareField1(String spareField1) {
        this.spareField1 = spareField1;
    }

    @Override
    public void setSpareField2(String spareField2) {
        this.spareField2 = spareField2;
    }

    @Override
    public void setSpareField3(int spareField3) {
        // Accepts any int. An unset spare int reads as 0, which cannot be told apart from an
        // explicit 0.
        this.spareField3 = spareField3;
    }

    @Override
    public void setSpareField4(int spareField4) {
        this.spareField4 = spareField4;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void setUploadTag(String uploadTag) {
        this.uploadTag = uploadTag;
    }

    @Override
    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    @Override
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    @Override
    public String toString() {
        // Concatenates every field, including those without accessors. Null strings print as
        // 'null' inside quotes, maps print through their own toString, and auth map entries and
        // the mobile number therefore appear verbatim.
        return "OssPendingUploadBean{" +
                "authType=" + authType +
                ", uploadType=" + uploadType +
                ", uploadTag='" + uploadTag + '\'' +
                ", picturePath='" + picturePath + '\'' +
                ", pictureOssName='" + pictureOssName + '\'' +
                ", objectKey='" + objectKey + '\'' +
                ", uploadStatus=" + uploadStatus +
                ", failTimes=" + failTimes +
                ", failReason='" + failReason + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", uid='" + uid + '\'' +
                ", businessId='" + businessId + '\'' +
                ", authMap=" + authMap +
                ", waybillNo='" + waybillNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", spareField1='" + spareField1 + '\'' +
                ", spareField2='" + spareField2 + '\'' +
                ", spareField3=" + spareField3 +
                ", spareField4=" + spareField4 +
                ", extraParams=" + extraParams +
                ", internalExtraMap=" + internalExtraMap +
                '}';
    }
}
