package com.renrobex.base.request;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表结果：data 为 {"list":[...],"totalCount":N,"isLastPage":bool}
 */
public class HttpListResult<T> implements Serializable {
    private List<T> list;
    private int totalCount;
    private boolean isLastPage;  // 是否最后一页

    public List<T> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public boolean hasList() {
        return list != null && !list.isEmpty();
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
