/*
 * A province entry that also holds its parent province code. The constructor sets CITY after
 * Province has set PROVINCE. The three-argument form leaves pinyin null, so getSection returns
 * "#".
 */
package com.pelvaren.map.bean;

public class City extends Province {
    private String provinceCode;

    public City(String code, String name, String provinceCode) {
        this(code, name, provinceCode, null);
    }

    public City(String code, String name, String provinceCode, String pinyin) {
        super(code, name, pinyin);
        this.provinceCode = provinceCode;
        setAddressType(AddressType.CITY);
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
