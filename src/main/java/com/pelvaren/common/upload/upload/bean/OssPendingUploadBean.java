/*
 * Abstract, serializable contract for one pending upload, with paired getters and setters that
 * concrete beans such as DefaultPendingUploadBean back with fields. The only concrete logic is
 * getSimpleInfo, which builds a short log line from five of the accessors. The upload code in this
 * package passes this type around, so any new field needs both an abstract pair here and an
 * implementation in each subclass.
 */
package com.pelvaren.common.upload.upload.bean;

import java.io.Serializable;
import java.util.Map;

public abstract class OssPendingUploadBean implements Serializable {

    /**
     * 认证类型，见AuthType对应值
     */
    public abstract int getAuthType();

    /**
     * Takes a raw code. AuthType.getValue produces these codes as ordinals 0 to 2, and
     * AuthType.typeOf converts them back.
     */
    public abstract void setAuthType(int authType);

    /**
     * 上传的文件类型
     */
    public abstract int getUploadType();

    public abstract void setUploadType(int uploadType);

    /**
     * 上传标识
     */
    public abstract String getUploadTag();

    public abstract void setUploadTag(String uploadTag);

    /**
     * 本地文件路径
     */
    public abstract String getPicturePath();

    public abstract void setPicturePath(String picturePath);

    /**
     * oss存储的文件名
     */
    public abstract String getPictureOssName();

    public abstract void setPictureOssName(String pictureOssName);


    /**
     * oss端文件路径
     */
    public abstract String getObjectKey();

    public abstract void setObjectKey(String objectKey);

    /**
     * 业务参数 - 业务id
     */
    public abstract String getBusinessId();

    public abstract void setBusinessId(String businessId);

    /**
     * oss认证参数map
     */
    public abstract Map<String, String> getAuthMap();

    public abstract void setAuthMap(Map<String, String> authMap);

    /**
     * 快递单号
     */
    public abstract String getWaybillNo();

    public abstract void setWaybillNo(String waybillNo);

    /**
     * 业务参数 - 手机号
     */
    public abstract String getMobile();

    public abstract void setMobile(String mobile);

    /**
     * 业务参数 - 原始备用字段1
     */
    public abstract String getSpareField1();

    public abstract void setSpareField1(String spareField1);

    /**
     * 业务参数 - 原始备用字段2
     */
    public abstract String getSpareField2();

    public abstract void setSpareField2(String spareField2);

    /**
     * 业务参数 - 原始备用字段3
     */
    public abstract int getSpareField3();

    public abstract void setSpareField3(int spareField3);

    /**
     * 业务参数 - 原始备用字段4
     */
    public abstract int getSpareField4();

    public abstract void setSpareField4(int spareField4);

    /**
     * User id. Together with uploadType, uploadTag and businessId, it forms the key OssManager
     * uses to find and delete stored beans.
     */
    public abstract String getUid();

    public abstract void setUid(String uid);

    /**
     * 附加参数Map
     */
    public abstract Map<String, String> getExtraParams();

    public abstract void setExtraParams(Map<String, String> params);

    /**
     * A second string map, kept apart from getExtraParams so that the two sets of entries do not
     * mix.
     */
    public abstract Map<String, String> getInternalExtraMap();

    public abstract void setInternalExtraMap(Map<String, String> internalExtraMap);

    /**
     * 格式化成简洁字符串, 包括[uid, businessId, waybillNo, uploadType, uploadTag]
     */
    public String getSimpleInfo() {
        // Reads values through the abstract getters, so a subclass controls the result; null
        // values print as null. For example, uid u1, businessId b2, waybill null, type 3 and tag t
        // give (UID:u1) BID:b2;单号:null;type:3;tag:t;
        return String.format("(UID:%s) BID:%s;单号:%s;type:%s;tag:%s;",
                getUid(), getBusinessId(), getWaybillNo(), getUploadType(), getUploadTag());
    }
}
