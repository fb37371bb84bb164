package com.renrobex.base.request.entity.customer;

import java.io.Serializable;

/**
 * 导入通讯录时提交的客户（姓名、手机号）
 */
public class CustomerSimpleEntity implements Serializable {
    private String nickName;
    private String mobile;

    public CustomerSimpleEntity(String nickName, String mobile) {
        this.nickName = nickName;
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }
}
