/*
 * Serializable payload with the same shape as the daily one: a boolean flag plus a list of
 * WelfareTaskEntity items, with no logic of its own.
 */
package com.renrobex.base.request.entity.welfare;

import java.io.Serializable;
import java.util.List;

public class WelfareNewTaskEntity implements Serializable {

    private boolean enable;
    /**
     * Null until set; the flag and the list are independent, so enable can be true while the list
     * is null or empty.
     */
    private List<WelfareTaskEntity> list;

    public List<WelfareTaskEntity> getList() {
        return list;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setList(List<WelfareTaskEntity> list) {
        this.list = list;
    }
}
