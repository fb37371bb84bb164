/*
 * Serializable payload that pairs an on/off flag with a list of WelfareTaskEntity items, filled
 * and read only through its accessors.
 */
package com.renrobex.base.request.entity.welfare;

import java.io.Serializable;
import java.util.List;

public class WelfareDailyEntity implements Serializable {

    private boolean enable;
    /**
     * Stays null until setList is called; setList keeps the caller's list object itself, so later
     * changes to that list show through getList.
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
