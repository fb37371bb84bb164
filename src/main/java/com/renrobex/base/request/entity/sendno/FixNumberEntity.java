package com.renrobex.base.request.entity.sendno;

import java.io.Serializable;

/**
 * 固定编号
 */
public class FixNumberEntity implements Serializable {
    private int id;
    private String number;

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }
}
