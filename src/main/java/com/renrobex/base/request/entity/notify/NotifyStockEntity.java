/*
 * Serializable pair of lists: stock notification rows as NotifyListEntity and addresses as
 * ThirdInfoEntity. Both are kept and returned by reference with no copy, so edits to a returned
 * list change this object. Either list may be null when unset.
 */
package com.renrobex.base.request.entity.notify;

import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;

import java.io.Serializable;
import java.util.List;

public class NotifyStockEntity implements Serializable {
    private List<NotifyListEntity> stockRecordList;
    private List<ThirdInfoEntity> addressList;

    public List<ThirdInfoEntity> getAddressList() {
        return addressList;
    }

    public List<NotifyListEntity> getStockRecordList() {
        return stockRecordList;
    }

    public void setAddressList(List<ThirdInfoEntity> addressList) {
        this.addressList = addressList;
    }

    public void setStockRecordList(List<NotifyListEntity> stockRecordList) {
        this.stockRecordList = stockRecordList;
    }
}
