package com.renrobex.base.request.entity.stock;

import java.io.Serializable;

/**
 * 包裹操作日志
 */
public class OperationLogEntity implements Serializable {
    private String typeName;
    private String userName;
    private String phoneModel;
    private String updateContent;
    private String createTime;

    public String getTypeName() {
        return typeName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getCreateTime() {
        return createTime;
    }
}
