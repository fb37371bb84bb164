/*
 * An area entry that also records its parent area code. Its constructor runs last in the chain, so
 * the final type is STREET, after PROVINCE, CITY and AREA were set on the way.
 */
package com.pelvaren.map.bean;

public class Street extends Area {
    private String areaCode;
    public Street(String code, String name, String provinceCode, String cityCode, String areaCode) {
        super(code, name, provinceCode, cityCode);
        this.areaCode = areaCode;
        setAddressType(AddressType.STREET);
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
