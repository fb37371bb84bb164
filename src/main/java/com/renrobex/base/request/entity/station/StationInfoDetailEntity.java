/*
 * Wraps one StationEntity together with an integer count; no code here links the count to the
 * wrapped station.
 */
package com.renrobex.base.request.entity.station;

import java.io.Serializable;

public class StationInfoDetailEntity implements Serializable {
    private int count;
    private StationEntity stationInfo;

    public int getCount() {
        return count;
    }

    public StationEntity getStationInfo() {
        return stationInfo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStationInfo(StationEntity stationInfo) {
        this.stationInfo = stationInfo;
    }
}
