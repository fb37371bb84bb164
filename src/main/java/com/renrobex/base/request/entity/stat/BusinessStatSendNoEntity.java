package com.renrobex.base.request.entity.stat;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Dispatch number paired with a shelf number.
 */
public class BusinessStatSendNoEntity implements Serializable {
    private String num;
    private String shelfNo;

    // Second dash-separated part of the shelf number followed by "-", or "无" when there is none
    public String getLayerValue() {
        if (TextUtils.isEmpty(shelfNo)) return "无";
        String[] args = shelfNo.split("-");
        if (args.length > 1) return args[1] + "-";
        return "无";
    }

    public String getNum() {
        return num;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }
}
