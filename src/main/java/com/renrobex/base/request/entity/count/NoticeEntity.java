package com.renrobex.base.request.entity.count;

import java.io.Serializable;

/**
 * 通知统计：账户余额、短信条数、今日发送结果
 */
public class NoticeEntity implements Serializable {
    private String accountString;
    private int smsCount;
    private int total;
    private int success;
    private int fail;

    public String getAccountString() {
        return accountString;
    }

    public int getSmsCount() {
        return smsCount;
    }

    public int getTotal() {
        return total;
    }

    public int getSuccess() {
        return success;
    }

    public int getFail() {
        return fail;
    }
}
