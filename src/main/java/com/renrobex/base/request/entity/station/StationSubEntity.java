/*
 * Describes one sub-station entry: id, station name, user name and a complement flag, plus a
 * separate check flag.
 */
package com.renrobex.base.request.entity.station;

import java.io.Serializable;

public class StationSubEntity implements Serializable {
    /**
     * check is transient, so Java serialization leaves it out and a deserialized copy reads false.
     * It is also public, so it can be set directly as well as through setCheck.
     */
    public transient boolean check;
    private boolean complement;
    private int id;
    private String stationName;
    private String userName;

    public int getId() {
        return id;
    }

    public String getStationName() {
        return stationName;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isComplement() {
        return complement;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setComplement(boolean complement) {
        this.complement = complement;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
