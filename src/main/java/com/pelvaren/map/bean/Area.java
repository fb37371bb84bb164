/*
 * A city-level entry that also holds the code of its parent city. The constructor overwrites the
 * CITY type set by City with AREA, and pinyin stays null.
 */
package com.pelvaren.map.bean;

public class Area extends City {
    private String cityCode;

    public Area(String code, String name, String provinceCode, String cityCode) {
        super(code, name, provinceCode);
        this.cityCode = cityCode;
        setAddressType(AddressType.AREA);
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
