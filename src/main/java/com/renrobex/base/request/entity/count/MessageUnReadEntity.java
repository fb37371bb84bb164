package com.renrobex.base.request.entity.count;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class MessageUnReadEntity implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }
}
