/*
 * Serializable data holder for one photo record: success and failure counts, a stock-in time kept
 * as an unparsed string, and a refund status code. Every member is a plain getter or setter with
 * no checks.
 */
package com.renrobex.base.request.entity.photo;

import java.io.Serializable;

public class PhotoDetailEntity implements Serializable {
    private int chargeNum;// 拍照成功数
    private String inTime;// 入库时间
    private int refundNum;// 拍照失败数
    /**
     * The status is kept as a raw int, and its codes are not interpreted anywhere in this class.
     */
    private int refundStatus;// 退款状态

    public int getChargeNum() {
        return chargeNum;
    }

    public String getInTime() {
        return inTime;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setChargeNum(int chargeNum) {
        this.chargeNum = chargeNum;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }
}
