package com.renrobex.base.request.entity.welfare;

import java.io.Serializable;

/**
 * 福利领取/兑换结果
 */
public class WelfareUpdateResultEntity implements Serializable {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
