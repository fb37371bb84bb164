/*
 * Holds one shelf entry: its ids, name and shelf number, the range of cell numbers it covers, and
 * two UI-side fields for a local label and a checked flag. All members are plain getters and
 * setters with no checks, so nothing ties startNumber to endNumber.
 */
package com.renrobex.base.request.entity.sendno;

import java.io.Serializable;

public class FillShelfEntity implements Serializable {

    private int shelfNoId;
    private String name;
    private String shelfNo;
    private int startNumber; // 格口开始数字
    private int endNumber; // 格口结束数字
    private int shelfNumberId;

    /**
     * Marked transient, so localName and check are left out of Java serialization; a deserialized
     * copy has localName null and check false, whatever the sender held.
     */
    public transient String localName;
    public transient boolean check = false;

    public int getEndNumber() {
        return endNumber;
    }

    public String getLocalName() {
        return localName;
    }

    public String getName() {
        return name;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    public int getShelfNoId() {
        return shelfNoId;
    }

    public int getShelfNumberId() {
        return shelfNumberId;
    }

    public int getStartNumber() {
        return startNumber;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setEndNumber(int endNumber) {
        this.endNumber = endNumber;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

    public void setShelfNoId(int shelfNoId) {
        this.shelfNoId = shelfNoId;
    }

    public void setShelfNumberId(int shelfNumberId) {
        this.shelfNumberId = shelfNumberId;
    }

    public void setStartNumber(int startNumber) {
        this.startNumber = startNumber;
    }
}
