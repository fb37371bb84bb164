/*
 * Serializable holder of four boolean flags (sendNo, opName, position, stationName), each read
 * through an is-getter and written through a setter. As plain booleans they all start false, so a
 * new instance has none of them selected.
 */
package com.renrobex.base.bean;

import java.io.Serializable;

public class WaterMarkSettingBean implements Serializable {

    private boolean sendNo; //true:selected. false:un select

    public boolean isOpName() {
        return opName;
    }

    public boolean isPosition() {
        return position;
    }

    public boolean isSendNo() {
        return sendNo;
    }

    public boolean isStationName() {
        return stationName;
    }

    private boolean opName;
    private boolean position;
    private boolean stationName;

    public void setOpName(boolean opName) {
        this.opName = opName;
    }

    public void setPosition(boolean position) {
        this.position = position;
    }

    public void setSendNo(boolean sendNo) {
        this.sendNo = sendNo;
    }

    public void setStationName(boolean stationName) {
        this.stationName = stationName;
    }
}
