/*
 * Groups lists of waybill numbers from a batch check: three lists that have getters only, and two
 * public transient lists that callers fill through setters or directly. The transient lists are
 * skipped by Java serialization, so a restored instance has them null.
 */
package com.renrobex.base.request.entity.stockin;

import java.io.Serializable;
import java.util.List;

public class PackageListCheckEntity implements Serializable {
    private List<String> repeatWaybillNoList; // 重复单号
    private List<String> thirdInterceptWaybillNoList;
    private List<String> waybillNoInterceptList; // 拦截单号

    // 非去取件脚本的单号
    public transient List<String> noCollPushList;
    // 去重单号列表
    public transient List<String> waybillList;

    /**
     * Getters hand back the stored list itself, not a copy, and return null when nothing was
     * assigned.
     */
    public List<String> getNoCollPushList() {
        return noCollPushList;
    }

    public List<String> getRepeatWaybillNoList() {
        return repeatWaybillNoList;
    }

    public List<String> getThirdInterceptWaybillNoList() {
        return thirdInterceptWaybillNoList;
    }

    public List<String> getWaybillList() {
        return waybillList;
    }

    public List<String> getWaybillNoInterceptList() {
        return waybillNoInterceptList;
    }

    public void setNoCollPushList(List<String> noCollPushList) {
        this.noCollPushList = noCollPushList;
    }

    public void setWaybillList(List<String> waybillList) {
        this.waybillList = waybillList;
    }
}
