/*
 * A query type option with a fixed title and value and a mutable checked flag.
 */
package com.renrobex.base.entity;

import com.renrobex.base.constant.Enums;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询类型
 */
public class QueryTypeEntity {
    public final String title;
    public final int value;

    // unsafe: 以下的数据变更没有进行通知，调用端调用中注意处理
    public transient boolean checked;

    public QueryTypeEntity(String title, int value) {
        this(title, value, false);
    }

    public QueryTypeEntity(String title, int value, boolean check) {
        this.title = title;
        this.value = value;
        this.checked = check;
    }

    /**
     * Builds a fresh list with one entry per Enums.QueryType constant, in declaration order.
     */
    public static List<QueryTypeEntity> getAllTypes() {
        List<QueryTypeEntity> list = new ArrayList<>();
        for (Enums.QueryType t : Enums.QueryType.values()) {
            // Only MOBILE starts checked. Because new objects are built on each call, toggling an
            // entry in one list never affects another list.
            boolean checked = Enums.QueryType.MOBILE == t;
            list.add(new QueryTypeEntity(t.getName(), t.getValue(), checked));
        }
        return list;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
