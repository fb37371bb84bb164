/*
 * Detail statistics: one set of overall counters plus per-address, per-eid and per-uid item lists,
 * all filled through setters. getBusinessStatList turns the overall counters into display rows
 * built with the count-only StatDTO constructor. Those rows therefore carry stock type NONE and
 * hasText false, unlike the CUSTOMER rows built by BusinessStatEntity.
 */
package com.renrobex.base.request.entity.stat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail statistics whose per-address, per-eid and per-uid lists use the nested StatInfoDTO
 * subclass declared below, so each item keeps its id.
 */
public class BusinessStatDetailEntity implements Serializable {
    private List<StatInfoDTO> addressIdDataList;
    /**
     * Uses the base type, so the overall totals carry no address, eid or uid ids.
     */
    private BusinessStatEntity.StatInfoDTO allData;
    private List<StatInfoDTO> eidDataList;
    private List<StatInfoDTO> uidDataList;

    /**
     * Builds a fresh list on each call, always with six rows in the same label order. When allData
     * is null, the same labels are filled with 0, so a caller can index the rows without a null
     * check.
     */
    public List<StatDTO> getBusinessStatList() {
        List<StatDTO> list = new ArrayList<>();
        if (allData != null) {
            list.add(new StatDTO("入库", allData.getInCount()));
            list.add(new StatDTO("出库", allData.getOutCount()));
            list.add(new StatDTO("待出库", allData.getInStockCount()));
            list.add(new StatDTO("送货上门", allData.getSmpsCount()));
            list.add(new StatDTO("问题件", allData.getProblemCount()));
            list.add(new StatDTO("退回件", allData.getReturnOutCount()));
        } else {
            // Zero rows keep the row count and order the same as the populated branch.
            list.add(new StatDTO("入库", 0));
            list.add(new StatDTO("出库", 0));
            list.add(new StatDTO("待出库", 0));
            list.add(new StatDTO("送货上门", 0));
            list.add(new StatDTO("问题件", 0));
            list.add(new StatDTO("退回件", 0));
        }
        return list;
    }

    /**
     * Returns the stored reference, which is null until set.
     */
    public List<StatInfoDTO> getAddressIdDataList() {
        return addressIdDataList;
    }

    public BusinessStatEntity.StatInfoDTO getAllData() {
        return allData;
    }

    public List<StatInfoDTO> getEidDataList() {
        return eidDataList;
    }

    public List<StatInfoDTO> getUidDataList() {
        return uidDataList;
    }

    public void setAddressIdDataList(List<StatInfoDTO> addressIdDataList) {
        this.addressIdDataList = addressIdDataList;
    }

    public void setAllData(BusinessStatEntity.StatInfoDTO allData) {
        this.allData = allData;
    }

    public void setEidDataList(List<StatInfoDTO> eidDataList) {
        this.eidDataList = eidDataList;
    }

    public void setUidDataList(List<StatInfoDTO> uidDataList) {
        this.uidDataList = uidDataList;
    }

    /**
     * Adds address, eid and uid ids to the base counters; the list fields above are typed to this
     * subclass, so the ids of each item are kept.
     */
    public static class StatInfoDTO extends BusinessStatEntity.StatInfoDTO implements Serializable {
        private int addressId;
        private int eid;
        private int uid;

        public int getAddressId() {
            return addressId;
        }

        public int getEid() {
            return eid;
        }

        public int getUid() {
            return uid;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
