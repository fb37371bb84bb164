/*
 * Serializable pair of a user id and a remaining count, exposed only through plain getters and
 * setters with no validation.
 */
package com.renrobex.base.request.entity.photo;

import java.io.Serializable;

public class PicCheckEntity implements Serializable {
    private int yuid;// 用户id
    private int num;// 剩余数量

    public int getNum() {
        return num;
    }

    public int getYuid() {
        return yuid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setYuid(int yuid) {
        this.yuid = yuid;
    }
}
