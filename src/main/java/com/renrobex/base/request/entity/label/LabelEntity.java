package com.renrobex.base.request.entity.label;

import java.io.Serializable;

/**
 * 签收标签
 */
public class LabelEntity implements Serializable {
    private int id;
    private String labelName;

    public int getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }
}
